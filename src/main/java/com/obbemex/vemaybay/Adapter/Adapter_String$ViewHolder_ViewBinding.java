/*
 * Fills the two views of one Adapter_String row holder, a clickable container and a checkable
 * label, by id from the inflated item view. The lookup throws, with the quoted field name in its
 * message, if an id is missing or has another type.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_String$ViewHolder_ViewBinding implements Unbinder {
    public Adapter_String$ViewHolder_ViewBinding(Adapter_String.ViewHolder viewHolder, View view) {
        viewHolder.linContent = Utils.findRequiredViewAsType(view, R.id.item_string_linContent, "field 'linContent'", LinearLayout.class);
        viewHolder.txtName = Utils.findRequiredViewAsType(view, R.id.item_string_txtName, "field 'txtName'", CheckedTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
