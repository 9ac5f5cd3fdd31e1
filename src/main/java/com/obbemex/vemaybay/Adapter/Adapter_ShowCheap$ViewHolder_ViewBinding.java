/*
 * Fills the date, price and cell container fields of an Adapter_ShowCheap calendar cell holder
 * from its inflated layout, finding each view by id, casting it to the field's type and failing
 * with the field name if it is missing.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_ShowCheap$ViewHolder_ViewBinding implements Unbinder {
  public Adapter_ShowCheap$ViewHolder_ViewBinding(Adapter_ShowCheap.ViewHolder target, View source) {
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_calendar_date, "field 'txtDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.item_calendar_price, "field 'txtPrice'", TextView.class);
    target.item_grid_view = Utils.findRequiredViewAsType(source, R.id.item_calendar_view, "field 'item_grid_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
