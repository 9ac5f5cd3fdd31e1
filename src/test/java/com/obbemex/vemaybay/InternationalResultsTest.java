/*
 * Robolectric tests that run the international results screen from a search intent through to the
 * details and passenger screens. Before each test, `appHasItsKey` resets library statics, calls
 * `TestSupport.server()` and waits until an auth token is stored, so later requests can be made.
 * The helpers build the search intent, wait for a filled list, lay rows out so they can be read,
 * and copy intents through a `Parcel` before a details screen is built from one. The tests check
 * the row contents, the empty view and reload, the six sort orders, the details opened by a row
 * tap or by the more button, and the extras handed to the passenger screen.
 */
package com.obbemex.vemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.obbemex.vemaybay.View.Activity_FlightDetails;
import com.obbemex.vemaybay.View.Activity_InfoPassenger;
import com.obbemex.vemaybay.View.Activity_ShowFlightInter;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AuthApiClient;
import unnamed.BookingSummary;
import unnamed.ExtraInfo;
import unnamed.SearchCriteria;

@RunWith(RobolectricTestRunner.class)
public class InternationalResultsTest {

    @Before
    public void appHasItsKey() throws Exception {
        // Runs first so that the Glide state and the click latch left over from an earlier test
        // cannot hold back image loads or taps in this one.
        freshStatics();
        TestSupport.server();
        final Context context = RuntimeEnvironment.getApplication();
        new AuthApiClient(context, null).fetchKey();
        // The stored token is polled for rather than assumed, so no test starts before `fetchKey`
        // has saved a non-empty token.
        TestSupport.waitFor(() -> !AccountHelper.getToken(context).isEmpty());
    }

    /** The search as the form sends it for an international route (flight type FLIGHT_INTERNATIONAL). */
    static Intent search(String dep, String arv, int tripType, int adults, int children) {
        // Departure and arrival names are left empty and only the codes are given. The dates are
        // 20 and 27 days ahead, and the return date is passed even for one-way trips.
        SearchCriteria criteria = new SearchCriteria("", dep, "", arv, day(20), day(27), tripType, adults, children, 0,
                AppConstants.FLIGHT_INTERNATIONAL, 0);
        return new Intent(RuntimeEnvironment.getApplication(), Activity_ShowFlightInter.class)
                .putExtra(AppConstants.FLIGHT_SEARCH_KEY, criteria);
    }

