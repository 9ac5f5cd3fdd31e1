/*
 * Shows international flight results in a RecyclerView, one row per ExtraInfo. A row may hold an
 * outbound leg only, or an outbound and a return leg. onBindViewHolder fills the outbound views,
 * formats the flight code by the stop count and builds the logo URL from a configured base. When
 * return data is present, it also enlarges the ticket view and fills the second set of views the
 * same way. A row click stores a pipe-separated key in selectedKey and redraws all rows so the
 * matching one gets the selected background; the key has four parts for one-leg rows and seven for
 * two-leg rows.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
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
import com.vipulasri.ticketview.TicketView;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.ConfigReader;
import unnamed.ExtraInfo;

public class Adapter_ShowFlights_Inter extends RecyclerView.Adapter<Adapter_ShowFlights_Inter.ViewHolder> {
    public Context context;
    public InterFlightListener listener;
    public ArrayList<ExtraInfo> flights;
    /**
     * Empty until a row is clicked; an empty key splits into one empty part, so no row with a
     * non-empty flight code matches.
     */
    public String selectedKey = "";

    /**
     * Reports a picked flight, or a request for its details, to the owning screen.
     */
    public interface InterFlightListener {
        void onInterFlightDetails(ExtraInfo extraInfo);

        void onInterFlightSelected(ExtraInfo extraInfo);
    }

    public Adapter_ShowFlights_Inter(Context mContext, ArrayList<ExtraInfo> extraInfos, InterFlightListener interFlightListener) {
        this.context = mContext;
        this.listener = interFlightListener;
        this.flights = extraInfos;

    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Final so the click handlers keep the item bound now, even after the holder is
            // reused.
            final ExtraInfo flightInfo = flights.get(position);

            // Do du lieu
            holder.txtGioDi.setText(flightInfo.getDepartureTime());
            holder.txtGioDen.setText(flightInfo.getArrivalTime());
            holder.txtNoiDi.setText(flightInfo.getDeparturePlace());
            holder.txtNoiDen.setText(flightInfo.getArrivalPlace());
            holder.txtGia.setText(AppHelper.formatPrice(flightInfo.getPrice()));
            holder.txtHangMB.setText(flightInfo.getAirline());
            // The stop count picks the label and how many dash-separated segments of the flight
            // code are shown; with no stop the code is shown unchanged.
            if (flightInfo.getStops().equals("0")) {
                holder.txtDungNghi.setText(context.getResources().getString(R.string.bay_thang));
                holder.txtMaCB.setText(flightInfo.getFlightCode());
            }

            if (flightInfo.getStops().equals("1")) {
                holder.txtDungNghi.setText(context.getResources().getString(R.string.mot_diem_dung));
                // Example: code "AA1-BB2" becomes "AA1 - BB2". A code with no dash makes index 1
                // throw, which the catch below takes.
                holder.txtMaCB.setText(flightInfo.getFlightCode().split("-")[0] + " - " + flightInfo.getFlightCode().split("-")[1]);
            }

            if (flightInfo.getStops().equals("2")) {
                holder.txtDungNghi.setText(context.getResources().getString(R.string.hai_diem_dung));
                // Shows only the first three segments, so "A-B-C" becomes "A - B - C" and any
                // further segments are dropped.
                holder.txtMaCB.setText(flightInfo.getFlightCode().split("-")[0] + " - " + flightInfo.getFlightCode().split("-")[1] + " - " + flightInfo.getFlightCode().split("-")[2]);
            }

            // Three or more stops: the plus label and every segment code.
            if (!flightInfo.getStops().matches("[012]")) {
                // matches needs the whole string to be a single 0, 1 or 2, so values like "3",
                // "10" or an empty string all take this branch.
                holder.txtDungNghi.setText(context.getResources().getString(R.string.hai_diem_dung_tro_len));
                // Every dash gets spaces around it, so all segments show: "A-B-C-D" becomes "A - B
                // - C - D".
                holder.txtMaCB.setText(flightInfo.getFlightCode().replace("-", " - "));
            }

            // The logo file is named after the airline code. For a multi-airline code only the
            // first segment is used, so "XX-YY" gives the base plus "XX.png"; when that first
            // segment is empty, the whole code is kept.
            String url_img = ConfigReader.getValue(AppConstants.LOGO_BASE_URL) + flightInfo.getAirlineCode() + ".png";
            if (!flightInfo.getAirlineCode().split("-")[0].equals(""))
                url_img = ConfigReader.getValue(AppConstants.LOGO_BASE_URL) + flightInfo.getAirlineCode().split("-")[0] + ".png";

            Glide.with(context).load(url_img)
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_no_image)
                    .into(holder.imgLogo);

            // A second leg is shown only when it has a departure place and a flight code
            if (!flightInfo.getReturnDeparturePlace().equals("") && !flightInfo.getReturnFlightCode().equals("")) {
                // Converts 180 dp to pixels for this screen, e.g. 360 px at density 2.0, so both
                // legs fit.
                int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, context.getResources().getDisplayMetrics());
                holder.ticketView.getLayoutParams().height = h;
                // Changing the params field alone does not re-measure the view; requestLayout
                // makes the new height take effect.
                holder.ticketView.requestLayout();

                holder.txtGioDi2.setText(flightInfo.getReturnDepartureTime());
                holder.txtGioDen2.setText(flightInfo.getReturnArrivalTime());
                holder.txtNoiDi2.setText(flightInfo.getReturnDeparturePlace());
                holder.txtNoiDen2.setText(flightInfo.getReturnArrivalPlace());
                holder.txtMaCB2.setText(flightInfo.getReturnFlightCode());
                // Replaces the outbound airline name set above, so two-leg rows show the return
                // airline in the shared txtHangMB.
                holder.txtHangMB.setText(flightInfo.getReturnAirline());

                // Same stop rules as the outbound leg, applied to the return code and its views;
                // each branch overrides the raw code set just above.
                if (flightInfo.getReturnStops().equals("0")) {
                    holder.txtDungNghi2.setText(context.getResources().getString(R.string.bay_thang));
                    holder.txtMaCB2.setText(flightInfo.getReturnFlightCode());
                }

                if (flightInfo.getReturnStops().equals("1")) {
                    holder.txtDungNghi2.setText(context.getResources().getString(R.string.mot_diem_dung));
                    holder.txtMaCB2.setText(flightInfo.getReturnFlightCode().split("-")[0] + " - " + flightInfo.getReturnFlightCode().split("-")[1]);
                }

                if (flightInfo.getReturnStops().equals("2")) {
                    holder.txtDungNghi2.setText(context.getResources().getString(R.string.hai_diem_dung));
                    holder.txtMaCB2.setText(flightInfo.getReturnFlightCode().split("-")[0] + " - " + flightInfo.getReturnFlightCode().split("-")[1] + " - " + flightInfo.getReturnFlightCode().split("-")[2]);
                }

                if (!flightInfo.getReturnStops().matches("[012]")) {
                    holder.txtDungNghi2.setText(context.getResources().getString(R.string.hai_diem_dung_tro_len));
                    holder.txtMaCB2.setText(flightInfo.getReturnFlightCode().replace("-", " - "));
                }

                // Built like the outbound logo URL, from the return airline code.
                String url_img2 = ConfigReader.getValue(AppConstants.LOGO_BASE_URL) + flightInfo.getReturnAirlineCode() + ".png";
                if (!flightInfo.getReturnAirlineCode().split("-")[0].equals(""))
                    url_img2 = ConfigReader.getValue(AppConstants.LOGO_BASE_URL) + flightInfo.getReturnAirlineCode().split("-")[0] + ".png";

                Glide.with(context).load(url_img2)
                        .placeholder(R.drawable.ic_loading)
                        .error(R.drawable.ic_no_image)
                        .into(holder.imgLogo2);

                // Shown here and hidden in the else branch, because a recycled holder may arrive
                // in either state.
                holder.linGia2.setVisibility(View.VISIBLE);
            } else {
                // A holder that showed two legs gets its one-leg height back.
                holder.ticketView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.ticketView.requestLayout();
                holder.linGia2.setVisibility(View.GONE);
            }

            // Uses the same two-leg test as above to choose between comparing seven key parts or
            // four. Parts are read in the order the click handler writes them: code, departure
            // time, date, arrival time, then return departure time, return arrival time and return
            // code.
            if (!flightInfo.getReturnDeparturePlace().equals("") && !flightInfo.getReturnFlightCode().equals("")) {
                if (selectedKey.split("\\|")[0].equals(flightInfo.getFlightCode())
                        && selectedKey.split("\\|")[1].equals(flightInfo.getDepartureTime())
                        && selectedKey.split("\\|")[2].equals(flightInfo.getFlightDate())
                        && selectedKey.split("\\|")[3].equals(flightInfo.getArrivalTime())
                        && selectedKey.split("\\|")[4].equals(flightInfo.getReturnDepartureTime())
                        && selectedKey.split("\\|")[5].equals(flightInfo.getReturnArrivalTime())
                        && selectedKey.split("\\|")[6].equals(flightInfo.getReturnFlightCode()))
                    holder.linGia.setBackground(context.getResources().getDrawable(R.drawable.ic_selected_bg2));
                else
                    holder.linGia.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else {
                // One-leg rows compare only the first four parts.
                if (selectedKey.split("\\|")[0].equals(flightInfo.getFlightCode())
                        && selectedKey.split("\\|")[1].equals(flightInfo.getDepartureTime())
                        && selectedKey.split("\\|")[2].equals(flightInfo.getFlightDate())
                        && selectedKey.split("\\|")[3].equals(flightInfo.getArrivalTime()))
                    holder.linGia.setBackground(context.getResources().getDrawable(R.drawable.ic_selected_bg2));
                else
                    holder.linGia.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the key in the same order the checks above read it; for example, a
                    // one-leg row gives code|departure|date|arrival.
                    if (!flightInfo.getReturnDeparturePlace().equals("") && !flightInfo.getReturnFlightCode().equals(""))
                        selectedKey = flightInfo.getFlightCode() + "|" + flightInfo.getDepartureTime() + "|" + flightInfo.getFlightDate() + "|" + flightInfo.getArrivalTime() + "|" + flightInfo.getReturnDepartureTime() + "|" + flightInfo.getReturnArrivalTime() + "|" + flightInfo.getReturnFlightCode();
                    else
                        selectedKey = flightInfo.getFlightCode() + "|" + flightInfo.getDepartureTime() + "|" + flightInfo.getFlightDate() + "|" + flightInfo.getArrivalTime();
                    // Rebinds every row so the old highlight is cleared and the new one drawn,
                    // before the listener is told.
                    notifyDataSetChanged();
                    listener.onInterFlightSelected(flightInfo);
                }
            });

            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInterFlightDetails(flightInfo);
                }
            });


        } catch (Exception ex) {
            // Any exception while binding is only logged. The later steps, including attaching the
            // click handlers, are skipped for that row.
            Log.v("loiii", ex.getMessage() + "");
        }

    }

    @Override
    public Adapter_ShowFlights_Inter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the two-leg row layout; attachToRoot is false because the RecyclerView adds the row
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_flights_inter, parent, false);
        return new Adapter_ShowFlights_Inter.ViewHolder(v);
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated
     * Adapter_ShowFlights_Inter$ViewHolder_ViewBinding.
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
        @BindView(R.id.item_show_flight_img2)
        public ImageView imgLogo2;
        @BindView(R.id.item_show_flight_linGia)
        public LinearLayout linGia;
        @BindView(R.id.item_show_flight_linGia2)
        public LinearLayout linGia2;
        @BindView(R.id.item_show_flight_btnMore)
        public LinearLayout btnMore;
        @BindView(R.id.ticketView)
        public TicketView ticketView;
        @BindView(R.id.item_show_flight_txtGioDi2)
        public TextView txtGioDi2;
        @BindView(R.id.item_show_flight_txtGioDen2)
        public TextView txtGioDen2;
        @BindView(R.id.item_show_flight_txtNoiDi2)
        public TextView txtNoiDi2;
        @BindView(R.id.item_show_flight_txtNoiDen2)
        public TextView txtNoiDen2;
        @BindView(R.id.item_show_flight_txtMaCB2)
        public TextView txtMaCB2;
        @BindView(R.id.item_show_flight_txtDungNghi2)
        public TextView txtDungNghi2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
