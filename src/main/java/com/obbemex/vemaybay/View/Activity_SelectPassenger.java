/*
 * Lets the user set how many passengers of three kinds travel and hands the counts back to the
 * screen that started it. onCreate reads a SearchCriteria from the launching intent under
 * FLIGHT_SEARCH_KEY and passes it to updatePassengerCounts, which copies its counts into the three
 * int fields and the labels. The plus and minus click handlers then change only those fields and
 * labels, clamping adults to 1..6, children to 0..6 and infants to 0..2. A selected button marks a
 * step that is still possible. onClickXong writes the fields back into the same criteria object
 * and returns it with RESULT_OK.
 */
package com.obbemex.vemaybay.View;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.SearchCriteria;

public class Activity_SelectPassenger extends AppCompatActivity {

    @BindView(R.id.frag_search_flights_btnTruNL)
    public TextView btnTruNL;
    @BindView(R.id.frag_search_flights_txtNguoiLon)
    public TextView txtNguoiLon;
    @BindView(R.id.frag_search_flights_btnCongNL)
    public TextView btnCongNL;
    @BindView(R.id.frag_search_flights_btnTruTE)
    public TextView btnTruTE;
    @BindView(R.id.frag_search_flights_txtTreEm)
    public TextView txtTreEm;
    @BindView(R.id.frag_search_flights_btnCongTE)
    public TextView btnCongTE;
    @BindView(R.id.frag_search_flights_btnTruEB)
    public TextView btnTruEB;
    @BindView(R.id.frag_search_flights_txtEmBe)
    public TextView txtEmBe;
    @BindView(R.id.frag_search_flights_btnCongEB)
    public TextView btnCongEB;

    /**
     * Criteria received from the caller. It is null when the intent carries none, and then the
     * counts are never written anywhere.
     */
    public SearchCriteria passengers;

    /**
     * Working counts edited by the click handlers. The defaults 1, 0, 0 are shown when no criteria
     * arrived.
     */
    public int adultCount = 1;
    public int childCount = 0;
    public int infantCount = 0;

    /**
     * Shows the given counts and sets each button's selected state from the same limits the click
     * handlers use: minus is selected above the lower bound and plus below the upper bound. For
     * example, 3 adults, 0 children and 2 infants selects both adult buttons, only plus for
     * children and only minus for infants.
     */
    public void updatePassengerCounts(SearchCriteria passengers){

        if (passengers != null) {
            txtNguoiLon.setText(String.valueOf(passengers.getAdultCount()));
            txtTreEm.setText(String.valueOf(passengers.getChildCount()));
            txtEmBe.setText(String.valueOf(passengers.getInfantCount()));
            adultCount = passengers.getAdultCount();
            childCount = passengers.getChildCount();
            infantCount = passengers.getInfantCount();

            if (passengers.getAdultCount() > 1){
                btnTruNL.setSelected(true);
            }
            else {
                btnTruNL.setSelected(false);
            }

            if (passengers.getAdultCount() < 6){
                btnCongNL.setSelected(true);
            }
            else {
                btnCongNL.setSelected(false);
            }

            if (passengers.getChildCount() > 0){
                btnTruTE.setSelected(true);
            }
            else {
                btnTruTE.setSelected(false);
            }

            if (passengers.getChildCount() < 6){
                btnCongTE.setSelected(true);
            }
            else {
                btnCongTE.setSelected(false);
            }

            if (passengers.getInfantCount() > 0){
                btnTruEB.setSelected(true);
            }
            else {
                btnTruEB.setSelected(false);
            }

            if (passengers.getInfantCount() < 2){
                btnCongEB.setSelected(true);
            }
            else {
                btnCongEB.setSelected(false);
            }
        }
        else {
            // With no criteria the field defaults are shown. Only the plus buttons are set, so the
            // minus buttons keep whatever state the layout gives them.
            txtNguoiLon.setText(String.valueOf(adultCount));
            txtTreEm.setText(String.valueOf(childCount));
            txtEmBe.setText(String.valueOf(infantCount));
            btnCongNL.setSelected(true);
            btnCongTE.setSelected(true);
            btnCongEB.setSelected(true);
        }
    }

