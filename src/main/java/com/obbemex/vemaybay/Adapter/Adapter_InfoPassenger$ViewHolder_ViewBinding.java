/*
 * Assigns the ten views of a passenger row to the holder: the name, date-of-birth and two baggage
 * TextViews, the check icon, the clickable container and four LinearLayout sections that the
 * adapter shows or hides. The container uses R.id.item_content while the rest use
 * R.id.item_passenger_* ids. ButterKnife throws when any view is absent or of another type, so the
 * item_passenger layout has to keep every id.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_InfoPassenger$ViewHolder_ViewBinding implements Unbinder {
    public Adapter_InfoPassenger$ViewHolder_ViewBinding(Adapter_InfoPassenger.ViewHolder target, View source) {
        target.txtName = Utils.findRequiredViewAsType(source, R.id.item_passenger_txt_name, "field 'txtName'", TextView.class);
        target.txtDateOfBirth = Utils.findRequiredViewAsType(source, R.id.item_passenger_txt_date_of_birth, "field 'txtDateOfBirth'", TextView.class);
        target.txtBaggage = Utils.findRequiredViewAsType(source, R.id.item_passenger_txt_baggage, "field 'txtBaggage'", TextView.class);
        target.txtBaggageReturn = Utils.findRequiredViewAsType(source, R.id.item_passenger_txt_baggage_return, "field 'txtBaggageReturn'", TextView.class);
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.item_passenger_img_check, "field 'imgCheck'", ImageView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'linContent'", LinearLayout.class);
        // The adapter hides lin_detail when the passenger's name is empty.
        target.lin_detail = Utils.findRequiredViewAsType(source, R.id.item_passenger_lin_detail, "field 'lin_detail'", LinearLayout.class);
        target.lin_ngay_sinh = Utils.findRequiredViewAsType(source, R.id.item_passenger_lin_ngay_sinh, "field 'lin_ngay_sinh'", LinearLayout.class);
        target.lin_baggage = Utils.findRequiredViewAsType(source, R.id.item_passenger_lin_baggage, "field 'lin_baggage'", LinearLayout.class);
        target.lin_baggage_return = Utils.findRequiredViewAsType(source, R.id.item_passenger_lin_baggage_return, "field 'lin_baggage_return'", LinearLayout.class);
    }

    /**
     * Leaves all ten fields assigned.
     */
    @Override
    public void unbind() {
    }
}
