/*
 * Wires the search form's views to Fragment_FlightSearch. Each required view is looked up in the
 * inflated layout and stored in the fragment's field. Where the fragment has a click handler, the
 * view gets a debouncing listener that calls it. A missing id or a wrong view type makes the Utils
 * lookup throw while binding, so the layout must hold every id used here. ButterKnife.bind in the
 * fragment's onCreateView creates this class.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Fragment_FlightSearch_ViewBinding implements Unbinder {
  public Fragment_FlightSearch_ViewBinding(final Fragment_FlightSearch target, View source) {
    View view;
    // Found once and then cast, so the same view becomes the field and also carries the click
    // listener.
    view = Utils.findRequiredView(source, R.id.flights_search_txt_mot_chieu, "field 'btnMotChieu' and method 'onClickMotChieu'");
    target.btnMotChieu = Utils.castView(view, R.id.flights_search_txt_mot_chieu, "field 'btnMotChieu'", TextView.class);
    // DebouncingOnClickListener ignores further taps until a re-enable posted to the view runs, so
    // a quick double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMotChieu();
      }
    });
    view = Utils.findRequiredView(source, R.id.flights_search_txt_khu_hoi, "field 'btnKhuHoi' and method 'onClickKhuHoi'");
    target.btnKhuHoi = Utils.castView(view, R.id.flights_search_txt_khu_hoi, "field 'btnKhuHoi'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKhuHoi();
      }
    });
    target.txtNoiDi = Utils.findRequiredViewAsType(source, R.id.flights_search_txt_noi_di, "field 'txtNoiDi'", TextView.class);
    target.txtNoiDen = Utils.findRequiredViewAsType(source, R.id.flights_search_txt_noi_den, "field 'txtNoiDen'", TextView.class);
    target.txtNgayDi = Utils.findRequiredViewAsType(source, R.id.flights_search_txt_ngay_di, "field 'txtNgayDi'", TextView.class);
    target.txtNgayVe = Utils.findRequiredViewAsType(source, R.id.flights_search_txt_ngay_ve, "field 'txtNgayVe'", TextView.class);
    target.txtSoNguoi = Utils.findRequiredViewAsType(source, R.id.flights_search_txt_so_nguoi, "field 'txtSoNguoi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flights_search_lin_refresh, "field 'linRefresh' and method 'refreshClick'");
    target.linRefresh = Utils.castView(view, R.id.flights_search_lin_refresh, "field 'linRefresh'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on because refreshClick animates it.
        target.refreshClick(v);
      }
    });
    // linNgayVe is both the row hidden for one-way trips and the return-date click target, so
    // hiding it also takes away the tap.
    view = Utils.findRequiredView(source, R.id.flights_search_lin_ngay_ve, "field 'linNgayVe' and method 'ngayVeClick'");
    target.linNgayVe = Utils.castView(view, R.id.flights_search_lin_ngay_ve, "field 'linNgayVe'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ngayVeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flights_search_lin_noi_di, "method 'noiDiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noiDiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flights_search_lin_noi_den, "method 'noiDenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noiDenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flights_search_lin_ngay_di, "method 'ngayDiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ngayDiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flights_search_lin_so_nguoi, "method 'soNguoiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.soNguoiClick();
      }
    });
    // The search button is not kept as a field; only its handler is wired.
    view = Utils.findRequiredView(source, R.id.flights_search_btn_tim_chuyen_bay, "method 'timChuyenBayClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timChuyenBayClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
