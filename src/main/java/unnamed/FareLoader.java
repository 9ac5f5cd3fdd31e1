package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one price per day for up to 42 days per direction and reports the result only through
 * the listener, as one call to either onFaresLoaded or onError.
 */
public class FareLoader {

    /**
     * These constants are not final. TIMEOUT_SECONDS is read on every fetch, so changing it
     * affects later requests.
     */
    public static int OUTBOUND_TYPE = 1;
    public static int INBOUND_TYPE = 2;
    public static int TIMEOUT_SECONDS = 30;
    public FareListener listener;
    public Context context;

    public interface FareListener {
        void onFaresLoaded(ArrayList<FareItem> outboundFares, ArrayList<FareItem> inboundFares);
        void onError(String error);
    }

    public FareLoader(Context context, FareListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void fetchFares(String providerCode, FlightSearch flightSearch) {
        try {
            e30.a bodyBuilder = new e30.a()
                    .d(e30.f)
                    .a("dep_code", flightSearch.getDepartureCode())
                    .a("arv_code", flightSearch.getArrivalCode())
                    .a("outbound_date", DateUtil.formatDate(flightSearch.getDepartureDate()))
                    .a("adt_count", String.valueOf(flightSearch.getAdultCount()))
                    .a("chd_count", String.valueOf(flightSearch.getChildCount()))
                    .a("inf_count", String.valueOf(flightSearch.getInfantCount()))
                    .a("provider_code", providerCode)
                    .a("domain", ConfigUtil.getConfig( AppConstants.DOMAIN_ADDRESS ));

            // The inbound_date field is sent only when the trip type equals DEFAULT_OFFSET.
            // Otherwise the return date is never read.
            if (flightSearch.getTripType() == AppConstants.DEFAULT_OFFSET) {
                bodyBuilder.a("inbound_date", DateUtil.formatDate(flightSearch.getReturnDate()));
            }

            e30 requestBody = bodyBuilder.c();

            // The same timeout value is applied to all three timeout settings of the client.
            f30 client = new f30.b()
                    .b(FareLoader.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .d(FareLoader.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .c(FareLoader.TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .a();

            i30 request = new i30.a()
                    .i(ConfigUtil.getConfig( AppConstants.PAYLOAD_Y ))
                    .g(requestBody)
                    .a(ConfigUtil.getConfig(AppConstants.CLIENT_HEADER_NAME), DeviceUtil.getDeviceId(context))
                    .b();

            client.p(request).s(new o20() {
                @Override
                public void b(n20 call, IOException e) {
                    if (listener != null) {
                        listener.onError(e.getMessage());
                    }
                    Log.v("loiii", e.getMessage());
                }

                @Override
                public void a(n20 call, k30 response) {
                    try {
                        ArrayList<FareItem> outboundFares = new ArrayList<>();
                        ArrayList<FareItem> inboundFares = new ArrayList<>();

                        String rs = response.s().L();

                        JSONObject jsonObject = new JSONObject(rs);

                        // Any response with a missing key, or where "error" is not the text
                        // "false", is reported as "isNull". The message and provider_code fields
                        // are checked for presence but never read.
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
                            for (int i = 1; i <= 42; i++) {
                                String price = dataOutbound.has(i + "")
                                        ? dataOutbound.getString(i + "")
                                        : "100000000";
                                // An empty price string gets the same placeholder as a missing
                                // day.
                                if (price.equals("")) {
                                    price = "100000000";
                                }
                                Log.v("1234567890000", i + " - " + price);
                                outboundFares.add(new FareItem("" + i, "" + price, OUTBOUND_TYPE));
                            }
                        }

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
                                inboundFares.add(new FareItem("" + i, "" + price, INBOUND_TYPE));
                            }
                        }

                        if (listener != null) {
                            listener.onFaresLoaded(outboundFares, inboundFares);
                        }
                    } catch (JSONException e) {
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.v("loiii", e.getMessage());
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }
}
