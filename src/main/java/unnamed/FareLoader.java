/*
 * Loads a calendar of per-day fares for a flight search. fetchFares builds a multipart form from
 * SearchCriteria, posts it to a configured URL with OkHttp, and returns before any answer arrives.
 * The callback then checks the JSON envelope and fills two lists of 42 entries, one outbound and
 * one inbound. Each outcome goes to the listener: onFaresLoaded on success, or onError for
 * transport, envelope, JSON or build failures. The listener is null-checked before every use, so
 * with a null listener the results are dropped.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FareLoader {

    /**
     * These are the type tags stored in each FlightPrice. They and TIMEOUT_SECONDS are public
     * non-final statics, so changing one affects every later fetch.
     */
    public static int OUTBOUND_TYPE = 1;
    public static int INBOUND_TYPE = 2;
    public static int TIMEOUT_SECONDS = 30;
    /**
     * Both fields are set by the constructor and read on every fetch. The context is used here
     * only to get the device id sent as a request header.
     */
    public FareListener listener;
    public Context context;

    public interface FareListener {
        void onFaresLoaded(ArrayList<FlightPrice> outboundFares, ArrayList<FlightPrice> inboundFares);
        void onError(String error);
        // showShimmer runs before each request, hideShimmer when its answer or failure arrives.
        void showShimmer();
        void hideShimmer();
    }

    public FareLoader(Context context, FareListener listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Returns right after enqueuing. OkHttp runs the callbacks below on a background thread, so
     * listener methods called from them do not arrive on the main thread.
     */
    public void fetchFares(String providerCode, SearchCriteria flightSearch) {
        if (listener != null) listener.showShimmer();
        try {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("dep_code", flightSearch.getDepCode())
                    .addFormDataPart("arv_code", flightSearch.getArvCode())
                    .addFormDataPart("outbound_date", AppHelper.formatDate(flightSearch.getDepartureDate()))
                    .addFormDataPart("adt_count", String.valueOf(flightSearch.getAdultCount()))
                    .addFormDataPart("chd_count", String.valueOf(flightSearch.getChildCount()))
                    .addFormDataPart("inf_count", String.valueOf(flightSearch.getInfantCount()))
                    .addFormDataPart("provider_code", providerCode)
                    .addFormDataPart("domain", ConfigReader.getValue( AppConstants.DOMAIN_ADDRESS ));

            // The inbound_date field is sent only when the trip type equals TRIP_ROUND_TRIP.
            // Otherwise the return date is never read.
            if (flightSearch.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                bodyBuilder.addFormDataPart("inbound_date", AppHelper.formatDate(flightSearch.getReturnDate()));
            }

            MultipartBody requestBody = bodyBuilder.build();

            // A new client is built for each fetch. The connect, write and read phases each get
            // their own TIMEOUT_SECONDS limit, so with 30 the whole exchange can last longer than
            // 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();

            // The header name comes from configuration and its value is this device's id.
            Request request = new Request.Builder()
                    .url(ConfigReader.getValue( AppConstants.CHEAP_FARE_URL ))
                    .post(requestBody)
                    .addHeader(ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME), AccountHelper.getDeviceId(context))
                    .build();

            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The shimmer is hidden before onError, in the same order as in onResponse.
                    if (listener != null) listener.hideShimmer();
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                    Log.v("loiii", e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The shimmer is hidden before parsing, so every later outcome in this method
                    // leaves it off, including the envelope check and JSON errors.
                    if (listener != null) listener.hideShimmer();
                    try {
                        ArrayList<FlightPrice> outboundFares = new ArrayList<>();
                        ArrayList<FlightPrice> inboundFares = new ArrayList<>();

                        String rs = response.body().string();

                        JSONObject jsonObject = new JSONObject(rs);

                        // Android's getString coerces values to text, so both a boolean false and
                        // the string "false" pass. A missing key or any other error value ends
                        // with the fixed message isNull and no lists. The message and
                        // provider_code keys must be present but are never read.
                        if (!jsonObject.has("error")
                                || !jsonObject.getString("error").equals("false")
                                || !jsonObject.has("message")
                                || !jsonObject.has("provider_code")
                                || !jsonObject.has("data")) {
                            if (listener != null) {
                                listener.onError("isNull");
                            }
                            return;
                        }

                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        // Days 1..42 without a price get a placeholder fare
                        if (dataObject.has("outbound")) {
                            JSONObject dataOutbound = dataObject.getJSONObject("outbound");
                            // Keys must be the plain strings "1" to "42", so a key such as "01" is
                            // ignored. For example, {"1":"500","3":""} gives day 1 the price 500
                            // and days 2 and 3 the placeholder, always 42 entries in day order.
                            for (int i = 1; i <= 42; i++) {
                                String price = dataOutbound.has(i + "")
                                        ? dataOutbound.getString(i + "")
                                        : "100000000";
                                if (price.equals("")) {
                                    price = "100000000";
                                }
                                Log.v("1234567890000", i + " - " + price);
                                outboundFares.add(new FlightPrice("" + i, price, OUTBOUND_TYPE));
                            }
                        }

                        // A missing outbound or inbound object leaves that list empty, and
                        // onFaresLoaded is still called. A value that is not an object throws
                        // JSONException and ends in onError instead.
                        if (dataObject.has("inbound")) {
                            JSONObject dataInbound = dataObject.getJSONObject("inbound");
                            for (int i = 1; i <= 42; i++) {
                                String price = dataInbound.has(i + "")
                                        ? dataInbound.getString(i + "")
                                        : "100000000";
                                if (price.equals("")) {
                                    price = "100000000";
                                }
                                Log.v("1234567890111", i + " - " + price);
                                inboundFares.add(new FlightPrice("" + i, price, INBOUND_TYPE));
                            }
                        }

                        if (listener != null) {
                            listener.onFaresLoaded(outboundFares, inboundFares);
                        }
                    } catch (JSONException | IOException e) {
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) listener.hideShimmer();
            Log.v("loiii", e.getMessage());
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }
}
