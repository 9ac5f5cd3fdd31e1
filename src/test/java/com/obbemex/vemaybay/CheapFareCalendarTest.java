/*
 * Robolectric tests of the cheap-fare month calendar, Activity_ShowCheapFlight, driven by intents
 * shaped like the search form's. Each test opens the screen with open and finds a day's grid cell
 * through cell, which lays the grid out tall enough that every position has a view holder. It then
 * compares what the cell shows with the fares that lowest fetches by running FareLoader itself on
 * the same criteria. faresShown polls until the screen's own adapter is on the grid and every day
 * matches, so checks on colours and clicks come after the data has landed. Later tests follow a
 * departure pick into the return calendar and on to the flight search.
 */
package com.obbemex.vemaybay;

import static com.obbemex.vemaybay.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obbemex.vemaybay.View.Activity_ShowCheapFlight;
import com.obbemex.vemaybay.View.Activity_ShowFlight;
import com.obbemex.vemaybay.View.Activity_WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.FareLoader;
import unnamed.FlightPrice;
import unnamed.SearchCriteria;

@RunWith(RobolectricTestRunner.class)
public class CheapFareCalendarTest {
    @Before
    public void freshStatics() throws Exception {
        // Runs InternationalResultsTest's freshStatics before every test here as well, so both
        // classes share the same starting preparation.
        InternationalResultsTest.freshStatics();
    }

    /** The day of the month months from now, as the app writes dates (day 0: today). */
    static String date(int months, int day) {
        // Calendar.add clamps to the target month's length, so with day 0 a 31st moved one month
        // into a 30-day month lands on the 30th; with months 1 and day 15 the result is the 15th
        // of next month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        if (day > 0) calendar.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    static String title(int months) {
        // date(months, 1) is "01/MM/yyyy"; dropping its first three characters and turning the
        // slash into ", " gives the header text "Tháng MM, yyyy".
        return "Tháng " + date(months, 1).substring(3).replace("/", ", ");
    }

    /** The search as the form sends it for the cheap-fare type (TYPE_KEY is the form's String). */
    static Intent search(int tripType, String departure) {
        // The departure and return dates carry the same day, and the counts give one adult with no
        // children or infants.
        SearchCriteria criteria = new SearchCriteria("Hồ Chí Minh", "SGN", "Hà Nội", "HAN", departure, departure, tripType,
                1, 0, 0, AppConstants.FLIGHT_CHEAP_MONTH, 0);
        // TYPE_KEY set to DEPARTURE_DATE_KEY opens the screen as the departure calendar; the
        // return calendar is reached through the intent the screen itself starts after a
        // round-trip departure pick.
        return new Intent(RuntimeEnvironment.getApplication(), Activity_ShowCheapFlight.class).putExtra(AppConstants.FLIGHT_SEARCH_KEY, criteria)
                .putExtra(AppConstants.TYPE_KEY, AppConstants.DEPARTURE_DATE_KEY);
    }

    static Activity_ShowCheapFlight open(Intent intent) {
        // TestSupport.server() comes first; setup() then drives the activity through create,
        // start, resume and visible before it is returned.
        TestSupport.server();
        return Robolectric.buildActivity(Activity_ShowCheapFlight.class, intent).setup().get();
    }

    /** The grid cell of a day of the shown month, laid out on a tall screen. */
    static View cell(Activity_ShowCheapFlight screen, int day) {
        // A 700 by 3000 exact size gives the RecyclerView room to bind every position, so
        // findViewHolderForAdapterPosition finds any cell and not only those that fit a normal
        // screen.
        screen.gridview.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        screen.gridview.layout(0, 0, 700, 3000);
        // Day 1 sits at position firstWeekday - 2, so with firstWeekday 4 the 1st is position 3
        // and the 15th position 17; day 0 addresses the cell just before the 1st and exists only
        // when firstWeekday is above 1.
        return screen.gridview.findViewHolderForAdapterPosition(screen.adapter.firstWeekday - 2 + day).itemView;
    }

    static TextView price(Activity_ShowCheapFlight screen, int day) {
        return cell(screen, day).findViewById(R.id.item_calendar_price);
    }

