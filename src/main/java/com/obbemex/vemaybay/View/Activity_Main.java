/*
 * Hosts the app's main screen: a toolbar, a left navigation drawer that swaps fragments, and a
 * right drawer listing past flight searches for the current flight type. The static flightType is
 * set whenever a flight-search screen is shown, and loadFlightHistory filters stored history by
 * it, so the right drawer, the delete-history action and onResume all follow the last chosen
 * search type. Selections reach showFragmentByTitle either from the drawer menu or from the home
 * fragment through onMenuSelected. optionsMenu is only assigned in onCreateOptionsMenu, so
 * showFragmentByTitle needs the menu to exist first. A history row click goes to the registered
 * FlightListener, and the news toolbar action goes to the registered NewsListener.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_Flight_History;
import com.obbemex.vemaybay.R;
import com.obbemex.vemaybay.Service.NotificationService;

import java.util.ArrayList;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.SearchCriteria;

public class Activity_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        Fragment_Home.MenuListener, Adapter_Flight_History.OnFlightClickListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    @BindView(R.id.nav_view_menu)
    public NavigationView navigationView;
    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;
    @BindView(R.id.menu_right_btnDeleteHistory)
    public LinearLayout btnDeleteHistory;
    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView recycler_view;
    /**
     * Ties the left drawer to the toolbar's navigation button; created in onCreate and registered
     * as a drawer listener there.
     */
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Counts back presses that reached the exit check; a delayed runnable posted on each such
     * press sets it back to 0 after 2000 ms.
     */
    public int backPressCount = 0;
    public Context context;
    /**
     * Stays null until onCreateOptionsMenu runs; showFragmentByTitle reads items from it without a
     * null check.
     */
    public Menu optionsMenu;
    /**
     * Set through setFlightListener and may still be null, which onFlightClick checks before
     * forwarding.
     */
    public FlightListener flightListener;
    /**
     * Static, so the last chosen flight type is shared by every instance of this activity; it
     * starts as FLIGHT_DOMESTIC to match the default fragment opened in onCreate.
     */
    public static int flightType;
    public NewsListener newsListener;

    static {
        // Runs once per process before any instance exists, turning on AppCompat's loading of
        // vector drawables from resources for the whole app.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        flightType = AppConstants.FLIGHT_DOMESTIC;
    }

    /**
     * Receives the search criteria of a history entry the user taps in the right drawer.
     */
    public interface FlightListener {
        void onFlightPicked(SearchCriteria criteria);
    }

    /**
     * Receives the news request raised from the toolbar's news action.
     */
    public interface NewsListener {
        void onNewsRequested(String city);
    }

    /**
     * Forwards the tapped entry to the listener when one is registered, then closes the right
     * drawer in either case.
     */
    @Override
    public void onFlightClick(SearchCriteria criteria, int position) {
        if (flightListener != null) flightListener.onFlightPicked(criteria);
        drawer.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Asks for confirmation first; only the positive button clears stored history, and only
     * entries of the current flightType, then reloads so the list falls back to its empty view.
     */
    @OnClick(R.id.menu_right_btnDeleteHistory)
    public void DeleteHistory(){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setMessage(context.getString(R.string.xoa_lich_su_tim_kiem));
        alert.setPositiveButton(context.getString(R.string.co), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccountHelper.clearFlightHistory(context, flightType);
                loadFlightHistory(flightType);
                if(drawer.isDrawerOpen(Gravity.RIGHT))
                    drawer.closeDrawer(Gravity.RIGHT);
            }
        });
        alert.setNegativeButton(context.getString(R.string.khong), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }

    /**
     * On each touch-down outside the visible bounds of the focused EditText, drops its focus and
     * hides the soft keyboard; the event is always passed on to super, so the touched view still
     * gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reads all stored history and keeps the entries whose flight type equals triptype; with
     * stored types domestic, international, domestic and triptype domestic, two rows are shown. A
     * fresh adapter is built on every call, so the list always mirrors storage at that moment.
     */
    public void loadFlightHistory(int triptype){
        ArrayList<SearchCriteria> list = AccountHelper.getFlightHistory(context);
        ArrayList<SearchCriteria> listTmp = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getFlightType() == triptype){
                listTmp.add(list.get(i));
            }
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        Adapter_Flight_History adapter = new Adapter_Flight_History(context, listTmp, this, triptype);
        recycler_view.setAdapter(adapter);
        // An empty filtered list shows lin_nothing instead of the list, so the drawer never
        // appears blank.
        if(listTmp.size() > 0){
            lin_nothing.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
        else{
            lin_nothing.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
        // Stops the shimmer placeholder once real content or the empty view is in place.
        recycler_view.hideShimmerAdapter();
    }

    public void setFlightListener(Fragment_FlightSearch flightListener) {
        this.flightListener = flightListener;
    }

    /**
     * Hides both optional toolbar items and locks the right drawer closed first; each branch then
     * turns on only what its screen needs, so news, info and home have no history drawer. Titles
     * are matched against string resources, and a title matching none leaves fragment null, which
     * is still passed on to replaceFragment.
     */
    public void showFragmentByTitle(String title) {
        Fragment fragment = null;
        optionsMenu.findItem(R.id.menu_main_history).setVisible(false);
        optionsMenu.findItem(R.id.menu_main_news).setVisible(false);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        if (title.equals(getString(R.string.menu_domes_flights))) {
            fragment = new Fragment_FlightSearch();
            flightType = AppConstants.FLIGHT_DOMESTIC;
            optionsMenu.findItem(R.id.menu_main_history).setVisible(true);
            toolbar.setTitle(getString(R.string.menu_domes_flights));
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            // Drawer menu positions used here: 0 home, 1 domestic, 2 international, 3 cheap, 4
            // news, 5 info.
            navigationView.getMenu().getItem(1).setChecked(true);
            // Called after flightType is set so the right drawer lists searches of the type just
            // chosen.
            loadFlightHistory(flightType);

        } else if (title.equals(getString(R.string.menu_inter_flights))) {
            fragment = new Fragment_FlightSearch();
            flightType = AppConstants.FLIGHT_INTERNATIONAL;
            optionsMenu.findItem(R.id.menu_main_history).setVisible(true);
            toolbar.setTitle(getString(R.string.menu_inter_flights));
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            navigationView.getMenu().getItem(2).setChecked(true);
            loadFlightHistory(flightType);

        } else if (title.equals(getString(R.string.menu_cheap_flights))) {
            fragment = new Fragment_FlightSearch();
            optionsMenu.findItem(R.id.menu_main_history).setVisible(true);
            toolbar.setTitle(getString(R.string.menu_cheap_flights));
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
            navigationView.getMenu().getItem(3).setChecked(true);
            // Here flightType is set after the UI calls, but still before the history load that
            // reads it.
            flightType = AppConstants.FLIGHT_CHEAP_MONTH;
            loadFlightHistory(flightType);

        } else if (title.equals(getString(R.string.menu_news))) {
            fragment = new Fragment_News();
            optionsMenu.findItem(R.id.menu_main_news).setVisible(true);
            toolbar.setTitle(getString(R.string.menu_news));
            navigationView.getMenu().getItem(4).setChecked(true);

        } else if (title.equals(getString(R.string.menu_info_app))) {
            fragment = new Fragment_InfoApp();
            toolbar.setTitle(getString(R.string.menu_info_app));
            navigationView.getMenu().getItem(5).setChecked(true);

        } else if (title.equals(getString(R.string.menu_home))) {
            fragment = new Fragment_Home();
            toolbar.setTitle(getString(R.string.menu_home));
            navigationView.getMenu().getItem(0).setChecked(true);
        }

        AppHelper.replaceFragment(context, fragment);
    }

    /**
     * Uses the item's title to pick the screen, closes the left drawer, and returns true so the
     * item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        showFragmentByTitle(item.getTitle().toString());
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void setNewsListener(Fragment_News newsListener) {
        this.newsListener = newsListener;
    }

    /**
     * An open left or right drawer is closed first and consumes the press. Otherwise the first
     * press shows a toast and the second within 2000 ms ends the app; for example, presses at 0 ms
     * and 1500 ms exit, but the reset posted at 0 ms fires at 2000 ms, so a second press at 2500
     * ms only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
            return;
        }

        backPressCount++;
        if (backPressCount > 1) {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            Toast.makeText(Activity_Main.this,
                    this.getResources().getString(R.string.back_alert),
                    Toast.LENGTH_SHORT).show();
        }

        // Created on the UI thread, so the reset runs on the main looper alongside the back
        // handling.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressCount = 0;
            }
        }, 2000);
    }

    /**
     * The layout must be set before ButterKnife binds, and context must be set before
     * loadFlightHistory uses it. The default domestic screen is set up directly instead of through
     * showFragmentByTitle, which needs optionsMenu, assigned only later in onCreateOptionsMenu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        context = this;

        drawerToggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        // Makes the toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer's header (avatar and name) opens the profile, which asks for login when signed out.
        navigationView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, Activity_InfoUser.class));
            }
        });

        // set default fragment
        flightType = AppConstants.FLIGHT_DOMESTIC;
        AppHelper.replaceFragment(context, new Fragment_FlightSearch());
        setTitle(getString(R.string.menu_domes_flights));
        navigationView.getMenu().getItem(1).setChecked(true);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
        //Load history
        loadFlightHistory(AppConstants.FLIGHT_DOMESTIC);
        //Start service
        NotificationService.enqueue(context, new Intent());
        Log.v("kakakaka", AccountHelper.getDeviceId(context));
    }

    /**
     * Keeps the inflated menu so showFragmentByTitle can show or hide its history and news items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        optionsMenu = menu;
        return true;
    }

    /**
     * Handled items return true; anything else falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Action khi onclick vào menu Phone
        if (id == R.id.menu_main_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt1_value)));
            startActivity(intent);
            return true;
        }
        // Action khi onclick vào menu Lịch sử tìm kiếm
        if (id == R.id.menu_main_history) {
            drawer.openDrawer(Gravity.RIGHT);
            return true;
        }
        // Action khi onclick vào menu Tin tức
        if (id == R.id.menu_main_news) {
            if (newsListener != null) newsListener.onNewsRequested("jdshdkshdj");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the list for the current flightType so any change to stored history made while this
     * screen was in the background shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFlightHistory(flightType);
    }

    /**
     * Lets the home fragment's menu reach the same screen switching as the drawer.
     */
    @Override
    public void onMenuSelected(String title) {
        showFragmentByTitle(title);
    }
}
