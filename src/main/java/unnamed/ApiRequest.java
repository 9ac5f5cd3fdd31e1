/*
 * Builds and enqueues one multipart form POST per call.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts a multipart form to the server, with the client key header when one is given.
 */
public class ApiRequest {
    /**
     * Read on each post, so a change applies to later requests.
     */
    public static int TIMEOUT_SECONDS = 30;

    public static void post(String url, MultipartBody.Builder form, String key, Callback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(url).post(form.setType(MultipartBody.FORM).build());
        // A null key, as Fragment_News passes, sends no header; an empty key still sends one.
        if (key != null) request.addHeader(ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME), key);
        // The call is asynchronous and the callback runs on an OkHttp background thread, so
        // callers post their results to the main thread.
        client.newCall(request.build()).enqueue(callback);
    }
}
