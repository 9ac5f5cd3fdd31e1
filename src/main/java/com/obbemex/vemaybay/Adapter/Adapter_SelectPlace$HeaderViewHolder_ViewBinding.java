/*
 * Sets the title view of an Adapter_SelectPlace header holder from its inflated layout, finding it
 * by id as a TextView and failing with the field name if it is absent.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_SelectPlace$HeaderViewHolder_ViewBinding implements Unbinder {
  public Adapter_SelectPlace$HeaderViewHolder_ViewBinding(Adapter_SelectPlace.HeaderViewHolder target,
      View source) {
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_id, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
