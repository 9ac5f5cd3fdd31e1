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

import unnamed.ClickListener;
import unnamed.ButterKnifeUtils;

/**
 * Binds Activity_AddContact's fields and handlers to views under source. Each view is looked up by
 * id and cast to the field's type; the description string names the field or method so a missing
 * or mistyped view can be reported by name.
 */
public class Activity_AddContact_ViewBinding implements Unbinder {
  /**
   * Watchers are kept in fields so the same instances can later be passed to
   * removeTextChangedListener, which matches by object.
   */
  public TextWatcher nameWatcher;

  public TextWatcher phoneWatcher;

  public TextWatcher emailWatcher;

  public TextWatcher noteWatcher;

  public Activity_AddContact_ViewBinding(final Activity_AddContact target, View source) {
    // One lookup serves both the btnSave field and its click handler, so both always refer to the
    // same view.
    View saveView = ButterKnifeUtils.findRequiredView(source, R.id.add_contact_btn_save, "field 'btnSave' and method 'SaveClick'");
    target.btnSave = ButterKnifeUtils.castView(saveView, R.id.add_contact_btn_save, "field 'btnSave'", LinearLayout.class);
    saveView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.SaveClick();
      }
    });
    target.txtError = ButterKnifeUtils.findRequiredViewAsType(source, R.id.add_contact_txt_error, "field 'txtError'", TextView.class);
    target.txtHintName = ButterKnifeUtils.findRequiredViewAsType(source, R.id.add_contact_hint_full_name, "field 'txtHintName'", TextView.class);
    View nameView = ButterKnifeUtils.findRequiredView(source, R.id.add_contact_txt_full_name, "field 'txtName' and method 'onHoTextChanged'");
    target.txtName = ButterKnifeUtils.castView(nameView, R.id.add_contact_txt_full_name, "field 'txtName'", EditText.class);
    nameWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Only afterTextChanged forwards, with the Editable passed as a CharSequence. The handler
        // runs on every edit, including text set by code.
        target.onHoTextChanged(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onHoTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) nameView).addTextChangedListener(nameWatcher);
    // The phone, email and note fields follow the same pattern: bind the hint, bind the EditText,
    // then forward afterTextChanged only.
    target.txtHintDienThoai = ButterKnifeUtils.findRequiredViewAsType(source, R.id.add_contact_hint_dien_thoai, "field 'txtHintDienThoai'", TextView.class);
    View phoneView = ButterKnifeUtils.findRequiredView(source, R.id.add_contact_txt_dien_thoai, "field 'txtDienThoai' and method 'onDTTextChanged'");
    target.txtDienThoai = ButterKnifeUtils.castView(phoneView, R.id.add_contact_txt_dien_thoai, "field 'txtDienThoai'", EditText.class);
    phoneWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onDTTextChanged(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onDTTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) phoneView).addTextChangedListener(phoneWatcher);
    target.txtHintEmail = ButterKnifeUtils.findRequiredViewAsType(source, R.id.add_contact_hint_email, "field 'txtHintEmail'", TextView.class);
    View emailView = ButterKnifeUtils.findRequiredView(source, R.id.add_contact_txt_email, "field 'txtEmail' and method 'onEmailTextChanged'");
    target.txtEmail = ButterKnifeUtils.castView(emailView, R.id.add_contact_txt_email, "field 'txtEmail'", EditText.class);
    emailWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onEmailTextChanged(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onEmailTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) emailView).addTextChangedListener(emailWatcher);
    target.txtHintHinhThucTT = ButterKnifeUtils.findRequiredViewAsType(source, R.id.add_contact_hint_hinh_thuc_tt, "field 'txtHintHinhThucTT'", TextView.class);
    // The payment method field is a TextView that reacts to clicks, not to typing, so it has no
    // watcher.
    View paymentMethodView = ButterKnifeUtils.findRequiredView(source, R.id.add_contact_txt_hinh_thuc_thanh_toan, "field 'txtHinhThucTT' and method 'onHinhThucTTClick'");
    target.txtHinhThucTT = ButterKnifeUtils.castView(paymentMethodView, R.id.add_contact_txt_hinh_thuc_thanh_toan, "field 'txtHinhThucTT'", TextView.class);
    paymentMethodView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onHinhThucTTClick();
      }
    });
    target.txtHintGhiChu = ButterKnifeUtils.findRequiredViewAsType(source, R.id.add_contact_hint_ghi_chu, "field 'txtHintGhiChu'", TextView.class);
    View noteView = ButterKnifeUtils.findRequiredView(source, R.id.add_contact_txt_ghi_chu, "field 'txtGhiChu' and method 'onGhiChuTextChanged'");
    target.txtGhiChu = ButterKnifeUtils.castView(noteView, R.id.add_contact_txt_ghi_chu, "field 'txtGhiChu'", EditText.class);
    noteWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onGhiChuTextChanged(ButterKnifeUtils.castParam(editable, "afterTextChanged", 0, "onGhiChuTextChanged", 0, CharSequence.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }
    };
    ((TextView) noteView).addTextChangedListener(noteWatcher);
    // Both radio buttons share onRadioButtonClicked, which tells them apart by view id. The
    // clicked view is cast to RadioButton before it is passed on.
    View mrView = ButterKnifeUtils.findRequiredView(source, R.id.add_passenger_rad_ong, "field 'radOng' and method 'onRadioButtonClicked'");
    target.radOng = ButterKnifeUtils.castView(mrView, R.id.add_passenger_rad_ong, "field 'radOng'", RadioButton.class);
    mrView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(ButterKnifeUtils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    View mrsView = ButterKnifeUtils.findRequiredView(source, R.id.add_passenger_rad_ba, "field 'radBa' and method 'onRadioButtonClicked'");
    target.radBa = ButterKnifeUtils.castView(mrsView, R.id.add_passenger_rad_ba, "field 'radBa'", RadioButton.class);
    mrsView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioButtonClicked(ButterKnifeUtils.castParam(v, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
  }
}
