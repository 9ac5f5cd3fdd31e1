/*
 * Shows the splash screen and decides where to go after a one-second delay. With a network and a
 * logged-in account it opens Activity_Main. Without a login it asks AuthApiClient for a key, and
 * onKeyReceived then opens Activity_Main. A missing network or a key error shows a retry message
 * that runs the whole check again. The login, update and loading callbacks do nothing here.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import unnamed.AccountHelper;
import unnamed.AppHelper;
import unnamed.AuthApiClient;
import unnamed.UserAccount;

public class Activity_Splash extends AppCompatActivity implements AuthApiClient.AuthCallback {
    @BindView(R.id.background)
    public ImageView background;

    @BindView(R.id.txtPhienBan)
    public TextView txtPhienBan;

    public Context context;
    public AuthApiClient presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;
        presenter = new AuthApiClient(context, this);
        // Only schedules the check, so the version text below is set before the delayed code runs.
        checkNetworkAndEnter();
        txtPhienBan.setText(getString(R.string.version) + " 3.4");
    }

    public void checkNetworkAndEnter() {
        // The Handler is created on the UI thread in onCreate, so the Runnable runs there after
        // 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppHelper.isNetworkAvailable(context)) {
                    // A logged-in account skips the key request and goes straight to the main
                    // screen.
                    if (AccountHelper.isLoggedIn(context)) {
                        startActivity(new Intent(context, Activity_Main.class));
                        finish();
                    } else {
                        if (presenter != null)
                            presenter.fetchKey();
                    }
                } else {
                    AppHelper.showRetryMessage(context, R.string.error_internet_, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry runs the full check again, including the one-second delay.
                            checkNetworkAndEnter();
                        }
                    });
                }
            }
        }, 1000);
    }

    @Override
    public void onLoginError(String errorMessage) {

    }

    @Override
    public void onUpdateError(String result) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onUpdateSuccess(UserAccount account) {

    }

    @Override
    public void onKeyReceived(String key) {
        // Opens Activity_Main whatever key holds, then finishes so the splash screen is
        // not left behind.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because the callback may arrive from a background thread.
                startActivity(new Intent(context, Activity_Main.class));
                finish();
            }
        });
    }

    @Override
    public void onKeyError(String result) {
        // Posted to the UI thread before the retry message is shown, because the error may arrive
        // from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppHelper.showRetryMessage(context, R.string.error_internet, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retrying starts over from the network check, not from the key request.
                        checkNetworkAndEnter();
                    }
                });
            }
        });
    }

    @Override
    public void onLoginSuccess(UserAccount account) {

    }
}
