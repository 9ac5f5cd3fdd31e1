/*
 * Looks up the four TextViews of a bank-account row in the inflated item view and assigns them to
 * the holder's fields, one per R.id.tknh_* id. ButterKnife's findRequiredViewAsType throws when a
 * view is absent or has another type.
 */
package com.obbemex.vemaybay.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Adapter_AccountBank$ViewHolder_ViewBinding implements Unbinder {
    public Adapter_AccountBank$ViewHolder_ViewBinding(Adapter_AccountBank.ViewHolder target, View source) {
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.tknh_tenNganHang, "field 'txtBankName'", TextView.class);
        target.txtAccountName = Utils.findRequiredViewAsType(source, R.id.tknh_TenTaiKhoan, "field 'txtAccountName'", TextView.class);
        target.txtNumber = Utils.findRequiredViewAsType(source, R.id.tknh_soTaiKhoan, "field 'txtNumber'", TextView.class);
        target.txtBranch = Utils.findRequiredViewAsType(source, R.id.tknh_chiNhanh, "field 'txtBranch'", TextView.class);
    }

    /**
     * unbind leaves all four holder fields assigned.
     */
    @Override
    public void unbind() {
    }
}
