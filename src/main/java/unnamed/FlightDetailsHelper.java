/*
 * Draws one flight leg into a screen container and fetches the price of the chosen domestic
 * flights. showFlightInfo and showInterFlightInfo pick fields from a FlightInfo or from one leg of
 * an ExtraInfo and pass them to showLeg, which replaces what the container held. loadPrice calls
 * showLoading and posts a multipart form. From the network callback thread it moves to the main
 * thread through mainHandler, then calls hideLoading followed by onPriceReceived or, through
 * reportError, onPriceError. The listener field is read at delivery time, so setting it to null
 * stops later callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbemex.vemaybay.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the leg panels of the flight details screen and asks the server for the price of the
 * chosen domestic flights. Results reach the listener on the main thread.
 */
public class FlightDetailsHelper {
    public FlightDetailsListener listener;
    public Context context;
    /**
     * Bound to the main looper, so the helper may be built on any thread and every listener call
     * still runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FlightDetailsHelper(Context context, FlightDetailsListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * The leg title is the airline name, a space and the flight number.
     */
    public void showFlightInfo(Context context, FlightInfo flight, LinearLayout container) {
        showLeg(context, container, flight.getAirlineName() + " " + flight.getFlightCode(), flight.getDeparturePlace(), flight.getArrivalPlace(),
                flight.getDepartureTime(), flight.getArrivalTime(), flight.getDuration(), flight.getStops());
    }

    /**
     * leg is AppConstants.LEG_DEPART for the outbound leg and LEG_RETURN for the return leg.
     */
    public void showInterFlightInfo(Context context, ExtraInfo flight, LinearLayout container, int leg) {
        // Any leg value other than LEG_RETURN, unknown ones included, shows the outbound fields.
        if (leg == AppConstants.LEG_RETURN) {
            showLeg(context, container, flight.getReturnAirline() + " " + flight.getReturnFlightCode(), flight.getReturnDeparturePlace(), flight.getReturnArrivalPlace(),
                    flight.getReturnDepartureTime(), flight.getReturnArrivalTime(), flight.getReturnDuration(), flight.getReturnStops());
        } else {
            showLeg(context, container, flight.getAirline() + " " + flight.getFlightCode(), flight.getDeparturePlace(), flight.getArrivalPlace(),
                    flight.getDepartureTime(), flight.getArrivalTime(), flight.getDuration(), flight.getStops());
        }
    }

    /**
     * Route and times are joined as "from - to" and "depart - arrive". A stop count of exactly "0"
     * shows the direct label; any other text, "" included, is put into the stops format.
     */
    private void showLeg(Context context, LinearLayout container, String flightName, String from, String to, String departTime, String arriveTime,
                         String duration, String stops) {
        // Inflated against container for its layout params but not attached, so it is added only
        // after the old views are cleared.
        View leg = LayoutInflater.from(context).inflate(R.layout.item_flight_leg, container, false);
        ((TextView) leg.findViewById(R.id.leg_txt_flight)).setText(flightName);
        ((TextView) leg.findViewById(R.id.leg_txt_route)).setText(from + " - " + to);
        ((TextView) leg.findViewById(R.id.leg_txt_time)).setText(departTime + " - " + arriveTime);
        ((TextView) leg.findViewById(R.id.leg_txt_duration)).setText(context.getString(R.string.leg_duration, duration));
        ((TextView) leg.findViewById(R.id.leg_txt_stops)).setText("0".equals(stops) ? context.getString(R.string.leg_direct) : context.getString(R.string.leg_stops, stops));
        // Clearing first keeps one leg view in the container, so repeated calls replace rather
        // than stack.
        container.removeAllViews();
        container.addView(leg);
    }

    /**
     * Posts the flight and fare keys of one or two legs ("" for a missing return leg) with the
     * passenger counts. The answer becomes a BookingSummary with the per-person fares, the tax per
     * person and the total.
     */
    public void loadPrice(String flightKey, String fareKey, String adt, String chd, String inf, String retFlightKey, String retFareKey) {
        // showLoading runs on the calling thread before anything can fail, and every later path
        // posts a hideLoading to match it.
        if (listener != null) listener.showLoading();
        try {
            // Each form value must be non-null, since OkHttp's addFormDataPart throws on null;
            // that exception reaches the outer catch and ends as onPriceError.
            ApiRequest.post(ConfigReader.getValue(AppConstants.PRICE_URL), new MultipartBody.Builder()
                    .addFormDataPart("flight_key", flightKey)
                    .addFormDataPart("fare_key", fareKey)
                    .addFormDataPart("adt_count", adt)
                    .addFormDataPart("chd_count", chd)
                    .addFormDataPart("inf_count", inf)
                    .addFormDataPart("ret_flight_key", retFlightKey)
                    .addFormDataPart("ret_fare_key", retFareKey)
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS)), AccountHelper.getToken(context), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // getMessage may be null, so onPriceError can receive null.
                    reportError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Only the JSON body decides the outcome; the HTTP status is not checked, and
                    // a body that is not JSON ends in the catch below.
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // Success needs an "error" value whose text is "false" and a "data"
                        // object; a missing "error" key counts as failure.
                        if (object.has("error") && object.getString("error").equals("false") && object.has("data")) {
                            JSONObject data = object.getJSONObject("data");
                            // deliveryPrice is always the literal "30000", whatever the answer
                            // says. The other five values are copied as text from data, and a
                            // missing key throws JSONException, which ends as onPriceError.
                            final BookingSummary detail = new BookingSummary("30000", data.getString("adult_price"), data.getString("child_price"),
                                    data.getString("infant_price"), data.getString("tax_fee"), data.getString("total_price"));
                            // detail is built on the network thread but handed over only on the
                            // main thread, which the listener is promised.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // hideLoading comes first, so the spinner is gone when the
                                    // screen acts on the price.
                                    if (listener != null) {
                                        listener.hideLoading();
                                        listener.onPriceReceived(detail);
                                    }
                                }
                            });
                        } else {
                            // Without a "message" key the text "isError" is reported.
                            reportError(object.optString("message", "isError"));
                        }
                    } catch (JSONException | IOException e) {
                        reportError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures raised while building or sending the request, such as a null form
            // value, before any callback exists.
            reportError(e.getMessage());
        }
    }

    /**
     * Every failure path ends here, so the listener sees hideLoading before onPriceError, on the
     * main thread, however the request failed.
     */
    private void reportError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.hideLoading();
                    listener.onPriceError(message);
                }
            }
        });
    }
}
