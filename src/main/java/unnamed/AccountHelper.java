package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.UUID;

/**
 * What the app keeps on the device, in its SharedPreferences (objects as Gson JSON): the key the
 * server issued, the signed-in account, the search history and the last version announced.
 */
public class AccountHelper {

    public static String ACCOUNT_KEY = "ACCOUNT";
    private static final String PREFS = "vemaybay";
    private static final String TOKEN_KEY = "KEY";
    private static final String DEVICE_KEY = "DEVICE_ID";
    private static final String HISTORY_KEY = "FLIGHT_HISTORY";
    private static final String VERSION_KEY = "VERSION";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveKey(Context context, String key) {
        prefs(context).edit().putString(TOKEN_KEY, key).apply();
    }

    /** The key from saveKey, or "" before the server has issued one. */
    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN_KEY, "");
    }

    /** ANDROID_ID; where the device has none, an id made once and kept. Never null. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) return id;
        id = prefs(context).getString(DEVICE_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString(DEVICE_KEY, id).apply();
        }
        return id;
    }

    public static void saveAccount(Context context, UserAccount account) {
        prefs(context).edit().putString(ACCOUNT_KEY, new Gson().toJson(account)).apply();
    }

    /** The stored account, or null when nobody is signed in. */
    public static UserAccount getLoggedUser(Context context) {
        String json = prefs(context).getString(ACCOUNT_KEY, null);
        return json == null ? null : new Gson().fromJson(json, UserAccount.class);
    }

    public static boolean isLoggedIn(Context context) {
        return prefs(context).contains(ACCOUNT_KEY);
    }

    /** Removes the stored value under key (ACCOUNT_KEY signs out); true when that was saved. */
    public static boolean clearAccount(Context context, String key) {
        return prefs(context).edit().remove(key).commit();
    }

    /** Adds the search to the history that getFlightHistory returns. */
    public static void saveSearchParams(Context context, SearchCriteria criteria) {
        ArrayList<SearchCriteria> history = getFlightHistory(context);
        history.add(criteria);
        saveHistory(context, history);
    }

    /** Every saved search, oldest first; empty when there is none. */
    public static ArrayList<SearchCriteria> getFlightHistory(Context context) {
        String json = prefs(context).getString(HISTORY_KEY, null);
        ArrayList<SearchCriteria> history = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<SearchCriteria>>() {
        }.getType());
        return history == null ? new ArrayList<SearchCriteria>() : history;
    }

    /** Drops the saved searches of one flight type (FLIGHT_DOMESTIC, FLIGHT_INTERNATIONAL or FLIGHT_CHEAP_MONTH). */
    public static void clearFlightHistory(Context context, int flightType) {
        ArrayList<SearchCriteria> history = getFlightHistory(context);
        ArrayList<SearchCriteria> kept = new ArrayList<>();
        for (SearchCriteria criteria : history) {
            if (criteria.getFlightType() != flightType) kept.add(criteria);
        }
        saveHistory(context, kept);
    }

    private static void saveHistory(Context context, ArrayList<SearchCriteria> history) {
        prefs(context).edit().putString(HISTORY_KEY, new Gson().toJson(history)).apply();
    }

    public static boolean hasSavedVersion(Context context) {
        return prefs(context).contains(VERSION_KEY);
    }

    /** The version last announced, or null. */
    public static VersionInfo getSavedVersion(Context context) {
        String json = prefs(context).getString(VERSION_KEY, null);
        return json == null ? null : new Gson().fromJson(json, VersionInfo.class);
    }

    public static void saveVersion(Context context, VersionInfo version) {
        prefs(context).edit().putString(VERSION_KEY, new Gson().toJson(version)).apply();
    }
}
