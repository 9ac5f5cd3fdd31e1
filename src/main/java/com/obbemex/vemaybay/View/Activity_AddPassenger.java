/*
 * Lets the user edit one passenger passed in through the launching Intent and sends the edited
 * passenger back as the activity result. onCreate reads the passenger, the depart and return
 * flights and a position from the Intent extras. It then builds the birth-year spinner before
 * fillPassengerForm copies the passenger into the views, because the year lookup needs that
 * adapter. The passenger object is shared state: the name watcher, the gender radio buttons,
 * baggage selection and SaveClick all write into it in place. Baggage lists arrive through
 * BaggagePresenter callbacks that post their view work to the UI thread, and a later selection
 * indexes into the list stored for its leg.
 */
package com.obbemex.vemaybay.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obbemex.vemaybay.Adapter.Adapter_Bagage;
import com.obbemex.vemaybay.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaggagePresenter;
import unnamed.AppConstants;
import unnamed.LoadingDialog;
import unnamed.AppHelper;
import unnamed.Baggage;
import unnamed.FlightInfo;
import unnamed.PassengerInfo;
import unnamed.BaggageView;

/**
 * Acts as the view for BaggagePresenter (loading dialog and per-leg baggage lists) and as the
 * listener Adapter_Bagage calls when a baggage option is picked.
 */
public class Activity_AddPassenger extends AppCompatActivity implements BaggageView, Adapter_Bagage.OnBaggageSelectedListener {
    @BindView(R.id.add_passenger_txt_ho_ten)
    public TextView txtHoTen;
    @BindView(R.id.add_passenger_rad_ong)
    public RadioButton radOng;
    @BindView(R.id.add_passenger_rad_ba)
    public RadioButton radBa;
    @BindView(R.id.add_passenger_txt_full_name)
    public TextView txtHinHoTen;
    @BindView(R.id.add_passenger_spin_ngay)
    public Spinner spinNgay;
    @BindView(R.id.add_passenger_spin_thang)
    public Spinner spinThang;
    @BindView(R.id.add_passenger_spin_nam)
    public Spinner spinNam;
    @BindView(R.id.add_passenger_txt_ngay_sinh)
    public TextView txtHinNgaySinh;
    @BindView(R.id.add_passenger_ll_ngay_sinh)
    public LinearLayout linNgaySinh;
    @BindView(R.id.add_passenger_btn_save)
    public LinearLayout btnSave;
    @BindView(R.id.add_passenger_txt_loi)
    public TextView txtError;
    @BindView(R.id.add_passenger_ll_hanh_ly_xt_arv)
    public LinearLayout linHanhLyArv;
    @BindView(R.id.add_passenger_ll_hanh_ly_xt_dep)
    public LinearLayout linHanhLyDep;
    @BindView(R.id.recycler_view_bagage)
    public RecyclerView recycler_view_bagage;
    @BindView(R.id.recycler_view_bagage_return)
    public RecyclerView recycler_view_bagage_return;
    @BindView(R.id.txt_hanh_ly_xt_dep)
    public TextView txt_hanh_ly_xt_dep;
    @BindView(R.id.txt_hanh_ly_xt_arv)
    public TextView txt_hanh_ly_xt_arv;
    @BindView(R.id.add_passenger_txt_special_notice)
    public TextView txt_alert;
    @BindView(R.id.sky_departflight_airname)
    public TextView txtAirNameDep;
    @BindView(R.id.sky_arrivalflight_airname)
    public TextView txtAirNameArv;

