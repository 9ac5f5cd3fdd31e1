/*
 * Collects a contact's title, name, phone, email, note and payment method, and returns them to the
 * caller as a ContactInfo result. onCreate fills the form from a ContactInfo in the launching
 * intent, if one is there. The payment method is picked in Activity_PaymentMethod and comes back
 * through onActivityResult. SaveClick checks the fields in a fixed order and shows the first
 * failure in the shared txtError view. On success it also copies the name, email and phone into
 * the saved account of a logged-in user before finishing.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obbemex.vemaybay.R;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.ContactInfo;
import unnamed.UserAccount;

public class Activity_AddContact extends AppCompatActivity {
    @BindView(R.id.txtHintName)
    public TextView txtHintName;
    @BindView(R.id.txtHintDienThoai)
    public TextView txtHintDienThoai;
    @BindView(R.id.txtHintEmail)
    public TextView txtHintEmail;
    @BindView(R.id.txtHintGhiChu)
    public TextView txtHintGhiChu;
    @BindView(R.id.txtHintHinhThucTT)
    public TextView txtHintHinhThucTT;
    @BindView(R.id.add_passenger_rad_ong)
    public RadioButton radOng;
    @BindView(R.id.add_passenger_rad_ba)
    public RadioButton radBa;
    @BindView(R.id.txtName)
    public EditText txtName;
    @BindView(R.id.txtDienThoai)
    public EditText txtDienThoai;
    @BindView(R.id.txtEmail)
    public EditText txtEmail;
    @BindView(R.id.txtGhiChu)
    public EditText txtGhiChu;
    @BindView(R.id.txtHinhThucTT)
    public TextView txtHinhThucTT;
    @BindView(R.id.btnSave)
    public LinearLayout btnSave;
    @BindView(R.id.txtError)
    public TextView txtError;

    /**
     * The same key carries the current payment type to Activity_PaymentMethod and carries the
     * chosen one back.
     */
    public static String PAYMENT_METHOD_EXTRA = "HINH_THUC_TT";
    /**
     * Must match the code checked in onActivityResult, which ignores results with any other code.
     */
    public int paymentRequestCode = 1234;
    public int paymentType = AppConstants.PAYMENT_TRANSFER;
    /**
     * Starts at 0 and is stored in ContactInfo as its decimal string, so 1 becomes "1".
     */
    public int gender = 0;
    /**
     * When filled from the intent, its id is reused on save so an edited contact keeps its id,
     * while a new contact gets an empty id.
     */
    public ContactInfo contact = null;
    public UserAccount user = null;
    public Context context;

    @OnTextChanged(R.id.txtName)
    public void onHoTextChanged(CharSequence sequence) {
        // The label above a field shows only while the field has text, and the three handlers
        // below work the same way. Emptying a field also hides txtError and removes that field's
        // icon, even when the error came from another field.
        txtHintName.setVisibility(txtName.getText().toString().equals("") ? View.GONE : View.VISIBLE);
        if (txtName.getText().toString().equals("")) {
            txtError.setText("");
            txtError.setVisibility(View.GONE);
            txtName.setCompoundDrawables(null, null, null, null);
        }
    }

    @OnTextChanged(R.id.txtDienThoai)
    public void onDTTextChanged(CharSequence sequence) {
        txtHintDienThoai.setVisibility(txtDienThoai.getText().toString().equals("") ? View.GONE : View.VISIBLE);
        if (txtDienThoai.getText().toString().equals("")) {
            txtError.setText("");
            txtError.setVisibility(View.GONE);
            txtDienThoai.setCompoundDrawables(null, null, null, null);
        }
    }

    @OnTextChanged(R.id.txtEmail)
    public void onEmailTextChanged(CharSequence sequence) {
        txtHintEmail.setVisibility(txtEmail.getText().toString().equals("") ? View.GONE : View.VISIBLE);
        if (txtEmail.getText().toString().equals("")) {
            txtError.setText("");
            txtError.setVisibility(View.GONE);
            txtEmail.setCompoundDrawables(null, null, null, null);
        }
    }

    @OnTextChanged(R.id.txtGhiChu)
    public void onGhiChuTextChanged(CharSequence sequence) {
        txtHintGhiChu.setVisibility(txtGhiChu.getText().toString().equals("") ? View.GONE : View.VISIBLE);
        if (txtGhiChu.getText().toString().equals("")) {
            txtError.setText("");
            txtError.setVisibility(View.GONE);
            txtGhiChu.setCompoundDrawables(null, null, null, null);
        }
    }

    @OnClick(R.id.btnSave)
    public void SaveClick() {
        // Checks run in order and stop at the first failure. That failure sets txtError, puts the
        // error icon at the right end of its field and moves focus there.
        if (txtName.getText().toString().trim().equals("")) {
            txtError.setText(getResources().getString(R.string.error_enter_fullname));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            // setCompoundDrawables draws nothing for a drawable without bounds, so a 52 by 52
            // pixel box is set first.
            draw.setBounds(0, 0, 52, 52);
            txtName.setCompoundDrawables(null, null, draw, null);
            txtName.requestFocus();
        } else if (txtName.getText().toString().length() <= 3) {
            txtError.setText(getResources().getString(R.string.error_enter_fullname_error));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtName.setCompoundDrawables(null, null, draw, null);
            txtName.requestFocus();
        } else if (TextUtils.isEmpty(txtDienThoai.getText().toString().trim())) {
            txtError.setText(getResources().getString(R.string.error_enter_mobile));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtDienThoai.setCompoundDrawables(null, null, draw, null);
            txtDienThoai.requestFocus();
        } else if (txtDienThoai.getText().toString().trim().length() != 10) {
            txtError.setText(getResources().getString(R.string.error_mobile));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtDienThoai.setCompoundDrawables(null, null, draw, null);
            txtDienThoai.requestFocus();
        } else if (AppHelper.isInvalidPhone(txtDienThoai.getText().toString().trim())) {
            txtError.setText(getResources().getString(R.string.error_mobile));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtDienThoai.setCompoundDrawables(null, null, draw, null);
            txtDienThoai.requestFocus();
        } else if (TextUtils.isEmpty(txtEmail.getText().toString().trim())) {
            txtError.setText(getResources().getString(R.string.error_enter_email));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtEmail.setCompoundDrawables(null, null, draw, null);
            txtEmail.requestFocus();
        } else if (!AppHelper.isValidEmail(txtEmail.getText().toString().trim())) {
            txtError.setText(getResources().getString(R.string.error_email));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtEmail.setCompoundDrawables(null, null, draw, null);
            txtEmail.requestFocus();
        } else if (!txtEmail.getText().toString().trim().contains("@gmail.com")) {
            txtError.setText(getResources().getString(R.string.error_email_gmail));
            txtError.setVisibility(View.VISIBLE);
            Drawable draw = getResources().getDrawable(R.drawable.ic_error);
            draw.setBounds(0, 0, 52, 52);
            txtEmail.setCompoundDrawables(null, null, draw, null);
            txtEmail.requestFocus();
        } else {
            // Values are trimmed before they are stored. The fifth argument is always an empty
            // string, and gender and payment type are stored as strings.
            contact = new ContactInfo(
                    gender + "", txtName.getText().toString().trim(), txtDienThoai.getText().toString().trim(),
                    txtEmail.getText().toString().trim(), "", txtGhiChu.getText().toString().trim(),
                    String.valueOf(paymentType), contact != null ? contact.getId() : "");
            // For a logged-in user, the saved account keeps its id, username, address and avatar,
            // takes name, email and phone from this form, and gets false for the last flag.
            if (AccountHelper.isLoggedIn(context)) {
                user = AccountHelper.getLoggedUser(context);
                if (user != null) {
                    AccountHelper.saveAccount(context, new UserAccount(user.getId(), user.getUsername(),
                            contact.getName(), contact.getEmail(), contact.getPhone(), user.getAddress(), user.getAvatar(), false));
                }
            }
            // The caller reads the contact from the result under CONTACT_KEY. RESULT_OK is set
            // only on this path, so leaving with back returns no contact.
            Intent intent = new Intent();
            intent.putExtra(AppConstants.CONTACT_KEY, contact);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.add_passenger_rad_ong, R.id.add_passenger_rad_ba})
    public void onRadioButtonClicked(RadioButton radioButton) {
        // A button sets gender only when it ends up checked, with the first one giving STATE_NONE
        // and the second STATE_ONE. Each button clears the other by hand, so at most one is
        // checked.
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.add_passenger_rad_ong:
                if (checked) {
                    radBa.setChecked(false);
                    gender = AppConstants.STATE_NONE;
                }
                break;
            case R.id.add_passenger_rad_ba:
                if (checked) {
                    radOng.setChecked(false);
                    gender = AppConstants.STATE_ONE;
                }
                break;
        }
    }

    @OnClick(R.id.txtHinhThucTT)
    public void onHinhThucTTClick() {
        // The current payment type is passed along, and the answer comes back in onActivityResult
        // under paymentRequestCode.
        Intent intent = new Intent(this, Activity_PaymentMethod.class);
        intent.putExtra(PAYMENT_METHOD_EXTRA, paymentType);
        startActivityForResult(intent, paymentRequestCode);
    }

    public void fillContact(ContactInfo contact) {
        if (contact != null) {
            Log.v("contactcontact", "contact: " + contact.getPhone());
            // Gender and payment type are stored as strings and parsed here, so a non-numeric
            // value throws NumberFormatException.
            gender = Integer.parseInt(contact.getGender());
            // Any gender other than STATE_NONE checks the second button.
            if (Integer.parseInt(contact.getGender()) == AppConstants.STATE_NONE) {
                radOng.setChecked(true);
                radBa.setChecked(false);
            } else {
                radOng.setChecked(false);
                radBa.setChecked(true);
            }
            txtName.setText(AppHelper.normalizeName(contact.getName()).toUpperCase());
            txtDienThoai.setText(contact.getPhone());
            txtEmail.setText(contact.getEmail());
            txtGhiChu.setText(contact.getNote());
            paymentType = Integer.parseInt(contact.getPaymentType());
            // Only the three known payment types set a label. Any other value leaves the label as
            // it is, but paymentType still holds that value.
            if (paymentType == AppConstants.PAYMENT_AT_HOME) {
                txtHinhThucTT.setText(getResources().getString(R.string.thanh_toan_tai_nha));
            } else if (paymentType == AppConstants.PAYMENT_AT_OFFICE) {
                txtHinhThucTT.setText(getResources().getString(R.string.den_van_phong_tt));
            } else if (paymentType == AppConstants.PAYMENT_TRANSFER) {
                txtHinhThucTT.setText(getResources().getString(R.string.chuyen_khoan));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts outside the focused EditText clears its focus and hides the
        // keyboard. The event is still dispatched normally afterwards, so the touched view
        // receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when it is OK, carries data and answers paymentRequestCode.
        // Anything else keeps the current choice.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == paymentRequestCode) {
                    // Without the extra, the choice falls back to PAYMENT_TRANSFER.
                    paymentType = data.getIntExtra(PAYMENT_METHOD_EXTRA, AppConstants.PAYMENT_TRANSFER);
                    if (paymentType == AppConstants.PAYMENT_AT_HOME) {
                        txtHinhThucTT.setText(getResources().getString(R.string.thanh_toan_tai_nha));
                    } else if (paymentType == AppConstants.PAYMENT_AT_OFFICE) {
                        txtHinhThucTT.setText(getResources().getString(R.string.den_van_phong_tt));
                    } else if (paymentType == AppConstants.PAYMENT_TRANSFER) {
                        txtHinhThucTT.setText(getResources().getString(R.string.chuyen_khoan));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        context = this;
        AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.thong_tin_lien_he));

        // The contact is optional, and fillContact ignores null, so a form opened without one
        // keeps its defaults.
        if (getIntent().getSerializableExtra(AppConstants.CONTACT_KEY) != null) {
            contact = (ContactInfo) getIntent().getSerializableExtra(AppConstants.CONTACT_KEY);
        }
        fillContact(contact);
    }
}
