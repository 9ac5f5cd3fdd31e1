/*
 * Collects contact and passenger details for flights chosen on an earlier screen, keeps a running
 * price, and submits the booking through a presenter. onCreate reads the search criteria, the
 * price summary, and the flights from the launching intent. The flights arrive either as one
 * combined international fare or as separate depart and return flights. It then prefills the
 * contact from the logged-in account, creates one empty passenger row per traveller and shows the
 * starting price. The contact, passenger and promotion screens return edits through
 * onActivityResult, and each edit reprices. Saving validates, builds flight segments, asks for
 * confirmation and calls submitBooking, whose listener callbacks post their work with
 * runOnUiThread.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_InfoPassenger;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.BookingSummary;
import unnamed.ContactInfo;
import unnamed.ExtraInfo;
import unnamed.FlightInfo;
import unnamed.FlightResultListener;
import unnamed.FlightSearchPresenter;
import unnamed.AirportInfo;
import unnamed.LoadingDialog;
import unnamed.PassengerInfo;
import unnamed.SearchCriteria;
import unnamed.UserAccount;

/**
 * Acts as the adapter's row-click listener, which opens passenger editing, and as the presenter's
 * FlightResultListener, which receives progress and booking outcomes.
 */
public class Activity_InfoPassenger extends AppCompatActivity implements Adapter_InfoPassenger.OnPassengerClickListener, FlightResultListener {

    /**
     * Set to this activity in onCreate. It is used for dialogs, resources, toasts and intents
     * throughout.
     */
    public Context context;

    @BindView(R.id.itm_passenger_recycle)
    public ShimmerRecyclerView recycler_view;

    /**
     * Replaced in onCreate by a prefilled or empty contact, and again whenever the contact screen
     * returns. Its payment type decides whether updatePrices adds a delivery fee.
     */
    public ContactInfo contactInfo = null;

    public SearchCriteria searchCriteria = null;
    /**
     * Holds a value only for non-international trips. It is passed on to the adapter, the
     * passenger editor and the success screen.
     */
    public FlightInfo departFlight = null;
    public FlightInfo returnFlight = null;
    /**
     * Holds a value only for international trips. buildFlightList parses its price JSON into
     * segments.
     */
    public ExtraInfo flightResponse = null;
    /**
     * Starts as an empty summary and is replaced by the intent's PRICE_KEY value when present, and
     * later by the promotion screen's result. displayBookingSummary and updatePrices write into
     * this same object, and this object is sent with the booking.
     */
    public BookingSummary priceSummary = null;

    /**
     * Request codes tell onActivityResult which child screen a result comes from, so the three
     * values must stay distinct.
     */
    public int requestContact = 1231;
    public int requestPassenger = 1232;
    public int requestPromo = 1233;
    /**
     * Set by updatePrices to the summary's delivery price for at-home payment and to 0 otherwise.
     * It stays 0 until updatePrices has run once. onSaveBookingClick copies it into the summary as
     * the delivery fee.
     */
    public int deliveryPrice = 0;

    // Views
    @BindView(R.id.txtContact_Name)
    public TextView txtContact_Name;
    @BindView(R.id.txtContact_Mobile)
    public TextView txtContact_Mobile;
    @BindView(R.id.txtContact_Email)
    public TextView txtContact_Email;
    @BindView(R.id.txtContact_Payment)
    public TextView txtContact_Payment;
    @BindView(R.id.lin_contact)
    public LinearLayout lin_contact;
    @BindView(R.id.linContact_Detail)
    public LinearLayout linContact_Detail;
    @BindView(R.id.imgContact_img)
    public ImageView imgContact_img;

    // Price
    @BindView(R.id.linDetailPrice)
    public LinearLayout linDetailPrice;
    @BindView(R.id.linDeliveryPrice)
    public LinearLayout linDeliveryPrice;

    public Adapter_InfoPassenger adapter;

    @BindView(R.id.txtTotalPrice)
    public TextView txtTotalPrice;
    @BindView(R.id.txtBagagePrice)
    public TextView txtBagagePrice;
    @BindView(R.id.txtPromoPrice)
    public TextView txtPromoPrice;
    @BindView(R.id.txtTotalAmountPrice)
    public TextView txtTotalAmountPrice;
    @BindView(R.id.txtDeliveryPrice)
    public TextView txtDeliveryPrice;
    @BindView(R.id.imgMore)
    public ImageView imgMore;

    /**
     * Created in onCreate with this activity as its listener, so submitBooking reports back
     * through the callbacks below.
     */
    public FlightSearchPresenter bookingPresenter = null;
    /**
     * Rebuilt by buildSegments on every save attempt. It is null after a JSON failure in
     * buildFlightList, which both submit paths check before sending.
     */
    public ArrayList<AirportInfo> segments = null;
    /**
     * One entry per traveller, with adults first, then children, then infants. List positions
     * match adapter rows and the position a passenger edit returns.
     */
    public ArrayList<PassengerInfo> passengers = null;

    // Loading
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the @BindView fields resolve against the
        // inflated layout. Every later view access depends on this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_passenger);
        ButterKnife.bind(this);
        context = this;

        loadingDialog = new LoadingDialog(context);

        bookingPresenter = new FlightSearchPresenter(context, this);

