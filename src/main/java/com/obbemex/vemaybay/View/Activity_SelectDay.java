/*
 * Shows a single-selection calendar that runs from a lower bound to one year ahead, and returns
 * the picked day to the caller through setResult. onCreate reads the departure date, return date
 * and mode from the intent, and setupCalendar uses them to pick the title, the lower bound and the
 * preselected day. The toolbar is set up only afterwards, with that title. In departure mode any
 * pick finishes the activity. In return mode a pick is accepted only when AppHelper.compareDates
 * gives 2; otherwise a toast shows the departure date and the calendar stays open.
 */
package com.obbemex.vemaybay.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppConstants;
import unnamed.AppHelper;

public class Activity_SelectDay extends AppCompatActivity {

    @BindView(R.id.calendar_view)
    public CalendarPickerView calendar;

    @BindView(R.id.select_date_lin_select)
    public LinearLayout linSelect;

    @BindView(R.id.select_date_btn_ngay_di)
    public LinearLayout btnNgayDi;

    @BindView(R.id.select_date_btn_ngay_ve)
    public LinearLayout btnNgayVe;

    @BindView(R.id.select_date_txt_ngay_di)
    public TextView txtNgayDi;

    @BindView(R.id.select_date_txt_ngay_ve)
    public TextView txtNgayVe;

    public Activity activity;
    public Context context;
    public String tag = "Activity_SelectDay";

    /**
     * Dates are held as day/month/year strings split on "/"; an empty string means the date is not
     * set.
     */
    public String departureDate = "";
    public String returnDate = "";

    public String title = "";
    public static int MODE_DEPARTURE = 1;
    public static int MODE_RETURN = 2;
    /**
     * Static, so when an intent has no TYPE_KEY the mode from an earlier launch is kept. Its
     * starting value, 0, matches neither mode.
     */
    public static int currentMode;

    public void setupCalendar(){
        ////////////////// Lựa chọn lịch  /////////////////////
        Calendar nextYear = Calendar.getInstance();
        // Upper bound of the calendar: one year from now.
        nextYear.add(Calendar.YEAR, 1);

        // Both start at the current moment and keep it when no stored date replaces it.
        Calendar cal_min = Calendar.getInstance();
        Calendar cal_select = Calendar.getInstance();

        if (currentMode == MODE_DEPARTURE){

            title = getResources().getString(R.string.chon_ngay_di);

            if (!departureDate.equals("")){
                // Calendar months count from 0, so a string with parts 15, 3 and a year sets month
                // 2, which Calendar reads as March.
                cal_select.set(Integer.parseInt(departureDate.split("/")[2]),Integer.parseInt(departureDate.split("/")[1]) - 1,Integer.parseInt(departureDate.split("/")[0]));
            }

        }else if (currentMode == MODE_RETURN){

            title = getResources().getString(R.string.chon_ngay_ve);

            // min cal
            if (!departureDate.equals("")){
                // The departure date becomes the earliest selectable day; with no departure date,
                // today is the earliest day.
                cal_min.set(Integer.parseInt(departureDate.split("/")[2]),Integer.parseInt(departureDate.split("/")[1]) - 1,Integer.parseInt(departureDate.split("/")[0]));
            }

            // select cal
            // The departure date is preselected until a later return date is known.
            cal_select = (Calendar) cal_min.clone();
            if (!returnDate.equals("")){
                // Only a result of 2 keeps the stored return date as the selection; any other
                // result falls back to cal_min.
                if (AppHelper.compareDates(departureDate, returnDate) == 2){
                    cal_select.set(Integer.parseInt(returnDate.split("/")[2]),Integer.parseInt(returnDate.split("/")[1]) - 1,Integer.parseInt(returnDate.split("/")[0]));
                }else {
                    // select cal
                    cal_select = cal_min;
                }
            }
        }

        // The calendar range runs from cal_min to nextYear; the preselection and single-selection
        // mode are then applied through the returned initializer.
        CalendarPickerView.FluentInitializer d = calendar.init(cal_min.getTime(),nextYear.getTime());
        d.withSelectedDate(cal_select.getTime());
        d.inMode(CalendarPickerView.SelectionMode.SINGLE);

        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date) {

                // The picked date is formatted with DATE_FORMAT_DAY so it can be compared with,
                // and returned like, the incoming date strings.
                String date_select = new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY,Locale.getDefault()).format(date);

                if (currentMode == MODE_DEPARTURE){

                    departureDate = date_select;

                    Intent intent = new Intent();
                    intent.putExtra(AppConstants.DEPARTURE_DATE_KEY, departureDate);
                    // The result carries only the departure date; the caller keeps any return date
                    // it had.
                    setResult(RESULT_OK, intent);
                    finish();

                }else if (currentMode == MODE_RETURN){

                    if (AppHelper.compareDates(departureDate, date_select) == 2){

                        returnDate = date_select;

                        Intent intent = new Intent();
                        intent.putExtra(AppConstants.ARRIVAL_DATE_KEY, returnDate);
                        setResult(RESULT_OK, intent);
                        finish();

                    }else {
                        // The activity is not finished here, so the user can pick again.
                        Toast.makeText(context, getResources().getString(R.string.ngay_ve_phai_sau_ngay_di) + " " + departureDate, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                String date_unselect = new SimpleDateFormat(AppConstants.DATE_FORMAT_DAY,Locale.getDefault()).format(date);
                // Unselecting only logs the date.
                Log.v(tag, "Nonselect: "+ date_unselect);
            }
        });
    }

    @OnClick(R.id.select_date_btn_ngay_di)
    public void ngayDiClick(){
        // Only toggles the selected state of the two buttons; the mode and the calendar stay
        // unchanged.
        btnNgayDi.setSelected(true);
        btnNgayVe.setSelected(false);
    }

    @OnClick(R.id.select_date_btn_ngay_ve)
    public void ngayVeClick(){
        btnNgayDi.setSelected(false);
        btnNgayVe.setSelected(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_day);
        ButterKnife.bind(this);

        context = this;
        activity = this;

        if (getIntent() != null)
        {
            if (getIntent().getStringExtra(AppConstants.DEPARTURE_DATE_KEY) != null){
                this.departureDate = getIntent().getStringExtra(AppConstants.DEPARTURE_DATE_KEY);
            }
            if (getIntent().getStringExtra(AppConstants.ARRIVAL_DATE_KEY) != null){
                this.returnDate = getIntent().getStringExtra(AppConstants.ARRIVAL_DATE_KEY);
            }
            if (getIntent().getStringExtra(AppConstants.TYPE_KEY) != null){
                // TYPE_KEY arrives as a string and is parsed to an int; a non-numeric value makes
                // parseInt throw NumberFormatException.
                this.currentMode = Integer.parseInt(getIntent().getStringExtra(AppConstants.TYPE_KEY));
            }
        }

        // Must run before setupActionBar, because it fills in title.
        setupCalendar();

        // setup Toolbar
        AppHelper.setupActionBar(activity, getSupportActionBar(), title);
    }
}
