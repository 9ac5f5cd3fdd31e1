/*
 * Shows one row per PassengerInfo, labelled by passenger type and ordinal. A named passenger also
 * gets a formatted name, a birthday and a baggage line for each leg. Passenger types "0", "1" and
 * "2" decide the label, the date-of-birth row and whether baggage can appear. The two FlightInfo
 * fields only switch each leg's baggage line on or off. Taps go to OnPassengerClickListener.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.FlightInfo;
import unnamed.PassengerInfo;

public class Adapter_InfoPassenger extends RecyclerView.Adapter<com.obbemex.vemaybay.Adapter.Adapter_InfoPassenger.ViewHolder> {
    /**
     * adultCount, childCount and infantCount are working counters shared by all binds. Each
     * onBindViewHolder overwrites them with the counts up to its own position, so between binds
     * they reflect only the last row bound.
     */
    public int adultCount = 0;
    /**
     * Only checked against null; when null the departure baggage line is hidden on every row.
     */
    public FlightInfo baggage = null;
    /**
     * Same role for the return leg: null hides lin_baggage_return on every row.
     */
    public FlightInfo baggageReturn = null;
    public int childCount = 0;
    public Context context;
    public OnPassengerClickListener listener;
    public int infantCount = 0;
    public ArrayList<PassengerInfo> passengers;

    public interface OnPassengerClickListener {
        void onPassengerClick(PassengerInfo passengerInfo, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_passenger_img_check)
        public ImageView imgCheck;
        @BindView(R.id.item_content)
        public LinearLayout linContent;
        @BindView(R.id.item_passenger_lin_baggage)
        public LinearLayout lin_baggage;
        @BindView(R.id.item_passenger_lin_baggage_return)
        public LinearLayout lin_baggage_return;
        @BindView(R.id.item_passenger_lin_detail)
        public LinearLayout lin_detail;
        @BindView(R.id.item_passenger_lin_ngay_sinh)
        public LinearLayout lin_ngay_sinh;
        @BindView(R.id.item_passenger_txt_baggage)
        public TextView txtBaggage;
        @BindView(R.id.item_passenger_txt_baggage_return)
        public TextView txtBaggageReturn;
        @BindView(R.id.item_passenger_txt_date_of_birth)
        public TextView txtDateOfBirth;
        @BindView(R.id.item_passenger_txt_name)
        public TextView txtName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * items becomes passengers and is held by reference, so the caller's later edits show after a
     * notify call such as resetCounts.
     */
    public Adapter_InfoPassenger(Context context, ArrayList<PassengerInfo> items, FlightInfo baggage, FlightInfo baggageReturn, OnPassengerClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.passengers = items;
        this.adultCount = 0;
        this.childCount = 0;
        this.infantCount = 0;
        this.baggage = baggage;
        this.baggageReturn = baggageReturn;
    }

    @Override
    public int getItemCount() {
        return this.passengers.size();
    }

    /**
     * Rebinds every row after a passenger changed.
     */
    public void resetCounts() {
        // Each bind recounts from zero, so these resets do not change the labels; the notify call
        // is what refreshes them.
        this.adultCount = 0;
        this.childCount = 0;
        this.infantCount = 0;
        super.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // An unknown passenger type leaves name empty, so an unnamed passenger of that type
            // shows a blank red label.
            String name = "";
            final PassengerInfo passenger = this.passengers.get(position);
            // Types "0", "1" and "2" mean adult, child and infant. The counters start from the
            // passengers of each type before this position, so the number in the label follows
            // the position in whatever order rows are bound. Adults hide the date-of-birth row.
            this.adultCount = this.childCount = this.infantCount = 0;
            // For types ["0","0","1","2"] at position 3 the loop counts 2 adults and 1 child. The
            // passenger is an infant, so infantCount becomes 1 and the label is R.string.em_be_thu
            // followed by " 1". Each bind makes one pass over the earlier rows.
            for (int i = 0; i < position; i++) {
                String type = this.passengers.get(i).getPassengerType();
                if (type.equals("0")) this.adultCount++;
                else if (type.equals("1")) this.childCount++;
                else if (type.equals("2")) this.infantCount++;
            }
            if (passenger.getPassengerType().equals("0")) {
                this.adultCount++;
                name = new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.nguoi_lon_thu))).append(" ").append(this.adultCount).toString();
                // 8 is View.GONE and 0 is View.VISIBLE, here and in the visibility calls below.
                holder.lin_ngay_sinh.setVisibility(8);
            } else if (passenger.getPassengerType().equals("1")) {
                this.childCount++;
                name = new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.tre_em_thu))).append(" ").append(this.childCount).toString();
                holder.lin_ngay_sinh.setVisibility(0);
            } else if (passenger.getPassengerType().equals("2")) {
                this.infantCount++;
                name = new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.em_be_thu))).append(" ").append(this.infantCount).toString();
                holder.lin_ngay_sinh.setVisibility(0);
            }
            // A passenger with an empty name shows only the type label, in R.color.colorred, with
            // lin_detail hidden and the ic_arrow_right_red icon.
            if (passenger.getName().equals("")) {
                holder.txtName.setText(name);
                holder.txtName.setTextColor(this.context.getResources().getColor(R.color.colorred));
                holder.lin_detail.setVisibility(8);
                holder.imgCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_arrow_right_red));
            } else {
                // Only named passengers clear the selected state; an unnamed row keeps whatever
                // selected state its recycled view had.
                holder.linContent.setSelected(false);
                // Gender STATE_NONE takes the dx_ong prefix and STATE_ONE takes dx_ba, each
                // followed by ". " and the upper-cased formatted name. Any other value leaves
                // txtName as last bound. A non-numeric gender throws, and the catch skips the rest
                // of the row.
                if (Integer.parseInt(passenger.getGender()) == AppConstants.STATE_NONE) {
                    holder.txtName.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.dx_ong))).append(". ").append(AppHelper.normalizeName(passenger.getName()).toUpperCase()).toString());
                } else if (Integer.parseInt(passenger.getGender()) == AppConstants.STATE_ONE) {
                    holder.txtName.setText(new StringBuilder(String.valueOf(this.context.getResources().getString(R.string.dx_ba))).append(". ").append(AppHelper.normalizeName(passenger.getName()).toUpperCase()).toString());
                }
                // The birthday text is also set for adults, but their lin_ngay_sinh was already
                // hidden above.
                holder.txtDateOfBirth.setText(passenger.getBirthday());
                holder.txtName.setTextColor(this.context.getResources().getColor(android.R.color.black));
                if (this.baggage != null) {
                    // Departure text is "<departBaggage> <kg> / <price> <vnd>": departBaggage "20"
                    // gives "20", a space, R.string.kg, " / ", the formatPrice result, a space and
                    // R.string.vnd.
                    holder.txtBaggage.setText(new StringBuilder(String.valueOf(passenger.getDepartBaggage())).append(" ").append(this.context.getResources().getString(R.string.kg)).append(" / ").append(AppHelper.formatPrice(passenger.getBaggagePrice())).append(" ").append(this.context.getResources().getString(R.string.vnd)).toString());
                    // Infants (type "2") never show this line, even when baggage is set.
                    if (passenger.getPassengerType().equals("0") || passenger.getPassengerType().equals("1")) {
                        holder.lin_baggage.setVisibility(0);
                    } else {
                        holder.lin_baggage.setVisibility(8);
                    }
                } else {
                    holder.lin_baggage.setVisibility(8);
                }
                if (this.baggageReturn != null) {
                    // Same format for the return leg, built from getReturnBaggage and
                    // getBaggageReturnPrice.
                    holder.txtBaggageReturn.setText(new StringBuilder(String.valueOf(passenger.getReturnBaggage())).append(" ").append(this.context.getResources().getString(R.string.kg)).append(" / ").append(AppHelper.formatPrice(passenger.getBaggageReturnPrice())).append(" ").append(this.context.getResources().getString(R.string.vnd)).toString());
                    if (passenger.getPassengerType().equals("0") || passenger.getPassengerType().equals("1")) {
                        holder.lin_baggage_return.setVisibility(0);
                    } else {
                        holder.lin_baggage_return.setVisibility(8);
                    }
                } else {
                    holder.lin_baggage_return.setVisibility(8);
                }
                holder.lin_detail.setVisibility(0);
                // ic_success marks a named passenger; the red arrow appears only on unnamed ones.
                holder.imgCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_success));
            }
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes taps do nothing; position is the value captured when
                    // the row was bound.
                    if (Adapter_InfoPassenger.this.listener != null) {
                        Adapter_InfoPassenger.this.listener.onPassengerClick(passenger, position);
                    }
                }
            });
        } catch (Exception e) {
            // Only the message is logged, at verbose level; views not yet set in this bind keep
            // their recycled values.
            Log.v("loiii", new StringBuilder(String.valueOf(e.getMessage())).append("").toString());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to parent, because RecyclerView attaches them
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger, parent, false));
    }
}
