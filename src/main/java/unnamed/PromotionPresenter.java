package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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

/**
 * Checks a promo code with the server. A valid code comes back with its discount in VND.
 */
public class PromotionPresenter {
    public static int TIMEOUT_SECONDS = 30;
    public PromotionView view;
    public Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PromotionPresenter(Context context, PromotionView view) {
        this.view = view;
        this.context = context;
    }

    public void applyPromo(final String code) {
        if (view != null) view.showLoading();
        try {
            MultipartBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("code", code)
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS))
                    .build();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(ConfigReader.getValue(AppConstants.PROMO_URL))
                    .post(formBody)
                    .addHeader(ConfigReader.getValue(AppConstants.CLIENT_HEADER_NAME), AccountHelper.getToken(context))
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    report(false, 0, code, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.has("error") && object.getString("error").equals("false") && object.has("discount")) {
                            report(true, Integer.parseInt(object.getString("discount")), code, null);
                        } else {
                            report(false, 0, code, object.optString("message", "isError"));
                        }
                    } catch (JSONException | NumberFormatException e) {
                        report(false, 0, code, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            report(false, 0, code, e.getMessage());
        }
    }

    private void report(final boolean applied, final int discount, final String code, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) return;
                view.hideLoading();
                if (applied) {
                    view.onPromoApplied(discount, code);
                } else {
                    view.onPromoError(error);
                }
            }
        });
    }
}
