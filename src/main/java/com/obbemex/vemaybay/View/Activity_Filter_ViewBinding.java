/*
 * Finds every view that Activity_Filter uses by its id inside a source view, casts it to the
 * field's type and stores it on the activity. Click and check-change events are wired to the
 * matching activity handlers. All of this happens in the constructor, which must finish before the
 * activity reads any of these fields.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.jaygoo.widget.RangeSeekBar;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_Filter_ViewBinding implements Unbinder {
  /**
   * The description string passed with each id names the field and handler, and Utils uses it in
   * the exception thrown when a view is missing or has the wrong type.
   */
  public Activity_Filter_ViewBinding(final Activity_Filter target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_search_txtBayThang, "field 'txtBayThang' and method 'btnBayThang'");
    target.txtBayThang = Utils.castView(view, R.id.dialog_search_txtBayThang, "field 'txtBayThang'", TextView.class);
    // Click handlers go through DebouncingOnClickListener, which filters rapid repeat taps so a
    // handler such as ApplyClick is not run twice by one burst of touches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBayThang();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_search_txt1DiemDung, "field 'txt1DiemDung' and method 'btn1DiemDung'");
    target.txt1DiemDung = Utils.castView(view, R.id.dialog_search_txt1DiemDung, "field 'txt1DiemDung'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn1DiemDung();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_search_txt2DiemDung, "field 'txt2DiemDung' and method 'btn2DiemDung'");
    target.txt2DiemDung = Utils.castView(view, R.id.dialog_search_txt2DiemDung, "field 'txt2DiemDung'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn2DiemDung();
      }
    });
    // Views with no handler are found and cast in a single call.
    target.txtMinPrice = Utils.findRequiredViewAsType(source, R.id.dialog_search_txtRangeMin, "field 'txtMinPrice'", TextView.class);
    target.txtMaxPrice = Utils.findRequiredViewAsType(source, R.id.dialog_search_txtRangeMax, "field 'txtMaxPrice'", TextView.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.dialog_search_rangeSeekbar, "field 'rangeSeekBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.dialog_search_btnClose, "field 'btnClose' and method 'btnCloseClick'");
    target.btnClose = Utils.castView(view, R.id.dialog_search_btnClose, "field 'btnClose'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_search_btnResetFilter, "field 'btnResetFilter' and method 'ResetClick'");
    target.btnResetFilter = Utils.castView(view, R.id.dialog_search_btnResetFilter, "field 'btnResetFilter'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_search_btnApplyFilter, "field 'btnApplyFilter' and method 'ApplyClick'");
    target.btnApplyFilter = Utils.castView(view, R.id.dialog_search_btnApplyFilter, "field 'btnApplyFilter'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ApplyClick();
      }
    });
    // Check changes use a plain listener, so calls to setChecked from inside the activity also
    // reach search_hanghk_all, not just user taps.
    view = Utils.findRequiredView(source, R.id.dialog_search_hanghk_all, "field 'btnHangHKAll' and method 'search_hanghk_all'");
    target.btnHangHKAll = Utils.castView(view, R.id.dialog_search_hanghk_all, "field 'btnHangHKAll'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.search_hanghk_all(buttonView, isChecked);
      }
    });
    // Routes every state change of this switch, including programmatic ones from
    // restoreSearchState, to search_qua_canh_all.
    view = Utils.findRequiredView(source, R.id.dialog_search_qua_canh_all, "field 'btnQuaCanhAll' and method 'search_qua_canh_all'");
    target.btnQuaCanhAll = Utils.castView(view, R.id.dialog_search_qua_canh_all, "field 'btnQuaCanhAll'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.search_qua_canh_all(buttonView, isChecked);
      }
    });
    // The recycler is bound last; the activity first uses it in onCreate, after binding has
    // returned.
    target.shimmerRecycler = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'shimmerRecycler'", ShimmerRecyclerView.class);
  }

  /**
   * Leaves the target's fields and the installed listeners as they are.
   */
  @Override
  public void unbind() {
  }
}
