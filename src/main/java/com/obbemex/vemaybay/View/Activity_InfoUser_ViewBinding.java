/*
 * Connects the profile layout to Activity_InfoUser. Each required view is looked up by id, cast
 * and stored in the activity's field. The four text fields get watchers that forward to the
 * activity's text-changed handlers, and the save and logout views get click listeners that call
 * saveClick and logout. All of this happens once in the constructor; unbind drops this object's
 * references to the watchers.
 */
package com.obbemex.vemaybay.View;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_InfoUser_ViewBinding implements Unbinder {
  /**
   * Kept as fields so unbind can release them; each is also attached to its text field in the
   * constructor.
   */
  public TextWatcher fullnameTextWatcher;

  public TextWatcher emailTextWatcher;

  public TextWatcher addressTextWatcher;

  public TextWatcher mobileTextWatcher;

  public Activity_InfoUser_ViewBinding(final Activity_InfoUser target, View source) {
    View view;
    // If the id is missing from the layout or the view has another type, an error is raised
    // carrying the quoted description.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.info_imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    // The description names both the field and the handler this view serves.
    view = Utils.findRequiredView(source, R.id.info_txtFullname, "field 'txtFullname' and method 'onFullnameTextChanged'");
    target.txtFullname = Utils.castView(view, R.id.info_txtFullname, "field 'txtFullname'", EditText.class);
    // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
    // left empty.
    fullnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam hands the Editable on as a CharSequence, naming the callback and handler in
        // the error if the cast fails.
        target.onFullnameTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onFullnameTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(fullnameTextWatcher);
    // Binding goes on with email, address and mobile. updateSaveButton reads all four fields, so
    // text must only change after this constructor returns, as in onCreate, which calls
    // showUserInfo after bind.
    view = Utils.findRequiredView(source, R.id.info_txtEmail, "field 'txtEmail' and method 'onEmailTextChanged'");
    target.txtEmail = Utils.castView(view, R.id.info_txtEmail, "field 'txtEmail'", EditText.class);
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onEmailTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onEmailTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.info_txtAddress, "field 'txtAddress' and method 'onAddressTextChanged'");
    target.txtAddress = Utils.castView(view, R.id.info_txtAddress, "field 'txtAddress'", EditText.class);
    addressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAddressTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onAddressTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(addressTextWatcher);
    view = Utils.findRequiredView(source, R.id.info_txtMobile, "field 'txtMobile' and method 'onMobileTextChanged'");
    target.txtMobile = Utils.castView(view, R.id.info_txtMobile, "field 'txtMobile'", EditText.class);
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onMobileTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onMobileTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.info_btnSave, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.info_btnSave, "field 'btnSave'", TextView.class);
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before doClick calls saveClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveClick();
      }
    });
    // The logout view is wired only to a method, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.info_btnLogout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    // Sets the four watcher references to null; the activity's view fields are left as they are.
    fullnameTextWatcher = null;
    emailTextWatcher = null;
    addressTextWatcher = null;
    mobileTextWatcher = null;
  }
}
