package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import unnamed.ButterKnifeUtils;

/**
 * Stores the header_id view of an item_header row in headerTitle. It must be a TextView.
 */
public class Adapter_SelectPlace$HeaderViewHolder_ViewBinding implements Unbinder {
  public Adapter_SelectPlace$HeaderViewHolder_ViewBinding(Adapter_SelectPlace.HeaderViewHolder target,
      View source) {
    target.headerTitle = ButterKnifeUtils.findRequiredView(source, R.id.header_id, "field 'headerTitle'", TextView.class);
  }
}
