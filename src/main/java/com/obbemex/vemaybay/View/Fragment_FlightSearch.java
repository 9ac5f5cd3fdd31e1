/*
 * Drives the flight search form. One SearchCriteria holds the whole search, pickers started with
 * startActivityForResult edit it, and updateSearchSummary repairs its dates and redraws every
 * field from it. onCreateView binds the views and then calls updateSearchSummary, which builds a
 * default search from this class's fields when none exists. The click handlers read searchParams
 * without a null check and rely on that order. Results return through onActivityResult, where the
 * request code chooses between a single returned date and a whole returned SearchCriteria, and
 * timChuyenBayClick validates the search, opens the result screen for its flight type and saves
 * it.
 */
package com.obbemex.vemaybay.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AccountHelper;
import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.SearchCriteria;

/**
 * Flight search form. One SearchCriteria (searchParams) is edited by every picker and drawn by
 * updateSearchSummary. Activity_Main can push a whole search through onFlightPicked.
 */
public class Fragment_FlightSearch extends Fragment implements Activity_Main.FlightListener {
    /**
     * Bound by ButterKnife.bind in onCreateView. The two trip tabs show the chosen trip type
     * through both text colour and selected state, and each redraw sets both tabs together.
     */
    @BindView(R.id.flights_search_txt_mot_chieu)
    public TextView btnMotChieu;
    @BindView(R.id.flights_search_txt_khu_hoi)
    public TextView btnKhuHoi;
    @BindView(R.id.flights_search_txt_noi_di)
    public TextView txtNoiDi;
    @BindView(R.id.flights_search_txt_noi_den)
    public TextView txtNoiDen;
    @BindView(R.id.flights_search_txt_ngay_di)
    public TextView txtNgayDi;
    @BindView(R.id.flights_search_txt_ngay_ve)
    public TextView txtNgayVe;
    @BindView(R.id.flights_search_txt_so_nguoi)
    public TextView txtSoNguoi;
    @BindView(R.id.flights_search_lin_refresh)
    public LinearLayout linRefresh;
    @BindView(R.id.flights_search_lin_ngay_ve)
    public LinearLayout linNgayVe;


    /**
     * These codes must stay distinct. onActivityResult tells the two day pickers apart by them and
     * reads every other code as a returned SearchCriteria.
     */
    public int requestDepCode = 111;
    public int requestArvCode = 112;
    public int requestDepDate = 113;
    public int requestReturnDate = 114;
    public int requestPassengers = 115;
    public int requestDepMonth = 116;
    public int requestReturnMonth = 117;


