/*
 * Shows the chosen flights with their fares, then hands the booking data on to passenger entry.
 * onCreate reads the search criteria, step number and flight objects from the launching Intent and
 * draws each leg through FlightDetailsHelper. Domestic flights get prices by asking the helper to
 * load them, with the answer coming back through the FlightDetailsListener callbacks;
 * international flights are priced locally in showCalculatedPrices. On success, both paths store
 * the breakdown in priceDetails, which nextClick forwards to Activity_InfoPassenger. On the first
 * step of a domestic round trip, tapping a leg reopens this same screen for that one leg at
 * LAST_STEP.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.BookingSummary;
import unnamed.ExtraInfo;
import unnamed.FlightDetailsHelper;
import unnamed.FlightDetailsListener;
import unnamed.FlightInfo;
import unnamed.LoadingDialog;
import unnamed.SearchCriteria;

public class Activity_FlightDetails extends AppCompatActivity implements FlightDetailsListener {
    /**
     * Holds this activity and is passed to the helper, the loading dialog and every Intent built
     * here.
     */
    public Context context;
    /**
     * Step numbers compared with currentStep to decide whether the Next row shows and whether
     * tapping a leg opens a single-leg view. LAST_STEP has no initializer, so it starts at 0.
     */
    public static int FIRST_STEP = 1;
    public static int LAST_STEP;
    /**
     * Step this screen was opened at, from the TYPE_KEY extra; it stays 0 when that extra is
     * missing or 0.
     */
    public int currentStep = 0;
    /**
     * Its flight type picks domestic or international handling, and its passenger counts feed the
     * price rows; when it is null, onCreate hides everything.
     */
    public SearchCriteria flightSearch = null;
    /**
     * Domestic legs arrive as separate FlightInfo objects, while an international booking arrives
     * as one ExtraInfo used for both legs.
     */
    public FlightInfo departureFlight = null;
    public FlightInfo returnFlight = null;
    public ExtraInfo singleFlight = null;
    /**
     * Null until onPriceReceived or a successful showCalculatedPrices sets it; nextClick passes it
     * on as it stands.
     */
    public BookingSummary priceDetails = null;
    public FlightDetailsHelper flightDetailsHelper;
    public LoadingDialog loadingDialog;
    /**
     * The inner leg containers are filled by the helper and toggled by the expand buttons, while
     * the ...All views wrap a whole leg section and are hidden when that leg is absent.
     */
    @BindView(R.id.details_flights_linChieuDi)
    public LinearLayout linChieuDi;
    @BindView(R.id.details_flights_linChieuVe)
    public LinearLayout linChieuVe;
    @BindView(R.id.details_flights_linChieuDiAll)
    public LinearLayout linChieuDiAllView;
    @BindView(R.id.details_flights_linChieuVeAll)
    public LinearLayout linChieuVeAllView;
    /**
     * Price block, made visible only after its rows have been filled without error.
     */
    @BindView(R.id.details_flights_linGia)
    public LinearLayout linGia;
    @BindView(R.id.details_flights_txtSLNguoiLon)
    public TextView txtSLNguoiLon;
    @BindView(R.id.details_flights_txtTienNguoiLon)
    public TextView txtTienNguoiLon;
    @BindView(R.id.details_flights_linTreEm)
    public LinearLayout linTreEm;
    @BindView(R.id.details_flights_txtSLTreEm)
    public TextView txtSLTreEm;
    @BindView(R.id.details_flights_txtTienTreEm)
    public TextView txtTienTreEm;
    @BindView(R.id.details_flights_linEmBe)
    public LinearLayout linEmBe;
    @BindView(R.id.details_flights_txtSLEmBe)
    public TextView txtSLEmBe;
    @BindView(R.id.details_flights_txtTienEmBe)
    public TextView txtTienEmBe;
    @BindView(R.id.details_flights_txtTienThuePhi)
    public TextView txtTienThuePhi;
    @BindView(R.id.details_flights_txtTongCong)
    public TextView txtTongCong;
    @BindView(R.id.details_flights_txtSLThuePhi)
    public TextView txtSLThuePhi;
    @BindView(R.id.details_flights_imgMore)
    public ImageView imgMore;
    @BindView(R.id.details_flights_imgMoreReturn)
    public ImageView imgMoreReturn;
    /**
     * Row leading to passenger entry; it is hidden at LAST_STEP and when no search criteria
     * arrived.
     */
    @BindView(R.id.details_flights_linNhapTenHanhKhach)
    public LinearLayout btnNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_details);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set; every @BindView field is null before this call.
        ButterKnife.bind(this);
        AppHelper.setupActionBar(Activity_FlightDetails.this, getSupportActionBar(), getResources().getString(R.string.thong_tin_chuyen_bay));
        context = this;
        // The helper receives this activity, which implements FlightDetailsListener.
        flightDetailsHelper = new FlightDetailsHelper(this, this);
        loadingDialog = new LoadingDialog(context);
        if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null)
            flightSearch = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        // getIntExtra returns the default 0 when the key is absent, so currentStep changes only
        // for a nonzero extra.
        if (getIntent().getIntExtra(AppConstants.TYPE_KEY, 0) != 0)
            currentStep = getIntent().getIntExtra(AppConstants.TYPE_KEY, 0);
        // Step values matching neither constant leave btnNext with its layout visibility.
        if (currentStep == LAST_STEP) {
            btnNext.setVisibility(View.GONE);
        } else if (currentStep == FIRST_STEP) {
            btnNext.setVisibility(View.VISIBLE);
        }
        if (flightSearch != null) {
            //for domestic flight
            if (flightSearch.getFlightType() != AppConstants.FLIGHT_INTERNATIONAL) {
                if (getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY) != null)
                    departureFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
                if (getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY) != null)
                    returnFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY);
                // With both legs, the return leg's keys fill the last two price arguments; a
                // single leg sends empty strings there. Counts go as strings, e.g. 2 adults, 1
                // child and 0 infants are sent as "2", "1", "0".
                if (departureFlight != null && returnFlight != null) {
                    flightDetailsHelper.showFlightInfo(context, departureFlight, linChieuDi);
                    flightDetailsHelper.showFlightInfo(context, returnFlight, linChieuVe);
                    linChieuDiAllView.setVisibility(View.VISIBLE);
                    linChieuVeAllView.setVisibility(View.VISIBLE);
                    flightDetailsHelper.loadPrice(departureFlight.getFlightKey(), departureFlight.getFareKey(), String.valueOf(flightSearch.getAdultCount()), String.valueOf(flightSearch.getChildCount()), String.valueOf(flightSearch.getInfantCount()), returnFlight.getFlightKey(), returnFlight.getFareKey());
                } else if (departureFlight != null) {
                    flightDetailsHelper.showFlightInfo(context, departureFlight, linChieuDi);
                    linChieuDiAllView.setVisibility(View.VISIBLE);
                    linChieuVeAllView.setVisibility(View.GONE);
                    flightDetailsHelper.loadPrice(departureFlight.getFlightKey(), departureFlight.getFareKey(), String.valueOf(flightSearch.getAdultCount()), String.valueOf(flightSearch.getChildCount()), String.valueOf(flightSearch.getInfantCount()), "", "");
                } else if (returnFlight != null) {
                    flightDetailsHelper.showFlightInfo(context, returnFlight, linChieuVe);
                    linChieuDiAllView.setVisibility(View.GONE);
                    linChieuVeAllView.setVisibility(View.VISIBLE);
                    flightDetailsHelper.loadPrice(returnFlight.getFlightKey(), returnFlight.getFareKey(), String.valueOf(flightSearch.getAdultCount()), String.valueOf(flightSearch.getChildCount()), String.valueOf(flightSearch.getInfantCount()), "", "");
                } else {
                    linChieuDiAllView.setVisibility(View.GONE);
                    linChieuVeAllView.setVisibility(View.GONE);
                }
            }

            //for inter flight
            else {
                if (getIntent().getSerializableExtra(AppConstants.FLIGHT_INTER_KEY) != null)
                    singleFlight = (ExtraInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_INTER_KEY);
                // showInterFlightInfo is given the same object twice and picks which leg to draw
                // from its last argument.
                if (singleFlight != null) {
                    //luon luon hien chieu di
                    flightDetailsHelper.showInterFlightInfo(context, singleFlight, linChieuDi, AppConstants.LEG_DEPART);
                    linChieuDiAllView.setVisibility(View.VISIBLE);
                    linChieuVeAllView.setVisibility(View.GONE);
                    //neu 1 chieu thi chi hien 1 bên, khứ hồi thì hiện cả 2 bên
                    if (flightSearch.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                        flightDetailsHelper.showInterFlightInfo(context, singleFlight, linChieuVe, AppConstants.LEG_RETURN);
                        linChieuDiAllView.setVisibility(View.VISIBLE);
                        linChieuVeAllView.setVisibility(View.VISIBLE);
                    }
                    // The international price comes from the fares already inside singleFlight, so
                    // no helper call, loading dialog or callback is involved.
                    showCalculatedPrices(singleFlight);
                    // Debug output only; it reads the same fields showCalculatedPrices parses and
                    // changes no view.
                    Log.v("ABC", " - " + String.valueOf(flightSearch.getAdultCount()) + " - " + singleFlight.getAdultFare() + " - " + singleFlight.getAdultTotal() + " - " + String.valueOf(flightSearch.getChildCount()) + " - " + singleFlight.getChildFare() + " - " + String.valueOf(flightSearch.getInfantCount()) + " - " + singleFlight.getInfantFare());
                } else {
                    linChieuDiAllView.setVisibility(View.GONE);
                    linChieuVeAllView.setVisibility(View.GONE);
                }

            }

        } else {
            // Without search criteria there is nothing to show or book, so both leg sections and
            // the Next row are hidden.
            linChieuDiAllView.setVisibility(View.GONE);
            linChieuVeAllView.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.details_flights_linChieuDi)
    public void linChieuDiClick() {
        // Only on the first step of a domestic round trip does this open a new instance of this
        // screen carrying just the departure leg at LAST_STEP; in every other case the tap does
        // nothing.
        if (currentStep == FIRST_STEP && flightSearch.getFlightType() != AppConstants.FLIGHT_INTERNATIONAL && flightSearch.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
            Intent intent;
            intent = new Intent(context, Activity_FlightDetails.class);
            intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, flightSearch);
            intent.putExtra(AppConstants.FLIGHT_DEP_KEY, departureFlight);
            intent.putExtra(AppConstants.TYPE_KEY, LAST_STEP);
            startActivity(intent);
            // These slide animations are the ones finish reverses when the single-leg screen
            // closes.
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }


    @OnClick(R.id.details_flights_linChieuVe)
    public void linChieuVeClick() {
        // Same as linChieuDiClick, but the return leg goes under FLIGHT_ARRIVAL_KEY, so the new
        // screen takes its return-only branch.
        if (currentStep == FIRST_STEP && flightSearch.getFlightType() != AppConstants.FLIGHT_INTERNATIONAL && flightSearch.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
            Intent intent;
            intent = new Intent(context, Activity_FlightDetails.class);
            intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, flightSearch);
            intent.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, returnFlight);
            intent.putExtra(AppConstants.TYPE_KEY, LAST_STEP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Only a screen opened at LAST_STEP swaps the default exit for the reverse slide; this is
        // applied after super.finish so it replaces that default.
        if (currentStep == LAST_STEP)
            overridePendingTransition(R.anim.slide_out_bottom, R.anim.slide_in_top);
    }


    @Override
    public void showLoading() {
        // Posting through runOnUiThread lets the listener callbacks be called from any thread; the
        // null check skips the dialog if it was never created.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.show();
            }
        });

    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onPriceReceived(final BookingSummary detail) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The breakdown is stored in priceDetails within the same statement that displays
                // it, so nextClick forwards the latest loaded prices.
                showPriceDetails(priceDetails = detail);
            }
        });
    }

    @Override
    public void onPriceError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is not shown; passing null hides the price block, and priceDetails
                // keeps whatever it held before.
                showPriceDetails(null);
            }
        });
    }


    /**
     * Fills the price rows from a loaded breakdown and shows linGia. A null argument, or any
     * exception while filling, hides linGia instead, although rows already written keep their
     * text. The return on success is what skips that final hide.
     */
    public void showPriceDetails(BookingSummary details) {
        if (details != null) {
            try {
                txtSLNguoiLon.setText("" + flightSearch.getAdultCount());
                txtTienNguoiLon.setText(AppHelper.formatPrice(details.getAdultPrice()) + " " + getResources().getString(R.string.vnd));
                // The child and infant rows appear only for counts above zero.
                if (flightSearch.getChildCount() > 0) {
                    linTreEm.setVisibility(View.VISIBLE);
                    txtSLTreEm.setText("" + flightSearch.getChildCount());
                    txtTienTreEm.setText(AppHelper.formatPrice(details.getChildPrice()) + " " + getResources().getString(R.string.vnd));
                } else {
                    linTreEm.setVisibility(View.GONE);
                }
                if (flightSearch.getInfantCount() > 0) {
                    linEmBe.setVisibility(View.VISIBLE);
                    txtSLEmBe.setText("" + flightSearch.getInfantCount());
                    txtTienEmBe.setText(AppHelper.formatPrice(details.getInfantPrice()) + " " + getResources().getString(R.string.vnd));
                } else {
                    linEmBe.setVisibility(View.GONE);
                }
                txtTienThuePhi.setText(AppHelper.formatPrice(details.getTaxFee()) + " " + getResources().getString(R.string.vnd));
                // The tax row shows the total head count, e.g. 2 adults, 1 child and 1 infant give
                // 4.
                txtSLThuePhi.setText(String.valueOf(flightSearch.getAdultCount() + flightSearch.getChildCount() + flightSearch.getInfantCount()));
                txtTongCong.setText(AppHelper.formatPrice(details.getTotalPrice()) + " " + getResources().getString(R.string.vnd));
                linGia.setVisibility(View.VISIBLE);
                return;
            } catch (Exception er) {
                Log.v("loi tien noi dia", er.getMessage() + "");
            }
        }
        linGia.setVisibility(View.GONE);

    }

    /**
     * Prices an international booking from the string fields in ExtraInfo. Integer.parseInt throws
     * on a null, empty or non-numeric value; the catch then logs and hides linGia. An exception
     * before the BookingSummary is built leaves priceDetails unchanged.
     */
    public void showCalculatedPrices(ExtraInfo flight) {
        try {
            int price;
            // All three taxes plus INTER_SERVICE_FEE make one tax figure, e.g. taxes "100000",
            // "50000", "10000" give INTER_SERVICE_FEE + 160000. The sum is plain int arithmetic.
            int taxAdult = AppConstants.INTER_SERVICE_FEE + Integer.parseInt(flight.getAdultTax()) + Integer.parseInt(flight.getChildTax()) + Integer.parseInt(flight.getInfantTax());
            // Each fare is shown per passenger type as given and is not multiplied by its count.
            int fareAdult = Integer.parseInt(flight.getAdultFare());
            int fareChild = Integer.parseInt(flight.getChildFare());
            int fareInfant = Integer.parseInt(flight.getInfantFare());
            txtSLNguoiLon.setText("" + flightSearch.getAdultCount());
            txtTienNguoiLon.setText(AppHelper.formatPrice(fareAdult + "") + " " + getResources().getString(R.string.vnd));
            if (flightSearch.getChildCount() > 0) {
                linTreEm.setVisibility(View.VISIBLE);
                txtSLTreEm.setText("" + flightSearch.getChildCount());
                txtTienTreEm.setText(AppHelper.formatPrice(fareChild + "") + " " + getResources().getString(R.string.vnd));
            } else {
                linTreEm.setVisibility(View.GONE);
            }
            if (flightSearch.getInfantCount() > 0) {
                linEmBe.setVisibility(View.VISIBLE);
                txtSLEmBe.setText("" + flightSearch.getInfantCount());
                txtTienEmBe.setText(AppHelper.formatPrice(fareInfant + "") + " " + getResources().getString(R.string.vnd));
            } else {
                linEmBe.setVisibility(View.GONE);
            }

            txtTienThuePhi.setText(AppHelper.formatPrice(taxAdult + "") + " " + getResources().getString(R.string.vnd));
            txtSLThuePhi.setText(String.valueOf(flightSearch.getAdultCount() + flightSearch.getChildCount() + flightSearch.getInfantCount()));
            // The service fee is added once to the fare total, e.g. a total fare of "3000000"
            // shows 3000000 + INTER_SERVICE_FEE.
            price = Integer.parseInt(flight.getTotalFare()) + AppConstants.INTER_SERVICE_FEE;
            txtTongCong.setText(AppHelper.formatPrice("" + price) + " " + getResources().getString(R.string.vnd));
            // The summary reuses the computed fare, tax and total strings; every remaining
            // argument is an empty string.
            priceDetails = new BookingSummary("30000", String.valueOf(fareAdult), String.valueOf(fareChild), String.valueOf(fareInfant), String.valueOf(taxAdult), String.valueOf(price),
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "");
            linGia.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.v("loi tien qt", e.getMessage() + "");
            linGia.setVisibility(View.GONE);
        }
    }


    /**
     * Opens passenger entry with the search criteria, the flight objects that fit the flight type,
     * and priceDetails, which may still be null if no price was set.
     */
    @OnClick(R.id.details_flights_linNhapTenHanhKhach)
    public void nextClick() {
        // Moves on only when checkConnection returns true.
        if (AppHelper.checkConnection(context, null)) {
            Intent intent = new Intent(context, Activity_InfoPassenger.class);
            intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, flightSearch);
            if (flightSearch.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
                intent.putExtra(AppConstants.FLIGHT_INTER_KEY, singleFlight);
            } else {
                // Both domestic keys are always sent, even when one leg is null.
                intent.putExtra(AppConstants.FLIGHT_DEP_KEY, departureFlight);
                intent.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, returnFlight);
            }

            intent.putExtra(AppConstants.PRICE_KEY, priceDetails);
            startActivity(intent);
        }
    }

    @OnClick(R.id.details_flights_btnMore)
    public void ClickMore(View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        view.startAnimation(anim);
        if (linChieuDi.getVisibility() == View.VISIBLE) {
            imgMore.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));
            linChieuDi.setVisibility(View.GONE);
        } else {
            imgMore.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less));
            linChieuDi.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.details_flights_btnMoreReturn)
    public void ClickMoreReturn(View view) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        view.startAnimation(anim);
        if (linChieuVe.getVisibility() == View.VISIBLE) {
            imgMoreReturn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));
            linChieuVe.setVisibility(View.GONE);
        } else {
            imgMoreReturn.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less));
            linChieuVe.setVisibility(View.VISIBLE);
        }
    }
}
