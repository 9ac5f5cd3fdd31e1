/*
 * Connects an Activity_AddPassenger's public view fields to views looked up by id in a source view
 * tree, and routes three kinds of events to the activity. Edits in the full-name text field reach
 * onHoTextChanged after each change. Clicks on the save container reach SaveClick, and clicks on
 * either of two radio buttons reach a shared onRadioButtonClicked, which receives the clicked
 * button. Each lookup gets a description string naming the field or method, which ButterKnife
 * quotes in its error when a required view is missing or has the wrong type.
 */
package com.obbemex.vemaybay.View;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The activity's fields are assigned directly through target, so they must not be private.
 */
public class Activity_AddPassenger_ViewBinding implements Unbinder {

  /**
   * Expects source to already hold every id used below. The local view variable is reused for each
   * view that needs both a field and a listener, and each such lookup overwrites it.
   */
  public Activity_AddPassenger_ViewBinding(final Activity_AddPassenger target, View source) {
    View view;
    target.recycler_view_bagage = Utils.findRequiredViewAsType(source, R.id.recycler_view_bagage,
        "field 'recycler_view_bagage'", RecyclerView.class);
    target.recycler_view_bagage_return = Utils.findRequiredViewAsType(source,
        R.id.recycler_view_bagage_return, "field 'recycler_view_bagage_return'",
        RecyclerView.class);
    target.linHanhLyDep = Utils.findRequiredViewAsType(source, R.id.add_passenger_lin_hanh_ly_dep,
        "field 'linHanhLyDep'", LinearLayout.class);
    target.linHanhLyArv = Utils.findRequiredViewAsType(source, R.id.add_passenger_lin_hanh_ly_arv,
        "field 'linHanhLyArv'", LinearLayout.class);
    target.txtAirNameDep = Utils.findRequiredViewAsType(source, R.id.add_passenger_txt_name_hanh_ly_dep,
        "field 'txtAirNameDep'", TextView.class);
    target.txtAirNameArv = Utils.findRequiredViewAsType(source, R.id.add_passenger_txt_name_hanh_ly_arv,
        "field 'txtAirNameArv'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.add_passenger_txt_error,
        "field 'txtError'", TextView.class);
    target.txtHinHoTen = Utils.findRequiredViewAsType(source, R.id.add_passenger_hint_ho_ten,
        "field 'txtHinHoTen'", TextView.class);
    // The view is looked up untyped first because the raw view is needed again to attach the
    // watcher; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.add_passenger_txt_ho_ten,
        "field 'txtHoTen' and method 'onHoTextChanged'");
    target.txtHoTen = Utils.castView(view, R.id.add_passenger_txt_ho_ten,
        "field 'txtHoTen'", TextView.class);
    // Kept in a field so unbind can reach it. Only afterTextChanged forwards anything, and
    // castParam hands the Editable on as a CharSequence, so the handler sees the whole current
    // text rather than the changed range.
    textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onHoTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onHoTextChanged", 0,
            CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.txt_hanh_ly_xt_dep = Utils.findRequiredViewAsType(source, R.id.add_passenger_txt_hanh_ly_xt_dep,
        "field 'txt_hanh_ly_xt_dep'", TextView.class);
    target.txt_hanh_ly_xt_arv = Utils.findRequiredViewAsType(source, R.id.add_passenger_txt_hanh_ly_xt_arv,
        "field 'txt_hanh_ly_xt_arv'", TextView.class);
    target.txtHinNgaySinh = Utils.findRequiredViewAsType(source, R.id.add_passenger_hint_ngay_sinh,
        "field 'txtHinNgaySinh'", TextView.class);
    target.spinNgay = Utils.findRequiredViewAsType(source, R.id.add_passenger_spin_ngay,
        "field 'spinNgay'", Spinner.class);
    target.spinThang = Utils.findRequiredViewAsType(source, R.id.add_passenger_spin_thang,
        "field 'spinThang'", Spinner.class);
    target.spinNam = Utils.findRequiredViewAsType(source, R.id.add_passenger_spin_nam,
        "field 'spinNam'", Spinner.class);
    target.linNgaySinh = Utils.findRequiredViewAsType(source, R.id.add_passenger_lin_ngay_sinh,
        "field 'linNgaySinh'", LinearLayout.class);
    target.txt_alert = Utils.findRequiredViewAsType(source, R.id.add_passenger_txt_alert,
        "field 'txt_alert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_passenger_btn_save,
        "field 'btnSave' and method 'SaveClick'");
    target.btnSave = Utils.castView(view, R.id.add_passenger_btn_save,
        "field 'btnSave'", LinearLayout.class);
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
    // finished with the current one, so a fast double tap calls SaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SaveClick();
      }
    });
    // Both radio buttons share one handler. castParam passes the clicked view typed as
    // RadioButton, so onRadioButtonClicked has to tell the buttons apart from its argument.
    view = Utils.findRequiredView(source, R.id.add_passenger_rad_ong,
        "field 'radOng' and method 'onRadioButtonClicked'");
    target.radOng = Utils.castView(view, R.id.add_passenger_rad_ong,
        "field 'radOng'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0,
            "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.add_passenger_rad_ba,
        "field 'radBa' and method 'onRadioButtonClicked'");
    target.radBa = Utils.castView(view, R.id.add_passenger_rad_ba,
        "field 'radBa'", RadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0,
            "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
  }

  /**
   * Holds the watcher attached to the name field; it is the only state this binding keeps.
   */
  public TextWatcher textWatcher;

  /**
   * Clears only the stored watcher reference; the watcher stays attached to the name field and the
   * activity's fields keep their views.
   */
  @Override
  public void unbind() {
    textWatcher = null;
  }

}
