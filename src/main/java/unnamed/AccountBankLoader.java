/*
 * Fetches the payment bank accounts from the server and hands them to an AccountBankView.
 * loadAccounts shows the loading state and posts the request with the stored client key, then
 * parses the reply. Every outcome goes through report, which runs on the main thread, hides the
 * loading state and then calls either showAccounts or showError.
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
 * Loads the bank accounts that payments can be made to.
 */
public class AccountBankLoader {
    /**
     * When this is null, loadAccounts skips showLoading and report drops the result.
     */
    public AccountBankView view;
    public Context context;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public AccountBankLoader(Context context, AccountBankView view) {
        this.view = view;
        this.context = context;
    }

    public void loadAccounts() {
        // This call runs on the caller's thread, unlike the later view calls, which go through
        // report.
        if (view != null) view.showLoading();
        try {
            // getToken gives "" before the server has issued a key, so the header is still sent,
            // with an empty value.
            ApiRequest.post(ConfigReader.getValue(AppConstants.BANK_URL), new MultipartBody.Builder()
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS)), AccountHelper.getToken(context), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    report(null, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // For example, {"error":"false","data":[]} reports an empty list through
                        // showAccounts, not an error. {"error":"true"} with no message reports
                        // "isError".
                        if (object.has("error") && object.getString("error").equals("false") && object.has("data")) {
                            ArrayList<BankAccount> accounts = new ArrayList<>();
                            JSONArray data = object.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                accounts.add(new BankAccount(item.getString("bank_name"), item.getString("bank_code"), item.getString("account_name"),
                                        item.getString("account_number"), item.getString("branch")));
                            }
                            report(accounts, null);
                        } else {
                            report(null, object.optString("message", "isError"));
                        }
                    } catch (JSONException | IOException e) {
                        // A field missing from any entry drops the whole list, and the parse
                        // message is reported instead.
                        report(null, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            report(null, e.getMessage());
        }
    }

    /**
     * A null list means the request failed.
     */
    private void report(final ArrayList<BankAccount> accounts, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) return;
                view.hideLoading();
                if (accounts != null) {
                    view.showAccounts(accounts);
                } else {
                    view.showError(error);
                }
            }
        });
    }
}