    /**
     * Steps up and clamps at 6. At 5 a click gives 6 and deselects plus; a click at 6 computes 7,
     * which is set back to 6. Below the cap both buttons are selected, since minus is now
     * possible.
     */
    @OnClick(R.id.frag_search_flights_btnCongNL)
    public void onClickCongNL(){
        adultCount++;
        if (adultCount >= 6){
            adultCount = 6;
            btnCongNL.setSelected(false);
        }
        else {
            btnCongNL.setSelected(true);
            btnTruNL.setSelected(true);
        }
        txtNguoiLon.setText(String.valueOf(adultCount));
    }

    /**
     * Mirror of onClickCongNL with a floor of 1. At 2 a click gives 1 and deselects minus, so at
     * least one adult always remains.
     */
    @OnClick(R.id.frag_search_flights_btnTruNL)
    public void onClickTruNL(){
        adultCount--;
        if (adultCount <= 1){
            adultCount = 1;
            btnTruNL.setSelected(false);
        }
        else {
            btnTruNL.setSelected(true);
            btnCongNL.setSelected(true);
        }
        txtNguoiLon.setText(String.valueOf(adultCount));
    }

    /**
     * Same scheme as the adult minus button, with a floor of 0 children.
     */
    @OnClick(R.id.frag_search_flights_btnTruTE)
    public void onClickTruTE(){
        childCount--;
        if (childCount <= 0){
            childCount = 0;
            btnTruTE.setSelected(false);
        }
        else {
            btnTruTE.setSelected(true);
            btnCongTE.setSelected(true);
        }
        txtTreEm.setText(String.valueOf(childCount));
    }

    /**
     * Same scheme as the adult plus button, capped at 6 children.
     */
    @OnClick(R.id.frag_search_flights_btnCongTE)
    public void onClickCongTE(){
        childCount++;
        if (childCount >= 6){
            childCount = 6;
            btnCongTE.setSelected(false);
        }
        else {
            btnCongTE.setSelected(true);
            btnTruTE.setSelected(true);
        }
        txtTreEm.setText(String.valueOf(childCount));
    }

    /**
     * Infants floor at 0. The label is updated after clamping, so it never shows -1.
     */
    @OnClick(R.id.frag_search_flights_btnTruEB)
    public void onClickTruEB(){
        infantCount--;
        if (infantCount <= 0){
            infantCount = 0;
            btnTruEB.setSelected(false);
        }
        else {
            btnCongEB.setSelected(true);
            btnTruEB.setSelected(true);
        }
        txtEmBe.setText(String.valueOf(infantCount));
    }

    /**
     * Infants cap at 2, a lower limit than the other two kinds: 1 becomes 2 and deselects plus.
     */
    @OnClick(R.id.frag_search_flights_btnCongEB)
    public void onClickCongEB(){
        infantCount++;
        if (infantCount >= 2){
            infantCount = 2;
            btnCongEB.setSelected(false);
        }
        else {
            btnCongEB.setSelected(true);
            btnTruEB.setSelected(true);
        }
        txtEmBe.setText(String.valueOf(infantCount));
    }

    /**
     * Copies the working counts into the criteria received in onCreate and returns that object as
     * the result extra. If none was received, the extra is null and the counts are dropped.
     */
    @OnClick(R.id.frag_search_flights_xong)
    public void onClickXong(){
        if (passengers != null){
            passengers.setAdultCount(adultCount);
            passengers.setChildCount(childCount);
            passengers.setInfantCount(infantCount);
        }
        Intent intent = new Intent();
        intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY,passengers);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * ButterKnife.bind must run after setContentView so the annotated views exist, and before
     * updatePassengerCounts touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_passenger);
        ButterKnife.bind(this);

        AppHelper.setupActionBar(this,getSupportActionBar(),getString(R.string.chon_hanh_khach));

        if (getIntent() != null){
            passengers = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
        }
        updatePassengerCounts(passengers);
    }
}
