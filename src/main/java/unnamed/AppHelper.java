package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbemex.vemaybay.R;
import com.obbemex.vemaybay.View.Activity_WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: the network gate, dates (the app keeps dates as
 * dd/MM/yyyy, the server takes yyyy-MM-dd), prices, names, JSON lists, action bars and messages.
 */
public class AppHelper {

    /** Implemented by the result screens; the flight action bar calls it from its two buttons. */
    public interface OnFilterClickListener {
        void onSortClick();

        void onFilterClick();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The gate in front of every action that needs the network: true when it is up, otherwise
     * the no-network message shows and the answer is false. The callers pass null as the second
     * argument.
     */
    public static boolean checkConnection(Context context, Object unused) {
        if (isNetworkAvailable(context)) return true;
        showError(context, R.string.error_internet_);
        return false;
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Parses a dd/MM/yyyy date; null when the text is not one. */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault()).parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether d/M/yyyy names a real day (31/02 does not). */
    public static boolean isValidDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault());
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** 1 when a is after b, 2 when a is before b, 0 when they are the same day. */
    public static int compareDates(String a, String b) {
        Date first = parseDate(a), second = parseDate(b);
        if (first == null || second == null) return 0;
        return first.after(second) ? 1 : first.before(second) ? 2 : 0;
    }

    public static String addDays(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(date));
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault()).format(calendar.getTime());
    }

    /** dd/MM/yyyy to the server's yyyy-MM-dd; text that is no such date is returned as it is. */
    public static String formatDate(String date) {
        Date parsed = parseDate(date);
        return parsed == null ? date : new SimpleDateFormat(AppConstants.DATE_FORMAT_ISO, Locale.getDefault()).format(parsed);
    }

    /** A date for the screen: weekday and day, e.g. "Thứ Hai, 21/12/2026". */
    public static String formatDate(Context context, Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("EEEE, " + AppConstants.DATE_FORMAT_DAY, new Locale("vi", "VN")).format(date);
    }

    /** yyyy-MM-dd (the cheap-fare grid) to dd/MM/yyyy. */
    public static String convertDate(String date) {
        try {
            Date parsed = new SimpleDateFormat(AppConstants.DATE_FORMAT_ISO, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /** Integer text with dots between thousands: "1250000" gives "1.250.000". */
    public static String formatPrice(String price) {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
            symbols.setGroupingSeparator('.');
            return new DecimalFormat("#,##0", symbols).format(Long.parseLong(price.trim()));
        } catch (Exception e) {
            return price;
        }
    }

    /** Trims, joins the words with single spaces and drops the Vietnamese marks (tickets take plain letters). */
    public static String normalizeName(String name) {
        if (name == null) return "";
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "")
                .replace('đ', 'd').replace('Đ', 'D');
        return plain.trim().replaceAll("\\s+", " ");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** True unless the text is a Vietnamese mobile number: 0, then 3, 5, 7, 8 or 9, then 8 digits. */
    public static boolean isInvalidPhone(String phone) {
        return phone == null || !phone.matches("0[35789][0-9]{8}");
    }

    public static String flightsToJson(ArrayList<FlightInfo> flights) {
        return new Gson().toJson(flights);
    }

    public static ArrayList<FlightInfo> parseFlights(String json) {
        ArrayList<FlightInfo> flights = new Gson().fromJson(json, new TypeToken<ArrayList<FlightInfo>>() {
        }.getType());
        return flights == null ? new ArrayList<FlightInfo>() : flights;
    }

    public static ArrayList<Airline> parseAirlines(String json) {
        ArrayList<Airline> airlines = new Gson().fromJson(json, new TypeToken<ArrayList<Airline>>() {
        }.getType());
        return airlines == null ? new ArrayList<Airline>() : airlines;
    }

    /** The whole raw resource as text, or "" when it cannot be read. */
    public static String readRawResource(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Shows the fragment in Activity_Main's content_frame; context is that activity. */
    public static void replaceFragment(Context context, Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment).commit();
    }

    /** Opens the link in the app's own browser screen, which takes its title from the page. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, Activity_WebView.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /** A title bar with a back button that closes the activity. */
    public static void setupActionBar(final Activity activity, ActionBar bar, String title) {
        View view = showBar(activity, bar);
        if (view != null) ((TextView) view.findViewById(R.id.actionbar_txtTitle)).setText(title);
    }

    /**
     * The result screens' bar: the route as title, dates and passengers below it, and the filter
     * and sort buttons when showFilter / showSort are true.
     */
    public static void setupFlightToolbar(Activity activity, ActionBar bar, SearchCriteria criteria,
                                          final OnFilterClickListener listener, boolean showFilter, boolean showSort) {
        View view = showBar(activity, bar);
        if (view == null) return;
        ((TextView) view.findViewById(R.id.actionbar_txtTitle)).setText(criteria.getDepCode() + " → " + criteria.getArvCode());
        String dates = criteria.getDepDate();
        if (criteria.getTripType() == AppConstants.TRIP_ROUND_TRIP) dates += " - " + criteria.getReturnDate();
        int passengers = criteria.getAdultCount() + criteria.getChildCount() + criteria.getInfantCount();
        TextView subTitle = view.findViewById(R.id.actionbar_txtSubTitle);
        subTitle.setText(dates + ", " + passengers + " " + activity.getString(R.string.hanh_khach).toLowerCase());
        subTitle.setVisibility(View.VISIBLE);
        View filter = view.findViewById(R.id.actionbar_btnFilter);
        filter.setVisibility(showFilter ? View.VISIBLE : View.GONE);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterClick();
            }
        });
        View sort = view.findViewById(R.id.actionbar_btnSort);
        sort.setVisibility(showSort ? View.VISIBLE : View.GONE);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSortClick();
            }
        });
    }

    /** Puts a fresh actionbar_flight view into the bar; null when the activity has no bar. */
    private static View showBar(final Activity activity, ActionBar bar) {
        if (bar == null) return null;
        View view = LayoutInflater.from(bar.getThemedContext()).inflate(R.layout.actionbar_flight, null);
        view.findViewById(R.id.actionbar_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static void showError(Context context, int resId) {
        CustomToast.error(context, context.getString(resId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showSuccess(Context context, int resId) {
        CustomToast.success(context, context.getString(resId), Toast.LENGTH_SHORT, true).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A message on the activity that stays until its "Thử lại" action is tapped; the action calls retry. */
    public static void showRetryMessage(Context context, int resId, View.OnClickListener retry) {
        Snackbar.make(((Activity) context).findViewById(android.R.id.content), resId, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.thu_lai, retry).show();
    }
}
