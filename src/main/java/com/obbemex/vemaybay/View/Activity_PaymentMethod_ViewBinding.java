package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds Activity_PaymentMethod's fields to views in the source view and attaches four click
 * handlers: one per payment row plus the save button. Each row view is looked up once and used for
 * both its field and its listener, while the save button gets only a listener because no field
 * holds it. The required-view helpers throw on an absent or mistyped id, so the layout must hold
 * every id used here.
 */
public class Activity_PaymentMethod_ViewBinding implements Unbinder {
  public Activity_PaymentMethod_ViewBinding(Activity_PaymentMethod target, View source) {
    View view = Utils.findRequiredView(source, R.id.hinhthuctt_lin_chuyenkhoan, "field 'linChuyenKhoan' and method 'onChuyenKhoanClick'");
    target.linChuyenKhoan = Utils.castView(view, R.id.hinhthuctt_lin_chuyenkhoan, "field 'linChuyenKhoan'", LinearLayout.class);
    // Debouncing listener, so a burst of taps on the row reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onChuyenKhoanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hinhthuctt_lin_vanphong, "field 'linDenVP' and method 'onVanPhongClick'");
    target.linDenVP = Utils.castView(view, R.id.hinhthuctt_lin_vanphong, "field 'linDenVP'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onVanPhongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hinhthuctt_lin_tainha, "field 'linGiaoVe' and method 'onGiaoVeClick'");
    target.linGiaoVe = Utils.castView(view, R.id.hinhthuctt_lin_tainha, "field 'linGiaoVe'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onGiaoVeClick();
      }
    });
    // The handlers read these panels and buttons, but no click can arrive before this constructor
    // returns on the UI thread, so binding them after the listeners is harmless.
    target.scrollChuyenKhoan = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_scroll_chuyenkhoan, "field 'scrollChuyenKhoan'", ScrollView.class);
    target.scroll_vanphong = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_scroll_vanphong, "field 'scroll_vanphong'", ScrollView.class);
    target.scrollGiaoVe = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_scroll_tainha, "field 'scrollGiaoVe'", ScrollView.class);
    target.radChuyenKhoan = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_rad_chuyenkhoan, "field 'radChuyenKhoan'", RadioButton.class);
    target.radVanPhong = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_rad_vanphong, "field 'radVanPhong'", RadioButton.class);
    target.radGiaoVe = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_rad_tainha, "field 'radGiaoVe'", RadioButton.class);
    target.txtPhiGiaoVe = Utils.findRequiredViewAsType(source, R.id.hinhthuctt_txtPhiTaiNha, "field 'txtPhiGiaoVe'", TextView.class);
    // The message names only the method because the save button has no field to fill.
    view = Utils.findRequiredView(source, R.id.add_payment_btn_save, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Leaves all fields and listeners in place on the target.
   */
  @Override
  public void unbind() {
  }
}
