/*
 * Lists bank accounts in a RecyclerView, one item_account_bank row per BankAccount in the list
 * passed in. onCreateViewHolder inflates a row and the ViewHolder binds its four TextViews through
 * ButterKnife; onBindViewHolder then fills them from the account at that position.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.BankAccount;

public class Adapter_AccountBank extends RecyclerView.Adapter<com.obbemex.vemaybay.Adapter.Adapter_AccountBank.ViewHolder> {
    /**
     * Held by reference, and getItemCount reads its size, so the caller's edits to the list show
     * only after a notify call.
     */
    public ArrayList<BankAccount> accounts;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tknh_TenTaiKhoan)
        public TextView txtAccountName;
        @BindView(R.id.tknh_tenNganHang)
        public TextView txtBankName;
        @BindView(R.id.tknh_chiNhanh)
        public TextView txtBranch;
        @BindView(R.id.tknh_soTaiKhoan)
        public TextView txtNumber;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Adapter_AccountBank(Context context, ArrayList<BankAccount> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            BankAccount bankAccount = this.accounts.get(position);
            // Joins name and code as "name (code)": bank name "A" with code "B" gives "A (B)".
            // String.valueOf turns a null name into "null".
            holder.txtBankName.setText(new StringBuilder(String.valueOf(bankAccount.getBankName())).append(" (").append(bankAccount.getBankCode()).append(")").toString());
            holder.txtAccountName.setText(bankAccount.getAccountName());
            holder.txtNumber.setText(bankAccount.getAccountNumber());
            holder.txtBranch.setText(bankAccount.getBranch());
        } catch (Exception e) {
            // Any exception is logged at verbose level with its message only, and the row keeps
            // whatever text its recycled views already had.
            Log.v("loiii", new StringBuilder(String.valueOf(e.getMessage())).append("").toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_bank, parent, false));
    }
}
