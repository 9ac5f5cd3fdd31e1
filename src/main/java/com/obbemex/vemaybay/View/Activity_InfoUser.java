/*
 * Shows the signed-in account on a profile form, lets the user edit and save it, and handles
 * logout. onCreate loads the stored account into userInfo and fills the four text fields. Each
 * text change compares the fields with userInfo to show or hide Save. Save checks the fields in
 * order and sends an updated account to the presenter, whose success callback stores the result,
 * refills the form and makes it the new baseline. onResume sends a signed-out user to login in
 * user mode, and the logout dialog clears the stored account before finishing.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.obbemex.vemaybay.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.LoadingDialog;
import unnamed.AuthApiClient;
import unnamed.UserAccount;

/**
 * Profile screen that shows the stored account, lets the user edit and save it through the
 * presenter, and handles logout. Of the AuthCallback methods, only the update ones do anything here.
 */
public class Activity_InfoUser extends AppCompatActivity implements AuthApiClient.AuthCallback {
    @BindView(R.id.info_imgAvatar)
    public CircleImageView imgAvatar;
    @BindView(R.id.info_txtFullname)
    public EditText txtFullname;
    @BindView(R.id.info_txtEmail)
    public EditText txtEmail;
    @BindView(R.id.info_txtMobile)
    public EditText txtMobile;
    @BindView(R.id.info_txtAddress)
    public EditText txtAddress;
    @BindView(R.id.info_btnSave)
    public TextView btnSave;
    /**
     * Set to this activity in onCreate before the presenter, the loading dialog and the account
     * lookup, which all take it.
     */
    public Context context;
    /**
     * Baseline for change detection in updateSaveButton and source of id, username and avatar in
     * saveClick; replaced by the account returned from a successful update.
     */
    public UserAccount userInfo = null;
    /**
     * Created with this activity as its callback, so update results come back through
     * onUpdateSuccess and onUpdateError.
     */
    public AuthApiClient presenter;
    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_user);
        // Binding must come before showUserInfo, since it sets the field views and attaches their
        // text watchers.
        ButterKnife.bind(this);
        context = this;

        AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.thong_tin_tai_khoan));
        presenter = new AuthApiClient(context, this);
        progressDialog = new LoadingDialog(context);
        userInfo = AccountHelper.getLoggedUser(context);
        // Filling the fields fires the text watchers, which read userInfo, so userInfo is assigned
        // first. If the stored email is not empty, then after only the fullname is filled the
        // email field still differs and Save shows; once all four are filled they match and Save
        // is hidden again.
        showUserInfo(userInfo);
    }

    @Override
    public void showLoading() {
        // Both loading callbacks run their work through runOnUiThread, so the presenter may call
        // them from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a touch-down is checked: if it lands outside the focused text field, that field
        // loses focus and the soft keyboard is closed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();
            // The instanceof test also covers the case where nothing has focus, since
            // getCurrentFocus then gives null.
            if (focusedView instanceof EditText) {
                Rect rect = new Rect();
                focusedView.getGlobalVisibleRect(rect);
                // The touch's raw position is compared with the field's global visible rectangle;
                // a tap inside the field keeps both focus and keyboard.
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focusedView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        }
        // The event is passed on in every case, so the tapped view still receives it.
        return super.dispatchTouchEvent(event);
    }

    public void showUserInfo(UserAccount user) {
        // Fields are filled only when the connection check passes and user is not null; otherwise
        // they keep whatever text they had.
        if (AppHelper.checkConnection(context, null)) {
            if (user != null) {
                txtFullname.setText(user.getFullname());
                txtEmail.setText(user.getEmail());
                txtAddress.setText(user.getAddress());
                txtMobile.setText(user.getMobile());
                // Glide shows the loading drawable while the avatar loads and the no-image
                // drawable if loading fails, center-cropped into the round view.
                Glide.with(context).load(user.getAvatar()).placeholder(R.drawable.ic_loading).error(R.drawable.ic_no_image).centerCrop().into(imgAvatar);
            }
        }
    }

    @Override
    public void onKeyReceived(String publicKey) {

    }

    @Override
    public void onLoginSuccess(UserAccount userInfo) {
        /*****Không sử dụng***/
    }

    @Override
    public void onLoginError(String message) {

    }

    @Override
    public void onKeyError(String message) {
    }

    @Override
    public void onUpdateSuccess(UserAccount userInfo) {
        // Inside the Runnable, userInfo is the parameter; it also becomes the field, so Save
        // compares the fields against the account just saved.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity_InfoUser.this.userInfo = userInfo;
                // The field assignment above comes before showUserInfo, so the watchers fired
                // while refilling compare against the new account.
                AccountHelper.saveAccount(context, userInfo);
                showUserInfo(userInfo);
                // Hidden explicitly as well, because showUserInfo skips refilling, and so fires no
                // watchers, when the connection check fails.
                btnSave.setVisibility(View.GONE);
                AppHelper.showSuccess(context, R.string.update_info_user_succcess);
            }
        });
    }

    @Override
    public void onUpdateError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message passed in is not shown; the user sees a fixed error string.
                AppHelper.showError(context, R.string.update_info_user_error);
            }
        });

    }

    @OnClick
    public void logout() {
        // Both buttons share logoutListener, which tells them apart by the choice it receives.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.thoat_tai_khoan));
        builder.setPositiveButton(context.getString(R.string.co), logoutListener);
        builder.setNegativeButton(context.getString(R.string.khong), logoutListener);
        builder.show();
    }

    @OnClick
    public void saveClick() {
        // Nothing is checked or sent without a connection. Checks run in a fixed order and stop at
        // the first failure, so only one field gets an error and the focus at a time.
        if (AppHelper.checkConnection(context, null)) {
            View focusView = null;
            if (TextUtils.isEmpty(txtFullname.getText().toString().trim())) {
                txtFullname.setError(getResources().getString(R.string.error_enter_fullname));
                focusView = txtFullname;
            } else if (txtFullname.getText().toString().length() < 3) {
                txtFullname.setError(getResources().getString(R.string.error_fullname));
                focusView = txtFullname;
            } else if (TextUtils.isEmpty(txtEmail.getText().toString().trim())) {
                txtEmail.setError(getResources().getString(R.string.error_enter_email));
                focusView = txtEmail;
            } else if (!AppHelper.isValidEmail(txtEmail.getText().toString())) {
                txtEmail.setError(getResources().getString(R.string.error_email));
                focusView = txtEmail;
            } else if (TextUtils.isEmpty(txtMobile.getText().toString().trim())) {
                txtMobile.setError(getResources().getString(R.string.error_enter_mobile));
                focusView = txtMobile;
            } else if (txtMobile.getText().toString().length() < 9 || txtMobile.getText().toString().length() > 11) {
                txtMobile.setError(getResources().getString(R.string.error_mobile));
                focusView = txtMobile;
            } else {
                if (presenter != null) {
                    // Id, username and avatar come from the stored account and the other four
                    // values from the form; the result comes back through onUpdateSuccess or
                    // onUpdateError.
                    UserAccount updateInfo = new UserAccount(userInfo.getId(), userInfo.getUsername(), txtFullname.getText().toString(), txtEmail.getText().toString(), txtMobile.getText().toString(), txtAddress.getText().toString(), userInfo.getAvatar(), false);
                    presenter.updateProfile(updateInfo);
                }
            }
            // Focus moves to the field that got the error, so its error message shows there.
            if (focusView != null) {
                focusView.requestFocus();
            }
        }
    }

    @OnTextChanged(value = R.id.info_txtFullname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFullnameTextChanged(CharSequence text) {
        updateSaveButton();
    }

    @OnTextChanged(value = R.id.info_txtEmail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onEmailTextChanged(CharSequence text) {
        updateSaveButton();
    }

    @OnTextChanged(value = R.id.info_txtMobile, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMobileTextChanged(CharSequence text) {
        updateSaveButton();
    }

    @OnTextChanged(value = R.id.info_txtAddress, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAddressTextChanged(CharSequence text) {
        updateSaveButton();
    }

    /**
     * Save is shown when any of the four fields differs from userInfo and hidden when all match.
     * The comparison is exact String.equals, so typing "Ab " over a stored fullname "Ab" counts as
     * a change.
     */
    public void updateSaveButton() {
        if (!userInfo.getFullname().equals(txtFullname.getText().toString())
                || !userInfo.getEmail().equals(txtEmail.getText().toString())
                || !userInfo.getMobile().equals(txtMobile.getText().toString())
                || !userInfo.getAddress().equals(txtAddress.getText().toString())) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When signed out, this opens login in MODE_USER and finishes; login opens a new profile,
        // so Back does not lead to this empty one.
        if (!AccountHelper.isLoggedIn(context)) {
            Intent intent = new Intent(context, Activity_Login.class);
            intent.putExtra(AppConstants.TYPE_KEY, Activity_Login.MODE_USER);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only the positive button closes the screen, and only with a signed-in user and when
     * clearAccount returns true; the negative button does nothing here and the dialog simply
     * closes.
     */
    public DialogInterface.OnClickListener logoutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int choice) {
            // Yes button clicked
            if (choice == DialogInterface.BUTTON_POSITIVE && AccountHelper.isLoggedIn(context)
                    && AccountHelper.clearAccount(context, AccountHelper.ACCOUNT_KEY)) {
                finish();
            }
        }
    };

}