    static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, fromToday);
        // With `Locale.US` the digits stay ASCII. For example, today plus 20 days, if that is 5
        // March 2030, gives "05/03/2030".
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    static Activity_ShowFlightInter listed(Intent intent) throws Exception {
        // `setup()` takes the activity through create, start and resume, and the search it
        // triggers answers later.
        final Activity_ShowFlightInter screen = Robolectric.buildActivity(Activity_ShowFlightInter.class, intent).setup().get();
        // The list holds a different adapter until results arrive, as the reload test shows.
        // Waiting for both the swap and a non-empty `flights` means rows exist to read.
        TestSupport.waitFor(() -> screen.shimmerRecycler.getAdapter() == screen.adapter && screen.flights.size() > 0);
        return screen;
    }

    /** The rows as laid out on a tall screen, in list order. */
    static List<View> rows(RecyclerView list) {
        // Exact 1000×5000 px specs make every result row lay out. A row past that height would
        // have no view holder, so the `itemView` read below would throw a `NullPointerException`.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether the image shows a picture that came over the network (not the placeholder or the error art). */
    static boolean loaded(ImageView image) {
        Drawable shown = image.getDrawable();
        // During a cross-fade the drawable is a two-layer transition, and layer 1 is the incoming
        // picture.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        // `getCurrent()` unwraps a state or level container so the check sees the bitmap actually
        // drawn.
        return shown != null && shown.getCurrent() instanceof GlideBitmapDrawable;
    }

    /**
     * Library state that outlives a test, reset as a fresh process has it: the image loader (a load
     * whose answer was still queued when an earlier test ended would hold every later load of the
     * same picture) and the bound buttons' one-tap-per-frame latch (reopened by the next frame).
     */
    static void freshStatics() throws Exception {
        // `tearDown` is not public, so it is reached by reflection and invoked on the class with a
        // null receiver.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The latch is a static field, hence the null target.
        enabled.set(null, true);
    }

    /** The system hands extras on as a copy. */
    static Intent handedOn(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Writing and reading back the intent turns its serializable extras into new objects. The
        // details screen then cannot share state with the list screen's objects.
        intent.writeToParcel(parcel, 0);
        // The position must return to 0, or `createFromParcel` would read past the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void itinerariesAreListedWithTheAirlineLogosFromTheServer() throws Exception {
        final Activity_ShowFlightInter screen = listed(search("SGN", "BKK", AppConstants.TRIP_ONE_WAY, 1, 0));
        // On a 360dp-wide phone the stop text shows whole, and each row fits its ticket background.
        TestSupport.waitFor(() -> screen.shimmerRecycler.getChildCount() == 4);
        for (int i = 0; i < 4; i++) {
            View shown = screen.shimmerRecycler.getChildAt(i);
            // One line means the stop text was not wrapped at this screen width.
            assertEquals(1, ((TextView) shown.findViewById(R.id.item_show_flight_txtDungNghi)).getLineCount());
            assertEquals(shown.getHeight(), shown.findViewById(R.id.ticketView).getHeight());
        }
        List<View> rows = rows(screen.shimmerRecycler);
        assertEquals(4, rows.size());
        boolean oneStop = false;
        for (View row : rows) {
            assertEquals("Hồ Chí Minh", text(row, R.id.item_show_flight_txtNoiDi));
            assertEquals("Bangkok", text(row, R.id.item_show_flight_txtNoiDen));
            assertTrue(text(row, R.id.item_show_flight_txtGioDi).matches("\\d\\d:\\d\\d"));
            // Accepts thousands separated by dots, such as "1.250.000", and rejects "950" or
            // "1250000".
            assertTrue(text(row, R.id.item_show_flight_txtGia).matches("\\d{1,3}(\\.\\d{3})+"));
            // The second-leg price block stays hidden on a one-way search.
            assertEquals(View.GONE, row.findViewById(R.id.item_show_flight_linGia2).getVisibility());
            if (text(row, R.id.item_show_flight_txtDungNghi).equals("1 điểm dừng")) {
                oneStop = true;
                // A one-stop row shows two flight codes joined by " - ".
                assertTrue(text(row, R.id.item_show_flight_txtMaCB).matches("\\w+ - \\w+"));
            }
        }
        // At least one row must have had exactly one stop, so the check above ran.
        assertTrue(oneStop);
        // The tax-and-fee note and the sort button appear only with results; the empty-route test
        // sees the sort button hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_thue_phi).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.actionbar_btnSort).getVisibility());
        final ImageView logo = rows.get(0).findViewById(R.id.item_show_flight_img);
        TestSupport.waitFor(() -> loaded(logo));
    }

    @Test
    public void aRouteWithoutItinerariesShowsTheEmptyViewAndReloadAsksAgainListingEachItineraryOnce() throws Exception {
        // Built directly instead of through `listed`, whose wait needs at least one flight and
        // would never end on this route.
        final Activity_ShowFlightInter screen = Robolectric.buildActivity(Activity_ShowFlightInter.class,
                search("BKK", "SIN", AppConstants.TRIP_ONE_WAY, 1, 0)).setup().get();
        final View nothing = screen.findViewById(R.id.lin_nothing);
        TestSupport.waitFor(() -> nothing.getVisibility() == View.VISIBLE && screen.shimmerRecycler.getAdapter() == screen.adapter);
        assertEquals(View.GONE, screen.findViewById(R.id.lin_result).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.actionbar_btnSort).getVisibility());

        screen.findViewById(R.id.btnReload).performClick();
        // Right after the tap the real adapter is already swapped out, so reload shows its loading
        // list at once.
        assertNotEquals(screen.adapter, screen.shimmerRecycler.getAdapter());
        TestSupport.waitFor(() -> screen.shimmerRecycler.getAdapter() == screen.adapter);
        assertEquals(View.VISIBLE, nothing.getVisibility());
        assertEquals(0, screen.flights.size());

        final Activity_ShowFlightInter listed = listed(search("SGN", "BKK", AppConstants.TRIP_ONE_WAY, 1, 0));
        int count = listed.flights.size();
        listed.findViewById(R.id.btnReload).performClick();
        assertNotEquals(listed.adapter, listed.shimmerRecycler.getAdapter());
        TestSupport.waitFor(() -> listed.shimmerRecycler.getAdapter() == listed.adapter);
        // The same number of rows after reload shows the new answer replaced the old list instead
        // of being appended to it.
        assertEquals(count, rows(listed.shimmerRecycler).size());
    }

    @Test
    public void theSixSortOrdersReorderTheItineraries() throws Exception {
        final Activity_ShowFlightInter screen = listed(search("HAN", "ICN", AppConstants.TRIP_ONE_WAY, 1, 0));
        int[] options = {R.id.dialog_sort_chkTime, R.id.dialog_sort_chkTimeLate, R.id.dialog_sort_chkArvTime,
                R.id.dialog_sort_chkArvTimeLate, R.id.dialog_sort_chkTimeAll, R.id.dialog_sort_chkPrice};
        for (int option : options) {
            // Each pass reopens the sort dialog, because picking an option acts on that dialog's
            // views.
            screen.findViewById(R.id.actionbar_btnSort).performClick();
            screen.findViewById(option).performClick();
            List<View> rows = rows(screen.shimmerRecycler);
            for (int i = 1; i < rows.size(); i++) {
                ExtraInfo a = screen.flights.get(i - 1), b = screen.flights.get(i);
                // Row i must show flight i's time, so the sorted model and the screen agree.
                assertEquals(b.getDepartureTime(), text(rows.get(i), R.id.item_show_flight_txtGioDi));
                // Times are compared as strings. For zero-padded "HH:mm", lexical order matches
                // clock order, for example "07:05" < "13:40".
                if (option == R.id.dialog_sort_chkTime) assertTrue(a.getDepartureTime().compareTo(b.getDepartureTime()) <= 0);
                if (option == R.id.dialog_sort_chkTimeLate) assertTrue(a.getDepartureTime().compareTo(b.getDepartureTime()) >= 0);
                if (option == R.id.dialog_sort_chkArvTime) assertTrue(a.getArrivalTime().compareTo(b.getArrivalTime()) <= 0);
                if (option == R.id.dialog_sort_chkArvTimeLate) assertTrue(a.getArrivalTime().compareTo(b.getArrivalTime()) >= 0);
                if (option == R.id.dialog_sort_chkTimeAll) assertTrue(a.getDuration().compareTo(b.getDuration()) <= 0);
                // Prices are whole-number strings, so they are parsed before comparing; as strings
                // "900000" would sort after "1200000".
                if (option == R.id.dialog_sort_chkPrice) assertTrue(Integer.parseInt(a.getPrice()) <= Integer.parseInt(b.getPrice()));
            }
        }
    }

    @Test
    public void aTappedItineraryOpensItsDetailsAndContinueGoesToThePassengers() throws Exception {
        // Round trip with 2 adults and 1 child, so the rows show the return leg and the details
        // show child fares.
        Activity_ShowFlightInter screen = listed(search("SGN", "NRT", AppConstants.TRIP_ROUND_TRIP, 2, 1));
        View row = rows(screen.shimmerRecycler).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_show_flight_linGia2).getVisibility());
        assertEquals("Tokyo", text(row, R.id.item_show_flight_txtNoiDi2));
        ExtraInfo itinerary = screen.flights.get(0);

        // Tapping the row opens the details with a continue button, unlike the more button in the
        // next test.
        row.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_FlightDetails.class.getName(), intent.getComponent().getClassName());
        // Built from a parcel copy, as the system would deliver it.
        Activity_FlightDetails details = Robolectric.buildActivity(Activity_FlightDetails.class, handedOn(intent)).setup().get();
        assertEquals(View.VISIBLE, details.linChieuDiAllView.getVisibility());
        assertEquals(View.VISIBLE, details.linChieuVeAllView.getVisibility());
        assertTrue(text(details.linChieuDi, R.id.leg_txt_flight).endsWith(itinerary.getFlightCode()));
        assertEquals("Tokyo - Hồ Chí Minh", text(details.linChieuVe, R.id.leg_txt_route));
        assertEquals("2", details.txtSLNguoiLon.getText().toString());
        assertEquals(vnd(itinerary.getAdultFare()), details.txtTienNguoiLon.getText().toString());
        assertEquals(vnd(itinerary.getChildFare()), details.txtTienTreEm.getText().toString());
        // The infant row stays hidden because the search has no infants.
        assertEquals(View.GONE, details.linEmBe.getVisibility());
        // The shown tax figure is one service fee plus the adult, child and infant taxes, each
        // parsed from its string.
        int tax = AppConstants.INTER_SERVICE_FEE + Integer.parseInt(itinerary.getAdultTax()) + Integer.parseInt(itinerary.getChildTax())
                + Integer.parseInt(itinerary.getInfantTax());
        assertEquals(vnd("" + tax), details.txtTienThuePhi.getText().toString());
        // The total is the itinerary's total fare plus one service fee.
        assertEquals(vnd("" + (Integer.parseInt(itinerary.getTotalFare()) + AppConstants.INTER_SERVICE_FEE)),
                details.txtTongCong.getText().toString());
        assertEquals(View.VISIBLE, details.btnNext.getVisibility());

        details.btnNext.performClick();
        // Pending main-looper work runs so the click's effect is complete before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(Activity_InfoPassenger.class.getName(), next.getComponent().getClassName());
        ExtraInfo handed = (ExtraInfo) next.getSerializableExtra(AppConstants.FLIGHT_INTER_KEY);
        // The itinerary handed on keeps the same price data the list row had.
        assertEquals(itinerary.getPriceJson(), handed.getPriceJson());
        assertEquals(AppConstants.FLIGHT_INTERNATIONAL, ((SearchCriteria) next.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY)).getFlightType());
        assertEquals(itinerary.getAdultFare(), ((BookingSummary) next.getSerializableExtra(AppConstants.PRICE_KEY)).getAdultPrice());
    }

    @Test
    public void theMoreButtonOpensTheDetailsWithoutContinue() throws Exception {
        // One way, so the details below must hide the return leg.
        Activity_ShowFlightInter screen = listed(search("DAD", "SIN", AppConstants.TRIP_ONE_WAY, 1, 0));
        rows(screen.shimmerRecycler).get(0).findViewById(R.id.item_show_flight_btnMore).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity_FlightDetails details = Robolectric.buildActivity(Activity_FlightDetails.class, handedOn(intent)).setup().get();
        assertEquals(View.VISIBLE, details.linChieuDiAllView.getVisibility());
        assertEquals(View.GONE, details.linChieuVeAllView.getVisibility());
        assertEquals(View.GONE, details.btnNext.getVisibility());
    }

    /** A price as the details screen writes it: dots between thousands, then the currency. */
    static String vnd(String amount) {
        // Formats with US grouping, then swaps commas for dots. For example, "1234567" becomes
        // "1,234,567", then "1.234.567 VNĐ".
        return String.format(Locale.US, "%,d", Long.parseLong(amount)).replace(',', '.') + " VNĐ";
    }
}
