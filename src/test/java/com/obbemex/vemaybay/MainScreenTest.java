/*
 * Robolectric tests for the main screen and the web view it opens: drawer items and home buttons,
 * back handling, per-type search history, the news list, the app info page and the web view's back
 * behaviour. `start` builds `Activity_Main` from a plain intent and drains the main looper. `pick`
 * drives a drawer item the way a tap does and returns the fragment then in `content_frame`.
 * Because butterknife's click latch reopens only on a later frame, `settle` drains the looper
 * after each test so the next test's taps are not swallowed.
 */
package com.obbemex.vemaybay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbemex.vemaybay.View.Activity_Main;
import com.obbemex.vemaybay.View.Activity_WebView;
import com.obbemex.vemaybay.View.Fragment_FlightSearch;
import com.obbemex.vemaybay.View.Fragment_Home;
import com.obbemex.vemaybay.View.Fragment_InfoApp;
import com.obbemex.vemaybay.View.Fragment_News;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Collections;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.SearchCriteria;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Activity_Main as the splash opens it: a plain intent. */
    private static ActivityController<Activity_Main> start() {
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class).setup();
        // Draining the looper lets posted work, such as fragment commits, finish before a test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment pick(Activity_Main main, int navItem) {
        // Goes through the menu so the navigation listener runs as on a real tap. The idle then
        // commits the fragment switch.
        main.navigationView.getMenu().performIdentifierAction(navItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shown(main);
    }

    private static Fragment shown(Activity_Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View row(RecyclerView list, int position) {
        // A spec of 0 is UNSPECIFIED with size 0, and the explicit layout that follows gives rows
        // space to be bound, so their holders exist.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lets butterknife's click debouncer re-enable itself, so later tests' taps are not swallowed. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void drawerItemsAndHomeButtonsOpenTheirScreens() {
        Activity_Main main = start().get();
        assertTrue(shown(main) instanceof Fragment_FlightSearch);
        assertEquals(main.getString(R.string.menu_domes_flights), main.toolbar.getTitle().toString());

        // Four parallel arrays describe each drawer item. A type of 0 marks a screen that is not a
        // search form.
        int[] items = {R.id.nav_inter_flights, R.id.nav_cheap_flights, R.id.nav_news, R.id.nav_info_app, R.id.nav_home, R.id.nav_domes_flights};
        int[] titles = {R.string.menu_inter_flights, R.string.menu_cheap_flights, R.string.menu_news, R.string.menu_info_app, R.string.menu_home, R.string.menu_domes_flights};
        Class<?>[] screens = {Fragment_FlightSearch.class, Fragment_FlightSearch.class, Fragment_News.class, Fragment_InfoApp.class, Fragment_Home.class, Fragment_FlightSearch.class};
        int[] types = {AppConstants.FLIGHT_INTERNATIONAL, AppConstants.FLIGHT_CHEAP_MONTH, 0, 0, 0, AppConstants.FLIGHT_DOMESTIC};
        for (int i = 0; i < items.length; i++) {
            Fragment screen = pick(main, items[i]);
            assertEquals(screens[i], screen.getClass());
            assertEquals(main.getString(titles[i]), main.toolbar.getTitle().toString());
            assertTrue(main.navigationView.getMenu().findItem(items[i]).isChecked());
            // The history item shows only on search forms, and the news reload item only on the
            // news screen.
            assertEquals(types[i] != 0, main.optionsMenu.findItem(R.id.menu_main_history).isVisible());
            assertEquals(items[i] == R.id.nav_news, main.optionsMenu.findItem(R.id.menu_main_news).isVisible());
            if (types[i] != 0) assertEquals(types[i], ((Fragment_FlightSearch) screen).searchParams.getFlightType());
            // On a 360dp-wide phone the toolbar's items leave room for the whole title.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < main.toolbar.getChildCount(); c++) {
                View child = main.toolbar.getChildAt(c);
                if (child instanceof TextView) assertEquals(0, ((TextView) child).getLayout().getEllipsisCount(0));
            }
        }

        int[] buttons = {R.id.home_btn_domes_flights, R.id.home_btn_inter_flights, R.id.home_btn_cheap_flights, R.id.home_btn_news};
        int[] buttonTitles = {R.string.menu_domes_flights, R.string.menu_inter_flights, R.string.menu_cheap_flights, R.string.menu_news};
        for (int i = 0; i < buttons.length; i++) {
            // Each button is tapped from a fresh home screen, since the previous tap moved away
            // from it.
            pick(main, R.id.nav_home).getView().findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getString(buttonTitles[i]), main.toolbar.getTitle().toString());
            assertFalse(shown(main) instanceof Fragment_Home);
        }

        // A new main screen (as Activity_WebView's back starts one) opens the domestic form, whatever was used last.
        assertEquals(AppConstants.FLIGHT_DOMESTIC, ((Fragment_FlightSearch) shown(start().get())).searchParams.getFlightType());

        shadowOf(main).clickMenuItem(R.id.menu_main_phone);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the first hotline from resources as a tel: URI.
        assertEquals("tel:" + main.getString(R.string.sdt1_value), dial.getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstAndCountsPressesWithinTwoSeconds() throws Exception {
        Activity_Main main = start().get();
        // Opened without animation so it is open immediately. Closing, however, is animated.
        main.drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // computeScroll is what each drawn frame runs to move the drawer.
        TestSupport.waitFor(() -> {
            // The drawer only moves when its scroll step runs, so the step is driven on each poll.
            main.drawer.computeScroll();
            return !main.drawer.isDrawerOpen(GravityCompat.START);
        });
        // A back press that only closes the drawer shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertEquals(main.getString(R.string.back_alert), ShadowToast.getTextOfLatestToast());
        // 2.1 s is past the two-second window, so the press count is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The count was reset, so this press warns again instead of exiting.
        main.onBackPressed();
        // Both presses warned, so two toasts were shown and the activity keeps running.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void historyListsTheSearchesOfTheCurrentTypeLoadsOneAndDeletes() throws Exception {
        ActivityController<Activity_Main> controller = start();
        Activity_Main main = controller.get();
        // No searches are saved yet, so the history panel shows its empty view.
        assertEquals(View.VISIBLE, main.lin_nothing.getVisibility());
        View form = shown(main).getView();
        form.findViewById(R.id.flights_search_btn_tim_chuyen_bay).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity() != null);
        // Takes the activity through leaving and returning, so it reloads its state on resume.
        controller.pause().stop().restart().start().resume();
        SearchCriteria inter = new SearchCriteria("Hà Nội", "HAN", "Bangkok", "BKK", "01/01/2030", "05/01/2030",
                AppConstants.TRIP_ONE_WAY, 1, 0, 0, AppConstants.FLIGHT_INTERNATIONAL, 0);
        // Saved as an international search, so it must not appear in the domestic list checked
        // next.
        AccountHelper.saveSearchParams(main, inter);

        // Only the domestic search made by the tap above is listed, with the default departure.
        assertEquals(View.VISIBLE, main.recycler_view.getVisibility());
        assertEquals(1, main.recycler_view.getAdapter().getItemCount());
        View entry = row(main.recycler_view, 0);
        assertEquals("Hồ Chí Minh (SGN)", text(entry, R.id.history_txt_depname));
        assertEquals("1 " + main.getString(R.string.nguoi_lon), text(entry, R.id.history_txt_passenger));

        // A tap loads the saved search into the form, undoing a later swap.
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh button swaps departure and arrival, so the form now starts at Hà Nội.
        form.findViewById(R.id.flights_search_lin_refresh).performClick();
        assertTrue(text(form, R.id.flights_search_txt_noi_di).startsWith("Hà Nội"));
        shadowOf(main).clickMenuItem(R.id.menu_main_history);
        // Loading the saved entry puts Hồ Chí Minh back as the departure.
        entry.findViewById(R.id.lin_Content).performClick();
        assertTrue(text(form, R.id.flights_search_txt_noi_di).startsWith("Hồ Chí Minh"));

        shadowOf(Looper.getMainLooper()).idle();
        main.btnDeleteHistory.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.lin_nothing.getVisibility());

        // Switching to international shows the separately kept international history with its one
        // Bangkok search.
        pick(main, R.id.nav_inter_flights);
        assertEquals(1, main.recycler_view.getAdapter().getItemCount());
        assertEquals("Bangkok (BKK)", text(row(main.recycler_view, 0), R.id.history_txt_arvname));

        // Recreated (e.g. turned), the screen opens on the domestic form and its history again.
        main = controller.recreate().get();
        assertEquals(View.VISIBLE, main.lin_nothing.getVisibility());
    }

    @Test
    public void newsLoadsReloadsFromTheToolbarAndOpensAnItemInTheWebView() throws Exception {
        TestSupport.server();
        Activity_Main main = start().get();
        final Fragment_News news = (Fragment_News) pick(main, R.id.nav_news);
        TestSupport.waitFor(() -> news.recyclerView.getAdapter().getItemCount() > 0);
        // The news list is expected to hold four items.
        assertEquals(4, news.recyclerView.getAdapter().getItemCount());

        // A one-element array lets the anonymous observer set a flag the lambda below can read.
        final boolean[] reloaded = {false};
        news.recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // `onChanged` fires on a full data-set notification, which marks the reload as
                // done.
                reloaded[0] = true;
            }
        });
        shadowOf(main).clickMenuItem(R.id.menu_main_news);
        TestSupport.waitFor(() -> reloaded[0]);
        assertEquals(4, news.recyclerView.getAdapter().getItemCount());

        View item = row(news.recyclerView, 1);
        assertEquals("Phú Quốc mùa hè", text(item, R.id.tintuc_txtTieuDe));
        item.findViewById(R.id.tintuc_content).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), open.getComponent().getClassName());
        // The second item opens its own page address and title in the web view.
        assertEquals("http://127.0.0.1:8765/page/2", open.getStringExtra("URL"));
        assertEquals("Phú Quốc mùa hè", open.getStringExtra("TITLE"));
    }

    @Test
    public void appInfoShowsNameVersionAndHotlines() throws Exception {
        Activity_Main main = start().get();
        View info = pick(main, R.id.nav_info_app).getView();
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        assertEquals(main.getString(R.string.version) + " " + version, text(info, R.id.info_app_txt_version));
        String all = "";
        // Joins every child's text with "|", so the check can find the app name first and both
        // hotline numbers anywhere. Each child is cast to `TextView`.
        for (int i = 0; i < ((ViewGroup) info).getChildCount(); i++) all += ((TextView) ((ViewGroup) info).getChildAt(i)).getText() + "|";
        // The joined text is the failure message, so a failing run prints what was actually shown.
        assertTrue(all, all.startsWith(main.getString(R.string.app_name)) && all.contains(main.getString(R.string.sdt1_value))
                && all.contains(main.getString(R.string.sdt2_value)));
    }

    @Test
    public void webViewLoadsTheAddressShowsThePageTitleAndBackReturnsToMain() throws Exception {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_WebView.class)
                .putExtra("URL", "http://127.0.0.1:8765/page/1").putExtra("TITLE", "Săn vé rẻ dịp Tết");
        Activity_WebView web = Robolectric.buildActivity(Activity_WebView.class, intent).setup().get();
        ShadowWebView browser = shadowOf(web.browser);
        assertEquals("http://127.0.0.1:8765/page/1", browser.getLastLoadedUrl());
        assertEquals("Săn vé rẻ dịp Tết", web.txtTitle.getText().toString());
        // What the platform calls once the page is in; the title is the one the WebView reports.
        browser.getWebViewClient().onPageFinished(web.browser, "http://127.0.0.1:8765/page/1");
        assertEquals(web.browser.getTitle(), web.txtTitle.getText().toString());

        web.findViewById(R.id.actionbar_btnBack).performClick();
        // With no task information set, back starts a new main screen and finishes the web view.
        assertEquals(Activity_Main.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());

        // With the main screen still at the base of its task, back only closes this screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(web, Activity_Main.class);
        shadowOf((ActivityManager) web.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        shadowOf(Looper.getMainLooper()).idle();
        Activity_WebView again = Robolectric.buildActivity(Activity_WebView.class, intent).setup().get();
        again.findViewById(R.id.actionbar_btnBack).performClick();
        // Back then starts nothing, and the web view only finishes.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
