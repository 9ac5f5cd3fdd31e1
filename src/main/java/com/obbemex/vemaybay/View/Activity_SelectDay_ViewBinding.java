package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;
import com.squareup.timessquare.CalendarPickerView;

import unnamed.ButterKnifeUtils;
import unnamed.ClickListener;

/**
 * Binds Activity_SelectDay's views by id. The two date buttons are both fields and click targets,
 * so each is found once, cast, then wired.
 */
public class Activity_SelectDay_ViewBinding implements Unbinder {

    public Activity_SelectDay_ViewBinding(Activity_SelectDay target, View source) {
        // The calendar and the linSelect container are bound as fields only, with no listeners
        // attached here.
        target.calendar = ButterKnifeUtils.findTypedView(source, R.id.calendar_view, "field 'calendar'", CalendarPickerView.class);
        target.linSelect = ButterKnifeUtils.findTypedView(source, R.id.select_date_lin_select, "field 'linSelect'", LinearLayout.class);
        View view = ButterKnifeUtils.findView(source, R.id.select_date_btn_ngay_di, "field 'btnNgayDi' and method 'ngayDiClick'");
        target.btnNgayDi = ButterKnifeUtils.castTypedView(view, R.id.select_date_btn_ngay_di, "field 'btnNgayDi'", LinearLayout.class);
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.ngayDiClick();
            }
        });
        View view2 = ButterKnifeUtils.findView(source, R.id.select_date_btn_ngay_ve, "field 'btnNgayVe' and method 'ngayVeClick'");
        target.btnNgayVe = ButterKnifeUtils.castTypedView(view2, R.id.select_date_btn_ngay_ve, "field 'btnNgayVe'", LinearLayout.class);
        view2.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.ngayVeClick();
            }
        });
        // The date labels are bound as fields only.
        target.txtNgayDi = ButterKnifeUtils.findTypedView(source, R.id.select_date_txt_ngay_di, "field 'txtNgayDi'", TextView.class);
        target.txtNgayVe = ButterKnifeUtils.findTypedView(source, R.id.select_date_txt_ngay_ve, "field 'txtNgayVe'", TextView.class);
    }
}
