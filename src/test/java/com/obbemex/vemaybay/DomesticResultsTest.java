/*
 * Robolectric tests of the domestic results flow, from the flight list through sorting, filtering
 * and flight details to the passenger form. Before each test the splash screen runs until the
 * account helper holds a token, and list opens Activity_ShowFlight and waits for its loading view
 * to go away. rows idles the main looper and lays the RecyclerView out 40000 pixels tall so every
 * item is a child view, which is where column, number and assertOrdered get their values. Screens
 * started by a click are caught through Robolectric's shadow and built again from the captured
 * intent; a filter's answer is handed back through receiveResult.
 */
package com.obbemex.vemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.obbemex.vemaybay.View.Activity_Filter;
import com.obbemex.vemaybay.View.Activity_FlightDetails;
import com.obbemex.vemaybay.View.Activity_InfoPassenger;
import com.obbemex.vemaybay.View.Activity_ShowFlight;
import com.obbemex.vemaybay.View.Activity_ShowFlightReturn;
import com.obbemex.vemaybay.View.Activity_Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.FlightInfo;
import unnamed.SearchCriteria;

@RunWith(RobolectricTestRunner.class)
public class DomesticResultsTest {
    /**
     * Kept so tests can change the stored key through the same context, as the refused-search test
     * does with saveKey.
     */
    Activity splash;

    /** The app's start fetches the key that the flight and price requests carry. */
    @Before
    public void start() throws Exception {
        TestSupport.server();
        splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Polls until getToken returns a non-empty value, so every test begins after the splash
        // screen's request has answered.
        TestSupport.waitFor(() -> !AccountHelper.getToken(splash).isEmpty());
    }

    /** What the search form sends for a domestic search (1 adult), leaving in 10 days, back in 13. */
    static SearchCriteria search(String dep, String arv, int tripType) {
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The city name fields stay empty, yet rows later show full city names, so the rows do not
        // take them from these fields.
        return new SearchCriteria("", dep, "", arv, LocalDate.now().plusDays(10).format(dmy),
                LocalDate.now().plusDays(13).format(dmy), tripType, 1, 0, 0, AppConstants.FLIGHT_DOMESTIC, 0);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent results(SearchCriteria search) {
        // The intent carries only the criteria; buildActivity supplies the target class.
        return new Intent().putExtra(AppConstants.FLIGHT_SEARCH_KEY, search);
    }

    /** The list screen once its four searches have answered. */
    static Activity_ShowFlight list(SearchCriteria search) throws Exception {
        Activity_ShowFlight screen = open(Activity_ShowFlight.class, results(search));
        // The loading view going to GONE is the only sign read here that the searches have
        // answered.
        TestSupport.waitFor(() -> screen.findViewById(R.id.lin_loading).getVisibility() == View.GONE);
        return screen;
    }

    /** The rows of the screen's list (flights; airlines on the filter screen) as drawn. */
    static List<View> rows(Activity screen) {
        // Idling first lets queued adapter updates land; the tall exact size then binds every
        // item, and the count check fails if any item was left unbound off-screen.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.shimmer_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        assertEquals(list.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int number(String text) {
        // Keeps digits only, so "1.234.000 VNĐ" gives 1234000 and a time such as "08:30" gives
        // 830, which still orders times within a day correctly.
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }

    static List<Integer> column(Activity screen, int id) {
        List<Integer> values = new ArrayList<>();
        for (View row : rows(screen)) values.add(number(text(row, id)));
        return values;
    }

    static void assertOrdered(List<Integer> values, boolean descending) {
        for (int i = 1; i < values.size(); i++) {
            // Neighbours may be equal, so ties never fail; the message prints the whole list.
            assertTrue(values.toString(), descending ? values.get(i - 1) >= values.get(i) : values.get(i - 1) <= values.get(i));
        }
    }

    /** A click, then the looper runs (ButterKnife ignores a second click until it has). */
    static void click(Activity screen, int id) {
        TestSupport.click(screen.findViewById(id));
    }

    /** The last view with the id (the sort sheet last opened). */
    static View sheet(Activity screen, int id) {
        // Several views can share the id once the sort sheet has been opened more than once, and
        // the last one found is the newest; when none is found get(-1) throws.
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, found);
        return found.get(found.size() - 1);
    }

