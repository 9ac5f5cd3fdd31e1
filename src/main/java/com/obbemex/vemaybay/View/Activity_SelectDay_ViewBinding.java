/*
 * Connects the day-selection activity to its layout. The calendar, the container and both date
 * labels are looked up and assigned to the target's fields. The two date buttons are each fetched
 * once, cast into their fields and given a debouncing listener that calls ngayDiClick or
 * ngayVeClick.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;
import com.squareup.timessquare.CalendarPickerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_SelectDay_ViewBinding implements Unbinder {

    public Activity_SelectDay_ViewBinding(Activity_SelectDay target, View source) {
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", CalendarPickerView.class);
        target.linSelect = Utils.findRequiredViewAsType(source, R.id.select_date_lin_select, "field 'linSelect'", LinearLayout.class);
        // One lookup serves both the btnNgayDi field and its click listener, so the field and the
        // click source are the same view.
        View view = Utils.findRequiredView(source, R.id.select_date_btn_ngay_di, "field 'btnNgayDi' and method 'ngayDiClick'");
        target.btnNgayDi = Utils.castView(view, R.id.select_date_btn_ngay_di, "field 'btnNgayDi'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ngayDiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_date_btn_ngay_ve, "field 'btnNgayVe' and method 'ngayVeClick'");
        target.btnNgayVe = Utils.castView(view, R.id.select_date_btn_ngay_ve, "field 'btnNgayVe'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ngayVeClick();
            }
        });
        target.txtNgayDi = Utils.findRequiredViewAsType(source, R.id.select_date_txt_ngay_di, "field 'txtNgayDi'", TextView.class);
        target.txtNgayVe = Utils.findRequiredViewAsType(source, R.id.select_date_txt_ngay_ve, "field 'txtNgayVe'", TextView.class);
    }

    /**
     * Leaves the fields and listeners in place; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
