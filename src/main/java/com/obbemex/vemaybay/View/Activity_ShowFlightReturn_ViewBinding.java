/*
 * Connects Activity_ShowFlightReturn to its layout. Five views are looked up by id and cast into
 * its fields, and the two phone number views get click listeners that forward to sdt1Click and
 * sdt2Click.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_ShowFlightReturn_ViewBinding implements Unbinder {
  public Activity_ShowFlightReturn_ViewBinding(final Activity_ShowFlightReturn target,
      View source) {
    // Each lookup fails with the quoted field name when the id is missing from the layout or has
    // the wrong view type.
    target.lin_nothing = Utils.findRequiredViewAsType(source, R.id.lin_nothing, "field 'lin_nothing'", LinearLayout.class);
    target.lin_result = Utils.findRequiredViewAsType(source, R.id.lin_result, "field 'lin_result'", LinearLayout.class);
    target.lin_thue_phi = Utils.findRequiredViewAsType(source, R.id.lin_thue_phi, "field 'lin_thue_phi'", LinearLayout.class);
    target.lin_loading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'lin_loading'", LinearLayout.class);
    target.shimmerRecycler = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'shimmerRecycler'", ShimmerRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.success_txt_sdt1, "method 'sdt1Click'");
    // The debouncing listener drops rapid repeat taps, so one tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sdt1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.success_txt_sdt2, "method 'sdt2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sdt2Click();
      }
    });
  }

  /**
   * Does nothing, so the bound fields and listeners stay in place after unbind.
   */
  @Override
  public void unbind() {}
}