    /** Each day's lowest fare over all airlines as the server gives it, written as the grid shows it. */
    static String[] lowest(Intent intent, final boolean inbound) throws Exception {
        // FareLoader answers through its listener, so the list is filled from the callback and
        // polled below; only the first delivery is read.
        final ArrayList<ArrayList<FlightPrice>> answer = new ArrayList<>();
        new FareLoader(RuntimeEnvironment.getApplication(), new FareLoader.FareListener() {
            public void onFaresLoaded(ArrayList<FlightPrice> outbound, ArrayList<FlightPrice> in) {
                answer.add(inbound ? in : outbound);
            }

            public void onError(String error) {
            }

            public void showShimmer() {
            }

            public void hideShimmer() {
            }
        }).fetchFares("", (SearchCriteria) intent.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY));
        TestSupport.waitFor(() -> !answer.isEmpty());
        // Indexed by day of month with slot 0 unused; only the first 31 entries are read, and each
        // entry's getDate is parsed as that day number.
        String[] shown = new String[32];
        for (FlightPrice day : answer.get(0).subList(0, 31)) {
            int fare = Integer.parseInt(day.getPrice());
            // A fare of 100000000 is shown as an empty cell; any other fare is written in
            // thousands with dot grouping, so 1234000 becomes "1.234 k".
            shown[Integer.parseInt(day.getDate())] = fare == 100000000 ? "" : String.format(Locale.US, "%,d k", fare / 1000).replace(',', '.');
        }
        return shown;
    }

    static int monthLength(Activity_ShowCheapFlight screen) {
        // Reads the screen's calendar, so it follows whichever month the screen currently shows,
        // for example 28 or 29 for February.
        return screen.calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Waits until every day of the shown month shows the fare the server has for it. */
    static void faresShown(final Activity_ShowCheapFlight screen, final String[] fares) throws Exception {
        TestSupport.waitFor(() -> {
            // While a month loads the grid holds an adapter other than screen.adapter, so price
            // cells are compared only once the screen's own adapter is back.
            if (screen.gridview.getAdapter() != screen.adapter) return false;
            for (int day = 1; day <= monthLength(screen); day++) {
                if (!fares[day].equals(price(screen, day).getText().toString())) return false;
            }
            return true;
        });
    }

    /** Every cell of the grid shows a day: those of the month and, around them, of the months beside it. */
    static void everyCellShowsADay(Activity_ShowCheapFlight screen) {
        // Called only for its measure and layout, so that every position read below has a bound
        // view holder.
        cell(screen, 1);
        for (int i = 0; i < screen.gridview.getAdapter().getItemCount(); i++) {
            View cell = screen.gridview.findViewHolderForAdapterPosition(i).itemView;
            assertFalse(((TextView) cell.findViewById(R.id.item_calendar_date)).getText().toString().isEmpty());
        }
    }

    @Test
    public void theMonthShowsEachDaysLowestFareTheCheapestInRedPastDaysDisabled() throws Exception {
        // Day 0 means today, so the shown month is the current one and the days before today are
        // in the past.
        Intent intent = search(AppConstants.TRIP_ONE_WAY, date(0, 0));
        Activity_ShowCheapFlight screen = open(intent);
        assertEquals(title(0), screen.txtTitle.getText().toString());
        String[] fares = lowest(intent, false);
        faresShown(screen, fares);

        // The cheapest is found by stripping non-digits, so "1.234 k" compares as 1234; days with
        // an empty fare are skipped.
        String cheapest = null;
        for (int day = 1; day <= monthLength(screen); day++) {
            if (fares[day].isEmpty()) continue;
            if (cheapest == null || Integer.parseInt(fares[day].replaceAll("\\D", "")) < Integer.parseInt(cheapest.replaceAll("\\D", ""))) cheapest = fares[day];
        }
        for (int day = 1; day <= monthLength(screen); day++) {
            // A cell is red exactly when its fare equals the cheapest, so two days tied at the
            // lowest fare are both red and no other day is.
            assertEquals(fares[day].equals(cheapest), price(screen, day).getCurrentTextColor() == Color.RED);
        }
        // On the 1st no earlier day of the month exists, so the past-day checks run only from the
        // 2nd; the past day is grey, shows no fare and starts nothing when clicked.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (today > 1) {
            View yesterday = cell(screen, today - 1);
            assertEquals(Color.GRAY, ((TextView) yesterday.findViewById(R.id.item_calendar_date)).getCurrentTextColor());
            assertEquals("", price(screen, today - 1).getText().toString());
            yesterday.performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // The cell before the 1st belongs to the previous month; its date text colour is 0, fully
        // transparent, and it shows no price.
        if (screen.adapter.firstWeekday > 1) {
            View before = cell(screen, 0);
            assertEquals(0, ((TextView) before.findViewById(R.id.item_calendar_date)).getCurrentTextColor());
            assertEquals("", ((TextView) before.findViewById(R.id.item_calendar_price)).getText().toString());
        }
        // Of two months in a row, at least one spans five weeks or fewer.
        everyCellShowsADay(screen);
        // Opening the next month's 1st gives the second month of the pair the same check.
        Intent next = search(AppConstants.TRIP_ONE_WAY, date(1, 1));
        Activity_ShowCheapFlight nextMonth = open(next);
        faresShown(nextMonth, lowest(next, false));
        everyCellShowsADay(nextMonth);
    }

    @Test
    public void aPhoneWhoseWeekStartsOnMondayShowsTheMonthsLastDay() throws Exception {
        Locale shown = Locale.getDefault();
        Locale.setDefault(new Locale("vi", "VN"));
        try {
            // A month that takes one row more from Sunday, the grid's first column, than from Monday.
            int months = 0;
            // DAY_OF_WEEK numbers Sunday as 1 in every locale, so fromSunday is the 1st's column
            // in a Sunday-first grid and (fromSunday + 6) % 7 its column in a Monday-first one. A
            // 30-day month starting on a Saturday needs (6 + 30 + 6) / 7 = 6 rows from Sunday but
            // (5 + 30 + 6) / 7 = 5 from Monday; the loop stops on the first such month from now.
            for (Calendar first = Calendar.getInstance(); ; months++) {
                first.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(date(months, 1)));
                int fromSunday = first.get(Calendar.DAY_OF_WEEK) - 1, days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
                if ((fromSunday + days + 6) / 7 > ((fromSunday + 6) % 7 + days + 6) / 7) break;
            }
            Activity_ShowCheapFlight screen = open(search(AppConstants.TRIP_ONE_WAY, date(months, 1)));
            int last = monthLength(screen);
            // The last day's cell must carry its own number, so the grid has room for the extra
            // row that a Monday-first week would not need.
            assertEquals("" + last, ((TextView) cell(screen, last).findViewById(R.id.item_calendar_date)).getText().toString());
        } finally {
            // The default locale is process-wide, so restoring it in finally keeps other tests
            // from running in vi_VN.
            Locale.setDefault(shown);
        }
    }

    @Test
    public void nextAndPreviousBrowseTheMonthsWithinTheirBounds() throws Exception {
        // From today's month, previous is refused with a toast and the header does not move.
        final Activity_ShowCheapFlight screen = open(search(AppConstants.TRIP_ONE_WAY, date(0, 0)));
        click(screen.findViewById(R.id.cheap_flight_btn_previous));
        assertEquals("Không thể xem tháng trước tháng hiện tại", ShadowToast.getTextOfLatestToast());
        assertEquals(title(0), screen.txtTitle.getText().toString());

        for (int month = 1; month <= 10; month++) {
            // Each next swaps in a new adapter at once; waiting for the screen's adapter and the
            // last day's fare keeps the next click from landing while a month is still loading.
            screen.findViewById(R.id.cheap_flight_btn_next).performClick();
            assertEquals(title(month), screen.txtTitle.getText().toString());
            assertNotSame(screen.adapter, screen.gridview.getAdapter());
            TestSupport.waitFor(() -> screen.gridview.getAdapter() == screen.adapter
                    && !price(screen, monthLength(screen)).getText().toString().isEmpty());
        }
        // Ten months ahead is as far as next goes; the eleventh click only shows a toast.
        click(screen.findViewById(R.id.cheap_flight_btn_next));
        assertEquals("Chỉ xem được giá trong vòng 9 tháng tới", ShadowToast.getTextOfLatestToast());
        assertEquals(title(10), screen.txtTitle.getText().toString());

        screen.findViewById(R.id.cheap_flight_btn_previous).performClick();
        // Previous from the last month steps back one month and reloads through a new adapter
        // again.
        assertEquals(title(9), screen.txtTitle.getText().toString());
        assertNotSame(screen.adapter, screen.gridview.getAdapter());
        TestSupport.waitFor(() -> screen.gridview.getAdapter() == screen.adapter);
    }

    @Test
    public void oneWayADayOpensTheFlightSearchForThatDate() throws Exception {
        // Starting on next month's 1st keeps day 15 in the future whatever today is.
        Activity_ShowCheapFlight screen = open(search(AppConstants.TRIP_ONE_WAY, date(1, 1)));
        assertEquals("Chọn ngày đi", ((TextView) screen.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_txtTitle)).getText());
        // The picked day's date becomes the departure date in the criteria sent to
        // Activity_ShowFlight.
        cell(screen, 15).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_ShowFlight.class.getName(), next.getComponent().getClassName());
        assertEquals(date(1, 15), ((SearchCriteria) next.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY)).getDepDate());
    }

    @Test
    public void roundTripDepartureThenAReturnDayNotBeforeItOpensTheFlightSearch() throws Exception {
        Activity_ShowCheapFlight departure = open(search(AppConstants.TRIP_ROUND_TRIP, date(1, 1)));
        cell(departure, 10).performClick();
        // A round-trip departure pick starts another Activity_ShowCheapFlight, the return
        // calendar, which opens on the departure's month and shows inbound fares.
        Intent intent = InternationalResultsTest.handedOn(shadowOf(departure).getNextStartedActivity());
        assertEquals(Activity_ShowCheapFlight.class.getName(), intent.getComponent().getClassName());
        Activity_ShowCheapFlight back = open(intent);
        assertEquals("Chọn ngày về", ((TextView) back.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_txtTitle)).getText());
        assertEquals(title(1), back.txtTitle.getText().toString());
        faresShown(back, lowest(intent, true));

        // A return day before the departure is refused with a toast naming the departure date, and
        // nothing is started.
        cell(back, 5).performClick();
        assertEquals("Ngày về phải sau ngày đi " + date(1, 10), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(back).getNextStartedActivity());
        // A later day starts the flight search carrying both the picked departure and the picked
        // return date.
        cell(back, 20).performClick();
        Intent search = shadowOf(back).getNextStartedActivity();
        assertEquals(Activity_ShowFlight.class.getName(), search.getComponent().getClassName());
        SearchCriteria criteria = (SearchCriteria) search.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        assertEquals(date(1, 10), criteria.getDepDate());
        assertEquals(date(1, 20), criteria.getReturnDate());
    }

    @Test
    public void browsingTheReturnCalendarLeavesTheDepartureAndItsCalendarAlone() throws Exception {
        Activity_ShowCheapFlight departure = open(search(AppConstants.TRIP_ROUND_TRIP, date(1, 1)));
        cell(departure, 10).performClick();
        Activity_ShowCheapFlight back = open(InternationalResultsTest.handedOn(shadowOf(departure).getNextStartedActivity()));
        // Moving the return calendar a month on changes only its own month: the return becomes the
        // 3rd of the following month while the departure stays on the 10th.
        click(back.findViewById(R.id.cheap_flight_btn_next));
        assertEquals(title(2), back.txtTitle.getText().toString());
        cell(back, 3).performClick();
        SearchCriteria criteria = (SearchCriteria) shadowOf(back).getNextStartedActivity().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        assertEquals(date(1, 10), criteria.getDepDate());
        assertEquals(date(2, 3), criteria.getReturnDate());

        // The departure calendar still shows its first month, so its day 12 gives the 12th of that
        // month.
        cell(departure, 12).performClick();
        criteria = (SearchCriteria) shadowOf(departure).getNextStartedActivity().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        assertEquals(date(1, 12), criteria.getDepDate());
    }

    @Test
    public void theBannerComesFromTheServerAndOpensABannerPage() throws Exception {
        Activity_ShowCheapFlight screen = open(search(AppConstants.TRIP_ONE_WAY, date(1, 1)));
        // The banner is clicked only once its image has loaded.
        TestSupport.waitFor(() -> InternationalResultsTest.loaded(screen.imgBanner));
        click(screen.imgBanner);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), page.getComponent().getClassName());
        // The page URL comes from the banner served by the local server, one of its pages 1 to 3.
        assertTrue(page.getStringExtra("URL").matches("http://127\\.0\\.0\\.1:8765/page/[123]"));
    }
}
