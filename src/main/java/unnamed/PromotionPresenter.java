/*
 * Sends a promo code, the domain setting and the signed-in token to the promo URL as a multipart
 * POST, then reads the JSON answer and reports the outcome to a PromotionView. applyPromo shows
 * loading at once. The network failure path, both answer branches, a parse failure and a
 * synchronous exception while building the request each end in report. report posts to the main
 * looper, so the view gets hideLoading and then onPromoApplied or onPromoError on the UI thread,
 * not on OkHttp's callback thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a promo code with the server. A valid code comes back with its discount in VND.
 */
public class PromotionPresenter {
    public PromotionView view;
    public Context context;
    /**
     * Bound to the main looper, so report can hand results from OkHttp's background threads to the
     * view.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public PromotionPresenter(Context context, PromotionView view) {
        this.view = view;
        this.context = context;
    }

    public void applyPromo(final String code) {
        if (view != null) view.showLoading();
        try {
            ApiRequest.post(ConfigReader.getValue(AppConstants.PROMO_URL), new MultipartBody.Builder()
                    .addFormDataPart("code", code)
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS)), AccountHelper.getToken(context), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    report(false, 0, code, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // A code counts as valid only when "error" reads as the text "false" and a
                        // "discount" key is present. Any other answer falls to the else branch.
                        if (object.has("error") && object.getString("error").equals("false") && object.has("discount")) {
                            // The discount is parsed as an int, so
                            // {"error":"false","discount":"50000"} reports 50000. Non-numeric text
                            // throws NumberFormatException, which the catch below turns into an
                            // error report.
                            report(true, Integer.parseInt(object.getString("discount")), code, null);
                        } else {
                            // Gives the server's own message, or "isError" when the answer carries
                            // none.
                            report(false, 0, code, object.optString("message", "isError"));
                        }
                    } catch (JSONException | NumberFormatException | IOException e) {
                        report(false, 0, code, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures thrown before any callback exists, such as reading the settings or
            // the token, so loading is still hidden.
            report(false, 0, code, e.getMessage());
        }
    }

    private void report(final boolean applied, final int discount, final String code, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view is checked when the posted task runs, not when it was posted. A view
                // cleared in between drops the report, and hideLoading is skipped too.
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
