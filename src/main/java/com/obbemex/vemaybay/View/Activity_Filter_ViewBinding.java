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

import unnamed.ButterKnifeUtils;
import unnamed.ClickListener;

/**
 * This binding class wires every view field of Activity_Filter and attaches its click and
 * checked-change handlers.
 */
public class Activity_Filter_ViewBinding implements Unbinder {
  /**
   * Listeners are attached as soon as each view is found. Later setChecked calls on the two
   * switches, including those made in restoreSearchState, therefore run their handlers.
   */
  public Activity_Filter_ViewBinding(final Activity_Filter target, View source) {
    View view;
    // The description string names the field and the handler method bound to this view.
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_txtBayThang, "field 'txtBayThang' and method 'btnBayThang'");
    target.txtBayThang = ButterKnifeUtils.castView(view, R.id.dialog_search_txtBayThang, "field 'txtBayThang'", TextView.class);
    // A click on the view forwards to the matching handler on the target activity.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBayThang();
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_txt1DiemDung, "field 'txt1DiemDung' and method 'btn1DiemDung'");
    target.txt1DiemDung = ButterKnifeUtils.castView(view, R.id.dialog_search_txt1DiemDung, "field 'txt1DiemDung'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btn1DiemDung();
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_txt2DiemDung, "field 'txt2DiemDung' and method 'btn2DiemDung'");
    target.txt2DiemDung = ButterKnifeUtils.castView(view, R.id.dialog_search_txt2DiemDung, "field 'txt2DiemDung'", TextView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btn2DiemDung();
      }
    });
    // These three views get no listener here. The range listener is set in setupRangeSeekBar.
    target.txtMinPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dialog_search_txtRangeMin, "field 'txtMinPrice'", TextView.class);
    target.txtMaxPrice = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dialog_search_txtRangeMax, "field 'txtMaxPrice'", TextView.class);
    target.rangeSeekBar = ButterKnifeUtils.findRequiredViewAsType(source, R.id.dialog_search_rangeSeekbar, "field 'rangeSeekBar'", RangeSeekBar.class);
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_btnClose, "field 'btnClose' and method 'btnCloseClick'");
    target.btnClose = ButterKnifeUtils.castView(view, R.id.dialog_search_btnClose, "field 'btnClose'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCloseClick();
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_btnResetFilter, "field 'btnResetFilter' and method 'ResetClick'");
    target.btnResetFilter = ButterKnifeUtils.castView(view, R.id.dialog_search_btnResetFilter, "field 'btnResetFilter'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ResetClick();
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_btnApplyFilter, "field 'btnApplyFilter' and method 'ApplyClick'");
    target.btnApplyFilter = ButterKnifeUtils.castView(view, R.id.dialog_search_btnApplyFilter, "field 'btnApplyFilter'", LinearLayout.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.ApplyClick();
      }
    });
    // Both switches forward the button and its new checked state to the activity handler.
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_hanghk_all, "field 'btnHangHKAll' and method 'search_hanghk_all'");
    target.btnHangHKAll = ButterKnifeUtils.castView(view, R.id.dialog_search_hanghk_all, "field 'btnHangHKAll'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.search_hanghk_all(buttonView, isChecked);
      }
    });
    view = ButterKnifeUtils.findRequiredView(source, R.id.dialog_search_qua_canh_all, "field 'btnQuaCanhAll' and method 'search_qua_canh_all'");
    target.btnQuaCanhAll = ButterKnifeUtils.castView(view, R.id.dialog_search_qua_canh_all, "field 'btnQuaCanhAll'", Switch.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.search_qua_canh_all(buttonView, isChecked);
      }
    });
    // The recycler is bound last. No handler attached above runs while this constructor executes,
    // so none sees it unset.
    target.shimmerRecycler = ButterKnifeUtils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'shimmerRecycler'", ShimmerRecyclerView.class);
  }
}
