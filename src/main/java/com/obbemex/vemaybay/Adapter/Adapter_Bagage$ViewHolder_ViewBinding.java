/*
 * Binds the baggage row's container and its three TextViews for weight, ticket class and price to
 * the holder by their R.id.item_bagage_* ids. ButterKnife throws if any of these four views is
 * missing or has another type. The unbind method leaves every field assigned.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_Bagage$ViewHolder_ViewBinding implements Unbinder {
    public Adapter_Bagage$ViewHolder_ViewBinding(Adapter_Bagage.ViewHolder target, View source) {
        target.linContent = Utils.findRequiredViewAsType(source, R.id.item_bagage_lin_content, "field 'linContent'", LinearLayout.class);
        target.txtWeight = Utils.findRequiredViewAsType(source, R.id.item_bagage_txt_weight, "field 'txtWeight'", TextView.class);
        target.txtTicketClass = Utils.findRequiredViewAsType(source, R.id.item_bagage_txt_ticket_class, "field 'txtTicketClass'", TextView.class);
        target.txtSellAmt = Utils.findRequiredViewAsType(source, R.id.item_bagage_txt_sell_amt, "field 'txtSellAmt'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
