/*
 * Shows the international itinerary results for the SearchCriteria passed in the intent. onCreate
 * sets up an empty adapter over flights and asks FlightSearchPresenter to reload. The presenter
 * then calls back into showProgress and hideProgress, and into showFareOptions or showFareError.
 * Each of these two callbacks sorts flights with the static sortMode, rebuilds the adapter and
 * switches between the result panel and the empty panel. Tapping an itinerary opens
 * Activity_FlightDetails with the search, the itinerary and an international flag. A sort request
 * goes through the presenter's dialog and returns to showSortedItineraries.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_ShowFlights_Inter;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.ExtraInfo;
import unnamed.FlightInfo;
import unnamed.FlightResultListener;
import unnamed.FlightSearchPresenter;
import unnamed.SearchCriteria;

public class Activity_ShowFlightInter extends AppCompatActivity implements AppHelper.OnFilterClickListener, FlightResultListener, Adapter_ShowFlights_Inter.InterFlightListener {
    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView shimmerRecycler;

    @BindView(R.id.lin_result)
    public LinearLayout lin_result;

    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;

    @BindView(R.id.lin_thue_phi)
    public LinearLayout lin_thue_phi;

    public Context context;
    public SearchCriteria searchRequest;
    public FlightSearchPresenter presenter;
    public Adapter_ShowFlights_Inter adapter;
    public ArrayList<ExtraInfo> flights = new ArrayList<>();
    /**
     * Static, so every instance shares it and a later screen keeps the last chosen order; it
     * starts at CODE_TEN, and each load sorts with it.
     */
    public static int sortMode = AppConstants.CODE_TEN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_flight_inter);
        ButterKnife.bind(this);
        context = this;
        // The list is created before the adapter so that the adapter and the activity hold the
        // same list object.
        flights = new ArrayList<>();
        shimmerRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_ShowFlights_Inter(context, flights, this);
        shimmerRecycler.setAdapter(adapter);
        // When the extra is missing, searchRequest stays null, and no toolbar is set up and no
        // reload is started, so the list stays empty.
        if(getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY ) != null)
            searchRequest = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY );
        presenter = new FlightSearchPresenter(context, this);
        if (searchRequest != null) {
            AppHelper.setupFlightToolbar(this, getSupportActionBar(), searchRequest, this, false, false);
            if (presenter != null)
                presenter.reloadFlights(searchRequest);
        }
    }

    @Override
    public void hideProgress() {
        // Wrapped in runOnUiThread so that the presenter can call it from a background thread; the
        // shimmer view must be changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shimmerRecycler.hideShimmerAdapter();
            }
        });
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shimmerRecycler.showShimmerAdapter();
            }
        });
    }

    /**
     * Opens the details screen at FIRST_STEP with the search, the chosen itinerary and the
     * IS_INTER flag set to the string "1".
     */
    @Override
    public void onInterFlightSelected(final ExtraInfo extraInfo) {
        Intent intent = new Intent(context, Activity_FlightDetails.class);
        intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchRequest);
        intent.putExtra(AppConstants.FLIGHT_INTER_KEY, extraInfo);
        intent.putExtra(AppConstants.IS_INTER_KEY, "1");
        intent.putExtra(AppConstants.TYPE_KEY, Activity_FlightDetails.FIRST_STEP);
        startActivity(intent);
    }

    /**
     * Uses the same extras as onInterFlightSelected but opens LAST_STEP, and the screen slides in
     * from the bottom.
     */
    @Override
    public void onInterFlightDetails(final ExtraInfo extraInfo) {
        Intent intent = new Intent(context, Activity_FlightDetails.class);
        intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchRequest);
        intent.putExtra(AppConstants.FLIGHT_INTER_KEY, extraInfo);
        intent.putExtra(AppConstants.IS_INTER_KEY, "1");
        intent.putExtra(AppConstants.TYPE_KEY, Activity_FlightDetails.LAST_STEP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    /**
     * Filtering does nothing on this screen; only sorting is handled.
     */
    @Override
    public void onFilterClick() {

    }

    @Override
    public void onSortClick() {
        // Hands the current list and order to the presenter; the chosen order comes back through
        // showSortedItineraries.
        if (presenter != null)
            presenter.showSortDialog(context, flights, sortMode);
    }

    @Override
    public void showSearchError(String errorMessage) {

    }

    /**
     * The message is not shown. The screen is drawn from whatever flights already holds: if an
     * earlier load filled it, those itineraries are re-sorted and shown, and otherwise the empty
     * panel appears.
     */
    @Override
    public void showFareError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flights.size() > 0) {
                    lin_result.setVisibility(View.VISIBLE);
                    lin_nothing.setVisibility(View.GONE);
                    presenter.sortItineraries(flights, sortMode);
                    // The adapter is rebuilt over the same flights list after the in-place sort,
                    // so the new order is what gets drawn.
                    adapter = new Adapter_ShowFlights_Inter(context, flights, Activity_ShowFlightInter.this);
                    shimmerRecycler.setAdapter(adapter);
                    lin_result.setVisibility(View.VISIBLE);
                    lin_nothing.setVisibility(View.GONE);
                    lin_thue_phi.setVisibility(View.VISIBLE);
                    AppHelper.setupFlightToolbar(Activity_ShowFlightInter.this, getSupportActionBar(), searchRequest, Activity_ShowFlightInter.this, false, true);
                } else {
                    // The last toolbar argument is false when there are no results and true when
                    // results are shown.
                    AppHelper.setupFlightToolbar(Activity_ShowFlightInter.this, getSupportActionBar(), searchRequest, Activity_ShowFlightInter.this, false, false);
                    lin_result.setVisibility(View.GONE);
                    lin_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showBookingSuccess(String bookingCode) {

    }

    @Override
    public void showBookingError(String error) {

    }

    @Override
    public void showFlightSegments(ArrayList<FlightInfo> filteredFlights) {

    }

    /**
     * Takes the presenter's results, replaces the list, sorts it with sortMode, and then shows
     * either the results with the tax and fee panel or the empty panel.
     */
    @Override
    public void showFareOptions(final ArrayList<ExtraInfo> filteredFlights) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // New results replace whatever flights held, so a reload lists each itinerary once.
                flights.clear();
                flights.addAll(filteredFlights);
                Log.v("arrFlightInter", "alkaks: " + flights.size());
                if (flights.size() > 0) {
                    lin_result.setVisibility(View.VISIBLE);
                    lin_nothing.setVisibility(View.GONE);
                    // Sorts in place before the adapter is built, so the first frame already
                    // appears in the current order.
                    presenter.sortItineraries(flights, sortMode);
                    adapter = new Adapter_ShowFlights_Inter(context, flights, Activity_ShowFlightInter.this);
                    shimmerRecycler.setAdapter(adapter);
                    lin_result.setVisibility(View.VISIBLE);
                    lin_nothing.setVisibility(View.GONE);
                    lin_thue_phi.setVisibility(View.VISIBLE);
                    // The last toolbar argument is true only in this branch, where results exist.
                    AppHelper.setupFlightToolbar(Activity_ShowFlightInter.this, getSupportActionBar(), searchRequest, Activity_ShowFlightInter.this, false, true);
                } else {
                    AppHelper.setupFlightToolbar(Activity_ShowFlightInter.this, getSupportActionBar(), searchRequest, Activity_ShowFlightInter.this, false, false);
                    lin_result.setVisibility(View.GONE);
                    lin_nothing.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showSortedItineraries(ArrayList<ExtraInfo> filteredFlights, int sortCode) {
        // The list argument is not read. The adapter redraws from flights, the list it was built
        // over, and sortMode is saved for the next load.
        sortMode = sortCode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSortedFlights(ArrayList<FlightInfo> filteredFlights, int sortCode) {

    }

    /**
     * Reloads only when a search is known. The four visibility calls end with the empty panel
     * shown and the results hidden until the next showFareOptions or showFareError, while the
     * button runs its rotate animation.
     */
    @OnClick({R.id.btnReload})
    public void reloadClick(final View view) {
        if (searchRequest != null) {
            lin_nothing.setVisibility(View.GONE);
            lin_result.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_anim));
            lin_nothing.setVisibility(View.VISIBLE);
            lin_result.setVisibility(View.GONE);
            if (presenter != null) presenter.reloadFlights(searchRequest);
        }
    }

    @OnClick(R.id.success_txt_sdt1)
    public void sdt1Click() {
        // ACTION_DIAL opens the dialer with the number from the string resource already filled in;
        // it does not place the call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt1_value)));
        startActivity(intent);
    }

    @OnClick(R.id.success_txt_sdt2)
    public void sdt2Click() {
        // Works the same way as sdt1Click, using the second number resource.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt2_value)));
        startActivity(intent);
    }
}
