/*
 * Connects the add-contact screen's views to fields on an Activity_AddContact and routes their
 * events to its handler methods. The constructor looks up each view in source by id, casts it and
 * stores it on the target. It then attaches either a DebouncingOnClickListener or a TextWatcher
 * that calls one target method. The four TextWatchers are kept in fields of this binding, and
 * unbind drops those references. The target's view fields are filled only once the constructor has
 * returned, so it must run before the target reads them.
 */
package com.obbemex.vemaybay.View;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds only the watcher references; the views themselves are stored on the target.
 */
public class Activity_AddContact_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can release it; set in the constructor and null after unbind.
   */
  public TextWatcher nameWatcher;

  public TextWatcher phoneWatcher;

  public TextWatcher emailWatcher;

  public TextWatcher noteWatcher;

  /**
   * Any id missing from source makes Utils.findRequiredView throw, and the description string,
   * such as "field 'btnSave' and method 'SaveClick'", is what the error names. A view of the wrong
   * class fails the same way in castView.
   */
  public Activity_AddContact_ViewBinding(final Activity_AddContact target, View source) {
    View saveView = Utils.findRequiredView(source, R.id.add_contact_btn_save, "field 'btnSave' and method 'SaveClick'");
    target.btnSave = Utils.castView(saveView, R.id.add_contact_btn_save, "field 'btnSave'", LinearLayout.class);
    // The debouncing listener ignores clicks that arrive before the main thread has run the reset
    // it posts after the first one, so a fast double tap calls SaveClick once.
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SaveClick();
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.add_contact_txt_error, "field 'txtError'", TextView.class);
    target.txtHintName = Utils.findRequiredViewAsType(source, R.id.add_contact_hint_full_name, "field 'txtHintName'", TextView.class);
    View nameView = Utils.findRequiredView(source, R.id.add_contact_txt_full_name, "field 'txtName' and method 'onHoTextChanged'");
    target.txtName = Utils.castView(nameView, R.id.add_contact_txt_full_name, "field 'txtName'", EditText.class);
    // Only afterTextChanged forwards anything. The Editable is handed over as a CharSequence
    // through castParam, so onHoTextChanged sees the whole field text after each edit. The other
    // two callbacks do nothing.
    nameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onHoTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onHoTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) nameView).addTextChangedListener(nameWatcher);
    target.txtHintDienThoai = Utils.findRequiredViewAsType(source, R.id.add_contact_hint_dien_thoai, "field 'txtHintDienThoai'", TextView.class);
    View phoneView = Utils.findRequiredView(source, R.id.add_contact_txt_dien_thoai, "field 'txtDienThoai' and method 'onDTTextChanged'");
    target.txtDienThoai = Utils.castView(phoneView, R.id.add_contact_txt_dien_thoai, "field 'txtDienThoai'", EditText.class);
    phoneWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onDTTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onDTTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) phoneView).addTextChangedListener(phoneWatcher);
    target.txtHintEmail = Utils.findRequiredViewAsType(source, R.id.add_contact_hint_email, "field 'txtHintEmail'", TextView.class);
    View emailView = Utils.findRequiredView(source, R.id.add_contact_txt_email, "field 'txtEmail' and method 'onEmailTextChanged'");
    target.txtEmail = Utils.castView(emailView, R.id.add_contact_txt_email, "field 'txtEmail'", EditText.class);
    emailWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onEmailTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onEmailTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) emailView).addTextChangedListener(emailWatcher);
    target.txtHintHinhThucTT = Utils.findRequiredViewAsType(source, R.id.add_contact_hint_hinh_thuc_tt, "field 'txtHintHinhThucTT'", TextView.class);
    // This TextView is tapped rather than typed into, so it gets a click listener instead of a
    // watcher.
    View paymentMethodView = Utils.findRequiredView(source, R.id.add_contact_txt_hinh_thuc_thanh_toan, "field 'txtHinhThucTT' and method 'onHinhThucTTClick'");
    target.txtHinhThucTT = Utils.castView(paymentMethodView, R.id.add_contact_txt_hinh_thuc_thanh_toan, "field 'txtHinhThucTT'", TextView.class);
    paymentMethodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHinhThucTTClick();
      }
    });
    target.txtHintGhiChu = Utils.findRequiredViewAsType(source, R.id.add_contact_hint_ghi_chu, "field 'txtHintGhiChu'", TextView.class);
    View noteView = Utils.findRequiredView(source, R.id.add_contact_txt_ghi_chu, "field 'txtGhiChu' and method 'onGhiChuTextChanged'");
    target.txtGhiChu = Utils.castView(noteView, R.id.add_contact_txt_ghi_chu, "field 'txtGhiChu'", EditText.class);
    noteWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onGhiChuTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onGhiChuTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) noteView).addTextChangedListener(noteWatcher);
    // Both radio buttons share onRadioButtonClicked, and the clicked view is cast to RadioButton
    // so the target can tell the two apart by id.
    View mrView = Utils.findRequiredView(source, R.id.add_passenger_rad_ong, "field 'radOng' and method 'onRadioButtonClicked'");
    target.radOng = Utils.castView(mrView, R.id.add_passenger_rad_ong, "field 'radOng'", RadioButton.class);
    mrView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    View mrsView = Utils.findRequiredView(source, R.id.add_passenger_rad_ba, "field 'radBa' and method 'onRadioButtonClicked'");
    target.radBa = Utils.castView(mrsView, R.id.add_passenger_rad_ba, "field 'radBa'", RadioButton.class);
    mrsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(Utils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
  }

  /**
   * Sets the four watcher fields to null; the binding holds no other state of its own.
   */
  @Override
  public void unbind() {
    nameWatcher = null;
    phoneWatcher = null;
    emailWatcher = null;
    noteWatcher = null;
  }
}
