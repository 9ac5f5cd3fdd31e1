/*
 * Generated ButterKnife binding for Activity_SelectPlace. It looks up each view by id, stores it
 * in the activity's fields, and forwards focus changes, text changes and clicks to the activity's
 * handlers.
 */
package com.obbemex.vemaybay.View;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_SelectPlace_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can drop the reference; the watcher itself stays registered on the search
   * field.
   */
  public TextWatcher textWatcher;

  public Activity_SelectPlace_ViewBinding(final Activity_SelectPlace target, View source) {
    View view;
    target.lin_nothing = Utils.findRequiredViewAsType(source, R.id.lin_nothing, "field 'lin_nothing'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'recycler_view'", ShimmerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.actionbar_txtSearch, "field 'txtSearch', method 'onFocusChanged', and method 'onAfterTextChanged'");
    target.txtSearch = Utils.castView(view, R.id.actionbar_txtSearch, "field 'txtSearch'", EditText.class);
    // p1 is the new focus state, passed on as hasFocus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p1);
      }
    });
    // Only afterTextChanged forwards; the other two callbacks do nothing, so the activity sees the
    // text once per edit, after it is applied.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // castParam hands the Editable on as the CharSequence the handler declares; the handler
        // rereads txtSearch rather than using it.
        target.onAfterTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onAfterTextChanged", 0, CharSequence.class));
      }
    }
    ;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // The clear and back buttons are both debounced, so a fast double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.actionbar_btnClear, "field 'btnClear' and method 'btnClearClick'");
    target.btnClear = Utils.castView(view, R.id.actionbar_btnClear, "field 'btnClear'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_btnBack, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    textWatcher = null;
  }
}
