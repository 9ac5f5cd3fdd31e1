/*
 * Fetches the checked-baggage options of one flight and reports them to a BaggageView on the main
 * thread. loadBaggages posts the airline, both airports and the flight key with the stored client
 * key. Every outcome goes through report, which hides the loading state and then calls showBagages
 * for a parsed list or hideBagages when the list is null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the checked-baggage options of one flight. A list (possibly empty) goes to showBagages; a
 * failed request goes to hideBagages.
 */
public class BaggagePresenter {
    public BaggageView view;
    public Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaggagePresenter(Context context, BaggageView view) {
        this.view = view;
        this.context = context;
    }

    /**
     * flightKey, startPoint and tag are passed back unchanged, so the view can match each result
     * to its request; startPoint reaches hideBagages as airportID.
     */
    public void loadBaggages(String airlineCode, final String startPoint, String endPoint, final String flightKey, final int tag) {
        if (view != null) view.showLoading();
        try {
            ApiRequest.post(ConfigReader.getValue(AppConstants.BAGGAGE_URL), new MultipartBody.Builder()
                    .addFormDataPart("airline_code", airlineCode)
                    .addFormDataPart("start_point", startPoint)
                    .addFormDataPart("end_point", endPoint)
                    .addFormDataPart("flight_key", flightKey)
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS)), AccountHelper.getToken(context), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    report(null, flightKey, startPoint, tag);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Null stands for failure, while an empty list is a success with no options.
                    ArrayList<Baggage> bagages = null;
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // For example, {"error":"false","data":[]} shows an empty list.
                        // {"error":"true"}, or a reply with no data key, leaves the list null and
                        // hides the options.
                        if (object.has("error") && object.getString("error").equals("false") && object.has("data")) {
                            bagages = new ArrayList<>();
                            JSONArray data = object.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                // The server's "value" is stored as the weight; Baggage.getValue
                                // returns that same field.
                                bagages.add(new Baggage(item.getString("code"), item.getString("value"), item.getString("price"), item.getString("hand_baggage")));
                            }
                        }
                    } catch (JSONException | IOException e) {
                        // A bad entry discards the entries parsed before it, so the view never
                        // gets a partial list.
                        bagages = null;
                    }
                    report(bagages, flightKey, startPoint, tag);
                }
            });
        } catch (Exception e) {
            report(null, flightKey, startPoint, tag);
        }
    }

    private void report(final ArrayList<Baggage> bagages, final String flightKey, final String airportID, final int tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no view the result is dropped, just as loadBaggages skipped showLoading.
                if (view == null) return;
                view.hideLoading();
                if (bagages != null) {
                    view.showBagages(bagages, flightKey, tag);
                } else {
                    view.hideBagages(flightKey, airportID, tag);
                }
            }
        });
    }
}
