/*
 * Lists baggage options for one ticket class and highlights the option whose weight equals
 * selectedWeight. Each bind parses the option's weight and shows weight and price only when they
 * are non-empty. It then sets the row's selected state. A tap reports the option, its position and
 * ticketClass to the listener, stores the tapped weight and rebinds all rows so the highlight
 * moves. Selection is tracked by weight, not by position.
 */
package com.obbemex.vemaybay.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.Baggage;

public class Adapter_Bagage extends RecyclerView.Adapter<com.obbemex.vemaybay.Adapter.Adapter_Bagage.ViewHolder> {
    public ArrayList<Baggage> baggages;
    public Context context;
    public OnBaggageSelectedListener listener;
    /**
     * Weight in kg of the highlighted option; 0 matches options whose weight is empty. Several
     * options with the same weight are all highlighted.
     */
    public int selectedWeight;
    /**
     * Not used for display; it is only passed back through onBaggageSelected with each choice.
     */
    public int ticketClass;

    public interface OnBaggageSelectedListener {
        void onBaggageSelected(Baggage baggage, int position, int ticketClass);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_bagage_lin_content)
        public LinearLayout linContent;
        @BindView(R.id.item_bagage_txt_sell_amt)
        public TextView txtSellAmt;
        @BindView(R.id.item_bagage_txt_ticket_class)
        public TextView txtTicketClass;
        @BindView(R.id.item_bagage_txt_weight)
        public TextView txtWeight;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Adapter_Bagage(Context context, ArrayList<Baggage> baggages, OnBaggageSelectedListener listener, int selectedWeight, int ticketClass) {
        this.selectedWeight = 0;
        this.ticketClass = 0;
        this.context = context;
        this.baggages = baggages;
        this.listener = listener;
        this.selectedWeight = selectedWeight;
        this.ticketClass = ticketClass;
    }

    @Override
    public int getItemCount() {
        return this.baggages.size();
    }

    @Override
    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final Baggage baggageOption = this.baggages.get(position);
            // An empty weight is read as 0, the weight of no checked baggage.
            final int weight = baggageOption.getWeight().equals("") ? 0 : Integer.parseInt(baggageOption.getWeight());
            if (baggageOption.getWeight().equals("")) {
                // 8 is View.GONE and 0 is View.VISIBLE, so an option with an empty weight shows no
                // weight line.
                holder.txtWeight.setVisibility(8);
            } else {
                holder.txtWeight.setText(new StringBuilder(String.valueOf(baggageOption.getWeight())).append(" kg").toString());
                holder.txtWeight.setVisibility(0);
            }
            if (baggageOption.getPrice().equals("")) {
                holder.txtSellAmt.setVisibility(8);
            } else {
                // Price text is the formatPrice result, a space, then R.string.vnd; an empty price
                // hides the line instead.
                holder.txtSellAmt.setText(new StringBuilder(String.valueOf(AppHelper.formatPrice(baggageOption.getPrice()))).append(" ").append(this.context.getResources().getString(R.string.vnd)).toString());
                holder.txtSellAmt.setVisibility(0);
            }
            // A non-numeric weight makes parseInt throw above. The catch then skips the selection
            // state and the click listener for that row.
            if (this.selectedWeight == weight) {
                // With selectedWeight 20, a row whose weight is "20" is selected and a row whose
                // weight is "" (read as 0) is not.
                holder.linContent.setSelected(true);
            } else {
                holder.linContent.setSelected(false);
            }
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before selectedWeight changes, so it still sees the old
                    // value in this field.
                    if (Adapter_Bagage.this.listener != null) {
                        Adapter_Bagage.this.listener.onBaggageSelected(baggageOption, position, Adapter_Bagage.this.ticketClass);
                    }
                    Adapter_Bagage.this.selectedWeight = weight;
                    Adapter_Bagage.this.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Log.v("loiii", new StringBuilder(String.valueOf(e.getMessage())).append("").toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bagage, parent, false));
    }
}
