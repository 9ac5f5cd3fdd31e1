/*
 * Shows the user's bank accounts in a shimmer list, or a placeholder when there are none or
 * loading fails. onCreate binds the views and starts AccountBankLoader with this activity as its
 * view. The loader reports back through showLoading, hideLoading, showAccounts and showError. Each
 * callback posts its work with runOnUiThread, so the loader may call them from a background
 * thread.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_AccountBank;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.AccountBankLoader;
import unnamed.AccountBankView;
import unnamed.AppHelper;
import unnamed.BankAccount;

public class Activity_AccountBank extends AppCompatActivity implements AccountBankView {
    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;
    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView recycler_view;
    public Adapter_AccountBank adapter;
    public Context context;

    public AccountBankLoader loader;

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recycler_view.showShimmerAdapter();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recycler_view.hideShimmerAdapter();
            }
        });
    }

    @Override
    public void showAccounts(final ArrayList<BankAccount> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new layout manager and adapter are set on every call, so a repeated load
                // replaces the list rather than appending to it.
                recycler_view.setLayoutManager(new LinearLayoutManager(Activity_AccountBank.this.context));
                adapter = new Adapter_AccountBank(Activity_AccountBank.this.context, list);
                recycler_view.setAdapter(adapter);
                // An empty list shows lin_nothing and hides the list, and one or more entries do
                // the reverse.
                if (list.size() > 0) {
                    lin_nothing.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                } else {
                    lin_nothing.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showError(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Errors show the same empty placeholder as an empty result, and the error text is
                // not displayed.
                lin_nothing.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bank);
        ButterKnife.bind(this);
        // context must be set before the loader is built, because the loader and later the adapter
        // both receive it.
        context = this;
        AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.tai_khoan_ngan_hang));

        loader = new AccountBankLoader(context, this);
        loader.loadAccounts();
    }
}
