/*
 * Attaches Activity_BookFlightSuccess's view fields and click handlers to a source view tree,
 * using the same ids as the activity's @BindView and @OnClick annotations. Fields are bound in
 * groups: the booking header, the departing-flight views, the matching return-flight views whose
 * ids end in 2, and the contact section. Views that only need a handler (other booking, bank, two
 * phone numbers) are looked up without being stored. Each of their clicks is forwarded to the
 * activity method of the same name through ButterKnife's debouncing listener. A lookup fails with
 * ButterKnife's error, quoting its description string, when an id is missing or has another type.
 */
package com.obbemex.vemaybay.View;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fields are written straight onto the target, so they must not be private in the activity.
 */
public class Activity_BookFlightSuccess_ViewBinding implements Unbinder {

  /**
   * Every field lookup runs before any listener is attached, and every id used here must exist in
   * source.
   */
  public Activity_BookFlightSuccess_ViewBinding(final Activity_BookFlightSuccess target,
                                                View source) {
    View view;
    target.txtDateCreate = Utils.findRequiredViewAsType(source, R.id.success_txt_date_create,
        "field 'txtDateCreate'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.success_txt_code,
        "field 'txtCode'", TextView.class);
    target.cardViewChieuDi = Utils.findRequiredViewAsType(source, R.id.success_cardview_chieu_di,
        "field 'cardViewChieuDi'", CardView.class);
    target.cardViewChieuVe = Utils.findRequiredViewAsType(source, R.id.success_cardview_chieu_ve,
        "field 'cardViewChieuVe'", CardView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.success_txt_Total,
        "field 'txtTotal'", TextView.class);

    // Departing-flight views, which bindFlightData fills when departFlight is set.
    target.txtDepDate = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_dep_date,
        "field 'txtDepDate'", TextView.class);
    target.imgDepFlight = Utils.findRequiredViewAsType(source, R.id.item_show_flight_img_dep_flight,
        "field 'imgDepFlight'", ImageView.class);
    target.txtFlightno = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_flight_no,
        "field 'txtFlightno'", TextView.class);
    target.txtDepName = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_dep_name,
        "field 'txtDepName'", TextView.class);
    target.txtDepTime = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_dep_time,
        "field 'txtDepTime'", TextView.class);
    target.txtArvName = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_arv_name,
        "field 'txtArvName'", TextView.class);
    target.txtArvTime = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_arv_time,
        "field 'txtArvTime'", TextView.class);
    target.txtDuration_Stop = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_duration_stop,
        "field 'txtDuration_Stop'", TextView.class);

    // Return-flight views, which are filled from returnFlight.
    target.txtDepDate2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_dep_date2,
        "field 'txtDepDate2'", TextView.class);
    target.imgDepFlight2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_img_dep_flight2,
        "field 'imgDepFlight2'", ImageView.class);
    target.txtFlightno2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_flight_no2,
        "field 'txtFlightno2'", TextView.class);
    target.txtDepName2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_dep_name2,
        "field 'txtDepName2'", TextView.class);
    target.txtDepTime2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_dep_time2,
        "field 'txtDepTime2'", TextView.class);
    target.txtArvName2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_arv_name2,
        "field 'txtArvName2'", TextView.class);
    target.txtArvTime2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_arv_time2,
        "field 'txtArvTime2'", TextView.class);
    target.txtDuration_Stop2 = Utils.findRequiredViewAsType(source, R.id.item_show_flight_txt_duration_stop2,
        "field 'txtDuration_Stop2'", TextView.class);

    // Contact views. The note row is bound as a container so that it can be hidden as a whole.
    target.txtContact_Name = Utils.findRequiredViewAsType(source, R.id.success_txt_fullname,
        "field 'txtContact_Name'", TextView.class);
    target.txtContact_Mobile = Utils.findRequiredViewAsType(source, R.id.success_txt_mobile,
        "field 'txtContact_Mobile'", TextView.class);
    target.txtContact_Email = Utils.findRequiredViewAsType(source, R.id.success_txt_email,
        "field 'txtContact_Email'", TextView.class);
    target.txtContact_GhiChu = Utils.findRequiredViewAsType(source, R.id.success_txt_ghi_chu,
        "field 'txtContact_GhiChu'", TextView.class);
    target.linContact_GhiChu = Utils.findRequiredViewAsType(source, R.id.success_lin_ghi_chu,
        "field 'linContact_GhiChu'", LinearLayout.class);
    // Only a handler is needed here, so the view is found untyped and the variable is reused by
    // the next lookup.
    view = Utils.findRequiredView(source, R.id.success_btnOther,
        "method 'otherClick'");
    // Debouncing drops clicks that come before the main thread has finished the current one, so a
    // double tap starts Activity_Main only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.otherClick();
      }
    });
    // The connection check lives in nganHangClick, not in this listener.
    view = Utils.findRequiredView(source, R.id.success_lin_ngan_hang,
        "method 'nganHangClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nganHangClick();
      }
    });
    // Each of the two phone views dials its own number resource.
    view = Utils.findRequiredView(source, R.id.success_txt_sdt1,
        "method 'sdt1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdt1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.success_txt_sdt2,
        "method 'sdt2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdt2Click();
      }
    });
  }

  /**
   * Nothing is released: no listener is removed, and the activity's fields keep their views.
   */
  @Override
  public void unbind() {
  }

}