    static void collect(View view, int id, List<View> found) {
        // Depth-first, each parent before its children, in child order.
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    static Intent next(Activity screen, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // successive starts.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listShowsShimmerThenOutboundFlightsByPrice() throws Exception {
        // Only create() runs at first, so the list is seen before start and resume, while it still
        // shows the shimmer placeholder and the loading view.
        ActivityController<Activity_ShowFlight> controller =
                Robolectric.buildActivity(Activity_ShowFlight.class, results(search("SGN", "HAN", AppConstants.TRIP_ONE_WAY))).create();
        RecyclerView list = controller.get().findViewById(R.id.shimmer_recycler_view);
        assertFalse(list.getAdapter() instanceof com.obbemex.vemaybay.Adapter.Adapter_ShowFlights);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.lin_loading).getVisibility());
        // The remaining lifecycle steps run, and waiting on the loading view lets every answer
        // arrive before rows are read.
        Activity_ShowFlight screen = controller.start().postCreate(null).resume().visible().get();
        TestSupport.waitFor(() -> screen.findViewById(R.id.lin_loading).getVisibility() == View.GONE);
        // On a 360dp-wide phone each row's stop text shows whole, on one line of its own.
        RecyclerView shown = screen.findViewById(R.id.shimmer_recycler_view);
        assertTrue(shown.getChildCount() > 0);
        for (int i = 0; i < shown.getChildCount(); i++) {
            assertEquals(1, ((TextView) shown.getChildAt(i).findViewById(R.id.item_show_flight_txtDungNghi)).getLineCount());
        }

