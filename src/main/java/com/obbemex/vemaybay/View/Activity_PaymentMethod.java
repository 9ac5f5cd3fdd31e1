/*
 * Lets the user pick one of three payment methods, each with a row, a radio button and a detail
 * panel, and returns the choice to the caller. The starting choice comes from the launching intent
 * through selectPaymentMethod; row clicks then switch the open panel, and only the radio buttons
 * are read when saving. onSaveClick puts the chosen constant in the result under
 * Activity_AddContact.PAYMENT_METHOD_EXTRA and finishes.
 */
package com.obbemex.vemaybay.View;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AppConstants;
import unnamed.AppHelper;

public class Activity_PaymentMethod extends AppCompatActivity {

	// view items
	@BindView(R.id.hinhthuctt_scroll_chuyenkhoan)
	public ScrollView scrollChuyenKhoan;
	@BindView(R.id.hinhthuctt_scroll_vanphong)
	public ScrollView scroll_vanphong;
	@BindView(R.id.hinhthuctt_scroll_tainha)
	public ScrollView scrollGiaoVe;
	@BindView(R.id.hinhthuctt_lin_chuyenkhoan)
	public LinearLayout linChuyenKhoan;
	@BindView(R.id.hinhthuctt_lin_vanphong)
	public LinearLayout linDenVP;
	@BindView(R.id.hinhthuctt_lin_tainha)
	public LinearLayout linGiaoVe;
	@BindView(R.id.hinhthuctt_txtPhiTaiNha)
	public TextView txtPhiGiaoVe;

	@BindView(R.id.hinhthuctt_rad_chuyenkhoan)
	public RadioButton radChuyenKhoan;
	@BindView(R.id.hinhthuctt_rad_vanphong)
	public RadioButton radVanPhong;
	@BindView(R.id.hinhthuctt_rad_tainha)
	public RadioButton radGiaoVe;

	/**
	 * Shows the matching panel and checks its radio button while hiding and unchecking the other
	 * two, so one panel and one button end up on. An id matching none of the three constants
	 * changes nothing and leaves the layout's defaults.
	 */
	public void selectPaymentMethod(int paymentMethodId) {
		// Chuyển khoản
		if (paymentMethodId == AppConstants.PAYMENT_TRANSFER) {
			scrollChuyenKhoan.setVisibility(View.VISIBLE);
			scroll_vanphong.setVisibility(View.GONE);
			scrollGiaoVe.setVisibility(View.GONE);
			radChuyenKhoan.setChecked(true);
			radVanPhong.setChecked(false);
			radGiaoVe.setChecked(false);
		}
		// Tại văn phòng
		else if (paymentMethodId == AppConstants.PAYMENT_AT_OFFICE) {
			scrollChuyenKhoan.setVisibility(View.GONE);
			scroll_vanphong.setVisibility(View.VISIBLE);
			scrollGiaoVe.setVisibility(View.GONE);
			radChuyenKhoan.setChecked(false);
			radVanPhong.setChecked(true);
			radGiaoVe.setChecked(false);
		}
		// Giao vé tận nhà
		else if (paymentMethodId == AppConstants.PAYMENT_AT_HOME) {
			scrollChuyenKhoan.setVisibility(View.GONE);
			scroll_vanphong.setVisibility(View.GONE);
			scrollGiaoVe.setVisibility(View.VISIBLE);
			radChuyenKhoan.setChecked(false);
			radVanPhong.setChecked(false);
			radGiaoVe.setChecked(true);
		}
	}

	/**
	 * Acts only when its panel is hidden, so tapping the row of the method already open does
	 * nothing; the body sets the same state as the transfer case in selectPaymentMethod.
	 */
	@OnClick(R.id.hinhthuctt_lin_chuyenkhoan)
	public void onChuyenKhoanClick() {
		if (scrollChuyenKhoan.getVisibility() == View.GONE) {
			scrollChuyenKhoan.setVisibility(View.VISIBLE);
			scroll_vanphong.setVisibility(View.GONE);
			scrollGiaoVe.setVisibility(View.GONE);
			radChuyenKhoan.setChecked(true);
			radVanPhong.setChecked(false);
			radGiaoVe.setChecked(false);
		}
	}

	/**
	 * Same pattern for the office method: skipped when its panel is already visible.
	 */
	@OnClick(R.id.hinhthuctt_lin_vanphong)
	public void onVanPhongClick() {
		if (scroll_vanphong.getVisibility() == View.GONE) {
			scrollChuyenKhoan.setVisibility(View.GONE);
			scroll_vanphong.setVisibility(View.VISIBLE);
			scrollGiaoVe.setVisibility(View.GONE);
			radChuyenKhoan.setChecked(false);
			radVanPhong.setChecked(true);
			radGiaoVe.setChecked(false);
		}
	}

	/**
	 * Same pattern for home delivery: skipped when its panel is already visible.
	 */
	@OnClick(R.id.hinhthuctt_lin_tainha)
	public void onGiaoVeClick() {
		if (scrollGiaoVe.getVisibility() == View.GONE) {
			scrollChuyenKhoan.setVisibility(View.GONE);
			scroll_vanphong.setVisibility(View.GONE);
			scrollGiaoVe.setVisibility(View.VISIBLE);
			radChuyenKhoan.setChecked(false);
			radVanPhong.setChecked(false);
			radGiaoVe.setChecked(true);
		}
	}

	/**
	 * The buttons are checked in a fixed order and the first checked one wins.
	 */
	@OnClick(R.id.add_payment_btn_save)
	public void onSaveClick() {
		// Falls back to PAYMENT_TRANSFER when no button is checked.
		int result = AppConstants.PAYMENT_TRANSFER;
		if (radChuyenKhoan.isChecked()) {
			result = AppConstants.PAYMENT_TRANSFER;
		} else if (radVanPhong.isChecked()) {
			result = AppConstants.PAYMENT_AT_OFFICE;
		} else if (radGiaoVe.isChecked()) {
			result = AppConstants.PAYMENT_AT_HOME;
		}

		Intent returnIntent = new Intent();
		returnIntent.putExtra(Activity_AddContact.PAYMENT_METHOD_EXTRA, result);
		// Only this path sets RESULT_OK; leaving by the back button returns the platform's default
		// canceled result with no extra.
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_payment_method);
		ButterKnife.bind(this);
		// The action bar is set up only after binding, with the screen's title from resources.
		AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.hinh_thuc_thanh_toan));

		if (getIntent() != null) {
			// A missing extra reads as PAYMENT_TRANSFER and goes through the same checks in
			// selectPaymentMethod.
			int paymentMethod = getIntent().getIntExtra(Activity_AddContact.PAYMENT_METHOD_EXTRA, AppConstants.PAYMENT_TRANSFER);
			selectPaymentMethod(paymentMethod);
		}
	}
}