        // Non-null defaults, so later code has objects even when the intent lacks extras.
        // priceSummary is replaced just below if PRICE_KEY is present.
        contactInfo = new ContactInfo();
        priceSummary = new BookingSummary();
        segments = new ArrayList<AirportInfo>();
        passengers = new ArrayList<PassengerInfo>();

        // Setting toolbar
        AppHelper.setupActionBar(this, getSupportActionBar(), getString(R.string.thong_tin_hanh_khach));

        // Get data
        if (getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY) != null) {
            searchCriteria = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        }

        if (getIntent().getSerializableExtra(AppConstants.PRICE_KEY) != null) {
            priceSummary = (BookingSummary) getIntent().getSerializableExtra(AppConstants.PRICE_KEY);
        }

        // Flight type FLIGHT_INTERNATIONAL carries one combined ExtraInfo and no separate flights. In that case
        // departFlight and returnFlight stay null for the adapter, the price summary and the
        // success screen.
        if (searchCriteria != null && searchCriteria.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_INTER_KEY) != null) {
                flightResponse = (ExtraInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_INTER_KEY);
            }
        } else {
            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY) != null) {
                departFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
            }

            if (getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY) != null) {
                returnFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY);
            }
        }

        // Load contact
        if (AccountHelper.isLoggedIn(context)) {
            // A logged-in user with a stored account gets a contact filled with the uppercased
            // full name, mobile, email, id, transfer payment and the summary's delivery price.
            // Without an account the contact stays blank with the fixed "30000" string in the same
            // slot.
            UserAccount userAccount = AccountHelper.getLoggedUser(context);
            if (userAccount != null) {
                contactInfo = new ContactInfo("" + AppConstants.STATE_NONE,
                        userAccount.getFullName().toUpperCase(),
                        userAccount.getMobile(),
                        userAccount.getEmail(), userAccount.getId(), "", "" + AppConstants.PAYMENT_TRANSFER,priceSummary.getDeliveryPrice());
            } else {
                contactInfo = new ContactInfo("" + AppConstants.STATE_NONE, "", "", "", "", "", "" + AppConstants.PAYMENT_TRANSFER,"30000");
            }
        } else {
            contactInfo = new ContactInfo("" + AppConstants.STATE_NONE, "", "", "", "", "", "" + AppConstants.PAYMENT_TRANSFER,"30000");
        }

        // Loading user passenger
        setupPassengers(searchCriteria);
        // Runs after setupPassengers. An empty prefilled name leaves the red prompt showing until
        // the contact screen returns a contact.
        displayContact(contactInfo);

        // Display price
        displayBookingSummary(priceSummary);
    }

    /**
     * The message argument is ignored, and a fixed error text is shown instead. Retry resends the
     * same segments, passengers, contact, criteria and summary without rebuilding segments or
     * rechecking the connection. The negative button only closes the dialog, so the user can edit
     * and save again.
     */
    @Override
    public void showBookingError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.error_save_false));

                builder.setPositiveButton(context.getString(R.string.thu_lai), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // These are the same null checks as confirmClickListener. A null segments
                        // list from a failed buildFlightList ends in the error toast.
                        if (segments != null && passengers != null && contactInfo != null && searchCriteria != null
                                && priceSummary != null) {
                            if (bookingPresenter != null) {
                                bookingPresenter.submitBooking(segments, passengers, contactInfo, searchCriteria, priceSummary, "", "", "", "");
                            }
                        } else {
                            AppHelper.showToast(context, getString(R.string.error_save_false));
                        }
                    }
                });

                builder.setNegativeButton(context.getString(R.string.kiem_tra_lai_thong_tin), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Posts the dismiss to the UI thread, so the presenter may call this from any thread.
     */
    @Override
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Passes criteria, both flights, contact, summary and the booking code (under the plain
     * "BOOKING" key) to the success screen. It then finishes, which removes this form from the
     * back stack.
     */
    @Override
    public void showBookingSuccess(String bookingCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Goi activity hoan thanh
                Intent intent = new Intent(context, Activity_BookFlightSuccess.class);
                intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchCriteria);
                intent.putExtra(AppConstants.FLIGHT_DEP_KEY, departFlight);
                intent.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, returnFlight);
                intent.putExtra(AppConstants.CONTACT_KEY, contactInfo);
                intent.putExtra(AppConstants.PRICE_KEY, priceSummary);
                intent.putExtra("BOOKING", bookingCode);
                startActivity(intent);
                Activity_InfoPassenger.this.finish();
            }
        });
    }

    // Build flight segments from the price JSON of the selected flight; null when it can't be read,
    // so the booking is refused instead of sent without its route.
    public ArrayList<AirportInfo> buildFlightList(ExtraInfo flightInfo) {
        // Every holder is declared outside the loops. If an fdetail entry lacks a key, it keeps
        // the previous entry's value, or "" for the first entry. adttotal is the one price value
        // kept, and every segment of both legs receives it.
        String adttotal = "";
        String flightNo, airlineCode, depCode, arrivecity, flightClass, nduration, stop;
        String depDate, depTime, arvDate, arvTime;
        depDate = depTime = arvDate = arvTime = "";
        flightNo = airlineCode = flightClass = depCode = arrivecity = nduration = stop = "";
        // Assigns the field directly as well as returning it. buildSegments stores the return
        // value back into the same field.
        segments = new ArrayList<AirportInfo>();

        try {
            // getPriceJson must hold a JSON object string. A parse failure, or a missing
            // arvcityname or nduration in a used transit entry, throws JSONException. The catch
            // below turns that into a null result for the whole trip.
            JSONObject jObject = new JSONObject(flightInfo.getPriceJson());
            if (jObject.has("adtprice")) {
                jObject.getString("adtprice");
            }
            if (jObject.has("chdprice")) {
                jObject.getString("chdprice");
            }
            if (jObject.has("infprice")) {
                jObject.getString("infprice");
            }
            if (jObject.has("adttaxfee")) {
                jObject.getString("adttaxfee");
            }
            if (jObject.has("chdtaxfee")) {
                jObject.getString("chdtaxfee");
            }
            if (jObject.has("inftaxfee")) {
                jObject.getString("inftaxfee");
            }
            if (jObject.has("adttotal")) {
                adttotal = jObject.getString("adttotal");
            }
            if (jObject.has("chdtotal")) {
                jObject.getString("chdtotal");
            }
            if (jObject.has("inftotal")) {
                jObject.getString("inftotal");
            }
            if (jObject.has("price")) {
                jObject.getString("price");
            }
            if (jObject.has("tax")) {
                jObject.getString("tax");
            }
            if (jObject.has("total")) {
                jObject.getString("total");
            }
            // The "dep" object is the outbound leg. Each fdetail element becomes one segment with
            // direction "0". For example, depdate D and deptime T become the departure string "D
            // T".
            if (jObject.has("dep")) {
                JSONObject dep = jObject.getJSONObject("dep");
                if (dep.has("fdetail")) {
                    JSONArray fdetail = dep.getJSONArray("fdetail");
                    for (int i = 0; i < fdetail.length(); i++) {
                        AirportInfo flightSegment;
                        JSONObject jsonObject = fdetail.getJSONObject(i);
                        if (jsonObject.has("dep")) {
                            depCode = jsonObject.getString("dep");
                        }
                        if (jsonObject.has("depname")) {
                            jsonObject.getString("depname");
                        }
                        if (jsonObject.has("depcity")) {
                            jsonObject.getString("depcity");
                        }
                        if (jsonObject.has("depcityname")) {
                            jsonObject.getString("depcityname");
                        }
                        if (jsonObject.has("arv")) {
                            arrivecity = jsonObject.getString("arv");
                        }
                        if (jsonObject.has("arvname")) {
                            jsonObject.getString("arvname");
                        }
                        if (jsonObject.has("arvcity")) {
                            jsonObject.getString("arvcity");
                        }
                        if (jsonObject.has("arvcityname")) {
                            jsonObject.getString("arvcityname");
                        }
                        if (jsonObject.has("depdate")) {
                            depDate = jsonObject.getString("depdate");
                        }
                        if (jsonObject.has("deptime")) {
                            depTime = jsonObject.getString("deptime");
                        }
                        if (jsonObject.has("arvdate")) {
                            arvDate = jsonObject.getString("arvdate");
                        }
                        if (jsonObject.has("arvtime")) {
                            arvTime = jsonObject.getString("arvtime");
                        }
                        if (jsonObject.has("flightno")) {
                            flightNo = jsonObject.getString("flightno");
                        }
                        if (jsonObject.has("carriercode")) {
                            jsonObject.getString("carriercode");
                        }
                        if (jsonObject.has("carrier")) {
                            jsonObject.getString("carrier");
                        }
                        if (jsonObject.has("airlinecode")) {
                            airlineCode = jsonObject.getString("airlinecode");
                        }
                        if (jsonObject.has("airline")) {
                            jsonObject.getString("airline");
                        }
                        if (jsonObject.has("aircraft")) {
                            jsonObject.getString("aircraft");
                        }
                        if (jsonObject.has("class")) {
                            flightClass = jsonObject.getString("class");
                        }
                        if (jsonObject.has("seatleft")) {
                            jsonObject.getString("seatleft");
                        }
                        if (jsonObject.has("duration")) {
                            jsonObject.getString("duration");
                        }
                        if (jsonObject.has("nduration")) {
                            nduration = jsonObject.getString("nduration");
                        }
                        if (jsonObject.has("stop")) {
                            stop = jsonObject.getString("stop");
                        }
                        // The ninth argument is "0" here and "1" in the ret block. buildSegments
                        // uses the same values for depart and return flights.
                        flightSegment = new AirportInfo(flightNo, airlineCode, flightClass, depCode, arrivecity,
                                depDate + " " + depTime, arvDate + " " + arvTime, adttotal, "0", nduration, "0", "", stop);
                        segments.add(flightSegment);
                        // Kiem tra san bay transit
                        if (dep.has("transit")) {
                            // The transit array is reread for each fdetail entry, but a row is
                            // added only at three fixed pairings: after segment index 1 using
                            // transit entry 0, after index 3 using entry 1, and after index 5
                            // using entry 2. For example, four segments with two transits produce
                            // seg0, seg1, transit0, seg2, seg3, transit1. A seventh segment or
                            // fourth transit entry adds nothing.
                            JSONArray transitArr = dep.getJSONArray("transit");
                            for (int j = 0; j < transitArr.length(); j++) {
                                JSONObject jsonObject1 = transitArr.getJSONObject(j);
                                AirportInfo transitSegment = new AirportInfo();
                                if (i == 1) {
                                    if (j == 0) {
                                        transitSegment.setTransitDescription("Transit in:" + jsonObject1.getString("arvcityname") + ", " + jsonObject1.getString("nduration"));
                                        transitSegment.setTransitRoute("");
                                        transitSegment.setTransitFlag("1");
                                        segments.add(transitSegment);
                                    }
                                }
                                if (i == 3) {
                                    if (j == 1) {
                                        transitSegment.setTransitDescription("Transit in:" + jsonObject1.getString("arvcityname") + ", " + jsonObject1.getString("nduration"));
                                        transitSegment.setTransitFlag("1");
                                        segments.add(transitSegment);
                                    }
                                }
                                if (i == 5) {
                                    if (j == 2) {
                                        transitSegment.setTransitDescription("Transit in:" + jsonObject1.getString("arvcityname") + ", " + jsonObject1.getString("nduration"));
                                        transitSegment.setTransitFlag("1");
                                        segments.add(transitSegment);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The return leg is parsed the same way with direction "1". The local named dep points
            // at the ret object, so the transit lookup uses the return leg's own transit array.
            // Holder values may still carry over from the last outbound entry.
            if (jObject.has("ret")) {
                JSONObject dep = jObject.getJSONObject("ret");
                if (dep.has("fdetail")) {
                    JSONArray fdetail = dep.getJSONArray("fdetail");
                    for (int i = 0; i < fdetail.length(); i++) {
                        AirportInfo flightSegment;
                        JSONObject jsonObject = fdetail.getJSONObject(i);
                        if (jsonObject.has("dep")) {
                            depCode = jsonObject.getString("dep");
                        }
                        if (jsonObject.has("depname")) {
                            jsonObject.getString("depname");
                        }
                        if (jsonObject.has("depcity")) {
                            jsonObject.getString("depcity");
                        }
                        if (jsonObject.has("depcityname")) {
                            jsonObject.getString("depcityname");
                        }
                        if (jsonObject.has("arv")) {
                            arrivecity = jsonObject.getString("arv");
                        }
                        if (jsonObject.has("arvname")) {
                            jsonObject.getString("arvname");
                        }
                        if (jsonObject.has("arvcity")) {
                            jsonObject.getString("arvcity");
                        }
                        if (jsonObject.has("arvcityname")) {
                            jsonObject.getString("arvcityname");
                        }
                        if (jsonObject.has("depdate")) {
                            depDate = jsonObject.getString("depdate");
                        }
                        if (jsonObject.has("deptime")) {
                            depTime = jsonObject.getString("deptime");
                        }
                        if (jsonObject.has("arvdate")) {
                            arvDate = jsonObject.getString("arvdate");
                        }
                        if (jsonObject.has("arvtime")) {
                            arvTime = jsonObject.getString("arvtime");
                        }
                        if (jsonObject.has("flightno")) {
                            flightNo = jsonObject.getString("flightno");
                        }
                        if (jsonObject.has("carriercode")) {
                            jsonObject.getString("carriercode");
                        }
                        if (jsonObject.has("carrier")) {
                            jsonObject.getString("carrier");
                        }
                        if (jsonObject.has("airlinecode")) {
                            airlineCode = jsonObject.getString("airlinecode");
                        }
                        if (jsonObject.has("airline")) {
                            jsonObject.getString("airline");
                        }
                        if (jsonObject.has("aircraft")) {
                            jsonObject.getString("aircraft");
                        }
                        if (jsonObject.has("class")) {
                            flightClass = jsonObject.getString("class");
                        }
                        if (jsonObject.has("seatleft")) {
                            jsonObject.getString("seatleft");
                        }
                        if (jsonObject.has("duration")) {
                            jsonObject.getString("duration");
                        }
                        if (jsonObject.has("nduration")) {
                            nduration = jsonObject.getString("nduration");
                        }
                        if (jsonObject.has("stop")) {
                            stop = jsonObject.getString("stop");
                        }
                        flightSegment = new AirportInfo(flightNo, airlineCode, flightClass, depCode, arrivecity,
                                depDate + " " + depTime, arvDate + " " + arvTime, adttotal, "1", nduration, "0", "", stop);
                        segments.add(flightSegment);
                        // Kiem tra san bay transit
                        if (dep.has("transit")) {
                            JSONArray transitArr = dep.getJSONArray("transit");
                            for (int j = 0; j < transitArr.length(); j++) {
                                JSONObject jsonObject1 = transitArr.getJSONObject(j);
                                AirportInfo transitSegment = new AirportInfo();
                                if (i == 1) {
                                    if (j == 0) {
                                        transitSegment.setTransitDescription("Transit in:" + jsonObject1.getString("arvcityname") + ", " + jsonObject1.getString("nduration"));
                                        transitSegment.setTransitRoute("");
                                        transitSegment.setTransitFlag("1");
                                        segments.add(transitSegment);
                                    }
                                }
                                if (i == 3) {
                                    if (j == 1) {
                                        transitSegment.setTransitDescription("Transit in:" + jsonObject1.getString("arvcityname") + ", " + jsonObject1.getString("nduration"));
                                        transitSegment.setTransitFlag("1");
                                        segments.add(transitSegment);
                                    }
                                }
                                if (i == 5) {
                                    if (j == 2) {
                                        transitSegment.setTransitDescription("Transit in:" + jsonObject1.getString("arvcityname") + ", " + jsonObject1.getString("nduration"));
                                        transitSegment.setTransitFlag("1");
                                        segments.add(transitSegment);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Log.v("arrInfoFlights", "" + segments.size());
        } catch (JSONException e1) {
            Log.v("loiii", e1.getMessage());
            // Nulling the field as well as the result means both submit paths see null and show
            // error_save_false instead of sending.
            segments = null;
        }
        return segments;
    }

    // Build flight segments from the selected flights
    public void buildSegments() {
        // Starting from a fresh list on every save keeps repeated save attempts from accumulating
        // segments.
        segments = new ArrayList<AirportInfo>();
        // Kiem tra value
        if (searchCriteria != null && searchCriteria.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
            if (flightResponse != null) {
                // The result can be null after a JSON failure. When no combined fare was passed,
                // segments stays the empty list created above.
                segments = buildFlightList(flightResponse);
            }
        } else {
            if (departFlight != null) {
                // One segment per chosen flight, with direction "0". Date and time are joined with
                // a space, and the seat count is embedded as "Seat left:" plus the count.
                AirportInfo departSegment = new AirportInfo(departFlight.getFlightNo(), departFlight.getAirlineCode()
                        , departFlight.getFlightClass(), departFlight.getDepartCode(), departFlight.getArriveCode()
                        , departFlight.getDepartDate() + " " + departFlight.getDepartTime()
                        , departFlight.getArriveDate() + " " + departFlight.getArriveTime(), departFlight.getPrice(), "0"
                        , departFlight.getDuration(), "", "Seat left:" + departFlight.getSeatLeft(), departFlight.getTransitFlag());
                // getTransitFlag must be non-null for equals. A flag of "1" adds a transit
                // description with city and seat count, and a route joining both flight numbers
                // with a comma, for example "A1,B2".
                if (departFlight.getTransitFlag().equals("1")) {
                    departSegment.setTransitDescription("Transit in:" + departFlight.getTransitCity() + ", Seat left:" + departFlight.getSeatLeft());
                    departSegment.setTransitRoute(departFlight.getFlightNo() + "," + departFlight.getTransitFlightNo());
                    departSegment.setTransitAirline(departFlight.getTransitDuration());
                    departSegment.setTransitDuration(departFlight.getTransitArriveDate() + " " + departFlight.getTransitArriveTime());
                }
                segments.add(departSegment);
            }

            // Built the same way as the depart flight, but with direction "1".
            if (returnFlight != null) {
                AirportInfo returnSegment = new AirportInfo(returnFlight.getFlightNo(), returnFlight.getAirlineCode()
                        , returnFlight.getFlightClass(), returnFlight.getDepartCode(), returnFlight.getArriveCode()
                        , returnFlight.getDepartDate() + " " + returnFlight.getDepartTime()
                        , returnFlight.getArriveDate() + " " + returnFlight.getArriveTime(), returnFlight.getPrice(), "1"
                        , returnFlight.getDuration(), "", "Seat left:" + returnFlight.getSeatLeft(), returnFlight.getTransitFlag());
                if (returnFlight.getTransitFlag().equals("1")) {
                    returnSegment.setTransitDescription("Transit in:" + returnFlight.getTransitCity() + ", Seat left:" + returnFlight.getSeatLeft());
                    returnSegment.setTransitRoute(returnFlight.getFlightNo() + "," + returnFlight.getTransitFlightNo());
                    returnSegment.setTransitAirline(returnFlight.getTransitDuration());
                    returnSegment.setTransitDuration(returnFlight.getTransitArriveDate() + " " + returnFlight.getTransitArriveTime());
                }
                segments.add(returnSegment);
            }
        }

    }

    /**
     * Returns false at the first passenger with an empty name and marks that row selected. Rows
     * before it are cleared, and rows after it keep their earlier state. A row that is not laid
     * out is left alone. An empty or null list passes.
     */
    public boolean validatePassengers() {
        if (passengers != null) {
            for (int i = 0; i < passengers.size(); i++) {
                View view = recycler_view.getLayoutManager().findViewByPosition(i);
                // getName must be non-null. The name is not trimmed, so a name of only spaces
                // passes this check.
                if (passengers.get(i).getName().equals("")) {
                    if (view != null) view.findViewById(R.id.item_content).setSelected(true);
                    return false;
                } else if (view != null) {
                    view.findViewById(R.id.item_content).setSelected(false);
                }
            }
        }
        return true;
    }

    /**
     * The gender and payment type strings must parse as integers, or parseInt throws
     * NumberFormatException. A gender of STATE_NONE gets the dx_ong title and any other value gets
     * dx_ba. A payment type matching none of the three constants keeps the previous payment text.
     * An empty trimmed name shows the red prompt and hides the details.
     */
    public void displayContact(ContactInfo contactInfo) {
        if (contactInfo != null) {
            if (!contactInfo.getName().trim().equals("")) {
                if (Integer.parseInt(contactInfo.getGender()) == AppConstants.STATE_NONE) {
                    txtContact_Name.setText(context.getString(R.string.dx_ong) + ". " + AppHelper.normalizeName(contactInfo.getName()).toUpperCase());
                } else {
                    txtContact_Name.setText(context.getString(R.string.dx_ba) + ". " + AppHelper.normalizeName(contactInfo.getName()).toUpperCase());
                }
                txtContact_Name.setTextColor(context.getResources().getColor(android.R.color.black));
                txtContact_Mobile.setText(contactInfo.getMobile());
                txtContact_Email.setText(contactInfo.getEmail());
                if (Integer.parseInt(contactInfo.getPaymentType()) == AppConstants.PAYMENT_AT_HOME) {
                    txtContact_Payment.setText(getResources().getString(R.string.thanh_toan_tai_nha));
                } else if (Integer.parseInt(contactInfo.getPaymentType()) == AppConstants.PAYMENT_AT_OFFICE) {
                    txtContact_Payment.setText(getResources().getString(R.string.den_van_phong_tt));
                } else if (Integer.parseInt(contactInfo.getPaymentType()) == AppConstants.PAYMENT_TRANSFER) {
                    txtContact_Payment.setText(getResources().getString(R.string.chuyen_khoan));
                }
                linContact_Detail.setVisibility(View.VISIBLE);
                imgContact_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_success));
            } else {
                txtContact_Name.setText(getString(R.string.nhap_thong_tin_lien_he));
                txtContact_Name.setTextColor(context.getResources().getColor(R.color.colorred));
                linContact_Detail.setVisibility(View.GONE);
                imgContact_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_right_red));
            }
        } else {
            // A null contact shows the prompt without changing the text colour, so the colour from
            // the last display call remains.
            txtContact_Name.setText(getString(R.string.nhap_thong_tin_lien_he));
            linContact_Detail.setVisibility(View.GONE);
            imgContact_img.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_right_red));
        }
    }

    /**
     * A null criteria builds nothing: the list keeps its shimmer placeholder and no adapter is
     * created. Otherwise, two adults, one child and one infant give four rows with type values
     * "0", "0", "1" and "2", in that order.
     */
    public void setupPassengers(SearchCriteria searchCriteria) {
        if (searchCriteria != null) {
            passengers = new ArrayList<PassengerInfo>();
            for (int i = 0; i < searchCriteria.getAdultCount(); i++) {
                PassengerInfo passenger = new PassengerInfo("", "" + AppConstants.STATE_NONE, "" , "0","0","0","0","0","0","0");
                passengers.add(passenger);
            }

            if (searchCriteria.getChildCount() > 0) {
                for (int i = 0; i < searchCriteria.getChildCount(); i++) {
                    PassengerInfo passenger = new PassengerInfo("", "" + AppConstants.STATE_NONE, "" ,"1","0","0","0","0","0","0");
                    passengers.add(passenger);
                }
            }

            if (searchCriteria.getInfantCount() > 0) {
                for (int i = 0; i < searchCriteria.getInfantCount(); i++) {
                    PassengerInfo passenger = new PassengerInfo("", "" + AppConstants.STATE_NONE, "" ,"2","0","0","0","0","0","0");
                    passengers.add(passenger);
                }
            }

            // The shimmer placeholder is hidden before the real adapter and layout manager are
            // attached.
            recycler_view.hideShimmerAdapter();
            recycler_view.setLayoutManager(new LinearLayoutManager(context));
            // The adapter shares this passengers list, so set calls in onActivityResult change the
            // rows it shows.
            adapter = new Adapter_InfoPassenger(context, passengers, departFlight, returnFlight, this);
            recycler_view.setAdapter(adapter);
            // With zero travellers counted, the list is hidden instead of showing an empty area.
            if (passengers.size() > 0) {
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                recycler_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the summary's total price as both the subtotal and the final total, with promo and
     * baggage shown as 0. It also seeds the fields updatePrices reads later: subtotal and final
     * amount equal the total price, and sumPrice is "0". It runs once from onCreate, so every
     * later reprice starts from this subtotal.
     */
    public void displayBookingSummary(BookingSummary bookingSummary) {
        if (bookingSummary != null) {
            txtTotalPrice.setText(AppHelper.formatPrice(bookingSummary.getTotalPrice()) + " " + getString(R.string.vnd));
            txtPromoPrice.setText("0" + " " + getString(R.string.vnd));
            txtBagagePrice.setText("0" + " " + getString(R.string.vnd));
            txtTotalAmountPrice.setText(AppHelper.formatPrice(bookingSummary.getTotalPrice()) + " " + getString(R.string.vnd));
            bookingSummary.setDepartBaggage("");
            bookingSummary.setReturnBaggage("0");
            // The flight code and price are copied only for flights that were passed in. They stay
            // unset for FLIGHT_INTERNATIONAL trips.
            if (departFlight != null) {
                bookingSummary.setDepartFlightCode(departFlight.getFlightCode());
                bookingSummary.setDepartFlightPrice(departFlight.getPrice());
            }

            if (returnFlight != null) {
                bookingSummary.setReturnFlightCode(returnFlight.getFlightCode());
                bookingSummary.setReturnFlightPrice(returnFlight.getPrice());
            }
            bookingSummary.setSubtotal(bookingSummary.getTotalPrice());
            bookingSummary.setFinalAmount(bookingSummary.getTotalPrice());
            bookingSummary.setSumPrice("0");
        }
    }

    /**
     * Subtotal, promo price, delivery price and each passenger's baggage prices must be integer
     * strings. The total is subtotal plus baggage sum, minus promo, plus delivery, in int
     * arithmetic. For example, 1000000 plus baggage (150000+0)+(100000+50000)=300000, minus 50000
     * promo, plus 30000 at-home delivery, gives 1280000.
     */
    public void updatePrices(ArrayList<PassengerInfo> passengers, BookingSummary bookingSummary, ContactInfo contactInfo) {
        int totalPrice, promoPrice, totalAmount, sumAmount;
        totalPrice = Integer.parseInt(bookingSummary.getSubtotal());
        deliveryPrice = 0;
        promoPrice = Integer.parseInt(bookingSummary.getPromoPrice());
        sumAmount = 0;
        // Calculate
        for (int i = 0; i < passengers.size(); i++) {
            sumAmount += Integer.parseInt(passengers.get(i).getBaggagePrice()) + Integer.parseInt(passengers.get(i).getBaggageReturnPrice());
        }

        // Calculate delivery price
        if (Integer.parseInt(contactInfo.getPaymentType()) == AppConstants.PAYMENT_AT_HOME) {
            // The delivery fee comes from the summary, not from the contact. The delivery row is
            // shown only for at-home payment, and every other payment type hides it and zeroes the
            // fee.
            deliveryPrice = Integer.parseInt(bookingSummary.getDeliveryPrice());
            linDeliveryPrice.setVisibility(View.VISIBLE);
            txtDeliveryPrice.setText(AppHelper.formatPrice("" + deliveryPrice) + " " + getString(R.string.vnd));
        } else {
            linDeliveryPrice.setVisibility(View.GONE);
            deliveryPrice = 0;
        }
        totalAmount = totalPrice + sumAmount - promoPrice + deliveryPrice;

        // Update to price summary
        bookingSummary.setSumPrice("" + sumAmount);
        // The baggage sum and final total are stored as strings, so the same summary object
        // carries them into submitBooking.
        bookingSummary.setFinalAmount("" + totalAmount);

        // The labels are rewritten from the summary's getters after the new values are stored.
        txtTotalPrice.setText(AppHelper.formatPrice(bookingSummary.getSubtotal()) + " " + getString(R.string.vnd));
        txtBagagePrice.setText(AppHelper.formatPrice("" + bookingSummary.getBaggagePrice()) + " " + getString(R.string.vnd));
        txtPromoPrice.setText(AppHelper.formatPrice("" + bookingSummary.getPromoPrice()) + " " + getString(R.string.vnd));
        txtTotalAmountPrice.setText(AppHelper.formatPrice("" + bookingSummary.getTotalAmount()) + " " + getString(R.string.vnd));
    }

    /**
     * Toggles the detail panel on each tap, with a rotation animation every time. The icon shows
     * expand_less while the panel is open and expand_more while it is closed.
     */
    @OnClick(R.id.imgMore)
    public void moreDetailPriceClick(View v) {
        imgMore.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_anim));
        if (linDetailPrice.getVisibility() == View.VISIBLE) {
            imgMore.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));
            linDetailPrice.setVisibility(View.GONE);
        } else {
            imgMore.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less));
            linDetailPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only RESULT_OK with data is handled, so cancelling a child screen leaves all state
     * unchanged. Each branch replaces one piece of state and then reprices.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == requestContact) {
                if (data.getSerializableExtra(AppConstants.CONTACT_KEY) != null) {
                    // The new contact may change the payment type and therefore the delivery fee,
                    // so the contact is redisplayed and repriced. The contact box background is
                    // reset from the error highlight that onSaveBookingClick sets.
                    contactInfo = (ContactInfo) data.getSerializableExtra(AppConstants.CONTACT_KEY);
                    displayContact(contactInfo);
                    updatePrices(passengers, priceSummary, contactInfo);
                    lin_contact.setBackground(context.getResources().getDrawable(R.drawable.bg_button_nomal));
                }
            } else if (requestCode == requestPassenger) {
                if (data.getSerializableExtra(AppConstants.PASSENGER_INFO_KEY) != null) {
                    PassengerInfo passengerInfo = (PassengerInfo) data.getSerializableExtra(AppConstants.PASSENGER_INFO_KEY);
                    int extraPosition = data.getIntExtra(Activity_AddPassenger.extraPosition, -1);
                    // set replaces the passenger in place, so the adult, child and infant order
                    // and the row positions stay the same. The new baggage prices are then summed
                    // by updatePrices.
                    passengers.set(extraPosition, passengerInfo);
                    adapter.resetCounts();
                    updatePrices(passengers, priceSummary, contactInfo);
                }
            } else if (requestCode == requestPromo) {
                if (data.getSerializableExtra(AppConstants.PRICE_KEY) != null) {
                    // The whole summary is replaced by the one the promotion screen returns. That
                    // screen received the current summary from onPromoClick, so it comes back with
                    // the promo applied.
                    priceSummary = (BookingSummary) data.getSerializableExtra(AppConstants.PRICE_KEY);
                    txtPromoPrice.setText(AppHelper.formatPrice(priceSummary.getPromoPrice()) + " " + getString(R.string.vnd));
                    updatePrices(passengers, priceSummary, contactInfo);
                }
            }
        }
    }

    /**
     * Opens the contact editor with the current contact. The result arrives in onActivityResult
     * under requestContact.
     */
    @OnClick(R.id.lin_contact)
    public void onContactClick() {
        Intent intent = new Intent(this, Activity_AddContact.class);
        intent.putExtra(AppConstants.CONTACT_KEY, contactInfo);
        startActivityForResult(intent, requestContact);
    }

    /**
     * Sends the current summary to the promotion screen. The updated summary comes back under
     * requestPromo.
     */
    @OnClick(R.id.lintv_promo)
    public void onPromoClick() {
        Intent i = new Intent(context, Activity_Promotion.class);
        i.putExtra(AppConstants.PRICE_KEY, priceSummary);
        startActivityForResult(i, requestPromo);
    }

    /**
     * Does nothing without a connection. The contact needs a name, a valid non-empty email and a
     * mobile of exactly 10 characters. A failure highlights the contact box, and the highlight is
     * cleared when a new contact returns. Passengers are checked only after the contact passes.
     */
    @OnClick(R.id.btnSaveBooking)
    public void onSaveBookingClick() {
        // Check connection
        if (AppHelper.checkConnection(context, null)) {
            // Next activity
            if (contactInfo == null || contactInfo.getName().equals("") || contactInfo.getEmail().equals("") || !AppHelper.isValidEmail(contactInfo.getEmail())
                    || contactInfo.getMobile().equals("") || contactInfo.getMobile().length() != 10) {
                AppHelper.showToast(context, R.string.error_enter_contact);
                lin_contact.setBackground(context.getResources().getDrawable(R.drawable.bg_button_press));
            } else {
                // Segments are built only after both contact and passengers pass. The confirm
                // dialog and the retry in showBookingError both send this list.
                if (validatePassengers()) {
                    // Segments are rebuilt before confirming. The delivery fee is taken from the
                    // last updatePrices run, which is 0 if the contact or payment never changed.
                    buildSegments();
                    priceSummary.setDeliveryFee("" + deliveryPrice);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.thong_tin_da_chinh_xac));
                    builder.setMessage(context.getString(R.string.moi_sai_sot_deu_mat_phi));

                    // Both buttons share one listener, which tells them apart by the which
                    // argument.
                    builder.setPositiveButton(context.getString(R.string.co_tiep_tuc), confirmClickListener);
                    builder.setNegativeButton(context.getString(R.string.kiem_tra_lai_thong_tin), confirmClickListener);
                    builder.show();

                } else {
                    AppHelper.showToast(context, R.string.error_enter_passenger);
                }
            }
        }
    }

    /**
     * The positive button rechecks the connection before sending, because the dialog can stay open
     * for a while. The negative button sends nothing, and the dialog simply closes.
     */
    public DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (AppHelper.checkConnection(context, null)) {
                        // A null segments list from a failed buildFlightList ends here in the
                        // error toast instead of reaching submitBooking.
                        if (segments != null && passengers != null && contactInfo != null && searchCriteria != null
                                && priceSummary != null) {
                            if (bookingPresenter != null) {
                                bookingPresenter.submitBooking(segments, passengers, contactInfo, searchCriteria, priceSummary, "", "", "", "");
                            }
                        } else {
                            AppHelper.showToast(context, getString(R.string.error_save_false));
                        }
                    }
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        }
    };

    /**
     * Called by the adapter when a row is tapped. It sends the passenger, both flights (null for
     * international trips) and the row position to the editor. Without a connection nothing opens.
     */
    @Override
    public void onPassengerClick(PassengerInfo passengerInfo, int position) {
        if (AppHelper.checkConnection(context, null)) {
            Intent intent = new Intent(context, Activity_AddPassenger.class);
            intent.putExtra(AppConstants.PASSENGER_INFO_KEY, passengerInfo);
            intent.putExtra(AppConstants.FLIGHT_DEP_KEY, departFlight);
            intent.putExtra(AppConstants.FLIGHT_ARRIVAL_KEY, returnFlight);
            intent.putExtra(Activity_AddPassenger.extraPosition, "" + position);
            startActivityForResult(intent, requestPassenger);
        }
    }

    /**
     * Posts the show to the UI thread. showBookingError and hideProgress dismiss the same dialog.
     */
    @Override
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void showSearchError(String message) {

    }

    @Override
    public void showFareError(String message) {

    }

    @Override
    public void showSortedFlights(ArrayList<FlightInfo> flights, int flightType) {

    }

    @Override
    public void showFareOptions(ArrayList<ExtraInfo> flights) {

    }

    @Override
    public void showFlightSegments(ArrayList<FlightInfo> segments) {

    }

    @Override
    public void showSortedItineraries(ArrayList<ExtraInfo> flights, int currentPage) {

    }
}
