/*
 * Runs a flight search for the SearchCriteria in its intent and lists the outbound flights it
 * returns. FlightSearchPresenter answers through the FlightResultListener methods. Each result
 * replaces allFlights, refills shownFlights with outbound flights and redraws the list. Each
 * result or error raises completedSearches, which must reach 4 before loading ends and a flight
 * can be chosen. The flight lists, filter text, airline filter and sort type are static fields
 * shared by every instance, and onCreate resets them when a search starts. Filtering goes to
 * Activity_Filter and comes back in onActivityResult, which rebuilds shownFlights from allFlights.
 * A chosen flight opens the details screen for a one-way trip or the return-flight screen for a
 * round trip.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.obbemex.vemaybay.Adapter.Adapter_ShowFlights;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.Airline;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.ExtraInfo;
import unnamed.FlightApi;
import unnamed.FlightInfo;
import unnamed.FlightResultListener;
import unnamed.FlightSearchPresenter;
import unnamed.SearchCriteria;

public class Activity_ShowFlight extends AppCompatActivity implements FlightResultListener, Adapter_ShowFlights.FlightListener, AppHelper.OnFilterClickListener {

    /**
     * Request code that onActivityResult matches to recognise the filter screen's answer.
     */
    public static int REQUEST_FILTER = 121;
    /**
     * allFlights holds every flight of the latest result; shownFlights holds the outbound subset
     * after filtering and sorting, and is what the adapter shows.
     */
    public static ArrayList<FlightInfo> allFlights;
    public static ArrayList<FlightInfo> shownFlights;
    /**
     * Reset to CODE_TEN whenever a new result arrives, and replaced by the type passed to
     * showSortedFlights.
     */
    public static int sortType = AppConstants.CODE_TEN;
    public static String searchText = "";
    /**
     * An empty string means the airline filter has not been built yet. Once set, it is reused
     * until the filter screen returns a new value; a new search clears it with searchText.
     */
    public static String airlineJson = "";

    public FlightSearchPresenter presenter;
    public Adapter_ShowFlights adapter;
    public Context context;
    public SearchCriteria searchParams;
    @BindView(R.id.lin_loading)
    public LinearLayout lin_loading;
    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;
    @BindView(R.id.lin_result)
    public LinearLayout lin_result;
    @BindView(R.id.lin_thue_phi)
    public LinearLayout lin_thue_phi;
    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView shimmerRecycler;
    // number of finished searches; results are complete once it reaches 4
    public int completedSearches = 0;

    @Override
    public void onSortClick() {
        if (presenter != null) {
            presenter.showSortDialogReturn(context, shownFlights, sortType);
        }
    }

    @Override
    public void showFareOptions(ArrayList<ExtraInfo> list) {
    }

    @Override
    public void showFareError(String message) {
    }

    @Override
    public void onFlightDetails(FlightInfo flight) {
        // Opened from the list as the last step, unlike onFlightSelected, which uses FIRST_STEP.
        Intent intent = new Intent(context, Activity_FlightDetails.class);
        intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
        intent.putExtra(AppConstants.FLIGHT_DEP_KEY, flight);
        intent.putExtra(AppConstants.TYPE_KEY, Activity_FlightDetails.LAST_STEP);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    public synchronized void showSearchError(String error) {
        Log.v("loiii", "" + error);
        // A failed search also counts, so three results and one error still reach 4 and end the
        // loading state.
        if (++completedSearches >= 4) {
            updateResultViews();
        }
    }

    @Override
    public void showSortedItineraries(ArrayList<ExtraInfo> list, int leg) {
    }

    @Override
    public synchronized void showFlightSegments(ArrayList<FlightInfo> list) {
        // Each result replaces the whole list rather than appending to it, and is filtered with
        // FlightApi.DIRECTION_OUTBOUND.
        allFlights.clear();
        allFlights.addAll(list);
        // shownFlights becomes the list filterByDirection returns, which is why a new adapter is
        // built below instead of notifying the old one.
        shownFlights = presenter.filterByDirection(allFlights, FlightApi.DIRECTION_OUTBOUND);
        completedSearches++;
        runOnUiThread(new Runnable() {
            public void run() {
                // Any sort chosen earlier is dropped when a new result arrives.
                sortType = AppConstants.CODE_TEN;
                presenter.sortFlights(shownFlights, sortType);
                adapter = new Adapter_ShowFlights(Activity_ShowFlight.this, shownFlights, Activity_ShowFlight.this);
                shimmerRecycler.setAdapter(adapter);
                updateResultViews();
            }
        });
    }

    @Override
    public void onFilterClick() {
        // The airline list is built once from shownFlights, one entry per flight all marked true,
        // then deduplicated by the presenter and stored as JSON with Gson.
        if (airlineJson.equals("")) {
            ArrayList<Airline> airlines = new ArrayList<>();
            for (int i = 0; i < shownFlights.size(); i++) {
                airlines.add(new Airline(shownFlights.get(i).getAirlineCode(), shownFlights.get(i).getAirlineName(), true));
            }
            ArrayList<Airline> distinctAirlines = presenter.removeDuplicates(airlines);
            airlineJson = new Gson().toJson(distinctAirlines);
        }
        Intent intent = new Intent(this, Activity_Filter.class);
        // The filter screen gets the current text and airline JSON, and returns both under the
        // same keys.
        intent.putExtra("SEARCH_STR", searchText);
        intent.putExtra("AIRLINE", airlineJson);
        startActivityForResult(intent, REQUEST_FILTER);
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            public void run() {
                shimmerRecycler.hideShimmerAdapter();
            }
        });
    }

    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            public void run() {
                shimmerRecycler.showShimmerAdapter();
            }
        });
    }

    @Override
    public void showBookingSuccess(String message) {
    }

    public void updateResultViews() {
        runOnUiThread(new Runnable() {
            public void run() {
                // The result and fee views follow whether any flight is shown, even while searches
                // are still running.
                if (shownFlights.size() > 0) {
                    lin_nothing.setVisibility(View.GONE);
                    lin_result.setVisibility(View.VISIBLE);
                    lin_thue_phi.setVisibility(View.VISIBLE);
                } else {
                    lin_nothing.setVisibility(View.VISIBLE);
                    lin_result.setVisibility(View.GONE);
                    lin_thue_phi.setVisibility(View.GONE);
                }
                // Loading ends only after 4 searches. The toolbar is set up with both flags true
                // only when that point is reached with flights to show.
                if (completedSearches >= 4) {
                    lin_loading.setVisibility(View.GONE);
                    if (shownFlights.size() > 0) {
                        AppHelper.setupFlightToolbar(Activity_ShowFlight.this, getSupportActionBar(), searchParams, Activity_ShowFlight.this, true, true);
                    }
                } else {
                    lin_loading.setVisibility(View.VISIBLE);
                    AppHelper.setupFlightToolbar(Activity_ShowFlight.this, getSupportActionBar(), searchParams, Activity_ShowFlight.this, false, false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer from the filter screen is handled, and its data intent is read for
        // both keys.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FILTER) {
            searchText = data.getStringExtra("SEARCH_STR");
            airlineJson = data.getStringExtra("AIRLINE");
            // shownFlights is refilled in place from allFlights with the returned text and
            // airlines, then sorted with the current sortType.
            shownFlights.clear();
            shownFlights.addAll(presenter.filterFlights(allFlights, FlightApi.DIRECTION_OUTBOUND, searchText, AppHelper.parseAirlines(airlineJson)));
            presenter.sortFlights(shownFlights, sortType);
            adapter = new Adapter_ShowFlights(this, shownFlights, this);
            shimmerRecycler.setAdapter(adapter);
            updateResultViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_flight);
        ButterKnife.bind(this);
        context = this;
        if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null) {
            searchParams = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        }
        // Without search criteria the nothing-found view shows and no presenter is created, so
        // presenter stays null.
        if (searchParams != null) {
            AppHelper.setupFlightToolbar(this, getSupportActionBar(), searchParams, this, false, false);
            // Clearing the static filter state here keeps a new search from inheriting the
            // previous screen's filters.
            searchText = "";
            airlineJson = "";
            allFlights = new ArrayList<>();
            shownFlights = new ArrayList<>();
            shimmerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new Adapter_ShowFlights(this, shownFlights, this);
            shimmerRecycler.setAdapter(adapter);
            presenter = new FlightSearchPresenter(context, this);
            if (presenter != null) {
                presenter.loadFlights(searchParams);
            }
        } else {
            lin_nothing.setVisibility(View.VISIBLE);
            lin_result.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBookingError(String status) {
    }

    @OnClick({R.id.success_txt_sdt1})
    public void sdt1Click() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt1_value)));
        startActivity(intent);
    }

    @OnClick({R.id.success_txt_sdt2})
    public void sdt2Click() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt2_value)));
        startActivity(intent);
    }

    @Override
    public void onFlightSelected(FlightInfo flight) {
        // Selection is refused with a toast until all 4 searches have finished.
        if (completedSearches >= 4) {
            if (AppHelper.checkConnection(context, null)) {
                Intent intent;
                if (searchParams.getTripType() == AppConstants.TRIP_ONE_WAY) {
                    intent = new Intent(context, Activity_FlightDetails.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                    intent.putExtra(AppConstants.FLIGHT_DEP_KEY, flight);
                    intent.putExtra(AppConstants.TYPE_KEY, Activity_FlightDetails.FIRST_STEP);
                } else {
                    // Trip types other than one-way and round trip start nothing.
                    if (searchParams.getTripType() != AppConstants.TRIP_ROUND_TRIP) {
                        return;
                    }
                    intent = new Intent(context, Activity_ShowFlightReturn.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                    intent.putExtra(AppConstants.FLIGHT_DEP_KEY, flight);
                    // The return-flight screen receives every result, not just the shown outbound
                    // flights, serialized as JSON.
                    intent.putExtra(AppConstants.ARR_FLIGHT_KEY, AppHelper.flightsToJson(allFlights));
                }
                startActivity(intent);
            }
        } else {
            Toast.makeText(context, getString(R.string.error_searching), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSortedFlights(ArrayList<FlightInfo> list, int type) {
        // Only the sort type is stored here and the adapter's current list is redrawn.
        // onActivityResult reuses this type when it re-sorts after filtering.
        sortType = type;
        adapter.notifyDataSetChanged();
    }
}
