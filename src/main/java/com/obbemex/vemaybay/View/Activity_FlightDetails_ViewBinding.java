/*
 * Connects Activity_FlightDetails to its layout: the constructor looks up each view by id under
 * source, casts it to the field's type, writes it straight into the activity's public fields, and
 * attaches DebouncingOnClickListener instances that call the activity's handler methods. Lookups
 * run in constructor order, and a missing id or a view of the wrong type throws, stopping the
 * binding at that point. unbind clears nothing, so the fields and listeners keep their values
 * after it is called.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_FlightDetails_ViewBinding implements Unbinder {
  /**
   * source is the view tree searched; the description strings appear only in the error raised when
   * a lookup or cast fails.
   */
  public Activity_FlightDetails_ViewBinding(final Activity_FlightDetails target, View source) {
    View view;
    // A view that is both a field and a click target is found once with findRequiredView, cast
    // separately, and then given its listener.
    view = Utils.findRequiredView(source, R.id.details_flights_linChieuDi, "field 'linChieuDi' and method 'linChieuDiClick'");
    target.linChieuDi = Utils.castView(view, R.id.details_flights_linChieuDi, "field 'linChieuDi'", LinearLayout.class);
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap on a leg starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.linChieuDiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.details_flights_linChieuVe, "field 'linChieuVe' and method 'linChieuVeClick'");
    target.linChieuVe = Utils.castView(view, R.id.details_flights_linChieuVe, "field 'linChieuVe'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.linChieuVeClick();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.linChieuDiAllView = Utils.findRequiredViewAsType(source, R.id.details_flights_linChieuDiAll, "field 'linChieuDiAllView'", LinearLayout.class);
    target.linChieuVeAllView = Utils.findRequiredViewAsType(source, R.id.details_flights_linChieuVeAll, "field 'linChieuVeAllView'", LinearLayout.class);
    target.linGia = Utils.findRequiredViewAsType(source, R.id.details_flights_linGia, "field 'linGia'", LinearLayout.class);
    target.linTreEm = Utils.findRequiredViewAsType(source, R.id.details_flights_linTreEm, "field 'linTreEm'", LinearLayout.class);
    target.linEmBe = Utils.findRequiredViewAsType(source, R.id.details_flights_linEmBe, "field 'linEmBe'", LinearLayout.class);
    target.txtSLNguoiLon = Utils.findRequiredViewAsType(source, R.id.details_flights_txtSLNguoiLon, "field 'txtSLNguoiLon'", TextView.class);
    target.txtTienNguoiLon = Utils.findRequiredViewAsType(source, R.id.details_flights_txtTienNguoiLon, "field 'txtTienNguoiLon'", TextView.class);
    target.txtSLTreEm = Utils.findRequiredViewAsType(source, R.id.details_flights_txtSLTreEm, "field 'txtSLTreEm'", TextView.class);
    target.txtTienTreEm = Utils.findRequiredViewAsType(source, R.id.details_flights_txtTienTreEm, "field 'txtTienTreEm'", TextView.class);
    target.txtSLEmBe = Utils.findRequiredViewAsType(source, R.id.details_flights_txtSLEmBe, "field 'txtSLEmBe'", TextView.class);
    target.txtTienEmBe = Utils.findRequiredViewAsType(source, R.id.details_flights_txtTienEmBe, "field 'txtTienEmBe'", TextView.class);
    target.txtTienThuePhi = Utils.findRequiredViewAsType(source, R.id.details_flights_txtTienThuePhi, "field 'txtTienThuePhi'", TextView.class);
    target.txtTongCong = Utils.findRequiredViewAsType(source, R.id.details_flights_txtTongCong, "field 'txtTongCong'", TextView.class);
    target.txtSLThuePhi = Utils.findRequiredViewAsType(source, R.id.details_flights_txtSLThuePhi, "field 'txtSLThuePhi'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.details_flights_imgMore, "field 'imgMore'", ImageView.class);
    target.imgMoreReturn = Utils.findRequiredViewAsType(source, R.id.details_flights_imgMoreReturn, "field 'imgMoreReturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.details_flights_linNhapTenHanhKhach, "field 'btnNext' and method 'nextClick'");
    target.btnNext = Utils.castView(view, R.id.details_flights_linNhapTenHanhKhach, "field 'btnNext'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextClick();
      }
    });
    // The expand buttons get no field, only a listener; the clicked button itself is passed to
    // ClickMore, which animates it.
    view = Utils.findRequiredView(source, R.id.details_flights_btnMore, "method 'ClickMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ClickMore(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_flights_btnMoreReturn, "method 'ClickMoreReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ClickMoreReturn(view);
      }
    });
  }

  /**
   * Empty: no field is nulled and no listener is removed.
   */
  @Override
  public void unbind() {
  }
}