        // The flights of all four providers (however their answers interleave), cheapest first.
        Set<String> airlines = new HashSet<>();
        // Every row shows the searched route by city name, and the set of airline names must be
        // exactly the four below.
        for (View row : rows(screen)) {
            assertEquals("Hồ Chí Minh", text(row, R.id.item_show_flight_txtNoiDi));
            assertEquals("Hà Nội", text(row, R.id.item_show_flight_txtNoiDen));
            airlines.add(text(row, R.id.item_show_flight_txtHangMB));
        }
        assertEquals(new HashSet<>(Arrays.asList("Jetstar Pacific", "Vietjet Air", "Vietnam Airlines", "Bamboo Airways")), airlines);
        // Ascending price is the default order, with equal prices allowed side by side.
        assertOrdered(column(screen, R.id.item_show_flight_txtGia), false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_result).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_nothing).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.actionbar_btnSort).getVisibility());
        // The action bar title is built from the two airport codes.
        assertEquals("SGN → HAN", text(screen.getWindow().getDecorView(), R.id.actionbar_txtTitle));
    }

    @Test
    public void noFlightsOrARefusedSearchShowTheEmptyView() throws Exception {
        // A route without a hub has no flights.
        Activity_ShowFlight screen = list(search("CXR", "PQC", AppConstants.TRIP_ONE_WAY));
        // Only lin_nothing shows, and the filter button is hidden when there is nothing to filter.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_nothing).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_result).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.actionbar_btnFilter).getVisibility());

        // A key that the server never issued: all four searches are refused.
        AccountHelper.saveKey(splash, "not-issued");
        screen = list(search("SGN", "HAN", AppConstants.TRIP_ONE_WAY));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_nothing).getVisibility());
        // The list is empty, with no rows kept from the earlier screen.
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void eachSortOrderReordersTheListAndIsPreselectedNextTime() throws Exception {
        Activity_ShowFlight screen = list(search("SGN", "DAD", AppConstants.TRIP_ONE_WAY));
        // Each row holds a sort option, the row field it orders, and 1 for descending or 0 for
        // ascending; ending on price brings the list back to its default.
        int[][] orders = {
                {R.id.dialog_sort_chkTime, R.id.item_show_flight_txtGioDi, 0},
                {R.id.dialog_sort_chkTimeLate, R.id.item_show_flight_txtGioDi, 1},
                {R.id.dialog_sort_chkArvTime, R.id.item_show_flight_txtGioDen, 0},
                {R.id.dialog_sort_chkArvTimeLate, R.id.item_show_flight_txtGioDen, 1},
                {R.id.dialog_sort_chkTimeAll, R.id.item_show_flight_txtThoiGian, 0},
                {R.id.dialog_sort_chkPrice, R.id.item_show_flight_txtGia, 0}};
        // Price is what the sheet shows checked on its first opening.
        int previous = R.id.dialog_sort_chkPrice;
        for (int[] order : orders) {
            click(screen, R.id.actionbar_btnSort);
            // The option picked in the previous round must be checked when the sheet opens again,
            // which shows the choice is kept.
            assertTrue(((CheckedTextView) sheet(screen, previous)).isChecked());
            sheet(screen, order[0]).performClick();
            // Idling lets the reordered list reach the adapter before the column is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertOrdered(column(screen, order[1]), order[2] == 1);
            previous = order[0];
        }
    }

    @Test
    public void filterAppliesStopsPriceAndAirlinesAndResetBringsAllBack() throws Exception {
        Activity_ShowFlight screen = list(search("SGN", "HAN", AppConstants.TRIP_ONE_WAY));
        int all = rows(screen).size();
        List<Integer> prices = column(screen, R.id.item_show_flight_txtGia);
        // With the list ascending by price, all - 2 is the second-highest price, so at least one
        // dearer flight falls outside the cap; the list needs at least two rows for this index.
        int cap = prices.get(all - 2);

        click(screen, R.id.actionbar_btnFilter);
        // The list starts the filter for a result; the intent is taken from the shadow and the
        // filter screen built from it.
        Intent toFilter = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity_Filter filter = open(Activity_Filter.class, toFilter);
        // A fresh filter starts with the all-airlines switch checked.
        assertTrue(((android.widget.Switch) filter.findViewById(R.id.dialog_search_hanghk_all)).isChecked());
        click(filter, R.id.dialog_search_txtBayThang);
        // The price range is set straight on the seek bar, from 0 to cap.
        filter.rangeSeekBar.setValue(0, cap);
        // "All airlines" off, then Vietnam Airlines alone.
        click(filter, R.id.dialog_search_hanghk_all);
        // With all airlines off, the filter's list holds one row per airline; clicking the Vietnam
        // Airlines row selects only that one.
        for (View airline : rows(filter)) {
            if (text(airline, R.id.item_air_txtName).equals("Vietnam Airlines")) airline.performClick();
        }
        click(filter, R.id.dialog_search_btnApplyFilter);
        // Applying finishes the filter screen with its result.
        assertTrue(filter.isFinishing());
        // The result is delivered by hand, as Robolectric does not carry it between activities
        // built separately.
        shadowOf(screen).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        List<View> rows = rows(screen);
        assertFalse(rows.isEmpty());
        for (View row : rows) {
            assertEquals("Vietnam Airlines", text(row, R.id.item_show_flight_txtHangMB));
            assertEquals(screen.getString(R.string.bay_thang), text(row, R.id.item_show_flight_txtDungNghi));
            // Every remaining row meets all three conditions, with its price strictly below cap.
            assertTrue(number(text(row, R.id.item_show_flight_txtGia)) < cap);
        }

        // The filter screen opens on the filter in force; reset clears it.
        click(screen, R.id.actionbar_btnFilter);
        toFilter = shadowOf(screen).getNextStartedActivityForResult().intent;
        filter = open(Activity_Filter.class, toFilter);
        assertTrue(filter.findViewById(R.id.dialog_search_txtBayThang).isSelected());
        assertFalse(filter.findViewById(R.id.dialog_search_txt1DiemDung).isSelected());
        click(filter, R.id.dialog_search_btnResetFilter);
        shadowOf(screen).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // After reset the price column matches the unfiltered list value for value, in the same
        // order and count.
        assertEquals(prices, column(screen, R.id.item_show_flight_txtGia));
    }

    @Test
    public void aFilterOfAnEarlierSearchDoesNotHideTheNewRoutesFlights() throws Exception {
        Activity_ShowFlight first = list(search("SGN", "HAN", AppConstants.TRIP_ONE_WAY));
        click(first, R.id.actionbar_btnFilter);
        Intent toFilter = shadowOf(first).getNextStartedActivityForResult().intent;
        Activity_Filter filter = open(Activity_Filter.class, toFilter);
        click(filter, R.id.dialog_search_txtBayThang);
        click(filter, R.id.dialog_search_btnApplyFilter);
        shadowOf(first).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        // A new route is searched after the first list's filter was applied.
        Activity_ShowFlight second = list(search("HAN", "DAD", AppConstants.TRIP_ONE_WAY));
        int all = rows(second).size();
        click(second, R.id.actionbar_btnFilter);
        toFilter = shadowOf(second).getNextStartedActivityForResult().intent;
        // An empty SEARCH_STR is read here as the sign that nothing of the first list's filter
        // reaches the second list's filter screen.
        assertEquals("", toFilter.getStringExtra("SEARCH_STR"));
        filter = open(Activity_Filter.class, toFilter);
        click(filter, R.id.dialog_search_btnApplyFilter);
        shadowOf(second).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Applying the untouched filter keeps every row.
        assertEquals(all, rows(second).size());
    }

    @Test
    public void oneWayPickShowsTheServersPriceAndContinuesToPassengers() throws Exception {
        Activity_ShowFlight screen = list(search("SGN", "HAN", AppConstants.TRIP_ONE_WAY));
        // Rows are ordered by price, so row 0 is the cheapest flight.
        View row = rows(screen).get(0);
        String price = text(row, R.id.item_show_flight_txtGia);

        // The row's details button: the same screen without "continue".
        row.findViewById(R.id.item_show_flight_btnMore).performClick();
        // The details button opens the details screen without the passenger-entry row, so the
        // flight can only be looked at.
        Activity_FlightDetails details = open(Activity_FlightDetails.class, next(screen, Activity_FlightDetails.class));
        assertEquals(View.GONE, details.findViewById(R.id.details_flights_linNhapTenHanhKhach).getVisibility());

        // Clicking the row itself opens the same screen for booking, carrying the flight under
        // FLIGHT_DEP_KEY.
        row.performClick();
        Intent pick = next(screen, Activity_FlightDetails.class);
        FlightInfo flight = (FlightInfo) pick.getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
        Activity_FlightDetails booking = open(Activity_FlightDetails.class, pick);
        assertEquals(View.VISIBLE, booking.findViewById(R.id.details_flights_linNhapTenHanhKhach).getVisibility());
        // A one-way pick shows only the outbound leg.
        assertEquals(View.VISIBLE, booking.findViewById(R.id.details_flights_linChieuDiAll).getVisibility());
        assertEquals(View.GONE, booking.findViewById(R.id.details_flights_linChieuVeAll).getVisibility());
        // The price breakdown arrives after the screen opens, so the checks wait for priceDetails.
        TestSupport.waitFor(() -> booking.priceDetails != null);
        // The adult fare equals the list price, and the total is that fare plus taxes and fees,
        // formatted with the app's own formatPrice.
        assertEquals(price + " VNĐ", text(booking.linGia, R.id.details_flights_txtTienNguoiLon));
        int tax = number(text(booking.linGia, R.id.details_flights_txtTienThuePhi));
        assertTrue(tax > 0);
        assertEquals(AppHelper.formatPrice("" + (number(price) + tax)) + " VNĐ", text(booking.linGia, R.id.details_flights_txtTongCong));

        // Continuing hands the passenger form the same flight, the original criteria and the very
        // price breakdown shown.
        click(booking, R.id.details_flights_linNhapTenHanhKhach);
        Intent passengers = next(booking, Activity_InfoPassenger.class);
        assertEquals(flight.getFlightKey(), ((FlightInfo) passengers.getSerializableExtra(AppConstants.FLIGHT_DEP_KEY)).getFlightKey());
        assertEquals("SGN", ((SearchCriteria) passengers.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY)).getDepCode());
        assertEquals(booking.priceDetails, passengers.getSerializableExtra(AppConstants.PRICE_KEY));
    }

    @Test
    public void roundTripPicksAnInboundFlightAndPricesBothLegsOnce() throws Exception {
        Activity_ShowFlight screen = list(search("SGN", "HAN", AppConstants.TRIP_ROUND_TRIP));
        // The outbound list holds only flights arriving in Hà Nội.
        for (View row : rows(screen)) assertEquals("Hà Nội", text(row, R.id.item_show_flight_txtNoiDen));
        View outboundRow = rows(screen).get(0);
        int outboundPrice = number(text(outboundRow, R.id.item_show_flight_txtGia));
        outboundRow.performClick();
        // A round-trip pick opens the return list instead of details; its flights arrive in Hồ Chí
        // Minh and are ordered by price.
        Activity_ShowFlightReturn back = open(Activity_ShowFlightReturn.class, next(screen, Activity_ShowFlightReturn.class));
        List<View> rows = rows(back);
        assertFalse(rows.isEmpty());
        for (View row : rows) assertEquals("Hồ Chí Minh", text(row, R.id.item_show_flight_txtNoiDen));
        assertOrdered(column(back, R.id.item_show_flight_txtGia), false);

        // Sorting and filtering keep the inbound flights.
        click(back, R.id.actionbar_btnSort);
        // Latest departure first orders the list descending by departure time, and it still holds
        // only inbound flights.
        sheet(back, R.id.dialog_sort_chkTimeLate).performClick();
        assertOrdered(column(back, R.id.item_show_flight_txtGioDi), true);
        click(back, R.id.actionbar_btnFilter);
        Intent toFilter = shadowOf(back).getNextStartedActivityForResult().intent;
        Activity_Filter filter = open(Activity_Filter.class, toFilter);
        click(filter, R.id.dialog_search_btnResetFilter);
        // A reset filter must not bring outbound flights into the return list.
        shadowOf(back).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        rows = rows(back);
        for (View row : rows) assertEquals("Hồ Chí Minh", text(row, R.id.item_show_flight_txtNoiDen));

        View inboundRow = rows.get(0);
        // The details screen shows one adult fare covering both legs, so the expected value is the
        // outbound row's price plus the inbound row's; for 1.000.000 and 800.000 that is 1800000
        // before formatting.
        int expected = outboundPrice + number(text(inboundRow, R.id.item_show_flight_txtGia));
        inboundRow.performClick();
        Activity_FlightDetails details = open(Activity_FlightDetails.class, next(back, Activity_FlightDetails.class));
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_flights_linChieuDiAll).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_flights_linChieuVeAll).getVisibility());
        TestSupport.waitFor(() -> details.priceDetails != null);
        assertEquals(AppHelper.formatPrice("" + expected) + " VNĐ", text(details.linGia, R.id.details_flights_txtTienNguoiLon));

        click(details, R.id.details_flights_linNhapTenHanhKhach);
        Intent passengers = next(details, Activity_InfoPassenger.class);
        // FLIGHT_DEP_KEY holds the outbound leg, leaving SGN, and FLIGHT_ARRIVAL_KEY the inbound
        // leg, which leaves HAN.
        assertEquals("SGN", ((FlightInfo) passengers.getSerializableExtra(AppConstants.FLIGHT_DEP_KEY)).getDepartureCode());
        assertEquals("HAN", ((FlightInfo) passengers.getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY)).getDepartureCode());
        assertNotEquals(null, passengers.getSerializableExtra(AppConstants.PRICE_KEY));
    }

    @Test
    public void hotlineTextsDialTheirNumbers() throws Exception {
        Activity_ShowFlight screen = list(search("SGN", "HAN", AppConstants.TRIP_ONE_WAY));
        // Each hotline text starts a dial intent, not a call, with the number from its string
        // resource.
        click(screen, R.id.success_txt_sdt1);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + screen.getString(R.string.sdt1_value), dial.getDataString());
        click(screen, R.id.success_txt_sdt2);
        assertEquals("tel:" + screen.getString(R.string.sdt2_value), shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
