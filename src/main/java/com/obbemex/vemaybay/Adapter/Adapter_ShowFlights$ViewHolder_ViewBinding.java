/*
 * Fills the views of one Adapter_ShowFlights row holder. The constructor looks up each of the
 * twelve views by id inside the inflated item view and stores it, cast to its widget type, in the
 * matching public field of the holder. ButterKnife.bind in the holder's constructor finds this
 * class by name (the holder's binary name plus _ViewBinding) and runs it once per holder.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_ShowFlights$ViewHolder_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if an id is absent from the layout or the view has another
     * type, and the quoted field name goes into that error message, so the row layout must define
     * all twelve ids.
     */
    public Adapter_ShowFlights$ViewHolder_ViewBinding(Adapter_ShowFlights.ViewHolder viewHolder, View view) {
        viewHolder.txtGioDi = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGioDi, "field 'txtGioDi'", TextView.class);
        viewHolder.txtGioDen = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGioDen, "field 'txtGioDen'", TextView.class);
        viewHolder.txtNoiDi = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtNoiDi, "field 'txtNoiDi'", TextView.class);
        viewHolder.txtNoiDen = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtNoiDen, "field 'txtNoiDen'", TextView.class);
        viewHolder.txtThoiGian = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtThoiGian, "field 'txtThoiGian'", TextView.class);
        viewHolder.txtMaCB = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtMaCB, "field 'txtMaCB'", TextView.class);
        viewHolder.txtGia = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGia, "field 'txtGia'", TextView.class);
        viewHolder.txtDungNghi = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtDungNghi, "field 'txtDungNghi'", TextView.class);
        viewHolder.txtHangMB = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtHangMB, "field 'txtHangMB'", TextView.class);
        viewHolder.imgLogo = Utils.findRequiredViewAsType(view, R.id.item_show_flight_img, "field 'imgLogo'", ImageView.class);
        viewHolder.linGia = Utils.findRequiredViewAsType(view, R.id.item_show_flight_linGia, "field 'linGia'", LinearLayout.class);
        viewHolder.btnMore = Utils.findRequiredViewAsType(view, R.id.item_show_flight_btnMore, "field 'btnMore'", LinearLayout.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
