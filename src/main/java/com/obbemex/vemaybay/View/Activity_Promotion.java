/*
 * Screen for entering a discount code against a BookingSummary passed in the launching intent.
 * Applying a non-blank code hands it to PromotionPresenter, which reports back through the
 * PromotionView callbacks; each callback posts its work with runOnUiThread so it can be called
 * from any thread. Success writes the code and discount into the summary and returns it under
 * AppConstants.PRICE_KEY, cancel returns it with the code blanked and discount 0, and close
 * finishes with no result set.
 */
package com.obbemex.vemaybay.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AppConstants;
import unnamed.BookingSummary;
import unnamed.LoadingDialog;
import unnamed.PromotionPresenter;
import unnamed.PromotionView;

public class Activity_Promotion extends AppCompatActivity implements PromotionView {

    @BindView(R.id.dialog_promo_txtMaGiamGia)
    public EditText txtPromoCode;
    @BindView(R.id.dialog_promo_txtLoi)
    public TextView txtLoi;

    public Context context;
    public LoadingDialog loadingDialog;
    public PromotionPresenter promoPresenter;
    /**
     * Stays null when the intent carries no summary; every use checks for null, and the returned
     * extra is then null as well.
     */
    public BookingSummary promotion = null;

    /**
     * Posted to the UI thread and guarded against a missing dialog.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btnClose)
    public void closeClick() {
        finish();
    }

    /**
     * txtLoi serves both as the empty-input message and as the error for a rejected code; it is
     * hidden first so a fresh attempt starts without a stale error.
     */
    @OnClick(R.id.dialog_promo_btnApDungMaGiamGia)
    public void maGiamGiaClick() {
        // ẩn label lỗi nếu đang hiện
        txtLoi.setVisibility(View.INVISIBLE);
        // nếu ng dùng chưa nhập gì
        if (txtPromoCode.getText().toString().trim().equals("")) {
            txtLoi.setVisibility(View.VISIBLE);
        }
        // ng dùng đã nhập gì đó
        else {
            if (promoPresenter != null)
                promoPresenter.applyPromo(txtPromoCode.getText().toString());
        }
    }

    /**
     * Returns RESULT_OK rather than canceled, so the caller gets the summary back with the code
     * cleared and discount "0" and can treat it like any other result.
     */
    @OnClick(R.id.dialog_promo_btnHuy)
    public void huyClick() {
        if (promotion != null) {
            promotion.setPromoCode("");
            promotion.setDiscount("0");
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra(AppConstants.PRICE_KEY, promotion);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Stores the discount as its decimal string, e.g. 50000 becomes "50000", then returns the
     * updated summary and closes.
     */
    @Override
    public void onPromoApplied(final int discount, final String code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (promotion != null) {
                    promotion.setPromoCode(code);
                    promotion.setDiscount("" + discount);
                }
                Intent returnIntent = new Intent();
                returnIntent.putExtra(AppConstants.PRICE_KEY, promotion);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    /**
     * Shows the same error label as an empty input and keeps the screen open so another code can
     * be tried.
     */
    @Override
    public void onPromoError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txtLoi.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same behavior as the main screen: a touch-down outside the focused EditText clears its focus
     * and hides the keyboard, and the event is always passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        ButterKnife.bind(this);
        context = this;
        // The cast runs only when the extra is present, so a missing extra leaves promotion null
        // instead of failing.
        if (getIntent().getSerializableExtra(AppConstants.PRICE_KEY) != null)
            promotion = (BookingSummary) getIntent().getSerializableExtra(AppConstants.PRICE_KEY);

        // Created after context is set, with this activity as the view that receives the
        // presenter's callbacks.
        promoPresenter = new PromotionPresenter(context, this);
    }
}
