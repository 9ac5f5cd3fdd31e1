/*
 * Generated ButterKnife binding that ButterKnife.bind(this) in Activity_SelectPassenger finds by
 * the target's class name plus _ViewBinding. The constructor looks up each view by id under source
 * and stores it in the activity's public fields. It then attaches click listeners that forward to
 * the matching handler methods.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_SelectPassenger_ViewBinding implements Unbinder {
  public Activity_SelectPassenger_ViewBinding(final Activity_SelectPassenger target, View source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // missing from the layout, so the layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.frag_search_flights_btnTruNL, "field 'btnTruNL' and method 'onClickTruNL'");
    target.btnTruNL = Utils.castView(view, R.id.frag_search_flights_btnTruNL, "field 'btnTruNL'", TextView.class);
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread turn, so near-simultaneous taps do not both count as a step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTruNL();
      }
    });
    // The count labels only get fields; they take no click handlers.
    target.txtNguoiLon = Utils.findRequiredViewAsType(source, R.id.frag_search_flights_txtNguoiLon, "field 'txtNguoiLon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_search_flights_btnCongNL, "field 'btnCongNL' and method 'onClickCongNL'");
    target.btnCongNL = Utils.castView(view, R.id.frag_search_flights_btnCongNL, "field 'btnCongNL'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCongNL();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_search_flights_btnTruTE, "field 'btnTruTE' and method 'onClickTruTE'");
    target.btnTruTE = Utils.castView(view, R.id.frag_search_flights_btnTruTE, "field 'btnTruTE'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTruTE();
      }
    });
    target.txtTreEm = Utils.findRequiredViewAsType(source, R.id.frag_search_flights_txtTreEm, "field 'txtTreEm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_search_flights_btnCongTE, "field 'btnCongTE' and method 'onClickCongTE'");
    target.btnCongTE = Utils.castView(view, R.id.frag_search_flights_btnCongTE, "field 'btnCongTE'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCongTE();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_search_flights_btnTruEB, "field 'btnTruEB' and method 'onClickTruEB'");
    target.btnTruEB = Utils.castView(view, R.id.frag_search_flights_btnTruEB, "field 'btnTruEB'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTruEB();
      }
    });
    target.txtEmBe = Utils.findRequiredViewAsType(source, R.id.frag_search_flights_txtEmBe, "field 'txtEmBe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_search_flights_btnCongEB, "field 'btnCongEB' and method 'onClickCongEB'");
    target.btnCongEB = Utils.castView(view, R.id.frag_search_flights_btnCongEB, "field 'btnCongEB'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCongEB();
      }
    });
    // The done button has no field in the activity, only a click that ends the screen.
    view = Utils.findRequiredView(source, R.id.frag_search_flights_xong, "method 'onClickXong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXong();
      }
    });
  }

  /**
   * Nothing is released: the fields keep their views and the listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
