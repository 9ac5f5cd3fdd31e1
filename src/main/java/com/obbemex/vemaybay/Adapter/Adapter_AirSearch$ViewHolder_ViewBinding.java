/*
 * Assigns the airline row's CheckedTextView and its LinearLayout container to the holder by their
 * R.id.item_air_* ids; ButterKnife throws if either view is missing or mistyped.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_AirSearch$ViewHolder_ViewBinding implements Unbinder {
    public Adapter_AirSearch$ViewHolder_ViewBinding(Adapter_AirSearch.ViewHolder target, View source) {
        target.txtName = Utils.findRequiredViewAsType(source, R.id.item_air_txtName, "field 'txtName'", CheckedTextView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.item_air_linContent, "field 'linContent'", LinearLayout.class);
    }

    /**
     * Leaves both fields assigned.
     */
    @Override
    public void unbind() {
    }
}
