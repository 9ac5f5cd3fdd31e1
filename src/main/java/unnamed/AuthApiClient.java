package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each call builds its own client and request and reports results only through listener. If
 * listener is null, every result is dropped.
 */
public class AuthApiClient {
    /**
     * This value is read on every call, so a change affects only requests started afterwards. The
     * same value goes to all three time-unit calls on the client builder.
     */
    public static int TIMEOUT_SECONDS = 30;
    public AuthCallback listener;
    public Context context;

    public AuthApiClient(Context context, AuthCallback listener) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Posts the configured domain to the key endpoint. Success needs "status" equal to the string
     * "1" and a "key" field; anything else ends in onKeyError.
     */
    public void fetchKey() {
        try {
            new ArrayList<>();
            e30.a formBuilder = new e30.a();
            formBuilder.d(e30.f);
            // Config values pass through ConfigReader.get rather than being used as stored, so
            // AppConstants entries must stay in the form it reads.
            formBuilder.a("domain", ConfigReader.get(AppConstants.DOMAIN_ADDRESS));
            e30 formBody = formBuilder.c();
            f30.b clientBuilder = new f30.b();
            clientBuilder.b(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.d(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.c(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            f30 client = clientBuilder.a();
            i30.a requestBuilder = new i30.a();
            requestBuilder.i(ConfigReader.get(AppConstants.KEY_ENDPOINT));
            requestBuilder.g(formBody);
            i30 request = requestBuilder.b();
            // The request is sent asynchronously, so this method returns before any callback runs.
            // a handles a received response and b an IOException.
            client.p(request).s(new o20() {
                @Override
                public void a(n20 call, k30 response) {
                    try {
                        String result = response.s().L();
                        JSONObject object = new JSONObject(result);
                        String key = "";
                        if (object.has("status")) {
                            if (object.getString("status").equals("1")) {
                                if (object.has("key")) {
                                    // The key is stored before the listener hears of it, so a
                                    // listener reading it back sees the new value. A key equal to
                                    // "" is still saved but is then reported as "isError".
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
                    } catch (JSONException e) {
                        if (listener != null) {
                            listener.onKeyError(e.getMessage());
                        }
                    }
                }

                @Override
                public void b(n20 call, IOException e) {
                    if (listener != null) {
                        listener.onKeyError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onKeyError(e.getMessage());
            }
        }
    }

    /**
     * Only login_src, user_name and name are posted. The email argument is never sent; it only
     * ends up in the saved UserAccount.
     */
    public void registerOrLogin(String _loinSrc, String _userName, String _name, String _email) {
        try {
            final String email = _email;
            new ArrayList<>();
            e30.a formBuilder = new e30.a();
            formBuilder.d(e30.f);
            formBuilder.a("login_src", _loinSrc);
            formBuilder.a("user_name", _userName);
            formBuilder.a("name", _name);
            e30 formBody = formBuilder.c();
            f30.b clientBuilder = new f30.b();
            clientBuilder.b(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.d(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.c(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            f30 client = clientBuilder.a();
            i30.a requestBuilder = new i30.a();
            requestBuilder.i(ConfigReader.get(AppConstants.LOGIN_ENDPOINT));
            requestBuilder.g(formBody);
            // The header name comes from config and its value is the device id. fetchKey does not
            // send this header.
            requestBuilder.a(ConfigReader.get(AppConstants.CLIENT_HEADER_NAME), AccountHelper.getDeviceId(context));
            i30 request = requestBuilder.b();
            client.p(request).s(new o20() {
                @Override
                public void a(n20 call, k30 response) {
                    try {
                        String result = response.s().L();
                        Log.v("resspone", "RES: " + result);
                        JSONObject object = new JSONObject(result);
                        String id = "";
                        String logSrc = "";
                        String name = "";
                        String userName = "";
                        String phone = "";
                        String address = "";
                        boolean isNew = true;
                        // Android's JSONObject.getString turns a JSON boolean false into "false",
                        // so both forms pass this test.
                        if (object.has("error") && object.getString("error").equals("false")) {
                            if (object.has("message")) {
                                // Messages are compared after trim, so whitespace around the
                                // server text does not matter.
                                String message = object.getString("message").toString().trim();
                                if (message.equals("Register successfully")) {
                                    // A registration fills only id. Every other field stays "" and
                                    // isNew stays true.
                                    isNew = true;
                                    if (object.has("user_id")) {
                                        id = object.getString("user_id");
                                    }
                                } else if (object.get("message").toString().trim().equals("Login successfully")) {
                                    if (object.has("data")) {
                                        isNew = false;
                                        // Every field in "data" is required. A missing one throws
                                        // JSONException, and the result becomes onLoginError.
                                        JSONObject itemObject = object.getJSONObject("data");
                                        id = itemObject.getString("id");
                                        name = itemObject.getString("name");
                                        userName = itemObject.getString("user_name");
                                        phone = itemObject.getString("phone_mobile");
                                        address = itemObject.getString("address");
                                        logSrc = itemObject.getString("login_src");
                                    }
                                }
                                // Reached for any message, including one that matches neither
                                // text. In that case the account has an empty id and isNew true,
                                // and it is still saved and reported as success. Without
                                // "message", no callback fires.
                                UserAccount account = new UserAccount(id, logSrc, name, userName, phone, address, email, isNew);
                                AccountHelper.saveAccount(context, account);
                                if (listener != null) {
                                    listener.onLoginSuccess(account);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onLoginError("isError");
                            }
                        }
                    } catch (JSONException e) {
                        if (listener != null) {
                            listener.onLoginError(e.getMessage());
                        }
                    }
                }

                @Override
                public void b(n20 call, IOException e) {
                    if (listener != null) {
                        listener.onLoginError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onLoginError(e.getMessage());
            }
        }
    }

    /**
     * Posts the account's editable fields. On success the listener gets back the same account
     * object, not data from the server.
     */
    public void updateProfile(final UserAccount account) {
        try {
            new ArrayList<>();
            e30.a formBuilder = new e30.a();
            formBuilder.d(e30.f);
            formBuilder.a("user_id", account.getId());
            formBuilder.a("name", account.getName());
            formBuilder.a("email", account.getEmail());
            formBuilder.a("phone_mobile", account.getPhone());
            formBuilder.a("address", account.getAddress());
            e30 formBody = formBuilder.c();
            f30.b clientBuilder = new f30.b();
            clientBuilder.b(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.d(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            clientBuilder.c(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            f30 client = clientBuilder.a();
            i30.a requestBuilder = new i30.a();
            requestBuilder.i(ConfigReader.get(AppConstants.UPDATE_ENDPOINT));
            requestBuilder.g(formBody);
            requestBuilder.a(ConfigReader.get(AppConstants.CLIENT_HEADER_NAME), AccountHelper.getDeviceId(context));
            i30 request = requestBuilder.b();
            client.p(request).s(new o20() {
                @Override
                public void a(n20 call, k30 response) {
                    try {
                        String result = response.s().L();
                        JSONObject object = new JSONObject(result);
                        // With no "error" field the result is onUpdateError("isError"). With
                        // "error" equal to "false" and the message "Update successfully" it is
                        // onUpdateSuccess. Any other combination calls neither method.
                        if (object.has("error")) {
                            if (object.getString("error").equals("false")) {
                                if (object.has("message")) {
                                    String message = object.getString("message");
                                    if (message.trim().equals("Update successfully")) {
                                        if (listener != null) {
                                            listener.onUpdateSuccess(account);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onUpdateError("isError");
                            }
                        }
                    } catch (JSONException e) {
                        if (listener != null) {
                            listener.onUpdateError(e.getMessage());
                        }
                    }
                }

                @Override
                public void b(n20 call, IOException e) {
                    if (listener != null) {
                        listener.onUpdateError(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onUpdateError(e.getMessage());
            }
        }
    }

    /**
     * Each operation reports through one success method and one error method. Error methods get
     * either "isError" or an exception message, which may be null.
     */
    public interface AuthCallback {
        void onKeyReceived(String key);

        void onKeyError(String result);

        void onLoginSuccess(UserAccount account);

        void onLoginError(String result);

        void onUpdateSuccess(UserAccount account);

        void onUpdateError(String result);
    }
}
