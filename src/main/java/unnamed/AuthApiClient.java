/*
 * Sends three form posts to configured endpoints (a key request, a register-or-login request and a
 * profile update) and reports each outcome to one AuthCallback. Each method calls showLoading,
 * builds a multipart form and a fresh OkHttpClient, and enqueues the call, so it returns before
 * the answer arrives. The enqueued callback calls hideLoading and parses the body as JSON. It then
 * saves a received key or account through AccountHelper with the held context and calls the
 * matching success or error method. Errors thrown while building the request, transport failures,
 * and read or JSON errors all end in hideLoading and the method's error callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthApiClient {
    /**
     * Public, static and not final, so a change affects every instance. Each method reads it when
     * building its client, so a new value applies from the next request on.
     */
    public static int TIMEOUT_SECONDS = 30;
    /**
     * May be null, in which case every callback call is skipped and results are dropped. The
     * enqueued callbacks read this field when the answer arrives, so reassigning it mid-request
     * sends the result to the new listener.
     */
    public AuthCallback listener;
    /**
     * Passed to AccountHelper for saving the key or account and for the device id sent as a
     * header.
     */
    public Context context;

    public AuthApiClient(Context context, AuthCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Posts the configured domain to the key endpoint. It succeeds only when the JSON has "status"
     * equal to "1" and a "key"; the key is then saved and passed to onKeyReceived.
     */
    public void fetchKey() {
        // Runs synchronously on the caller's thread, before any part of the request is built.
        if (listener != null) listener.showLoading();
        try {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            // Config values pass through ConfigReader.getValue rather than being used as stored, so
            // AppConstants entries must stay in the form it reads.
            formBuilder.addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS));
            MultipartBody formBody = formBuilder.build();
            // A new client is built on every call; none is kept between requests.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ConfigReader.getValue(AppConstants.KEY_ENDPOINT));
            requestBuilder.post(formBody);
            Request request = requestBuilder.build();
            // The request is sent asynchronously, so this method returns before any callback runs.
            // onResponse handles a received response and onFailure an IOException.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp runs these callbacks on a background thread, not the Android main
                    // thread. hideLoading comes first so loading ends even when reading or parsing
                    // throws.
                    if (listener != null) listener.hideLoading();
                    try {
                        // The HTTP status code is not checked: any body is parsed as JSON, and a
                        // body that is not JSON ends in JSONException and onKeyError with its
                        // message.
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        // "" marks failure. Example: {"status":"0"} leaves key "" and reports
                        // onKeyError("isError"). {"status":"1","key":""} saves "" and then also
                        // reports onKeyError("isError").
                        String key = "";
                        if (object.has("status")) {
                            if (object.getString("status").equals("1")) {
                                if (object.has("key")) {
                                    key = object.getString("key");
                                    //save key
                                    AccountHelper.saveKey(context, key);

                                }
                            }
                        }

                        if (!key.equals("")) {
                            if (listener != null) {
                                listener.onKeyReceived(key);
                            }
                        } else {
                            if (listener != null) {
                                listener.onKeyError("isError");
                            }
                        }
                    } catch (JSONException | IOException e) {
                        // e.getMessage() can be null, so the listener may receive a null result.
                        if (listener != null) {
                            listener.onKeyError(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // Called for connection failures, timeouts and cancellation, when no response
                    // was received.
                    if (listener != null) listener.hideLoading();
                    if (listener != null) {
                        listener.onKeyError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures before the call is enqueued, such as an invalid endpoint URL, which
            // Request.Builder.url rejects with IllegalArgumentException. hideLoading balances the
            // showLoading already made.
            if (listener != null) listener.hideLoading();
            if (listener != null) {
                listener.onKeyError(e.getMessage());
            }
        }
    }

    /**
     * Only login_src, user_name and name are posted. The photo URL is never sent; it only
     * ends up in the saved UserAccount.
     */
    public void registerOrLogin(String _loginSrc, String _userName, String _name, String photoUrl) {
        if (listener != null) listener.showLoading();
        try {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("login_src", _loginSrc);
            formBuilder.addFormDataPart("user_name", _userName);
            formBuilder.addFormDataPart("name", _name);
            MultipartBody formBody = formBuilder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ConfigReader.getValue(AppConstants.LOGIN_ENDPOINT));
            requestBuilder.post(formBody);
            // The header name comes from the config and its value is the device id; fetchKey sends
            // no such header.
            requestBuilder.addHeader(ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME), AccountHelper.getDeviceId(context));
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (listener != null) listener.hideLoading();
                    try {
                        String result = response.body().string();
                        // The full response body is written to the verbose log on every response.
                        Log.v("resspone", "RES: " + result);
                        JSONObject object = new JSONObject(result);
                        // Fields the answer does not supply stay "", and isNew starts true.
                        String id = "";
                        String logSrc = "";
                        String name = "";
                        String userName = "";
                        String phone = "";
                        String address = "";
                        boolean isNew = true;
                        // Requires an "error" field whose string is exactly "false". A missing
                        // field or any other value skips to onLoginError("isError") below.
                        if (object.has("error") && object.getString("error").equals("false")) {
                            if (object.has("message")) {
                                String message = object.getString("message").trim();
                                // The message is trimmed, so surrounding spaces are ignored, but
                                // wording and case must match exactly.
                                if (message.equals("Register successfully")) {
                                    // A registration keeps the login source, user name and name it
                                    // has just posted; phone and address stay "" and isNew true.
                                    isNew = true;
                                    logSrc = _loginSrc;
                                    userName = _userName;
                                    name = _name;
                                    if (object.has("user_id")) {
                                        id = object.getString("user_id");
                                    }
                                } else if (message.equals("Login successfully")) {
                                    // Without "data" a login still saves and reports an account.
                                    // Example: {"error":"false","message":"Login successfully"}
                                    // yields id, name and every other field "", the passed
                                    // photoUrl, and isNew true.
                                    if (object.has("data")) {
                                        isNew = false;
                                        JSONObject itemObject = object.getJSONObject("data");
                                        // getString throws JSONException if any of these six keys
                                        // is missing. That goes to onLoginError with its message
                                        // and saves nothing.
                                        id = itemObject.getString("id");
                                        name = itemObject.getString("name");
                                        userName = itemObject.getString("user_name");
                                        phone = itemObject.getString("phone_mobile");
                                        address = itemObject.getString("address");
                                        logSrc = itemObject.getString("login_src");
                                    }
                                } else {
                                    // The server's trimmed message is passed on as is.
                                    if (listener != null) {
                                        listener.onLoginError(message);
                                    }
                                    return;
                                }
                                // Reached for either message; any other message, or none, is
                                // reported through onLoginError and saves nothing.
                                UserAccount account = new UserAccount(id, logSrc, name, userName, phone, address, photoUrl, isNew);
                                // Stored before onLoginSuccess runs.
                                AccountHelper.saveAccount(context, account);
                                if (listener != null) {
                                    listener.onLoginSuccess(account);
                                }
                                // Without this return the code below would also report
                                // onLoginError("isError").
                                return;
                            }
                        }
                        // Reached when "error" is absent or not "false", or when there is no
                        // "message".
                        if (listener != null) {
                            listener.onLoginError("isError");
                        }
                    } catch (JSONException | IOException e) {
                        if (listener != null) {
                            listener.onLoginError(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) listener.hideLoading();
                    if (listener != null) {
                        listener.onLoginError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) listener.hideLoading();
            if (listener != null) {
                listener.onLoginError(e.getMessage());
            }
        }
    }

    /**
     * Posts the account's id, full name, email, mobile and address to the update endpoint with the
     * device-id header. On success the same account object passed in is reported through
     * onUpdateSuccess. Nothing is saved here, and no server data is read back into it.
     */
    public void updateProfile(final UserAccount account) {
        if (listener != null) listener.showLoading();
        try {
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("user_id", account.getId());
            formBuilder.addFormDataPart("name", account.getFullName());
            formBuilder.addFormDataPart("email", account.getEmail());
            formBuilder.addFormDataPart("phone_mobile", account.getMobile());
            formBuilder.addFormDataPart("address", account.getAddress());
            MultipartBody formBody = formBuilder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            OkHttpClient client = clientBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(ConfigReader.getValue(AppConstants.UPDATE_ENDPOINT));
            requestBuilder.post(formBody);
            requestBuilder.addHeader(ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME), AccountHelper.getDeviceId(context));
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (listener != null) listener.hideLoading();
                    try {
                        String result = response.body().string();
                        JSONObject object = new JSONObject(result);
                        // With "error" equal to "false" and the message "Update successfully"
                        // the result is onUpdateSuccess. Any other answer, with or without an
                        // "error" field, is onUpdateError("isError").
                        if (object.has("error")) {
                            if (object.getString("error").equals("false")) {
                                if (object.has("message")) {
                                    String message = object.getString("message");
                                    if (message.trim().equals("Update successfully")) {
                                        if (listener != null) {
                                            listener.onUpdateSuccess(account);
                                        }
                                        // Returns so the onUpdateError("isError") below is not
                                        // also called.
                                        return;
                                    }
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onUpdateError("isError");
                        }
                    } catch (JSONException | IOException e) {
                        if (listener != null) {
                            listener.onUpdateError(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener != null) listener.hideLoading();
                    if (listener != null) {
                        listener.onUpdateError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) listener.hideLoading();
            if (listener != null) {
                listener.onUpdateError(e.getMessage());
            }
        }
    }

    /**
     * Result calls made from responses and failures run on OkHttp's background thread, while a
     * failure before enqueueing is reported on the caller's thread. Implementations that touch
     * views must move to the main thread. For each request one result method of its pair is
     * called.
     */
    public interface AuthCallback {
        /**
         * Only called with a non-empty key, after it has been saved.
         */
        void onKeyReceived(String key);

        /**
         * Receives "isError" when the answer carries no usable key, or an exception message, which
         * may be null.
         */
        void onKeyError(String result);

        /**
         * The account has already been saved; its photoUrl is the value passed to registerOrLogin.
         */
        void onLoginSuccess(UserAccount account);

        /**
         * Receives the server message for an unknown message, "isError" for an error answer, or an
         * exception message.
         */
        void onLoginError(String result);

        /**
         * Receives the same object that was passed to updateProfile.
         */
        void onUpdateSuccess(UserAccount account);

        void onUpdateError(String result);

        // showLoading runs before each request; hideLoading ends that state when the answer
        // or failure arrives, before the result method.
        void showLoading();

        void hideLoading();
    }
}
