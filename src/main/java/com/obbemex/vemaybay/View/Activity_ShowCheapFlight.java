/*
 * Shows a month of the lowest fares for a route as a grid of day cells, and turns a tapped day
 * into the next step of a search. onCreate reads the SearchCriteria from the intent, points
 * calendar at the departure or return month, fills cheapFlights with 42 placeholder prices and
 * asks FareLoader for fares from each of four providers. Each answer reaches onFaresLoaded, which
 * keeps the lower price per day in cheapFlights and rebuilds the adapter. The next and previous
 * buttons move calendar by a month, move the chosen date in searchParams with it, and repeat the
 * reset and the four requests. searchParams is put into each intent this screen starts.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_ShowCheap;
import com.obbemex.vemaybay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.FareLoader;
import unnamed.ConfigReader;
import unnamed.FlightPrice;
import unnamed.FlightApi;
import unnamed.SearchCriteria;

/**
 * Month calendar of cheapest fares shown in a 7-column grid. tripType decides whether the tapped
 * day becomes the departure date (TRIP_ONE_WAY) or the return date (TRIP_ROUND_TRIP).
 */
public class Activity_ShowCheapFlight extends AppCompatActivity implements FareLoader.FareListener, Adapter_ShowCheap.OnDateSelectListener {

    @BindView(R.id.cheap_flight_gridview)
    public ShimmerRecyclerView gridview;
    public Adapter_ShowCheap adapter;
    @BindView(R.id.cheap_flight_txt_title)
    public TextView txtTitle;
    @BindView(R.id.baner_qc)
    public ImageView imgBanner;

