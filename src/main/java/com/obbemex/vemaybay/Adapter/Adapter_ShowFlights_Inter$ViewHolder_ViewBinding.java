/*
 * Fills the views of one Adapter_ShowFlights_Inter row holder, which has a second set of views for
 * a return leg. The constructor looks up each of the twenty views by id inside the inflated item
 * view and stores it, cast to its widget type, in the matching holder field. ButterKnife.bind in
 * the holder's constructor runs it once per holder.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;
import com.vipulasri.ticketview.TicketView;

import butterknife.internal.Utils;

public class Adapter_ShowFlights_Inter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Any id missing from the row layout, or any view of the wrong type, makes the lookup throw
     * with the quoted field name in its message, so the layout must define all twenty.
     */
    public Adapter_ShowFlights_Inter$ViewHolder_ViewBinding(Adapter_ShowFlights_Inter.ViewHolder viewHolder, View view) {
        viewHolder.txtGioDi = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGioDi, "field 'txtGioDi'", TextView.class);
        viewHolder.txtGioDen = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGioDen, "field 'txtGioDen'", TextView.class);
        viewHolder.txtNoiDi = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtNoiDi, "field 'txtNoiDi'", TextView.class);
        viewHolder.txtNoiDen = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtNoiDen, "field 'txtNoiDen'", TextView.class);
        viewHolder.txtMaCB = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtMaCB, "field 'txtMaCB'", TextView.class);
        viewHolder.txtGia = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGia, "field 'txtGia'", TextView.class);
        viewHolder.txtDungNghi = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtDungNghi, "field 'txtDungNghi'", TextView.class);
        viewHolder.txtHangMB = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtHangMB, "field 'txtHangMB'", TextView.class);
        viewHolder.imgLogo = Utils.findRequiredViewAsType(view, R.id.item_show_flight_img, "field 'imgLogo'", ImageView.class);
        // Logo for the return leg, which the adapter loads only when a row has two legs.
        viewHolder.imgLogo2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_img2, "field 'imgLogo2'", ImageView.class);
        viewHolder.linGia = Utils.findRequiredViewAsType(view, R.id.item_show_flight_linGia, "field 'linGia'", LinearLayout.class);
        viewHolder.linGia2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_linGia2, "field 'linGia2'", LinearLayout.class);
        viewHolder.btnMore = Utils.findRequiredViewAsType(view, R.id.item_show_flight_btnMore, "field 'btnMore'", LinearLayout.class);
        // TicketView comes from the com.vipulasri.ticketview library; the adapter switches its
        // height between the one-leg and two-leg size.
        viewHolder.ticketView = Utils.findRequiredViewAsType(view, R.id.ticketView, "field 'ticketView'", TicketView.class);
        // From here on the views belong to the return leg, and the adapter fills them only for
        // two-leg rows.
        viewHolder.txtGioDi2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGioDi2, "field 'txtGioDi2'", TextView.class);
        viewHolder.txtGioDen2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtGioDen2, "field 'txtGioDen2'", TextView.class);
        viewHolder.txtNoiDi2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtNoiDi2, "field 'txtNoiDi2'", TextView.class);
        viewHolder.txtNoiDen2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtNoiDen2, "field 'txtNoiDen2'", TextView.class);
        viewHolder.txtMaCB2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtMaCB2, "field 'txtMaCB2'", TextView.class);
        viewHolder.txtDungNghi2 = Utils.findRequiredViewAsType(view, R.id.item_show_flight_txtDungNghi2, "field 'txtDungNghi2'", TextView.class);
    }

    /**
     * Does nothing; the holder keeps its view references.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
