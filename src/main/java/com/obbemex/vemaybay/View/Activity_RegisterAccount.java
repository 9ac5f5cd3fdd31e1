/*
 * Drives a registration screen that switches between three panels by toggling their visibility,
 * and limits how often the resend link works with a 60-second countdown. onCreate inflates the
 * layout, binds the views, stores the context and starts the first countdown, so the resend link
 * starts out disabled. The panel handlers only change visibility. sendReCode depends on
 * canResendCode, which the timer clears on each tick and sets when it finishes. onDestroy cancels
 * the stored timer.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AppHelper;

/**
 * Registration screen with three panels: send code, enter code and info. Each handler shows one
 * state and hides the others, and only when AppHelper.checkConnection passes.
 */
public class Activity_RegisterAccount extends AppCompatActivity {

    @BindView(R.id.register_txt_ma_xac_nhan)
    public EditText txtMaXacNhan;

    @BindView(R.id.register_lin_nhap_ma_xac_nhan)
    public LinearLayout lin_nhap_ma_xac_nhan;

    @BindView(R.id.register_lin_gui_ma_xac_nhan)
    public LinearLayout lin_gui_ma_xac_nhan;

    @BindView(R.id.register_lin_info)
    public LinearLayout lin_info;

    @BindView(R.id.register_txt_gui_lai_ma_xac_nhan)
    public TextView txt_gui_lai_ma_xac_nhan;

    public Context context;
    /**
     * Starts false and becomes true only in the timer's onFinish, so resending stays blocked until
     * the first 60 seconds have passed.
     */
    public boolean canResendCode = false;

    @OnClick(R.id.register_btn_xac_nhan)
    public void xacNhan(){
        if (AppHelper.checkConnection(context, null)){
            lin_nhap_ma_xac_nhan.setVisibility(View.GONE);
            lin_gui_ma_xac_nhan.setVisibility(View.GONE);
            lin_info.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.register_txt_da_co_ma_xac_nhan)
    public void daCoMaXacNhan(){
        if (AppHelper.checkConnection(context, null)){
            lin_nhap_ma_xac_nhan.setVisibility(View.VISIBLE);
            lin_gui_ma_xac_nhan.setVisibility(View.GONE);
            lin_info.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the panels in the same state as daCoMaXacNhan.
     */
    @OnClick(R.id.login_btn_gui_ma_xac_nhan)
    public void sendCode(){
        if (AppHelper.checkConnection(context, null)){
            lin_nhap_ma_xac_nhan.setVisibility(View.VISIBLE);
            lin_gui_ma_xac_nhan.setVisibility(View.GONE);
            lin_info.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.register_txt_gui_lai_ma_xac_nhan)
    public void sendReCode(){
        // onTick keeps this false while a timer runs, so taps during the countdown do nothing.
        if (canResendCode){
            Toast.makeText(context, "Ok", Toast.LENGTH_SHORT).show();
            // The previous timer has already finished here, because canResendCode is only true
            // after onFinish, so replacing the field leaves no older timer running.
            startCountdown();
        }
    }

    /** The running countdown, cancelled when the screen is destroyed. */
    public CountDownTimer countdown;

    /**
     * Each call creates and starts a new timer and keeps it in countdown.
     */
    public void startCountdown(){
        // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds because the
        // integer division drops the fraction: 45500 ms left shows "(45 s)".
        countdown = new CountDownTimer(60000,1000) {
            public void onTick(long millisUntilFinished) {
                // Set on every tick rather than once, so the flag stays false for the whole
                // countdown.
                canResendCode = false;
                txt_gui_lai_ma_xac_nhan.setTextColor(Color.GRAY);
                txt_gui_lai_ma_xac_nhan.setText(getString(R.string.gui_lai_ma_xac_nhan) + " (" + millisUntilFinished / 1000 + " s)");
            }
            public void onFinish() {
                canResendCode = true;
                txt_gui_lai_ma_xac_nhan.setTextColor(getResources().getColor(R.color.colorBlue));
                txt_gui_lai_ma_xac_nhan.setText(getString(R.string.gui_lai_ma_xac_nhan));
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        ButterKnife.bind(this);

        // Stored before any click can reach a handler. The handlers pass it to checkConnection and
        // Toast.
        context = this;

        // setup Toolbar
        AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.register_account));

        // Set đếm ngược 1 phút
        startCountdown();
    }

    @Override
    public void onDestroy() {
        // onCreate assigns countdown, so it is set here. Cancelling it stops onTick and onFinish
        // from changing the label after the activity is gone.
        countdown.cancel();
        super.onDestroy();
    }
}
