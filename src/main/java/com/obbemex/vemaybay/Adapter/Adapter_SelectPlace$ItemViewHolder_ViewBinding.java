/*
 * Fills the name, code and clickable container fields of an Adapter_SelectPlace item holder from
 * its inflated item_select_place layout. Each view is found by id and cast to the field's type,
 * and a missing view fails with the quoted field name.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_SelectPlace$ItemViewHolder_ViewBinding implements Unbinder {
  public Adapter_SelectPlace$ItemViewHolder_ViewBinding(Adapter_SelectPlace.ItemViewHolder target, View source) {
    target.txtName = Utils.findRequiredViewAsType(source, R.id.item_select_place_txtName, "field 'txtName'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.item_select_place_txtCode, "field 'txtCode'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.item_select_place_linContent, "field 'linContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
