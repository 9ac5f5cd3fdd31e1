package com.obbemex.vemaybay.View;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import unnamed.ClickListener;
import unnamed.ButterKnifeUtils;

public class Activity_WebView_ViewBinding implements Unbinder {
  /**
   * target is final because the click listener captures it and runs long after this constructor
   * returns.
   */
  public Activity_WebView_ViewBinding(final Activity_WebView target, View source) {
    target.browser = ButterKnifeUtils.findRequiredViewAsType(source, R.id.webView1, "field 'browser'", WebView.class);
    target.txtTitle = ButterKnifeUtils.findRequiredViewAsType(source, R.id.actionbar_txtTitle, "field 'txtTitle'", TextView.class);
    View view;
    // The back button is only a click target; it has no field on the activity.
    view = ButterKnifeUtils.findRequiredView(source, R.id.actionbar_btnBack, "method 'backClick'");
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }
}