    /**
     * Set in showBagages for LEG_DEPART. onBaggageSelected reads it by index, so it stays null
     * until the depart list has been shown.
     */
    public ArrayList<Baggage> departBagages = null;
    /**
     * Return-leg counterpart of departBagages, set in showBagages for LEG_RETURN.
     */
    public ArrayList<Baggage> returnBagages = null;
    public FlightInfo departFlight = null;
    public FlightInfo returnFlight = null;
    /**
     * Deserialized from the Intent, then edited in place by the handlers and sent back whole by
     * SaveClick.
     */
    public PassengerInfo passenger = null;
    public Adapter_Bagage departBagageAdapter = null;
    public Adapter_Bagage returnBagageAdapter = null;
    public Context context;
    public LoadingDialog loadingDialog;
    /**
     * Extra key used both ways: read as a String from the incoming Intent and written as an int
     * into the result.
     */
    public static String extraPosition = "POSITION";
    /**
     * Stays -1 when the incoming position extra is an empty string.
     */
    public int position = -1;
    public BaggagePresenter bagageLoader;
    /**
     * Any edit clears the error line and the error icon that SaveClick may have set. An empty
     * field hides the hint label and leaves passenger untouched, so clearing the field keeps the
     * last non-empty name. Otherwise the current text is copied into passenger.
     */
    @OnTextChanged(R.id.add_passenger_txt_ho_ten)
    public void onHoTextChanged(CharSequence Text){
        txtError.setText("");
        txtError.setVisibility(View.GONE);
        txtHoTen.setCompoundDrawables(null, null, null, null);
        if(txtHoTen.getText().toString().equals("")){
            txtHinHoTen.setVisibility(View.GONE);
        }
        else {
            txtHinHoTen.setVisibility(View.VISIBLE);
            if(passenger != null){
                passenger.setFullName(txtHoTen.getText().toString());
            }
        }
    }

