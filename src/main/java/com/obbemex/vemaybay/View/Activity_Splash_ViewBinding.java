/*
 * Looks up the splash screen's version text and background image in the given view and stores them
 * in Activity_Splash's fields. A missing id or a view of the wrong type makes the Utils lookup
 * throw while binding.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Activity_Splash_ViewBinding implements Unbinder {
  public Activity_Splash_ViewBinding(Activity_Splash target, View source) {
    target.txtPhienBan = Utils.findRequiredViewAsType(source, R.id.txtPhienBan, "field 'txtPhienBan'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
