/*
 * Shows a list of flights in a RecyclerView, one row per FlightInfo, and tracks which row the user
 * picked. onCreateViewHolder inflates a row and its holder binds the views; onBindViewHolder fills
 * them from the flight at that position, loads the airline logo and attaches click handlers. A row
 * click stores a key for that flight in selectedKey, redraws every row so only the matching one
 * gets the selected background, then reports the flight to the listener. The more button reports
 * the flight for details instead.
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

import com.bumptech.glide.Glide;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.FlightInfo;

public class Adapter_ShowFlights extends RecyclerView.Adapter<Adapter_ShowFlights.ViewHolder> {
    public Context context;
    public FlightListener listener;
    public ArrayList<FlightInfo> flights;
    /**
     * Holds the key of the clicked flight. While it is empty, split yields a single empty part, so
     * the code comparison fails for any non-empty flight code and no row is highlighted.
     */
    public String selectedKey = "";

    /**
     * Callbacks to the screen that owns the list: one for picking a flight, one for opening its
     * details.
     */
    public interface FlightListener {
        void onFlightSelected(FlightInfo flightInfo);

        void onFlightDetails(FlightInfo flightInfo);
    }

    public Adapter_ShowFlights(Context mContext, ArrayList<FlightInfo> flightInfos, FlightListener flightListener) {
        this.context = mContext;
        this.listener = flightListener;
        // The list is kept by reference, so after changing it the caller must call a notify method
        // for the rows to match.
        this.flights = flightInfos;

    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Final so the click handlers below keep the flight bound at this moment, even after
            // the holder is reused for another position.
            final FlightInfo flightInfo = flights.get(position);

            // Do du lieu
            holder.txtGioDi.setText(flightInfo.getDepartureTime());
            holder.txtGioDen.setText(flightInfo.getArrivalTime());
            holder.txtNoiDi.setText(flightInfo.getDeparturePlace());
            holder.txtNoiDen.setText(flightInfo.getArrivalPlace());
            holder.txtThoiGian.setText(flightInfo.getDuration());
            holder.txtGia.setText(AppHelper.formatPrice(flightInfo.getPrice()));
            holder.txtMaCB.setText(flightInfo.getFlightCode());
            holder.txtHangMB.setText(flightInfo.getAirlineName());
            // Stops arrive as a string: "0", "1", and any other count as two or more.
            if (flightInfo.getStops().equals("0"))
                holder.txtDungNghi.setText(context.getResources().getString(R.string.bay_thang));
            if (flightInfo.getStops().equals("1"))
                holder.txtDungNghi.setText(context.getResources().getString(R.string.mot_diem_dung));
            if (!flightInfo.getStops().equals("0") && !flightInfo.getStops().equals("1"))
                holder.txtDungNghi.setText(context.getResources().getString(R.string.hai_diem_dung_tro_len));

            // Glide loads the logo in the background, showing ic_loading meanwhile and ic_no_image
            // if loading fails.
            Glide.with(context).load(flightInfo.getImageUrl())
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_no_image)
                    .into(holder.imgLogo);

            // The selection key is "flightCode|departureTime"
            if (selectedKey.split("\\|")[0].equals(flightInfo.getFlightCode())
                    && selectedKey.split("\\|")[1].equals(flightInfo.getDepartureTime()))
                holder.linGia.setBackground(context.getResources().getDrawable(R.drawable.ic_bg_selected));
            else
                holder.linGia.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example: code VN1 leaving at 08:00 gives "VN1|08:00". notifyDataSetChanged
                    // rebinds every row so the old highlight clears and the new one appears, and
                    // only then is the listener told.
                    selectedKey = flightInfo.getFlightCode() + "|" + flightInfo.getDepartureTime();
                    notifyDataSetChanged();
                    listener.onFlightSelected(flightInfo);
                }
            });

            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFlightDetails(flightInfo);
                }
            });


        } catch (Exception ex) {
            // Any exception while binding, such as a null stop count, is only logged. The steps
            // after it are skipped, so the row keeps whatever a previous binding left, including
            // its old click handlers.
            Log.v("loiii", ex.getMessage() + "");
        }

    }

    @Override
    public Adapter_ShowFlights.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so the row's layout params are read.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_flights, parent, false);
        return new Adapter_ShowFlights.ViewHolder(v);
    }

    /**
     * ButterKnife.bind fills the annotated fields by running the generated
     * Adapter_ShowFlights$ViewHolder_ViewBinding once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_show_flight_txtGioDi)
        public TextView txtGioDi;
        @BindView(R.id.item_show_flight_txtGioDen)
        public TextView txtGioDen;
        @BindView(R.id.item_show_flight_txtNoiDi)
        public TextView txtNoiDi;
        @BindView(R.id.item_show_flight_txtNoiDen)
        public TextView txtNoiDen;
        @BindView(R.id.item_show_flight_txtThoiGian)
        public TextView txtThoiGian;
        @BindView(R.id.item_show_flight_txtMaCB)
        public TextView txtMaCB;
        @BindView(R.id.item_show_flight_txtGia)
        public TextView txtGia;
        @BindView(R.id.item_show_flight_txtDungNghi)
        public TextView txtDungNghi;
        @BindView(R.id.item_show_flight_txtHangMB)
        public TextView txtHangMB;
        @BindView(R.id.item_show_flight_img)
        public ImageView imgLogo;
        @BindView(R.id.item_show_flight_linGia)
        public LinearLayout linGia;
        @BindView(R.id.item_show_flight_btnMore)
        public LinearLayout btnMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
