/*
 * Shows a list of strings in a RecyclerView as single-choice rows. Each row's label is checked
 * when its text equals selectedValue. Tapping a row tells the listener, stores that text as the
 * new selection and redraws every row, so only rows with that text stay checked.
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

public class Adapter_String extends RecyclerView.Adapter<Adapter_String.ViewHolder> {
    public ArrayList<String> items;
    public StringSelectListener listener;
    /**
     * Compared by text, so duplicate strings in the list are checked together.
     */
    public String selectedValue = "";

    public interface StringSelectListener {
        void onSelected(String value);
    }

    /**
     * Only an item whose text equals selected exactly starts out checked.
     */
    public Adapter_String(Context mContext, ArrayList<String> items, StringSelectListener listener, String selected) {
        this.items = items;
        this.listener = listener;
        this.selectedValue = selected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final String item = items.get(position);

            // Do du lieu
            holder.txtName.setText(item);
            if (selectedValue.equals(item))
                holder.txtName.setChecked(true);
            else
                holder.txtName.setChecked(false);

            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional: the selection updates even when it is null, and
                    // when present it is told before the rows are redrawn.
                    if (listener != null)
                        listener.onSelected(item);
                    selectedValue = item;
                    // Redraws every row, since the previously checked one may be anywhere in the
                    // list.
                    notifyDataSetChanged();
                }
            });

        } catch (Exception ex) {
            Log.v("loiii", ex.getMessage() + "");
        }

    }

    @Override
    public Adapter_String.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string, parent, false);
        return new Adapter_String.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_string_linContent)
        public LinearLayout linContent;
        @BindView(R.id.item_string_txtName)
        public CheckedTextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
