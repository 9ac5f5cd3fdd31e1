/*
 * Connects the registration activity to its layout. Each view is looked up under its id and
 * written into the target's public fields, and each clickable view gets a
 * DebouncingOnClickListener that calls one handler. The resend label is looked up once and serves
 * both as a field and as a click source. All of this runs in the constructor, so the fields are
 * set before any click can arrive.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_RegisterAccount_ViewBinding implements Unbinder {

    public Activity_RegisterAccount_ViewBinding(Activity_RegisterAccount target, View source) {
        target.txtMaXacNhan = Utils.findRequiredViewAsType(source, R.id.register_txt_ma_xac_nhan, "field 'txtMaXacNhan'", EditText.class);
        target.lin_nhap_ma_xac_nhan = Utils.findRequiredViewAsType(source, R.id.register_lin_nhap_ma_xac_nhan, "field 'lin_nhap_ma_xac_nhan'", LinearLayout.class);
        target.lin_gui_ma_xac_nhan = Utils.findRequiredViewAsType(source, R.id.register_lin_gui_ma_xac_nhan, "field 'lin_gui_ma_xac_nhan'", LinearLayout.class);
        target.lin_info = Utils.findRequiredViewAsType(source, R.id.register_lin_info, "field 'lin_info'", LinearLayout.class);
        // The description string goes into the error ButterKnife raises when the id is not in the
        // layout.
        View view = Utils.findRequiredView(source, R.id.register_txt_gui_lai_ma_xac_nhan, "field 'txt_gui_lai_ma_xac_nhan' and method 'sendReCode'");
        target.txt_gui_lai_ma_xac_nhan = Utils.castView(view, R.id.register_txt_gui_lai_ma_xac_nhan, "field 'txt_gui_lai_ma_xac_nhan'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap calls sendReCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendReCode();
            }
        });
        // The same local view is reused for buttons that need only a listener and no field.
        view = Utils.findRequiredView(source, R.id.register_btn_xac_nhan, "method 'xacNhan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.xacNhan();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_txt_da_co_ma_xac_nhan, "method 'daCoMaXacNhan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.daCoMaXacNhan();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_gui_ma_xac_nhan, "method 'sendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendCode();
            }
        });
    }

    /**
     * Nothing is cleared here: the fields and listeners stay as bound.
     */
    @Override
    public void unbind() {
    }
}
