/*
 * Lists the inbound flights so the user can pick the return leg after choosing an outbound flight.
 * onCreate reads the search, a serialized flight list that it parses into allFlights, and the
 * chosen outbound flight. It then keeps only the inbound flights in returnFlights and shows them
 * through loadFlightList. The filter button opens Activity_Filter with a text filter and an
 * airline list as JSON, and the result rebuilds returnFlights from allFlights. The filter state
 * lives in static fields that every instance shares. Picking a flight sends the outbound and
 * return choices on to Activity_FlightDetails.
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

public class Activity_ShowFlightReturn extends AppCompatActivity implements FlightResultListener, Adapter_ShowFlights.FlightListener, AppHelper.OnFilterClickListener {

    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView shimmerRecycler;

    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;

    @BindView(R.id.lin_result)
    public LinearLayout lin_result;

    @BindView(R.id.lin_thue_phi)
    public LinearLayout lin_thue_phi;

    @BindView(R.id.lin_loading)
    public LinearLayout lin_loading;

    public Context context;
    /**
     * Stays null unless the intent carries FLIGHT_DEP_KEY; it is passed on unchanged in
     * onFlightSelected.
     */
    public FlightInfo selectedFlight = null;
    public SearchCriteria searchRequest;
    public FlightSearchPresenter presenter;
    public Adapter_ShowFlights adapter;
    /**
     * These lists are static. When the intent carries an empty string, allFlights keeps
     * whatever a previous instance left in it.
     */
    public static ArrayList<FlightInfo> allFlights, returnFlights;
    /**
     * The text filter; it is sent to Activity_Filter and read back from its result under
     * "SEARCH_STR".
     */
    public static String searchString = "";
    /**
     * An empty airlineFilter means the airline list has not been built yet; onFilterClick builds
     * it on first use. onCreate clears both strings for each new list.
     */
    public static String airlineFilter = "";
    /**
     * The request code that onActivityResult checks to recognize the filter screen's result.
     */
    public static int filterRequestCode = 121;
    /**
     * Starts at 3, but loadFlightList sets it to CODE_TEN each time it shows results.
     */
    public static int sortMode = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_flight_return);
        ButterKnife.bind(this);
        context = this;
        // Created before the intent is read, because filterByDirection below needs it.
        presenter = new FlightSearchPresenter(this, this);
        searchString = "";
        airlineFilter = "";
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null)
                searchRequest = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
            // equals is called on the extra, so the intent must carry ARR_FLIGHT_KEY, even if only
            // as an empty string.
            if (!getIntent().getStringExtra(AppConstants.ARR_FLIGHT_KEY).equals(""))
                allFlights = AppHelper.parseFlights(getIntent().getStringExtra(AppConstants.ARR_FLIGHT_KEY));
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY) != null)
                selectedFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
        }
        // When allFlights is null, returnFlights keeps its earlier static value; loadFlightList
        // needs it to be non-null.
        if (allFlights != null)
            returnFlights = presenter.filterByDirection(allFlights, FlightApi.DIRECTION_INBOUND);
        loadFlightList();
    }

    /**
     * Hides the shimmer and then shows either the sorted list with the tax and fee panel or the
     * empty panel; in both cases it hides lin_loading.
     */
    public void loadFlightList() {
        Log.v("arrFlightsArv","--"+returnFlights.size());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shimmerRecycler.hideShimmerAdapter();
                if (returnFlights.size() > 0) {
                    lin_nothing.setVisibility(View.GONE);
                    lin_result.setVisibility(View.VISIBLE);
                    lin_thue_phi.setVisibility(View.VISIBLE);
                    AppHelper.setupFlightToolbar(Activity_ShowFlightReturn.this, getSupportActionBar(), searchRequest, Activity_ShowFlightReturn.this, true, true);
                    // Every call resets the order to CODE_TEN, so a filter result that was sorted
                    // with the user's sortMode is sorted again here.
                    sortMode =AppConstants.CODE_TEN;
                    presenter.sortFlights(returnFlights, sortMode);
                    // A new layout manager and adapter are set on each call, so the list is fully
                    // redrawn.
                    shimmerRecycler.setLayoutManager(new LinearLayoutManager(Activity_ShowFlightReturn.this));
                    adapter = new Adapter_ShowFlights(Activity_ShowFlightReturn.this, returnFlights, Activity_ShowFlightReturn.this);
                    shimmerRecycler.setAdapter(adapter);
                } else {
                    lin_nothing.setVisibility(View.VISIBLE);
                    lin_result.setVisibility(View.GONE);
                    lin_thue_phi.setVisibility(View.GONE);
                }
                lin_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Booking continues only when checkConnection allows it. Both the earlier pick and the
     * tapped flight are passed on.
     */
    @Override
    public void onFlightSelected(FlightInfo flightInfo) {
        if (AppHelper.checkConnection(context, null)) {
            Intent i = new Intent(context, Activity_FlightDetails.class);
            i.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchRequest);
            i.putExtra(AppConstants.FLIGHT_DEP_KEY, selectedFlight);
            i.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, flightInfo);
            i.putExtra(AppConstants.TYPE_KEY, Activity_FlightDetails.FIRST_STEP);
            startActivity(i);
        }
    }

    /**
     * Unlike onFlightSelected, this does no connection check and sends no outbound flight; it
     * opens LAST_STEP and the screen slides in from the bottom.
     */
    @Override
    public void onFlightDetails(FlightInfo flightInfo) {
        Intent i = new Intent(context, Activity_FlightDetails.class);
        i.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchRequest);
        i.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, flightInfo);
        i.putExtra(AppConstants.TYPE_KEY, Activity_FlightDetails.LAST_STEP);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    public void onFilterClick() {
        // The airline list is built only once per onCreate. It holds one Airline per return
        // flight, each marked true, and after removeDuplicates it is stored as JSON in
        // airlineFilter.
        if (airlineFilter.equals("")) {
            ArrayList<Airline> arrAirline = new ArrayList<>();
            for (int i = 0; i < returnFlights.size(); i++) {
                arrAirline.add(new Airline(returnFlights.get(i).getAirlineCode(), returnFlights.get(i).getAirlineName(), true));
            }
            ArrayList<Airline> airlines = presenter.removeDuplicates(arrAirline);
            airlineFilter = new Gson().toJson(airlines);
        }
        Intent intent = new Intent(this, Activity_Filter.class);
        // onActivityResult reads back the same two keys, "SEARCH_STR" and "AIRLINE".
        intent.putExtra("SEARCH_STR", searchString);
        intent.putExtra("AIRLINE", airlineFilter);
        startActivityForResult(intent, filterRequestCode);
    }

    @Override
    public void onSortClick() {
        // Passes the current order so the dialog can mark it; the result comes back through
        // showSortedFlights.
        if (presenter != null) presenter.showSortDialogReturn(context, returnFlights, sortMode);
    }

    /**
     * With RESULT_OK, data must carry SEARCH_STR and AIRLINE. returnFlights is then cleared and
     * refilled in place from allFlights.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == filterRequestCode) {
                searchString = data.getStringExtra("SEARCH_STR");
                airlineFilter = data.getStringExtra("AIRLINE");
                returnFlights.clear();
                // Filtering starts from allFlights and not from the current returnFlights, so
                // flights removed by an earlier filter can come back.
                returnFlights.addAll(presenter.filterFlights(allFlights, FlightApi.DIRECTION_INBOUND, searchString, AppHelper.parseAirlines(airlineFilter)));
                presenter.sortFlights(returnFlights, sortMode);
                adapter = new Adapter_ShowFlights(this, returnFlights, this);
                shimmerRecycler.setAdapter(adapter);
                // loadFlightList sorts again with CODE_TEN and rebuilds the adapter, replacing the
                // adapter that was just set.
                loadFlightList();
            }
        }
    }

    @Override
    public void showSortedFlights(ArrayList<FlightInfo> filteredFlights, int sortCode) {
        // Only the order code is saved and the adapter notified; the list argument is not read.
        Activity_ShowFlightReturn.sortMode = sortCode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFareError(String error) {

    }

    @Override
    public void showSearchError(String errorMessage) {

    }

    @Override
    public void showProgress() {
        // Wrapped in runOnUiThread so that the presenter can call it from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shimmerRecycler.showShimmerAdapter();
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shimmerRecycler.hideShimmerAdapter();
            }
        });
    }

    @Override
    public void showFlightSegments(ArrayList<FlightInfo> filteredFlights) {

    }

    @Override
    public void showFareOptions(ArrayList<ExtraInfo> filteredFlights) {

    }

    @Override
    public void showSortedItineraries(ArrayList<ExtraInfo> filteredFlights, int sortCode) {

    }

    @Override
    public void showBookingSuccess(String bookingCode) {

    }

    @Override
    public void showBookingError(String error) {

    }

    @OnClick(R.id.success_txt_sdt1)
    public void sdt1Click() {
        // Opens the dialer with the first number resource filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt1_value)));
        startActivity(intent);
    }

    @OnClick(R.id.success_txt_sdt2)
    public void sdt2Click() {
        // Works the same way for the second number resource.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + context.getString(R.string.sdt2_value)));
        startActivity(intent);
    }
}
