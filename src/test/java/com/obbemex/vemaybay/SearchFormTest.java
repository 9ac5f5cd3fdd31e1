/*
 * Robolectric tests that drive the flight search form in Activity_Main through its pickers for
 * places, days, months and passengers, and through the routing of its search button. Most tests
 * make the same round trip: click a row on the form, take the intent main started for a result,
 * build the picker from that intent, act on the picker, hand its result intent back to main with
 * receiveResult, then read the form's text views. The list and calendar helpers first force a
 * fixed-size measure and layout, because view holders and calendar cells exist only after layout.
 * Saved search history is checked through AccountHelper.
 */
package com.obbemex.vemaybay;

import static com.obbemex.vemaybay.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbemex.vemaybay.View.Activity_Main;
import com.obbemex.vemaybay.View.Activity_SelectDay;
import com.obbemex.vemaybay.View.Activity_SelectMonth;
import com.obbemex.vemaybay.View.Activity_SelectPassenger;
import com.obbemex.vemaybay.View.Activity_SelectPlace;
import com.obbemex.vemaybay.View.Activity_ShowCheapFlight;
import com.obbemex.vemaybay.View.Activity_ShowFlight;
import com.obbemex.vemaybay.View.Activity_ShowFlightInter;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.SearchCriteria;

@RunWith(RobolectricTestRunner.class)
public class SearchFormTest {
    /**
     * Computed once when the class loads, in the day format that the pickers and search criteria
     * use, so every test compares against the same string.
     */
    private static final String TODAY = AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY);

    @Test
    public void placesArePickedFilteredAndSwapped() throws Exception {
        // A fresh form starts with SGN as departure and HAN as arrival, and the later steps of
        // this test depend on those defaults.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        assertEquals("Hồ Chí Minh (SGN)", text(main, R.id.flights_search_txt_noi_di));
        assertEquals("Hà Nội (HAN)", text(main, R.id.flights_search_txt_noi_den));

        click(main.findViewById(R.id.flights_search_lin_noi_di));
        // The request is kept because receiveResult later needs this same intent to route the
        // picker's result back to the form.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_SelectPlace.class.getName(), request.intent.getComponent().getClassName());
        // Building the picker from the started intent gives it the extras main sent, and those
        // extras decide the title and the list it shows.
        Activity_SelectPlace picker = Robolectric.buildActivity(Activity_SelectPlace.class, request.intent).setup().get();
        assertEquals(picker.getString(R.string.chon_diem_khoi_hanh), text(picker, R.id.txtTitle));
        List<String> rows = rows(picker);
        // Row 0 is the domestic-airports section header, so the rows hold section titles as well
        // as places; the departure list holds domestic places only, hence no Bangkok row.
        assertEquals("Sân bay nội địa", rows.get(0));
        assertTrue(rows.contains("Đà Nẵng DAD") && !rows.contains("Bangkok BKK"));

        // A query that matches nothing shows the lin_nothing empty state, and the clear button
        // then brings back exactly the full list read earlier.
        type(picker, "zzz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lin_nothing).getVisibility());
        click(picker.findViewById(R.id.actionbar_btnClear));
        assertEquals(rows, rows(picker));
        // Erasing the query in the focused field lists every place again.
        picker.txtSearch.requestFocus();
        type(picker, "han");
        type(picker, "");
        assertEquals(rows, rows(picker));
        // The lowercase query matches the uppercase code and the header drops out, which leaves a
        // single row.
        type(picker, "dad");
        assertEquals("[Đà Nẵng DAD]", rows(picker).toString());
        // Clicking a place row sets the picker's result and finishes it.
        picker.recycler_view.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The row shows the name and code separated by a space, while the form shows the code in
        // parentheses.
        assertEquals("Đà Nẵng (DAD)", text(main, R.id.flights_search_txt_noi_di));

        // The refresh row swaps the two ends: DAD to HAN becomes HAN to DAD.
        click(main.findViewById(R.id.flights_search_lin_refresh));
        assertEquals("Hà Nội (HAN)", text(main, R.id.flights_search_txt_noi_di));
        assertEquals("Đà Nẵng (DAD)", text(main, R.id.flights_search_txt_noi_den));

        click(main.findViewById(R.id.flights_search_lin_noi_den));
        Activity_SelectPlace back = Robolectric.buildActivity(Activity_SelectPlace.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // Opening the same activity from the arrival row gives it a different title, so one picker
        // class serves both ends.
        assertEquals(back.getString(R.string.chon_diem_den), text(back, R.id.txtTitle));
        // Backing out finishes with RESULT_CANCELED, so no place is sent back to the form.
        click(back.findViewById(R.id.actionbar_btnBack));
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void dayPickerReturnsTheDayAndRefusesAReturnNotAfterDeparture() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        click(main.findViewById(R.id.flights_search_lin_ngay_di));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_SelectDay.class.getName(), request.intent.getComponent().getClassName());
        Activity_SelectDay depPicker = Robolectric.buildActivity(Activity_SelectDay.class, request.intent).setup().get();
        // Picking today's cell returns the date as a string under DEPARTURE_DATE_KEY, and the form
        // then shows it through AppHelper.formatDate rather than as the raw string.
        todayCell(depPicker).performClick();
        assertEquals(TODAY, shadowOf(depPicker).getResultIntent().getStringExtra(AppConstants.DEPARTURE_DATE_KEY));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(depPicker).getResultIntent());
        assertEquals(AppHelper.formatDate(main, AppHelper.parseDate(TODAY)), text(main, R.id.flights_search_txt_ngay_di));

        // The return-date row stays INVISIBLE, not GONE, until the round-trip option is clicked.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.flights_search_lin_ngay_ve).getVisibility());
        click(main.findViewById(R.id.flights_search_txt_khu_hoi));
        assertEquals(View.VISIBLE, main.findViewById(R.id.flights_search_lin_ngay_ve).getVisibility());
        click(main.findViewById(R.id.flights_search_lin_ngay_ve));
        request = shadowOf(main).getNextStartedActivityForResult();
        Activity_SelectDay retPicker = Robolectric.buildActivity(Activity_SelectDay.class, request.intent).setup().get();
        // The return picker knows the departure is today, so choosing the same day shows a toast
        // made of the rule text followed by the departure date, and the picker stays open; a
        // return must fall strictly after the departure.
        todayCell(retPicker).performClick();
        assertEquals(retPicker.getString(R.string.ngay_ve_phai_sau_ngay_di) + " " + TODAY, ShadowToast.getTextOfLatestToast());
        assertFalse(retPicker.isFinishing());

        // The next collected cell is tomorrow, which is accepted and sent back under
        // ARRIVAL_DATE_KEY.
        cellAfterToday(retPicker).performClick();
        String tomorrow = AppHelper.addDays(TODAY, 1);
        assertEquals(tomorrow, shadowOf(retPicker).getResultIntent().getStringExtra(AppConstants.ARRIVAL_DATE_KEY));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(retPicker).getResultIntent());
        assertEquals(AppHelper.formatDate(main, AppHelper.parseDate(tomorrow)), text(main, R.id.flights_search_txt_ngay_ve));
    }

    @Test
    public void monthPickerListsTheComingMonthsAndTheCheapSearchOpensTheCalendar() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The navigation handler is called directly, and the main looper is idled so that any work
        // it posts runs before the form is read.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_cheap_flights));
        shadowOf(Looper.getMainLooper()).idle();
        String thisMonth = AppHelper.getCurrentDate("MM/yyyy");
        // In cheap-flight mode the departure row shows a month in MM/yyyy form instead of a day.
        assertEquals(main.getString(R.string.thang) + " " + thisMonth, text(main, R.id.flights_search_txt_ngay_di));

        click(main.findViewById(R.id.flights_search_lin_ngay_di));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_SelectMonth.class.getName(), request.intent.getComponent().getClassName());
        Activity_SelectMonth picker = Robolectric.buildActivity(Activity_SelectMonth.class, request.intent).setup().get();
        List<String> rows = rows(picker);
        // The month picker lists eleven months, starting with the current one.
        assertEquals(11, rows.size());
        // Each row is the month after the one before, whatever the day of the month is.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (String row : rows) {
            // Rows format the month as "MM, yyyy", unlike the form's "MM/yyyy".
            assertEquals(picker.getString(R.string.thang) + " " + new SimpleDateFormat("MM, yyyy", Locale.getDefault()).format(month.getTime()), row);
            month.add(Calendar.MONTH, 1);
        }
        // Picking the current month returns criteria whose departure date is today rather than the
        // first day of the month.
        picker.recycler_view.findViewHolderForAdapterPosition(0).itemView.performClick();
        SearchCriteria picked = (SearchCriteria) shadowOf(picker).getResultIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        assertEquals(TODAY, picked.getDepDate());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // With a month chosen, search opens the cheap-flight list as a one-way trip, carrying the
        // default places and today's date.
        click(main.findViewById(R.id.flights_search_btn_tim_chuyen_bay));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ShowCheapFlight.class.getName(), started.getComponent().getClassName());
        assertEquals(AppConstants.TRIP_ONE_WAY, started.getIntExtra(AppConstants.TYPE_KEY, 2));
        SearchCriteria sent = (SearchCriteria) started.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        assertEquals("SGN HAN " + TODAY, sent.getDepCode() + " " + sent.getArvCode() + " " + sent.getDepDate());
        // The search is saved first in history and tagged as a cheap-month search.
        assertEquals(AppConstants.FLIGHT_CHEAP_MONTH, AccountHelper.getFlightHistory(main).get(0).getFlightType());
    }

    @Test
    public void monthPickerRefusesAReturnMonthBeforeTheDeparture() throws Exception {
        // The departure is set to the first day of the month two months ahead, so the current
        // month, in row 0, lies before it.
        Calendar later = Calendar.getInstance();
        later.set(Calendar.DAY_OF_MONTH, 1);
        later.add(Calendar.MONTH, 2);
        String departure = new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault()).format(later.getTime());
        // The mode goes in as a string built from MODE_RETURN, and the criteria carry that
        // departure for both dates.
        Intent intent = new Intent().putExtra(AppConstants.TYPE_KEY, Activity_SelectMonth.MODE_RETURN + "")
                .putExtra(AppConstants.FLIGHT_SEARCH_KEY, new SearchCriteria("Hồ Chí Minh", "SGN", "Hà Nội", "HAN",
                        departure, departure, AppConstants.TRIP_ROUND_TRIP, 1, 0, 0, AppConstants.FLIGHT_CHEAP_MONTH, 0));
        Activity_SelectMonth picker = Robolectric.buildActivity(Activity_SelectMonth.class, intent).setup().get();
        // Called only for its layout step, so that the view holder at position 0 exists before it
        // is clicked.
        rows(picker);
        picker.recycler_view.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The current month is refused as a return month: the toast ends with the departure string
        // minus its first three characters, and the picker stays open.
        assertEquals(picker.getString(R.string.error_month_arv_must_after_month_dep) + " "
                + departure.substring(3), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void passengerCountsStayWithinTheirLimitsAndReturnToTheForm() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // A fresh form counts one adult, and its text has no part for children or infants.
        assertEquals("1 " + main.getString(R.string.nguoi_lon), text(main, R.id.flights_search_txt_so_nguoi));
        click(main.findViewById(R.id.flights_search_lin_so_nguoi));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity_SelectPassenger picker = Robolectric.buildActivity(Activity_SelectPassenger.class, request.intent).setup().get();
        // Minus at one adult leaves the count at one.
        click(picker.btnTruNL);
        assertEquals("1", picker.txtNguoiLon.getText().toString());
        // Traced: adults would go from 1 to 8 but stop at 6; minus on zero children leaves 0 and
        // plus makes it 1; three infant clicks stop at 2, giving "6 1 2".
        for (int i = 0; i < 7; i++) click(picker.btnCongNL);
        click(picker.btnTruTE);
        click(picker.btnCongTE);
        for (int i = 0; i < 3; i++) click(picker.btnCongEB);
        assertEquals("6 1 2", picker.txtNguoiLon.getText() + " " + picker.txtTreEm.getText() + " " + picker.txtEmBe.getText());
        // isSelected marks a button that can still change its count: adult plus and infant plus
        // are at their limits, while adult minus and child plus can still be used.
        assertFalse(picker.btnCongNL.isSelected() || picker.btnCongEB.isSelected());
        assertTrue(picker.btnTruNL.isSelected() && picker.btnCongTE.isSelected());
        // The done button sets the result, and the form then joins the three counts with commas.
        click(picker.findViewById(R.id.frag_search_flights_xong));

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("6 " + main.getString(R.string.nguoi_lon) + ", 1 " + main.getString(R.string.tre_em) + ", 2 "
                + main.getString(R.string.em_be), text(main, R.id.flights_search_txt_so_nguoi));
    }

    @Test
    public void domesticSearchSavesTheHistoryAndOpensTheFlightList() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The untouched defaults go straight to the domestic flight list, with the departure three
        // days after today and one adult.
        click(main.findViewById(R.id.flights_search_btn_tim_chuyen_bay));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ShowFlight.class.getName(), started.getComponent().getClassName());
        SearchCriteria sent = (SearchCriteria) started.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        assertEquals("SGN HAN " + AppHelper.addDays(TODAY, 3) + " 1", sent.getDepCode() + " " + sent.getArvCode()
                + " " + sent.getDepDate() + " " + sent.getAdultCount());
        // The search writes one history entry, stored with flight type 3.
        List<SearchCriteria> history = AccountHelper.getFlightHistory(main);
        assertEquals(1, history.size());
        assertEquals("SGN HAN 3", history.get(0).getDepCode() + " " + history.get(0).getArvCode() + " " + history.get(0).getFlightType());
    }

    @Test
    public void internationalSearchNeedsAnArrivalFromTheInternationalList() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // In international mode the arrival row shows the error prompt in place of a place name
        // until an arrival is chosen.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_inter_flights));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.error_enter_arv_name), text(main, R.id.flights_search_txt_noi_den));
        // Searching with no arrival shows the same prompt as a toast, starts nothing and leaves
        // the history empty.
        click(main.findViewById(R.id.flights_search_btn_tim_chuyen_bay));
        assertEquals(main.getString(R.string.error_enter_arv_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(AccountHelper.getFlightHistory(main).isEmpty());

        click(main.findViewById(R.id.flights_search_lin_noi_den));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity_SelectPlace picker = Robolectric.buildActivity(Activity_SelectPlace.class, request.intent).setup().get();
        // The arrival list in this mode includes Bangkok, and its row is found by its text and
        // clicked at that adapter position.
        List<String> rows = rows(picker);
        picker.recycler_view.findViewHolderForAdapterPosition(rows.indexOf("Bangkok BKK")).itemView.performClick();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Bangkok (BKK)", text(main, R.id.flights_search_txt_noi_den));

        click(main.findViewById(R.id.flights_search_btn_tim_chuyen_bay));
        Intent started = shadowOf(main).getNextStartedActivity();
        // Once an arrival is chosen, search opens the international list and saves the history
        // entry tagged as international.
        assertEquals(Activity_ShowFlightInter.class.getName(), started.getComponent().getClassName());
        assertEquals("BKK", ((SearchCriteria) started.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY)).getArvCode());
        assertEquals(AppConstants.FLIGHT_INTERNATIONAL, AccountHelper.getFlightHistory(main).get(0).getFlightType());
    }

    /**
     * Reads a TextView's text; the cast fails if the id names some other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity_SelectPlace picker, String query) throws Exception {
        // Setting the text starts the picker's filtering, and waitFor returns only once
        // picker.canFilter is true, so lists read afterwards reflect the query.
        picker.txtSearch.setText(query);
        TestSupport.waitFor(() -> picker.canFilter);
    }

    /** The list's rows as shown, each row's texts joined by a space. */
    private static List<String> rows(Activity activity) {
        // Holders exist only for positions that have been laid out, so the list is measured and
        // laid out at 1000 by 4000 pixels; every row must fit in that height, or
        // findViewHolderForAdapterPosition returns null.
        RecyclerView list = activity.findViewById(R.id.shimmer_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView).trim());
        }
        return rows;
    }

    /**
     * Walks the view tree depth first: a TextView yields its trimmed text, a group joins its
     * children's results with spaces, and any other view yields an empty string. For a row holding
     * "Đà Nẵng" and "DAD" the result is "Đà Nẵng DAD"; an empty child still adds a space inside
     * the string, because only the ends are trimmed.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().trim();
        String joined = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) joined += " " + texts(((ViewGroup) view).getChildAt(i));
        }
        return joined.trim();
    }

    private static List<CalendarCellView> cells(Activity_SelectDay picker) {
        // The calendar creates its cells during layout, so it is measured and laid out at 1000 by
        // 6000 pixels before its tree is walked.
        picker.calendar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        picker.calendar.layout(0, 0, 1000, 6000);
        List<CalendarCellView> cells = new ArrayList<>();
        collectCells(picker.calendar, cells);
        return cells;
    }

    /**
     * Collects cells in tree order and keeps only those that belong to their own month's grid, so
     * the padding days a grid shows from neighbouring months are skipped.
     */
    private static void collectCells(View view, List<CalendarCellView> cells) {
        if (view instanceof CalendarCellView) {
            if (((CalendarCellView) view).isCurrentMonth()) cells.add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectCells(((ViewGroup) view).getChildAt(i), cells);
        }
    }

    private static CalendarCellView todayCell(Activity_SelectDay picker) {
        // Fails the test with an AssertionError when no laid-out cell is marked as today.
        for (CalendarCellView cell : cells(picker)) if (cell.isToday()) return cell;
        throw new AssertionError("no cell for today");
    }

    private static CalendarCellView cellAfterToday(Activity_SelectDay picker) {
        List<CalendarCellView> cells = cells(picker);
        // Takes the entry that follows today's cell in the collected list, which is the next date
        // shown in the calendar.
        return cells.get(cells.indexOf(todayCell(picker)) + 1);
    }
}
