/*
 * Connects the login layout to Activity_Login. The two hint labels and two text fields are found
 * by id and stored in the activity, and the text fields get watchers that forward to
 * onUsernameTextChanged and onPassTextChanged. The close, Google, add-account and remaining login
 * views get click listeners that call the matching methods. Everything is set up once in the
 * constructor; unbind drops the two watcher references.
 */
package com.obbemex.vemaybay.View;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_Login_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can release them; each is attached to its text field in the constructor.
   */
  public TextWatcher usernameTextWatcher;

  public TextWatcher passwordTextWatcher;

  public Activity_Login_ViewBinding(final Activity_Login target, View source) {
    View view;
    // The hint labels have no handler, so each is found and cast in one step.
    target.txtHintUsername = Utils.findRequiredViewAsType(source, R.id.login_hint_user_name, "field 'txtHintUsername'", TextView.class);
    target.txtHintPassword = Utils.findRequiredViewAsType(source, R.id.login_hint_password, "field 'txtHintPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_txt_user_name, "field 'txtUsername' and method 'onUsernameTextChanged'");
    target.txtUsername = Utils.castView(view, R.id.login_txt_user_name, "field 'txtUsername'", EditText.class);
    // Only afterTextChanged does work, passing the text on as a CharSequence through castParam.
    usernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onUsernameTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onUsernameTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(usernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_txt_password, "field 'txtPassword' and method 'onPassTextChanged'");
    target.txtPassword = Utils.castView(view, R.id.login_txt_password, "field 'txtPassword'", EditText.class);
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPassTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onPassTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // Each of the four remaining views is wired only to a method, so no activity field is set for
    // them; ButterKnife's debouncing listener filters rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_google, "method 'loginGGClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginGGClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_txt_add_account, "method 'addAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_zalo, "method 'loginZaloClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginZaloClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears only the two watcher references.
    usernameTextWatcher = null;
    passwordTextWatcher = null;
  }
}
