/*
 * Attaches click listeners to the home menu's four buttons. Each listener calls the matching
 * Fragment_Home handler, and no views are kept as fields. Each button id must exist in the layout,
 * or findRequiredView throws while binding.
 */
package com.obbemex.vemaybay.View;

import android.view.View;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Fragment_Home_ViewBinding implements Unbinder {
  public Fragment_Home_ViewBinding(final Fragment_Home target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.home_btn_domes_flights, "method 'DomesClick'");
    // Debounced, so a quick double tap reports the menu choice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DomesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_inter_flights, "method 'InterClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.InterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_cheap_flights, "method 'CheapClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CheapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_btn_news, "method 'NewsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NewsClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