    /**
     * Defaults used only when no SearchCriteria exists yet. They are computed when the fragment is
     * constructed: departure is today plus 3 days and return 3 days after that, so 6 days from
     * today.
     */
    public String depCode = "SGN";
    public String arvCode = "HAN";
    public String depName = "Hồ Chí Minh";
    public String arvName = "Hà Nội";
    public String depDate = AppHelper.addDays(AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY), 3);
    public String returnDate = AppHelper.addDays(depDate, 3);
    public int adults = 1;
    public int children = 0;
    public int infants = 0;
    /**
     * Default trip type, copied only into a newly built search; the tab clicks change the search,
     * not this field.
     */
    public int tripType = AppConstants.TRIP_ONE_WAY;

    /**
     * Set in onCreateView and used for toasts, connection checks and saving, so those handlers
     * need the view to have been created first.
     */
    public Context context;
    /**
     * The one search the form edits. It is null until updateSearchSummary builds the defaults or
     * onFlightPicked supplies one.
     */
    public SearchCriteria searchParams = null;

    /*********************************************************
     * Calling from Main
     ********************************************************/
    @Override
    public void onFlightPicked(SearchCriteria flightSearch) {
        // Kept by reference, so later date edits and the swap in refreshClick also change the
        // caller's instance.
        searchParams = flightSearch;
        updateSearchSummary();
    }

    /*********************************************************
     * Set báo currentTab theo màu sắc
     ********************************************************/
    public void highlightOneWayTab() {
        // Called before updateSearchSummary in onCreateView; the redraw then sets both tabs from
        // the search's trip type.
        btnMotChieu.setSelected(true);
        btnMotChieu.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /*********************************************************
     * Load dữ lieeuj về chỗ xuất phát
     ********************************************************/
    public void updateSearchSummary() {
        try {
            // The default fields are read only here, when the first search is built.
            if (searchParams == null) {
                //xem là trong nước hay trong nước
                if (Activity_Main.flightType == AppConstants.FLIGHT_CHEAP_MONTH) {
                    // Cheap-month searches start both ends from today. These assignments also
                    // overwrite the fields themselves.
                    depDate = AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY);
                    returnDate = AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY);
                } else if (Activity_Main.flightType == AppConstants.FLIGHT_INTERNATIONAL) {
                    // International searches start with no arrival: the name shows the prompt text
                    // and the code is empty, which timChuyenBayClick rejects until a place is
                    // picked.
                    arvName = getString(R.string.error_enter_arv_name);
                    arvCode = "";
                }
                searchParams = new SearchCriteria(depName, depCode, arvName, arvCode, depDate, returnDate,
                        tripType, adults, children, infants, Activity_Main.flightType, 0);
            }
            //Xét Việc tìm 1 chiều hay khứ hồi mà sửa lại các text
            if (searchParams.getTripType() == AppConstants.TRIP_ONE_WAY) {
                //Một chiều
                btnMotChieu.setTextColor(getResources().getColor(R.color.colorPrimary));
                // A trip type other than these two leaves the tabs and the return row as they
                // were.
                btnKhuHoi.setTextColor(getResources().getColor(android.R.color.black));
                btnMotChieu.setSelected(true);
                btnKhuHoi.setSelected(false);
                // INVISIBLE keeps the row's space in the layout and stops it from receiving taps,
                // so ngayVeClick cannot fire for one-way trips.
                linNgayVe.setVisibility(View.INVISIBLE);
            } else if (searchParams.getTripType() == AppConstants.TRIP_ROUND_TRIP) {
                //Khứ hồi
                btnKhuHoi.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnMotChieu.setTextColor(getResources().getColor(android.R.color.black));
                btnKhuHoi.setSelected(true);
                btnMotChieu.setSelected(false);
                linNgayVe.setVisibility(View.VISIBLE);
            }

            //Xét Việc Điểm đến, Điểm xuất phát , ngày đi , ngày về
            //In ra View
            if (!searchParams.getDepCode().equals(""))
                txtNoiDi.setText(searchParams.getDepName() + " (" + searchParams.getDepCode() + ")");
            else
                txtNoiDi.setText(searchParams.getDepName());

            // An empty code shows the name alone, as it does for the international default
            // arrival.
            if (!searchParams.getArvCode().equals(""))
                txtNoiDen.setText(searchParams.getArvName() + " (" + searchParams.getArvCode() + ")");
            else
                txtNoiDen.setText(searchParams.getArvName());

            // Dates are repaired before they are drawn, and the repairs are written into
            // searchParams, so the search that is later sent and saved carries them.
            if (Activity_Main.flightType == AppConstants.FLIGHT_CHEAP_MONTH) {
                if (AppHelper.compareDates(searchParams.getDepDate(), AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY)) == 2)
                    searchParams.setDepDate(AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY));
                // Code 1 from compareDates(dep, return) is the case that timChuyenBayClick reports
                // as an error. Here the return date is moved to the departure date instead.
                if (AppHelper.compareDates(searchParams.getDepDate(), searchParams.getReturnDate()) == 1)
                    searchParams.setReturnDate(searchParams.getDepDate());
                // Shows only the second and third slash-separated parts: for text in the form
                // dd/MM/yyyy the label is the R.string.thang text, a space, then MM/yyyy.
                txtNgayDi.setText(getString(R.string.thang) + " " + searchParams.getDepDate().split("/")[1].trim() + "/" + searchParams.getDepDate().split("/")[2].trim());
                txtNgayVe.setText(getString(R.string.thang) + " " + searchParams.getReturnDate().split("/")[1].trim() + "/" + searchParams.getReturnDate().split("/")[2].trim());
            } else {
                // Outside cheap-month, a departure that compares as code 2 against today moves to
                // today plus 3 days, and the return date is then checked against that new
                // departure.
                if (AppHelper.compareDates(searchParams.getDepDate(), AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY)) == 2)
                    searchParams.setDepDate(AppHelper.addDays(AppHelper.getCurrentDate(AppConstants.DATE_FORMAT_DAY), 3));
                // The arguments are in the opposite order to the cheap-month check; code 2 here
                // resets the return date to departure plus 3 days.
                if (AppHelper.compareDates(searchParams.getReturnDate(), searchParams.getDepDate()) == 2)
                    searchParams.setReturnDate(AppHelper.addDays(searchParams.getDepDate(), 3));
                txtNgayDi.setText(AppHelper.formatDate(getContext(), AppHelper.parseDate(searchParams.getDepDate())));
                txtNgayVe.setText(AppHelper.formatDate(getContext(), AppHelper.parseDate(searchParams.getReturnDate())));
            }

            //In ra lựa chọn của số người
            String temp;
            // Adults always appear; children and infants appear only when above zero. For example,
            // 2 adults, 0 children and 1 infant give 2 with the nguoi_lon text, a comma, then 1
            // with the em_be text.
            temp = searchParams.getAdultCount() + " " + getString(R.string.nguoi_lon);
            if (searchParams.getChildren() > 0) {
                temp += ", " + searchParams.getChildren() + " " + getString(R.string.tre_em);
            }
            if (searchParams.getInfants() > 0) {
                temp += ", " + searchParams.getInfants() + " " + getString(R.string.em_be);
            }
            txtSoNguoi.setText(temp);
        } catch (Exception ex) {
            // Any failure during the redraw is only logged, and fields already set stay set.
            // Appending empty text keeps a null message from reaching Log, which rejects null.
            Log.v("loiiii", ex.getMessage() + "");
        }
    }


    /*********************************************************
     * Onclick cho nút ngày đi
     ********************************************************/
    @OnClick(R.id.flights_search_lin_ngay_di)
    public void ngayDiClick() {
        Intent departIntent;
        int requestCode;
        // FLIGHT_CHEAP_MONTH opens the month picker with the whole search. Other types open the day picker
        // with only the departure date. The request code chosen here decides how onActivityResult
        // reads the result.
        if (searchParams.getFlightType() == AppConstants.FLIGHT_CHEAP_MONTH) {
            departIntent = new Intent(getActivity(), Activity_SelectMonth.class);
            departIntent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
            // The mode is sent as a string, built by appending empty text to it.
            departIntent.putExtra(AppConstants.TYPE_KEY, Activity_SelectMonth.MODE_DEPARTURE + "");
            requestCode = requestDepMonth;
        } else {
            departIntent = new Intent(getActivity(), Activity_SelectDay.class);
            departIntent.putExtra(AppConstants.DEPARTURE_DATE_KEY, searchParams.getDepDate());
            departIntent.putExtra(AppConstants.TYPE_KEY, Activity_SelectDay.MODE_DEPARTURE + "");
            requestCode = requestDepDate;
        }
        startActivityForResult(departIntent, requestCode);
    }

    /*********************************************************
     * Onclick cho nút ngày về
     ********************************************************/
    @OnClick(R.id.flights_search_lin_ngay_ve)
    public void ngayVeClick() {
        Intent returnIntent;
        int requestCode;
        // Works like ngayDiClick but uses the return request codes, which onActivityResult maps to
        // the return date.
        if (searchParams.getFlightType() == AppConstants.FLIGHT_CHEAP_MONTH) {
            returnIntent = new Intent(getActivity(), Activity_SelectMonth.class);
            returnIntent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
            returnIntent.putExtra(AppConstants.TYPE_KEY, Activity_SelectMonth.MODE_RETURN + "");
            requestCode = requestReturnMonth;
        } else {
            returnIntent = new Intent(getActivity(), Activity_SelectDay.class);
            // A return pick also carries the departure date, while the month picker is given the
            // whole search.
            returnIntent.putExtra(AppConstants.ARRIVAL_DATE_KEY, searchParams.getReturnDate());
            returnIntent.putExtra(AppConstants.DEPARTURE_DATE_KEY, searchParams.getDepDate());
            returnIntent.putExtra(AppConstants.TYPE_KEY, Activity_SelectDay.MODE_RETURN + "");
            requestCode = requestReturnDate;
        }
        startActivityForResult(returnIntent, requestCode);
    }

    /*********************************************************
     * Onclick cho nút Nơi đi
     ********************************************************/
    @OnClick(R.id.flights_search_lin_noi_di)
    public void noiDiClick() {
        // The place picker opens only when AppHelper.checkConnection passes; otherwise the tap does
        // nothing here.
        if (AppHelper.checkConnection(context, null)) {
            Intent intent = new Intent(getActivity(), Activity_SelectPlace.class);
            intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
            intent.putExtra(AppConstants.TYPE_KEY, Activity_SelectPlace.departureMode + "");
            startActivityForResult(intent, requestDepCode);
        }
    }

    /*********************************************************
     * Onclick cho nút Nơi đến
     ********************************************************/
    @OnClick(R.id.flights_search_lin_noi_den)
    public void noiDenClick() {
        // The same connection gate as noiDiClick. Only the mode and the request code differ, and
        // onActivityResult reads both replies as a whole returned search.
        if (AppHelper.checkConnection(context, null)) {
            Intent intent = new Intent(getActivity(), Activity_SelectPlace.class);
            intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
            intent.putExtra(AppConstants.TYPE_KEY, Activity_SelectPlace.destinationMode + "");
            startActivityForResult(intent, requestArvCode);
        }
    }

    /*********************************************************
     * Onresult for OnClick
     ********************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results leave the form untouched. Field
        // errors set by timChuyenBayClick are cleared before the redraw.
        if (resultCode == Activity.RESULT_OK && data != null) {
            txtNoiDi.setError(null);
            txtNoiDen.setError(null);
            txtNgayDi.setError(null);
            txtNgayVe.setError(null);
            // Day pickers return one date string. Month, place and passenger pickers fall to the
            // last branch and must return a full SearchCriteria. A missing extra leaves searchParams
            // null, and updateSearchSummary rebuilds it from the field defaults.
            if (requestCode == requestDepDate) {
                String newDepDate = data.getStringExtra(AppConstants.DEPARTURE_DATE_KEY);
                // With no search yet the returned date is dropped, and updateSearchSummary then
                // builds the defaults.
                if (searchParams != null) {
                    searchParams.setDepDate(newDepDate);
                }
            } else if (requestCode == requestReturnDate) {
                String newReturnDate = data.getStringExtra(AppConstants.ARRIVAL_DATE_KEY);
                if (searchParams != null) searchParams.setReturnDate(newReturnDate);
            } else {
                // The returned object replaces the whole search, including trip type, dates and
                // passengers, and is then repaired and redrawn.
                searchParams = (SearchCriteria) data.getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
            }
            updateSearchSummary();
        }
    }

    @OnClick(R.id.flights_search_lin_so_nguoi)
    public void soNguoiClick() {
        // Sends the whole search and expects a whole one back, since requestPassengers falls into
        // the SearchCriteria branch of onActivityResult.
        Intent ticketIntent = new Intent(getActivity(), Activity_SelectPassenger.class);
        ticketIntent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
        startActivityForResult(ticketIntent, requestPassengers);
    }

    @OnClick(R.id.flights_search_btn_tim_chuyen_bay)
    public void timChuyenBayClick() {
        // Checks run in order and stop at the first failure, which marks one field with an empty
        // error and shows a toast. onActivityResult clears those marks after the next successful
        // pick.
        if (searchParams.getDepCode().equals("")) {
            txtNoiDi.setError("");
            Toast.makeText(context,getString(R.string.error_enter_dep_name),Toast.LENGTH_SHORT).show();
        } else if (searchParams.getArvCode().equals("") || searchParams.getArvCode().equals(getString(R.string.error_enter_arv_name))) {
            txtNoiDen.setError("");
            Toast.makeText(context, getString(R.string.error_enter_arv_name), Toast.LENGTH_SHORT).show();
        } else if (searchParams.getDepCode().equals(searchParams.getArvCode())) {
            txtNoiDen.setError("");
            Toast.makeText(context, (getString(R.string.error_dep_must_not_like_arv)), Toast.LENGTH_SHORT).show();
        } else if (AppHelper.compareDates(searchParams.getDepDate(), searchParams.getReturnDate()) == 1) {
            txtNgayVe.setError("");
            Toast.makeText(context, (getString(R.string.error_date_dep_must_before_date_arv)), Toast.LENGTH_SHORT).show();
        } else {
            // Without a connection nothing is started and nothing is saved.
            if (AppHelper.checkConnection(context, null)) {
                Intent intent;
                // The flight type picks the result screen. A type other than FLIGHT_CHEAP_MONTH, FLIGHT_INTERNATIONAL
                // or FLIGHT_DOMESTIC starts nothing and saves nothing.
                if (searchParams.getFlightType() == AppConstants.FLIGHT_CHEAP_MONTH) {
                    intent = new Intent(getActivity(), Activity_ShowCheapFlight.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                    // The cheap-month screen receives TRIP_ONE_WAY whatever trip type the search
                    // holds, passed as the value itself and not as a string.
                    intent.putExtra(AppConstants.TYPE_KEY, AppConstants.TRIP_ONE_WAY);
                } else if (searchParams.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) {
                    intent = new Intent(getActivity(), Activity_ShowFlightInter.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                } else if (searchParams.getFlightType() == AppConstants.FLIGHT_DOMESTIC) {
                    intent = new Intent(getActivity(), Activity_ShowFlight.class);
                    intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY, searchParams);
                } else return;
                // The search is saved only after a result screen has been started.
                startActivity(intent);
                //Saving search params
                AccountHelper.saveSearchParams(context, searchParams);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Only Activity_Main can push searches in. Under any other host the cast fails and is
        // logged, and the form still works from its own defaults.
        super.onAttach(context);
        try {
            ((Activity_Main) context).setFlightListener(this);
        } catch (ClassCastException e) {
            Log.e("dsdsds", "" + e.toString());
        }
    }

    @OnClick(R.id.flights_search_txt_khu_hoi)
    public void onClickKhuHoi() {
        // Tab clicks update the search and the tabs directly, without a full redraw, so the dates
        // are not re-checked here.
        searchParams.setTripType(AppConstants.TRIP_ROUND_TRIP);
        btnKhuHoi.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnMotChieu.setTextColor(getResources().getColor(android.R.color.black));
        btnKhuHoi.setSelected(true);
        btnMotChieu.setSelected(false);
        linNgayVe.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.flights_search_txt_mot_chieu)
    public void onClickMotChieu() {
        // The return date stays in the search while its row is hidden.
        searchParams.setTripType(AppConstants.TRIP_ONE_WAY);
        btnMotChieu.setTextColor(getResources().getColor(R.color.colorPrimary));
        btnKhuHoi.setTextColor(getResources().getColor(android.R.color.black));
        btnMotChieu.setSelected(true);
        btnKhuHoi.setSelected(false);
        linNgayVe.setVisibility(View.INVISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flights_search, container, false);
        // Views must be bound before highlightOneWayTab and updateSearchSummary touch them.
        ButterKnife.bind(this, view);

        context = getContext();
        highlightOneWayTab();

        //Check dữ liệu
        updateSearchSummary();
        return view;
    }

    @OnClick(R.id.flights_search_lin_refresh)
    public void refreshClick(View view) {
        // The rotation runs on the tapped view, which the binding passes in.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        view.startAnimation(animation);
        //Swap DepCode & DepCity with ArvCode & ArvCity
        if (searchParams != null) {
            // These locals shadow the default fields of the same names, so only the search
            // changes.
            String depCode = searchParams.getDepCode();
            String depCity = searchParams.getDepName();
            searchParams.setDepCode(searchParams.getArvCode());
            searchParams.setDepName(searchParams.getArvName());
            searchParams.setArvCode(depCode);
            searchParams.setArvName(depCity);
        }
        // Runs even when there is no search, in which case it builds the defaults.
        updateSearchSummary();
    }
}
