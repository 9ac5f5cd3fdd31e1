/*
 * Connects Activity_Main's annotated fields to views found in the given source view and wires the
 * delete-history row's click to DeleteHistory. Each lookup uses ButterKnife's required-view
 * helpers, which throw when an id is absent or has the wrong type, so a layout change that drops
 * or retypes one of these ids fails here at bind time.
 */
package com.obbemex.vemaybay.View;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_Main_ViewBinding implements Unbinder {
  public Activity_Main_ViewBinding(Activity_Main target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view_menu, "field 'navigationView'", NavigationView.class);
    target.lin_nothing = Utils.findRequiredViewAsType(source, R.id.lin_nothing, "field 'lin_nothing'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the click goes through a debouncing
    // listener that drops rapid repeat clicks.
    View view = Utils.findRequiredView(source, R.id.menu_right_btnDeleteHistory, "field 'btnDeleteHistory' and method 'DeleteHistory'");
    target.btnDeleteHistory = Utils.castView(view, R.id.menu_right_btnDeleteHistory, "field 'btnDeleteHistory'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.DeleteHistory();
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'recycler_view'", ShimmerRecyclerView.class);
  }

  /**
   * Clears nothing, so the fields and the click listener stay set on the target after this call.
   */
  @Override
  public void unbind() {
  }
}
