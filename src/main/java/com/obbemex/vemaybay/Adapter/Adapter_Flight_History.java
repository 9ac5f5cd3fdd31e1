/*
 * Fills one row per SearchCriteria with departure and arrival as "name (code)", a date line chosen
 * by trip type and displayMode, and a passenger summary. Tapping a row hands the criteria and
 * position to OnFlightClickListener, then rebinds all rows. An exception during a bind is logged,
 * and the rest of that row keeps its recycled content.
 */
package com.obbemex.vemaybay.Adapter;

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

import unnamed.AppConstants;
import unnamed.SearchCriteria;

/**
 * Shows saved search criteria: route, dates and passenger counts per row. A displayMode of
 * FLIGHT_CHEAP_MONTH switches dates to a shortened form.
 */
public class Adapter_Flight_History extends RecyclerView.Adapter<com.obbemex.vemaybay.Adapter.Adapter_Flight_History.ViewHolder> {
    public ArrayList<SearchCriteria> items;
    public Context context;
    /**
     * Called without a null check on every tap, so it has to be non-null once rows can be clicked.
     */
    public OnFlightClickListener listener;
    /**
     * Compared only with AppConstants.FLIGHT_CHEAP_MONTH; any other value shows dates as stored.
     */
    public int displayMode;

    public interface OnFlightClickListener {
        void onFlightClick(SearchCriteria criteria, int position);
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lin_Content)
        public LinearLayout linContent;
        @BindView(R.id.history_txt_arvname)
        public TextView txtArvname;
        @BindView(R.id.history_txt_date)
        public TextView txtDate;
        @BindView(R.id.history_txt_depname)
        public TextView txtDepname;
        @BindView(R.id.history_txt_passenger)
        public TextView txtPassenger;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public Adapter_Flight_History(Context context, ArrayList<SearchCriteria> items, OnFlightClickListener listener, int displayMode) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            final SearchCriteria criteria = this.items.get(position);
            // depName "A" with depCode "B" gives "A (B)"; the arrival line below follows the same
            // pattern.
            holder.txtDepname.setText(new StringBuilder(String.valueOf(criteria.getDepName())).append(" (").append(criteria.getDepCode()).append(")").toString());
            holder.txtArvname.setText(new StringBuilder(String.valueOf(criteria.getArvName())).append(" (").append(criteria.getArvCode()).append(")").toString());
            // Trip types other than TRIP_ONE_WAY and TRIP_ROUND_TRIP set no date, so a recycled
            // row keeps its old date text.
            if (criteria.getTripType() == AppConstants.TRIP_ONE_WAY) {
                if (this.displayMode == AppConstants.FLIGHT_CHEAP_MONTH) {
                    // Splits the date on "/" and keeps the second and third parts, trimmed, after
                    // R.string.thang and a space, so "a/b/c" becomes the thang text plus " b/c". A
                    // date with fewer than three parts throws ArrayIndexOutOfBoundsException,
                    // which is caught below, so that row gets no passenger text or click handler.
                    holder.txtDate.setText(new StringBuilder(String.valueOf(this.context.getString(R.string.thang))).append(" ").append(criteria.getDepDate().split("/")[1].trim()).append("/").append(criteria.getDepDate().split("/")[2].trim()).toString());
                } else {
                    holder.txtDate.setText(criteria.getDepDate());
                }
            } else if (criteria.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                if (this.displayMode == AppConstants.FLIGHT_CHEAP_MONTH) {
                    // Applies the same shortening to both dates and repeats R.string.thang before
                    // the return part, so "a/b/c" and "d/e/f" give "<thang> b/c - <thang> e/f".
                    holder.txtDate.setText(new StringBuilder(String.valueOf(this.context.getString(R.string.thang))).append(" ").append(criteria.getDepDate().split("/")[1].trim()).append("/").append(criteria.getDepDate().split("/")[2].trim()).append(" - ").append(this.context.getString(R.string.thang)).append(" ").append(criteria.getReturnDate().split("/")[1].trim()).append("/").append(criteria.getReturnDate().split("/")[2].trim()).toString());
                } else {
                    // With TRIP_ROUND_TRIP, both dates are joined with " - " in either display
                    // mode.
                    holder.txtDate.setText(new StringBuilder(String.valueOf(criteria.getDepDate())).append(" - ").append(criteria.getReturnDate()).toString());
                }
            }
            // The adult count is always shown, even when zero; the child and infant parts are
            // appended only when above zero. With 2 adults, 0 children and 1 infant the text is "2
            // <nguoi_lon>, 1 <em_be>".
            String passenger = new StringBuilder(String.valueOf(criteria.getAdultCount())).append(" ").append(this.context.getString(R.string.nguoi_lon)).toString();
            if (criteria.getChildCount() > 0) {
                passenger = new StringBuilder(String.valueOf(passenger)).append(", ").append(criteria.getChildCount()).append(" ").append(this.context.getString(R.string.tre_em)).toString();
            }
            if (criteria.getInfantCount() > 0) {
                passenger = new StringBuilder(String.valueOf(passenger)).append(", ").append(criteria.getInfantCount()).append(" ").append(this.context.getString(R.string.em_be)).toString();
            }
            holder.txtPassenger.setText(passenger);
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Adapter_Flight_History.this.listener.onFlightClick(criteria, position);
                    // The listener runs first and then every row is rebound, so changes it makes
                    // to items show at once.
                    Adapter_Flight_History.this.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            // Only the message is logged; String.valueOf turns a null message into "null".
            Log.v("loiii", new StringBuilder(String.valueOf(e.getMessage())).append("").toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flight_history, parent, false));
    }
}
