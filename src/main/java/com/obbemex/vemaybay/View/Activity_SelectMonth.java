/*
 * Lists eleven month labels starting from the current month, and turns the tapped one into a date
 * stored in a SearchCriteria that is returned under FLIGHT_SEARCH_KEY. onCreate reads the mode and
 * the criteria from the intent and sets the title. loadMonths then builds an Adapter_String whose
 * selection callback is this activity's onSelected. In return mode the derived date is kept only
 * when compareDates does not return 1; otherwise a toast shows the departure month and year and
 * the list stays open.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_String;
import com.obbemex.vemaybay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.SearchCriteria;

public class Activity_SelectMonth extends AppCompatActivity implements Adapter_String.StringSelectListener {

    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView recycler_view;

    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;

    public SearchCriteria searchInfo = null;
    public Adapter_String adapter;
    public String title = "";
    public Context context;

    /**
     * Static and starts at MODE_DEPARTURE, so a first launch with no TYPE_KEY selects departures;
     * later launches keep the last mode.
     */
    public static int currentMode = 1;
    public static int MODE_DEPARTURE = 1;
    public static int MODE_RETURN = 2;

    /**
     * Passed to the adapter as given; nothing in this class assigns it.
     */
    public String selectedMonth = "";

    @Override
    public void onSelected(String day) {

        if (searchInfo != null){

            if (currentMode == MODE_DEPARTURE){

                // A label has the form thang + " MM, yyyy". Removing the thang text and splitting
                // on the comma gives the month at index 0 and the year at index 1, each trimmed.
                String month = "";
                // When the chosen month equals AppHelper.getCurrentDate("MM"), the day comes from
                // getCurrentDate("dd"); otherwise it is 01. On the 17th, the same month gives
                // "17/MM/yyyy" and any other month gives "01/MM/yyyy".
                if (AppHelper.getCurrentDate("MM").trim().equals(day.replace(getString(R.string.thang),"").split(",")[0].trim())){
                    month = AppHelper.getCurrentDate("dd") + "/" + day.replace(getString(R.string.thang),"").split(",")[0].trim() + "/" + day.replace(getString(R.string.thang),"").split(",")[1].trim();
                }else {
                    month = "01/" + day.replace(getString(R.string.thang),"").split(",")[0].trim() + "/" + day.replace(getString(R.string.thang),"").split(",")[1].trim();
                }

                // Only the departure date is written; any return date already in searchInfo is
                // left as it was.
                searchInfo.setDepartureDate(month);

                Intent intent = new Intent();
                intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchInfo);
                setResult(RESULT_OK, intent);
                finish();

            }else if (currentMode == MODE_RETURN){

                String month = "";
                // Same day, month and year derivation as in the departure branch.
                if (AppHelper.getCurrentDate("MM").trim().equals(day.replace(getString(R.string.thang),"").split(",")[0].trim())){
                    month = AppHelper.getCurrentDate("dd") + "/" + day.replace(getString(R.string.thang),"").split(",")[0].trim() + "/" + day.replace(getString(R.string.thang),"").split(",")[1].trim();
                }else {
                    month = "01/" + day.replace(getString(R.string.thang),"").split(",")[0].trim() + "/" + day.replace(getString(R.string.thang),"").split(",")[1].trim();
                }

                // Rejects only when compareDates returns 1; every other result accepts the month.
                if (AppHelper.compareDates(searchInfo.getDepartureDate(), month) != 1){

                    searchInfo.setReturnDate(month);

                    Intent intent = new Intent();
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchInfo);
                    setResult(RESULT_OK, intent);
                    finish();

                }else {
                    // The message takes the month and year from parts 1 and 2 of the stored
                    // departure date split on "/".
                    Toast.makeText(context, getString(R.string.error_month_arv_must_after_month_dep) + " " + searchInfo.getDepartureDate().split("/")[1].trim() + "/" + searchInfo.getDepartureDate().split("/")[2].trim(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void loadMonths(){
        // onCreate calls this on the main thread, so the Runnable runs at once, before
        // hideShimmerAdapter runs at the end of onCreate.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ArrayList<String> months = new ArrayList<>();
                // Runs for i from 0 to 10 inclusive, giving 11 months starting with the current
                // one. add() rolls past December into the next year and, from the 29th to the
                // 31st, keeps the day inside the shorter month instead of spilling into the next.
                for (int i = 0; i <= 10; i++){
                    // A new Calendar on each pass, so each offset i is counted from now and not
                    // added on top of the previous month.
                    Calendar k_cal = Calendar.getInstance();
                    k_cal.add(Calendar.MONTH, i);
                    String month = getResources().getString(R.string.thang) + " " + new SimpleDateFormat("MM, yyyy", Locale.getDefault()).format(k_cal.getTime());
                    months.add(month);
                }

                adapter = new Adapter_String(context, months, Activity_SelectMonth.this, selectedMonth);
                recycler_view.setLayoutManager(new LinearLayoutManager(context));
                recycler_view.setAdapter(adapter);

                // The loop always adds 11 labels, so this branch is the one taken.
                if (months.size() > 0){
                    lin_nothing.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }else {
                    lin_nothing.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies the shimmer_recycler_view and lin_nothing views bound above.
        setContentView(R.layout.activity_select_place_car);
        ButterKnife.bind(this);

        context = this;

        if (getIntent().getStringExtra(AppConstants.TYPE_KEY) != null){
            // TYPE_KEY is parsed as an int; a non-numeric value throws NumberFormatException.
            currentMode = Integer.parseInt(getIntent().getStringExtra(AppConstants.TYPE_KEY));
        }

        if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null){
            searchInfo = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        }

        Log.v("jkjkjkjkj", "1-"+ searchInfo.getDepartureDate());
        Log.v("jkjkjkjkj", "2-"+ searchInfo.getReturnDate());

        if (currentMode == MODE_DEPARTURE){
            title = getString(R.string.chon_thang_khoi_hanh);
        }else if (currentMode == MODE_RETURN){
            title = getString(R.string.chon_thang_ve);
        }

        // setup Toolbar
        AppHelper.setupActionBar(this,getSupportActionBar(),title);

        // The shimmer placeholder is shown, the month list is built, and then the shimmer is
        // hidden, in that order.
        recycler_view.showShimmerAdapter();
        loadMonths();
        recycler_view.hideShimmerAdapter();
    }
}