    public FareLoader presenter;
    // One fare request per provider; onFaresLoaded keeps the lowest price per day across answers.
    public String[] providerCodes = {FlightApi.PROVIDER_CODE_BL, FlightApi.PROVIDER_CODE_VJ, FlightApi.PROVIDER_CODE_VN, FlightApi.PROVIDER_CODE_QH};
    public ArrayList<FlightPrice> cheapFlights = null;
    public GregorianCalendar calendar;
    public Context context;
    /**
     * Starts as TRIP_ONE_WAY. onCreate overrides it only when the intent carries a TYPE_KEY other
     * than 2.
     */
    public int tripType = AppConstants.TRIP_ONE_WAY;
    public SearchCriteria searchParams = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cheap_flight);
        ButterKnife.bind(this);
        // Passing the current default back to Locale.setDefault leaves the locale as it was.
        Locale.setDefault(Locale.getDefault());
        context = this;
        // The activity is both the Context and the FareListener, so fare results and shimmer calls
        // come back to the methods below.
        presenter = new FareLoader(this, this);
        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // The date parsing below reads searchParams, so the intent is expected to carry
        // FLIGHT_SEARCH_KEY.
        if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null) {
            this.searchParams = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        }
        if (getIntent().getIntExtra(AppConstants.TYPE_KEY, 2) != 2) {
            tripType = getIntent().getIntExtra(AppConstants.TYPE_KEY, 2);
        }
        cheapFlights = new ArrayList<>();
        if (tripType == AppConstants.TRIP_ONE_WAY) {
            AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.chon_ngay_di));
            // The date string is split on "/" as day, month and year. The month part is reduced by
            // one because Calendar months start at 0, so month 3 becomes index 2. The grid then
            // opens on the departure month.
            calendar.set(Integer.parseInt(searchParams.getDepartureDate().split("/")[2]), Integer.parseInt(searchParams.getDepartureDate().split("/")[1]) - 1, Integer.parseInt(searchParams.getDepartureDate().split("/")[0]));
        } else if (tripType == AppConstants.TRIP_ROUND_TRIP) {
            AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.chon_ngay_ve));
            // A result of 2 from compareDates(return, departure) resets the return date to the
            // departure date, and the shown month is then taken from that date.
            if (AppHelper.compareDates(searchParams.getReturnDate(), searchParams.getDepartureDate()) == 2) {
                searchParams.setReturnDate(searchParams.getDepartureDate());
            }
            calendar.set(Integer.parseInt(searchParams.getReturnDate().split("/")[2]), Integer.parseInt(searchParams.getReturnDate().split("/")[1]) - 1, Integer.parseInt(searchParams.getReturnDate().split("/")[0]));
        }
        // The adapter takes calendar and cheapFlights as they are now. Later changes reach the
        // grid when onFaresLoaded or onError builds a new adapter.
        adapter = new Adapter_ShowCheap(this.context, calendar, cheapFlights, this);
        // Seven columns give one column per day of the week.
        gridview.setLayoutManager(new GridLayoutManager(this, 7));
        gridview.setAdapter(this.adapter);
        // loadPrices must run after the adapter exists, because it calls adapter.initDates.
        loadPrices();
        // Without a connection no fetch starts, and the grid keeps its placeholder prices.
        if (AppHelper.checkConnection(this.context, null)) {
            if (presenter != null) {
                // The same searchParams goes to each provider, and each answer is merged on its
                // own in onFaresLoaded.
                for (String code : providerCodes) presenter.fetchFares(code, searchParams);
            }
        }
        txtTitle.setText(getString(R.string.thang) + " " + DateFormat.format("MM, yyyy", calendar.getTime()));
        loadBanner();
    }


    @Override
    public void onError(String error) {
        // On error the grid is rebuilt from the current cheapFlights, so placeholders or prices
        // merged from earlier answers stay visible. The rebuild is posted to the UI thread because
        // views may only be changed there.
        runOnUiThread(new Runnable() {
            public void run() {
                adapter = new Adapter_ShowCheap(context, calendar, cheapFlights, Activity_ShowCheapFlight.this);
                gridview.setLayoutManager(new GridLayoutManager(Activity_ShowCheapFlight.this, 7));
                gridview.setAdapter(adapter);
            }
        });
    }

    @OnClick({R.id.baner_qc})
    public void btnBannerClick() {
        if (AppHelper.checkConnection(context, null)) {
            // The three configured links are read on each tap, and one is picked with equal
            // chance. Nothing opens without a connection.
            String[] list = new String[]{ConfigReader.getValue(AppConstants.BANNER_LINK_1), ConfigReader.getValue(AppConstants.BANNER_LINK_2), ConfigReader.getValue(AppConstants.BANNER_LINK_3)};
            AppHelper.openUrl(context, list[new Random().nextInt(3)]);
        }
    }

    @Override
    public void onDateSelected(String date) {
        // Nothing happens without searchParams. For a one-way search, the tapped day becomes the
        // departure date and the results screen opens. For a round trip, the first calendar sets
        // the departure date and opens this screen again as the return calendar. That return
        // calendar sets the return date and opens the results.
        if (searchParams != null) {
            Intent intent = null;
            if (searchParams.getTripType() == AppConstants.TRIP_ONE_WAY) {
                // The connection check comes before the date is written, so an offline tap leaves
                // searchParams unchanged.
                if (!AppHelper.checkConnection(context, null)) return;
                searchParams.setDepartureDate(date);
                intent = new Intent(context, Activity_ShowFlight.class);
                intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
            } else {
                // Any trip type other than the two handled here, or no connection, ends the method
                // without starting anything.
                if (searchParams.getTripType() != AppConstants.TRIP_ROUND_TRIP || !AppHelper.checkConnection(context, null)) return;
                if (tripType == AppConstants.TRIP_ONE_WAY) {
                    searchParams.setDepartureDate(date);
                    intent = new Intent(context, Activity_ShowCheapFlight.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                    // TYPE_KEY makes the new instance set tripType to TRIP_ROUND_TRIP and title
                    // itself for the return day.
                    intent.putExtra(AppConstants.TYPE_KEY, AppConstants.TRIP_ROUND_TRIP);
                } else {
                    // compareDates returning 1 for (departure, tapped day) is the case the message
                    // reports. The toast names the departure date, and the return date stays as it
                    // was.
                    if (AppHelper.compareDates(searchParams.getDepartureDate(), date) == 1) {
                        Toast.makeText(context, getString(R.string.error_date_arv_must_after_date_dep) + " " + searchParams.getDepartureDate(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    searchParams.setReturnDate(date);
                    intent = new Intent(context, Activity_ShowFlight.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                }
            }
            startActivity(intent);
        }
    }

    @Override
    public void onFaresLoaded(final ArrayList<FlightPrice> prices1, final ArrayList<FlightPrice> prices2) {
        runOnUiThread(new Runnable() {
            public void run() {
                int i = 0;
                if (tripType == AppConstants.TRIP_ONE_WAY) {
                    // loadPrices runs in onCreate, so cheapFlights is not null here and the merge
                    // branch is the usual path.
                    if (cheapFlights == null) {
                        cheapFlights = new ArrayList<>();
                        cheapFlights.addAll(prices1);
                    } else if (cheapFlights != null && cheapFlights.size() > 0 && prices1.size() > 0) {
                        while (i < 31) {
                            if (!cheapFlights.get(i).getPrice().equals("") && !prices1.get(i).getPrice().equals("") && Integer.parseInt(cheapFlights.get(i).getPrice()) > Integer.parseInt(prices1.get(i).getPrice())) {
                                cheapFlights.get(i).setPrice(prices1.get(i).getPrice());
                            }
                            i++;
                        }
                    } else {
                        cheapFlights = new ArrayList<>();
                        cheapFlights.addAll(prices1);
                    }
                } else if (tripType == AppConstants.TRIP_ROUND_TRIP) {
                    // Same merge as above, applied to prices2 for the return calendar.
                    if (cheapFlights == null) {
                        cheapFlights = new ArrayList<>();
                        cheapFlights.addAll(prices2);
                    } else if (cheapFlights != null && cheapFlights.size() > 0 && prices2.size() > 0) {
                        while (i < 31) {
                            if (!cheapFlights.get(i).getPrice().equals("") && !prices2.get(i).getPrice().equals("") && Integer.parseInt(cheapFlights.get(i).getPrice()) > Integer.parseInt(prices2.get(i).getPrice())) {
                                cheapFlights.get(i).setPrice(prices2.get(i).getPrice());
                            }
                            i++;
                        }
                    } else {
                        cheapFlights = new ArrayList<>();
                        cheapFlights.addAll(prices2);
                    }
                }
                // A new adapter and layout manager are built each time, so the grid shows the
                // merged or replaced list.
                adapter = new Adapter_ShowCheap(context, calendar, cheapFlights, Activity_ShowCheapFlight.this);
                gridview.setLayoutManager(new GridLayoutManager(Activity_ShowCheapFlight.this, 7));
                gridview.setAdapter(adapter);
            }
        });
    }

    @Override
    public void showShimmer() {
        // Shimmer changes are posted to the UI thread because the grid view may only be changed
        // there.
        runOnUiThread(new Runnable() {
            public void run() {
                gridview.showShimmerAdapter();
            }
        });
    }

    @Override
    public void hideShimmer() {
        runOnUiThread(new Runnable() {
            public void run() {
                gridview.hideShimmerAdapter();
            }
        });
    }

    public void loadBanner() {
        // One of seven image names is picked at random and appended to the configured base URL.
        // ic_loading shows while it loads, and qc1 shows if the load fails. Offline, no load is
        // started.
        String[] list = new String[]{"qc1.jpg", "qc2.jpg", "qc3.jpg", "qc4.jpg", "qc5.jpg", "qc6.jpg", "qc7.jpg"};
        if (AppHelper.isNetworkAvailable(context)) {
            String dirPath = ConfigReader.getValue(AppConstants.BANNER_BASE_URL);
            Random rand = new Random();
            Glide.with(context).load(dirPath + list[rand.nextInt(list.length)]).placeholder(R.drawable.ic_loading).error(R.drawable.qc1).into(imgBanner);
        }
    }

    /**
     * 42 cells cover six weeks of seven days, numbered "1" to "42". Each starts at "100000000", so
     * any real fare that is lower replaces it in onFaresLoaded.
     */
    public void loadPrices() {
        cheapFlights = new ArrayList<>();
        for (int i = 1; i <= 42; i++) {
            FlightPrice f = new FlightPrice(i + "", "100000000", tripType);
            cheapFlights.add(f);
        }
        adapter.initDates();
    }

    public void goToNextMonth() {
        if (AppHelper.checkConnection(context, null)) {
            // The limit is nine months from now. A calendar already later than that refuses to
            // advance and shows a toast.
            GregorianCalendar maxCal = (GregorianCalendar) GregorianCalendar.getInstance();
            maxCal.add(GregorianCalendar.MONTH, 9);
            if (calendar.getTime().after(maxCal.getTime())) {
                Toast.makeText(context, "" + getString(R.string.error_calendar_next), Toast.LENGTH_SHORT).show();
            } else {
                // December is the last month, so the year goes up by one and the month becomes
                // January, day 1. Any other month just has its month field raised.
                if (calendar.get(Calendar.MONTH) == calendar.getActualMaximum(Calendar.MONTH)) {
                    calendar.set(calendar.get(Calendar.YEAR) + 1, calendar.getActualMinimum(Calendar.MONTH), 1);
                } else {
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
                }
                // The date this calendar picks (the return date on the return calendar) follows the
                // shown month; on the departure calendar a return date before it is moved up.
                if (searchParams != null) {
                    // The date written is the calendar's date after the step, which is day 1 after
                    // a year change.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault());
                    if (tripType == AppConstants.TRIP_ROUND_TRIP) searchParams.setReturnDate(simpleDateFormat.format(calendar.getTime()));
                    else searchParams.setDepartureDate(simpleDateFormat.format(calendar.getTime()));
                }
                if (tripType != AppConstants.TRIP_ROUND_TRIP && AppHelper.compareDates(searchParams.getDepartureDate(), searchParams.getReturnDate()) == 1) {
                    searchParams.setReturnDate(searchParams.getDepartureDate());
                }
                txtTitle.setText(getString(R.string.thang) + " " + DateFormat.format("MM, yyyy", calendar));
                Log.v("flights_search", "" + searchParams.getDepartureDate());
                // Placeholders are reset before the new requests, so this month's answers are
                // compared against 100000000 and not against last month's prices.
                loadPrices();
                if (presenter != null) {
                    for (String code : providerCodes) presenter.fetchFares(code, searchParams);
                }
            }
        }
    }

    @OnClick({R.id.cheap_flight_btn_next})
    public void nextClick() {
        goToNextMonth();
    }

    public void goToPreviousMonth() {
        if (AppHelper.checkConnection(context, null)) {
            // The current month is the lower bound. From it, the toast is shown and nothing moves.
            if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
                Toast.makeText(context, "" + getString(R.string.error_calendar_preview), Toast.LENGTH_SHORT).show();
            } else {
                // January wraps to December of the year before, day 1.
                if (calendar.get(Calendar.MONTH) == calendar.getActualMinimum(Calendar.MONTH)) {
                    calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.getActualMaximum(Calendar.MONTH), 1);
                } else {
                    calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                }
                if (searchParams != null) {
                    String day = new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault()).format(calendar.getTime());
                    String today = AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY);
                    // A day before today is replaced by today, so stepping back never yields a
                    // past date. For example, stepping into the current month with day 5 when
                    // today is the 20th gives the 20th.
                    if (AppHelper.compareDates(today, new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY, Locale.getDefault()).format(calendar.getTime())) == 1) {
                        day = today;
                    }
                    if (tripType == AppConstants.TRIP_ROUND_TRIP) searchParams.setReturnDate(day);
                    else searchParams.setDepartureDate(day);
                    // As in goToNextMonth, on the departure calendar the return date is kept no
                    // earlier than the new departure date.
                    if (tripType != AppConstants.TRIP_ROUND_TRIP && AppHelper.compareDates(searchParams.getDepartureDate(), searchParams.getReturnDate()) == 1) {
                        searchParams.setReturnDate(searchParams.getDepartureDate());
                    }
                }
                txtTitle.setText(getString(R.string.thang) + " " + DateFormat.format("MM, yyyy", calendar));
                // Same reset and four requests as in goToNextMonth.
                loadPrices();
                if (presenter != null) {
                    for (String code : providerCodes) presenter.fetchFares(code, searchParams);
                }
            }
        }
    }

    @OnClick({R.id.cheap_flight_btn_previous})
    public void previewClick() {
        goToPreviousMonth();
    }

}
