package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds Activity_Promotion's code field and error label and wires its three buttons (apply, close
 * and cancel) to their handlers through debouncing listeners that drop rapid repeat clicks. The
 * buttons have no fields, so only their listeners are kept, and a missing or mistyped id throws
 * while binding.
 */
public class Activity_Promotion_ViewBinding implements Unbinder {
  public Activity_Promotion_ViewBinding(Activity_Promotion target, View source) {
    target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.dialog_promo_txtMaGiamGia, "field 'txtPromoCode'", EditText.class);
    target.txtLoi = Utils.findRequiredViewAsType(source, R.id.dialog_promo_txtLoi, "field 'txtLoi'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.dialog_promo_btnApDungMaGiamGia, "method 'maGiamGiaClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.maGiamGiaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'closeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_promo_btnHuy, "method 'huyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.huyClick();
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
