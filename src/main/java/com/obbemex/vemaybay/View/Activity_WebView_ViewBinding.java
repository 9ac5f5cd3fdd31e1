/*
 * Fills Activity_WebView's browser and title fields from the given view, and makes the back button
 * call backClick through a debouncing listener. A missing id or a view of the wrong type throws
 * here, and the activity's bind call is outside its try block.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Activity_WebView_ViewBinding implements Unbinder {
  public Activity_WebView_ViewBinding(final Activity_WebView target, View source) {
    target.browser = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'browser'", WebView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_txtTitle, "field 'txtTitle'", TextView.class);
    View view;
    // The back button is not kept as a field; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.actionbar_btnBack, "method 'backClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
