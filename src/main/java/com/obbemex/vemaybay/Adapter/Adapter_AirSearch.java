/*
 * Shows airlines as checkable rows that the user can toggle. Each bind sets the check mark from
 * the Airline's own flag. A tap on the row flips that flag and reports the airline and position to
 * OnItemCheckListener. It then rebinds every row, so the mark follows the model.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.Airline;

public class Adapter_AirSearch extends RecyclerView.Adapter<com.obbemex.vemaybay.Adapter.Adapter_AirSearch.ViewHolder> {
    public OnItemCheckListener listener;
    public ArrayList<Airline> items;

    public interface OnItemCheckListener {
        /**
         * Called after the flag is flipped, so isChecked() on the airline already gives the new
         * state.
         */
        void onItemChecked(Airline airline, int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_air_linContent)
        public LinearLayout linContent;
        @BindView(R.id.item_air_txtName)
        public CheckedTextView txtName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Adapter_AirSearch(Context context, ArrayList<Airline> items, OnItemCheckListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final Airline airline = this.items.get(position);
            holder.txtName.setText(airline.getName());
            // Both branches are needed because holders are reused; without the else a recycled row
            // could keep another airline's check mark.
            if (airline.isChecked()) {
                holder.txtName.setChecked(true);
            } else {
                holder.txtName.setChecked(false);
            }
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    airline.setChecked(!airline.isChecked());
                    // Stores the same Airline object back at its position, so the list already
                    // matched before this call.
                    Adapter_AirSearch.this.items.set(position, airline);
                    Adapter_AirSearch.this.listener.onItemChecked(airline, position);
                    // Rebinds all rows, not just the tapped one, after the listener has run.
                    Adapter_AirSearch.this.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Log.v("loiii", new StringBuilder(String.valueOf(e.getMessage())).append("").toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_search, parent, false));
    }
}
