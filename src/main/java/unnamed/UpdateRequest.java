/*
 * Posts the domain setting, with no token, to a URL the caller gives. It turns a JSON answer's
 * "data" array into VersionInfo objects and reports to a VersionListener. execute calls onStart
 * directly on the caller's thread. After that, the OkHttp callback or the catch below hands a
 * result to report, which posts to the main looper. There it calls one of onVersionLoaded, onError
 * or onFailure, followed by onFinish.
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
 * Asks the given URL for the list of published app versions.
 */
public class UpdateRequest {
    public VersionListener listener;
    public Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateRequest(Context context, VersionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void execute(String url) {
        if (listener != null) listener.onStart();
        try {
            // The null third argument sends the request without a token.
            ApiRequest.post(url, new MultipartBody.Builder()
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS)), null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    report(null, 0, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status goes to report with the HTTP code and reason phrase, which
                    // makes report choose onError.
                    if (!response.isSuccessful()) {
                        report(null, response.code(), response.message());
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        ArrayList<VersionInfo> versions = new ArrayList<>();
                        // Items are read only when "error" is the text "false" and "data" exists.
                        // Otherwise the list stays empty.
                        if (object.has("error") && object.getString("error").equals("false") && object.has("data")) {
                            JSONArray data = object.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                // An item without "version" or "description" throws JSONException.
                                // That discards the whole list and reports a failure.
                                versions.add(new VersionInfo(item.getString("version"), item.getString("description")));
                            }
                        }
                        // An empty list is passed as null, so an error answer or an empty "data"
                        // array becomes onFailure. It carries the server's message, or "isNull"
                        // when the answer has none; for example {"error":"true","message":"x"}
                        // gives onFailure("x").
                        report(versions.size() > 0 ? versions : null, 0, object.optString("message", "isNull"));
                    } catch (JSONException | IOException e) {
                        report(null, 0, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or queuing the request, so the listener
            // still gets a result and onFinish.
            report(null, 0, e.getMessage());
        }
    }

    /**
     * versions null with errorCode 0 is a failure; a non-zero errorCode is the HTTP status.
     */
    private void report(final ArrayList<VersionInfo> versions, final int errorCode, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs. If it is null then, nothing is
                // reported, onFinish included.
                if (listener == null) return;
                // versions is checked first. A non-zero errorCode comes only from the HTTP-status
                // branch, and every other null case falls to onFailure.
                if (versions != null) {
                    listener.onVersionLoaded(versions);
                } else if (errorCode != 0) {
                    listener.onError(errorCode, error);
                } else {
                    listener.onFailure(error);
                }
                // Runs after whichever of the three outcomes was reported.
                listener.onFinish();
            }
        });
    }
}