    @OnClick(R.id.add_passenger_btn_save)
    public void SaveClick(){
        // Trimming rejects a name made only of spaces, which onHoTextChanged would still have
        // copied into passenger.
        if(txtHoTen.getText().toString().trim().equals("")){
            txtError.setText(getResources().getString(R.string.error_enter_fullname));
            txtError.setVisibility(View.VISIBLE);
            Drawable search_icon = getResources().getDrawable( R.drawable.ic_error );
            // setCompoundDrawables draws with the drawable's own bounds. Without this 52 by 52
            // pixel box the icon would have empty bounds and not show.
            search_icon.setBounds( 0, 0, 52, 52 );
            txtHoTen.setCompoundDrawables( null, null, search_icon, null );
            txtHoTen.requestFocus();
            return;
        }
        // passenger must be non-null here. STATE_NONE and any other type skip the date checks and
        // go straight to the result.
        if(Integer.parseInt(passenger.getPassengerType()) == AppConstants.STATE_ONE || Integer.parseInt(passenger.getPassengerType()) == AppConstants.STATE_TWO) {
            // The date is the three spinner texts joined as day/month/year, and
            // AppHelper.isValidDate decides whether that combination exists.
            String strDate = spinNgay.getSelectedItem().toString() + "/" + spinThang.getSelectedItem().toString()
                    + "/" + spinNam.getSelectedItem().toString();
            if(!AppHelper.isValidDate(strDate)){
                txtError.setText(getString(R.string.error_ngay_khong_chinh_xac));
                txtError.setVisibility(View.VISIBLE);
                return;
            }else {
                if(Integer.parseInt(passenger.getPassengerType()) == AppConstants.STATE_ONE){
                    // Age counts calendar years only and ignores month and day. A selected year
                    // three below the current one gives ageYear 3, which passes here (2 to 12) but
                    // would fail the STATE_TWO check.
                    int ageYear = Integer.parseInt(AppHelper.getCurrentDate("yyyy")) - Integer.parseInt(spinNam.getSelectedItem().toString());
                    if(ageYear > 12 || ageYear < 2){
                        txtError.setText(getString(R.string.error_tre_em_tu_2_12_tuoi));
                        txtError.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        // The birthday is stored only after it passes. A failed check returns
                        // early without changing passenger.
                        passenger.setBirthday(strDate);
                    }
                }else if(Integer.parseInt(passenger.getPassengerType()) == AppConstants.STATE_TWO){
                    int ageYear = Integer.parseInt(AppHelper.getCurrentDate("yyyy")) - Integer.parseInt(spinNam.getSelectedItem().toString());
                    // An ageYear of 0, 1 or 2 is accepted, matching the three years
                    // setupBirthYearSpinner offers for this type.
                    if(ageYear > 2){
                        txtError.setText(getString(R.string.error_em_be_duoi_2_tuoi));
                        txtError.setVisibility(View.VISIBLE);
                        return;
                    }else {
                        passenger.setBirthday(strDate);
                    }
                }
            }
        }
        // The result carries the edited passenger and the position, the latter now as an int under
        // extraPosition.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(AppConstants.PASSENGER_INFO_KEY,passenger);
        returnIntent.putExtra(extraPosition,position);
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    @OnClick({ R.id.add_passenger_rad_ong, R.id.add_passenger_rad_ba })
    public void onRadioButtonClicked(RadioButton radioButton) {
        // The other button is unchecked by hand so that only one of the two stays checked. Gender
        // is stored as a decimal string: STATE_NONE for radOng, STATE_ONE for radBa.
        boolean checked = radioButton.isChecked();
        // The switch keys on view id, so one handler serves both buttons listed in the annotation.
        switch (radioButton.getId()) {
            case R.id.add_passenger_rad_ong:
                if (checked) {
                    radBa.setChecked(false);
                    if(passenger != null){
                        passenger.setGender(AppConstants.STATE_NONE+"");
                    }
                }
                break;
            case R.id.add_passenger_rad_ba:
                if (checked) {
                    radOng.setChecked(false);
                    if(passenger != null){
                        passenger.setGender(AppConstants.STATE_ONE+"");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        // ButterKnife.bind must follow setContentView so the annotated fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        context = this;
        // Created before any presenter exists, so showLoading has a dialog to show.
        loadingDialog = new LoadingDialog(context);
        if(getIntent().getSerializableExtra(AppConstants.PASSENGER_INFO_KEY) != null){
            passenger = (PassengerInfo) getIntent().getSerializableExtra(AppConstants.PASSENGER_INFO_KEY);
        }
        if(getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY) != null){
            departFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_DEP_KEY);
        }
        if(getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY) != null){
            returnFlight = (FlightInfo) getIntent().getSerializableExtra(AppConstants.FLIGHT_ARRIVAL_KEY);
        }
        // The position extra must be present as a String. An empty string keeps -1, and any other
        // value must parse as an int.
        if(!getIntent().getStringExtra(extraPosition).equals("")){
            position = Integer.parseInt(getIntent().getStringExtra(extraPosition));
        }
        AppHelper.setupActionBar(this, this.getSupportActionBar(), getResources().getString(R.string.thong_tin_hanh_khach));
        // This must run before fillPassengerForm, which looks up the saved birth year in the year
        // spinner's adapter.
        setupBirthYearSpinner(passenger);
        fillPassengerForm();
    }



    // Hides the soft keyboard when touching outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, using raw screen coordinates against the focused
        // field's on-screen rectangle.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent( event );
    }
    /**
     * Copies passenger into the form. It also starts baggage loading for STATE_NONE and STATE_ONE
     * passengers and hides the baggage sections for all others.
     */
    public void fillPassengerForm(){
        if(passenger != null){
            // Gender is parsed as an int, and any value other than STATE_NONE checks radBa.
            if(Integer.parseInt(passenger.getGender()) == AppConstants.STATE_NONE){
                radOng.setChecked(true);
                radBa.setChecked(false);
            }else {
                radOng.setChecked(false);
                radBa.setChecked(true);
            }
            // STATE_NONE passengers have no birthday row. STATE_ONE and STATE_TWO restore a saved
            // birthday the same way.
            if(Integer.parseInt( passenger.getPassengerType() ) == AppConstants.STATE_NONE){
                linNgaySinh.setVisibility(View.GONE);
            }else if(Integer.parseInt( passenger.getPassengerType() ) == AppConstants.STATE_ONE){
                linNgaySinh.setVisibility(View.VISIBLE);
                // The saved birthday is parsed once per spinner and formatted as dd, MM and yyyy.
                // Each part is found by exact string match in that spinner's adapter, so "05" only
                // matches an item spelled "05". A year outside the range built by
                // setupBirthYearSpinner gives position -1.
                if(!passenger.getBirthday().equals("")){
                    @SuppressWarnings("unchecked")
                    ArrayAdapter<String> myAdapDay = (ArrayAdapter<String>) spinNgay.getAdapter();
                    @SuppressWarnings("unchecked")
                    ArrayAdapter<String> myAdapMonth = (ArrayAdapter<String>) spinThang.getAdapter();
                    @SuppressWarnings("unchecked")
                    ArrayAdapter<String> myAdapYear = (ArrayAdapter<String>) spinNam.getAdapter();
                    spinNgay.setSelection(myAdapDay.getPosition(new SimpleDateFormat("dd",
                            Locale.getDefault()).format(AppHelper.parseDate(passenger.getBirthday()))));
                    spinThang.setSelection(myAdapMonth.getPosition(new SimpleDateFormat("MM",
                            Locale.getDefault()).format(AppHelper.parseDate(passenger.getBirthday()))));
                    spinNam.setSelection(myAdapYear.getPosition(new SimpleDateFormat("yyyy",
                            Locale.getDefault()).format(AppHelper.parseDate(passenger.getBirthday()))));
                }
            }else if(Integer.parseInt( passenger.getPassengerType() ) == AppConstants.STATE_TWO){
                linNgaySinh.setVisibility(View.VISIBLE);
                if(!passenger.getBirthday().equals("")){
                    @SuppressWarnings("unchecked")
                    ArrayAdapter<String> myAdapDay = (ArrayAdapter<String>) spinNgay.getAdapter();
                    @SuppressWarnings("unchecked")
                    ArrayAdapter<String> myAdapMonth = (ArrayAdapter<String>) spinThang.getAdapter();
                    @SuppressWarnings("unchecked")
                    ArrayAdapter<String> myAdapYear = (ArrayAdapter<String>) spinNam.getAdapter();
                    spinNgay.setSelection(myAdapDay.getPosition(new SimpleDateFormat("dd",
                            Locale.getDefault()).format(AppHelper.parseDate(passenger.getBirthday()))));
                    spinThang.setSelection(myAdapMonth.getPosition(new SimpleDateFormat("MM",
                            Locale.getDefault()).format(AppHelper.parseDate(passenger.getBirthday()))));
                    spinNam.setSelection(myAdapYear.getPosition(new SimpleDateFormat("yyyy",
                            Locale.getDefault()).format(AppHelper.parseDate(passenger.getBirthday()))));
                }
            }
            // Setting the text fires onHoTextChanged, which writes a non-empty name back into
            // passenger through setFullName.
            txtHoTen.setText(passenger.getName());
            if((Integer.parseInt( passenger.getPassengerType() ) == AppConstants.STATE_NONE
                    || Integer.parseInt( passenger.getPassengerType() ) == AppConstants.STATE_ONE)){
                // A new presenter is created on every fill, and each flight that is present gets
                // its own baggage request.
                bagageLoader = new BaggagePresenter(context, this);
                if(departFlight != null){
                    if(bagageLoader != null){
                        // LEG_DEPART tags the depart flight and LEG_RETURN the return flight. The
                        // same tag comes back as airportType in showBagages and hideBagages.
                        bagageLoader.loadBaggages(departFlight.getAirlineCode(), departFlight.getStartPoint(), departFlight.getEndPoint(), departFlight.getFlightKey(), AppConstants.LEG_DEPART);
                    }
                    txtAirNameDep.setText(departFlight.getAirlineName());
                }
                if(returnFlight != null){
                    if(bagageLoader != null){
                        bagageLoader.loadBaggages(returnFlight.getAirlineCode(), returnFlight.getStartPoint(), returnFlight.getEndPoint(), returnFlight.getFlightKey(), AppConstants.LEG_RETURN);
                    }
                    txtAirNameArv.setText(returnFlight.getAirlineName());
                }
            }else {
                // STATE_TWO and other types never request baggage, so both sections stay hidden
                // and both baggage lists stay null.
                linHanhLyArv.setVisibility(View.GONE);
                linHanhLyDep.setVisibility(View.GONE);
            }
        }
    }
    // Fills the birth year spinner with the years allowed for the passenger type.
    public void setupBirthYearSpinner(PassengerInfo _passenger){
        if(_passenger != null){
            List<String> years = new ArrayList<String>();
            int thisYear = Integer.parseInt(AppHelper.getCurrentDate("yyyy"));
            if(Integer.parseInt( _passenger.getPassengerType() ) == AppConstants.STATE_ONE){
                for (int i = thisYear - 12; i <= thisYear-2; i++) {
                    years.add(String.valueOf(i));
                }
            }else if(Integer.parseInt( _passenger.getPassengerType() ) == AppConstants.STATE_TWO){
                for (int i = thisYear - 2; i <= thisYear; i++) {
                    years.add(String.valueOf(i));
                }
            }
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, years);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinNam.setAdapter(spinnerArrayAdapter);
        }
    }

    /**
     * The toast shows the leg number for each pick. index selects from the list stored by
     * showBagages for that leg, and that item's value, code and price are copied onto passenger. A
     * flightType other than the two legs changes nothing.
     */
    @Override
    public void onBaggageSelected(Baggage _bagage, int index, int flightType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), String.valueOf(flightType),Toast.LENGTH_LONG ).show();
            }
        });

        if(flightType == AppConstants.LEG_DEPART){
            if(passenger != null){
                passenger.setDepartBaggageValue(departBagages.get(index).getValue());
                passenger.setDepartBaggageCode(departBagages.get(index).getCode());
                passenger.setDepartBaggagePrice(departBagages.get(index).getPrice());
            }
        }else if (flightType == AppConstants.LEG_RETURN){
            if(passenger != null){
                passenger.setReturnBaggageValue(returnBagages.get(index).getValue());
                passenger.setReturnBaggageCode(returnBagages.get(index).getCode());
                passenger.setReturnBaggagePrice(returnBagages.get(index).getPrice());
            }
        }
    }

    /**
     * The work is posted to the UI thread, so the presenter may call this from any thread. The
     * incoming list is copied, and the adapter receives the passenger's stored baggage for that
     * leg parsed as an int, so that value must be numeric. The header shows the first item's hand
     * baggage, and an empty list hides the section instead.
     */
    @Override
    public void showBagages(final ArrayList<Baggage> _bagages, final String flightKey, final int airportType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(airportType == AppConstants.LEG_DEPART){
                    departBagages = new ArrayList<>();
                    departBagages.addAll(_bagages);
                    LinearLayoutManager mLayoutManage = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    recycler_view_bagage.setLayoutManager(mLayoutManage);
                    departBagageAdapter = new Adapter_Bagage(context, departBagages,
                            Activity_AddPassenger.this, Integer.parseInt(passenger.getDepartBaggage()) ,AppConstants.LEG_DEPART );
                    recycler_view_bagage.setAdapter(departBagageAdapter);
                    if(departBagages.size() > 0){
                        linHanhLyDep.setVisibility(View.VISIBLE);
                        txt_hanh_ly_xt_dep.setText(departBagages.get(0).getHandBaggage());
                        txt_hanh_ly_xt_dep.setVisibility(View.VISIBLE);
                        recycler_view_bagage.setVisibility(View.VISIBLE);
                    }
                    else {
                        linHanhLyDep.setVisibility(View.GONE);
                    }
                }else if(airportType == AppConstants.LEG_RETURN){
                    returnBagages = new ArrayList<>();
                    returnBagages.addAll(_bagages);
                    LinearLayoutManager mLayoutManage = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    recycler_view_bagage_return.setLayoutManager(mLayoutManage);
                    returnBagageAdapter = new Adapter_Bagage(context, returnBagages,
                            Activity_AddPassenger.this, Integer.parseInt(passenger.getReturnBaggage()) ,AppConstants.LEG_RETURN );
                    recycler_view_bagage_return.setAdapter(returnBagageAdapter);
                    if(returnBagages.size() > 0){
                        linHanhLyArv.setVisibility(View.VISIBLE);
                        txt_hanh_ly_xt_arv.setText(returnBagages.get(0).getHandBaggage());
                        txt_hanh_ly_xt_arv.setVisibility(View.VISIBLE);
                        recycler_view_bagage_return.setVisibility(View.VISIBLE);
                    }
                    else {
                        linHanhLyArv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    /**
     * Hides the list, the hand-baggage text and the whole section for the leg named by
     * airportType, on the UI thread.
     */
    @Override
    public void hideBagages(final String flightKey, final String airportID, final int airportType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(airportType == AppConstants.LEG_DEPART){
                    recycler_view_bagage.setVisibility(View.GONE);
                    txt_hanh_ly_xt_dep.setVisibility(View.GONE);
                    linHanhLyDep.setVisibility(View.GONE);
                }else if (airportType == AppConstants.LEG_RETURN){
                    recycler_view_bagage_return.setVisibility(View.GONE);
                    txt_hanh_ly_xt_arv.setVisibility(View.GONE);
                    linHanhLyArv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posted to the UI thread like the baggage callbacks, and does nothing if loadingDialog is
     * null.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog != null){
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Dismisses the same dialog that showLoading shows, with the same thread and null handling.
     */
    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
            }
        });
    }

}
