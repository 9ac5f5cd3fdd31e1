/*
 * Lets the user choose a price range, a set of stop options and which airlines to keep, then hands
 * those choices back to the calling screen. onCreate reads the SEARCH_STR and AIRLINE extras, and
 * restoreSearchState turns them into the static flags and the widget states. The stop options live
 * as the selected state of three text views, and updateFilterFlags turns them into 0/1 flags only
 * when Apply is pressed. Apply and Reset both pack the state into the same two extras, return
 * RESULT_OK and finish. Close finishes without setting a result.
 */
package com.obbemex.vemaybay.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.gson.Gson;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.obbemex.vemaybay.Adapter.Adapter_AirSearch;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.Airline;

public class Activity_Filter extends AppCompatActivity implements Adapter_AirSearch.OnItemCheckListener{
    public Context context;
    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView shimmerRecycler;
    public Adapter_AirSearch adapter;
    /**
     * Backs the adapter and holds each airline's checked state; restoreSearchState swaps in a new
     * list, so an adapter must be rebuilt whenever this reference changes.
     */
    public ArrayList<Airline> airlines=new ArrayList<>();

    @BindView(R.id.dialog_search_txt2DiemDung)
    public TextView txt2DiemDung;
    @BindView(R.id.dialog_search_txt1DiemDung)
    public TextView txt1DiemDung;
    @BindView(R.id.dialog_search_txtBayThang)
    public TextView txtBayThang;
    @BindView(R.id.dialog_search_txtRangeMin)
    public TextView txtMinPrice;
    @BindView(R.id.dialog_search_txtRangeMax)
    public TextView txtMaxPrice;
    @BindView(R.id.dialog_search_rangeSeekbar)
    public RangeSeekBar rangeSeekBar;
    @BindView(R.id.dialog_search_btnClose)
    public LinearLayout btnClose;

    @BindView(R.id.dialog_search_btnApplyFilter)
    public LinearLayout btnApplyFilter;
    @BindView(R.id.dialog_search_btnResetFilter)
    public LinearLayout btnResetFilter;

    @BindView(R.id.dialog_search_hanghk_all)
    public Switch btnHangHKAll;
    @BindView(R.id.dialog_search_qua_canh_all)
    public Switch btnQuaCanhAll;

    /**
     * Each flag is 1 when its option is selected and 0 otherwise; being static, the flags and
     * prices keep their last values across instances of this screen within the same process.
     */
    public static int bayThangFlag=0;
    public static int oneStopFlag=0;
    public static int twoStopFlag=0;
    public static int minPrice=0;
    public static int maxPrice=10000000;
    /**
     * Raw extras from the launching intent, left empty when absent; an empty searchStr makes
     * restoreSearchState fall back to the reset defaults.
     */
    public String searchStr="",airlineStr="";

    @OnClick(R.id.dialog_search_btnApplyFilter)
    public void ApplyClick(){
        // Reads the flags from the text views' selected state first, otherwise the string would
        // carry whatever restoreSearchState last parsed.
        updateFilterFlags();

        Intent i=new Intent();
        // Fields are min|max|bayThang|oneStop|twoStop, for example "0|10000000|1|1|0";
        // restoreSearchState reads them back by these same positions, so the order must stay in
        // step.
        String search_str=minPrice+"|"+maxPrice+"|"+bayThangFlag+"|"+oneStopFlag+"|"+twoStopFlag;

        Log.v("đsdsdsds","22"+search_str);

        Gson converter = new Gson();
        // Serializes the airline list with each item's checked state, which is what the caller
        // gets back in AIRLINE.
        String jsonCartList = converter.toJson(airlines);

        i.putExtra("SEARCH_STR",search_str);
        i.putExtra("AIRLINE",jsonCartList);
        setResult(Activity.RESULT_OK,i);
        this.finish();
    }

    @OnClick(R.id.dialog_search_btnResetFilter)
    public void ResetClick(){
        //Call Reset
        resetFilterValues();

        Intent i=new Intent();
        String search_str=minPrice+"|"+maxPrice+"|"+bayThangFlag+"|"+oneStopFlag+"|"+twoStopFlag;

        Gson converter = new Gson();
        String jsonCartList = converter.toJson(airlines);

        i.putExtra("SEARCH_STR",search_str);
        i.putExtra("AIRLINE",jsonCartList);
        setResult(Activity.RESULT_OK,i);
        this.finish();
    }
    @Override
    public void onItemChecked(Airline airline,int position) {
        // Recomputes the all-airlines switch from the current checked states before the item at
        // position is forced to checked, then redraws the list.
        updateHangHKAllCheck();
        if(!airlines.get(position).isChecked()) {
            airlines.get(position).setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }

    @OnCheckedChanged(R.id.dialog_search_hanghk_all)
    public void search_hanghk_all(CompoundButton buttonView, boolean isChecked){
        // Copies the list, clears it and re-adds the same objects, so order and identity are kept
        // while every item takes the switch's state.
        List<Airline> findCache = new ArrayList<Airline>();
        findCache.addAll(airlines);
        airlines.clear();
        for(int i=0;i<findCache.size();i++){
            Airline a2 = findCache.get(i);
            if(isChecked) {
                a2.setChecked(true);
            }else {
                a2.setChecked(false);
            }
        }
        airlines.addAll(findCache);
        shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A new adapter is built over the updated list rather than notifying the old one.
        adapter=new Adapter_AirSearch(context,airlines,this);
        shimmerRecycler.setAdapter(adapter);
    }

    @OnCheckedChanged(R.id.dialog_search_qua_canh_all)
    public void search_qua_canh_all(CompoundButton buttonView, boolean isChecked){
        // Both stop options follow the switch, but txtBayThang is selected in either case.
        if(isChecked) {
            txt1DiemDung.setSelected(true);
            txt2DiemDung.setSelected(true);
        }else {
            txt1DiemDung.setSelected(false);
            txt2DiemDung.setSelected(false);
        }
        txtBayThang.setSelected(true);
    }

    @OnClick(R.id.dialog_search_txt1DiemDung)
    public void btn1DiemDung() {
        // Each of these three click handlers leaves exactly one of the three options selected, so
        // Apply after such a click sends exactly one flag as 1.
        txtBayThang.setSelected(false);
        txt1DiemDung.setSelected(true);
        txt2DiemDung.setSelected(false);
    }

    @OnClick(R.id.dialog_search_txt2DiemDung)
    public void btn2DiemDung() {
        txtBayThang.setSelected(false);
        txt1DiemDung.setSelected(false);
        txt2DiemDung.setSelected(true);
    }

    @OnClick(R.id.dialog_search_txtBayThang)
    public void btnBayThang() {
        txtBayThang.setSelected(true);
        txt1DiemDung.setSelected(false);
        txt2DiemDung.setSelected(false);
    }

    @OnClick(R.id.dialog_search_btnClose)
    public void btnCloseClick() {
        this.finish();
    }

    public void setupRangeSeekBar() {
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Float bounds are truncated, so 2500000.7 becomes 2500000, and the label shows
                // the truncated value.
                minPrice=(int)min;
                maxPrice=(int)max;
                txtMinPrice.setText(AppHelper.formatPrice(""+minPrice)+" "+getResources().getString(R.string.vnd));
                txtMaxPrice.setText(AppHelper.formatPrice(""+maxPrice)+" "+getResources().getString(R.string.vnd));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    public void updateFilterFlags() {
        if(txtBayThang.isSelected()) {
            bayThangFlag=1;
        }
        else {
            bayThangFlag=0;
        }
        if(txt1DiemDung.isSelected()) {
            oneStopFlag=1;
        }
        else {
            oneStopFlag=0;
        }
        if(txt2DiemDung.isSelected()) {
            twoStopFlag=1;
        }
        else {
            twoStopFlag=0;
        }
    }

    public void resetFilterValues() {
        // Updates only the static values and the airline items; the widgets are refreshed by
        // restoreSearchState, or not at all when called from ResetClick.
        minPrice=0;
        maxPrice=10000000;

        bayThangFlag=1;
        oneStopFlag=1;
        twoStopFlag=1;

        for(int i=0;i<airlines.size();i++) {
            airlines.get(i).setChecked(true);
        }
    }

    public void restoreSearchState() {
        Log.v("search_str","--"+searchStr);
        //Parse Filter Flags
        try {
            // Fewer than five fields throws ArrayIndexOutOfBoundsException and a non-numeric field
            // throws NumberFormatException; either one jumps to the catch below and skips every
            // later widget update, including the airline list.
            if(!searchStr.equals("")) {
                minPrice=Integer.parseInt(searchStr.split("\\|")[0]);
                maxPrice=Integer.parseInt(searchStr.split("\\|")[1]);

                bayThangFlag=Integer.parseInt(searchStr.split("\\|")[2]);
                oneStopFlag=Integer.parseInt(searchStr.split("\\|")[3]);
                twoStopFlag=Integer.parseInt(searchStr.split("\\|")[4]);

            }
            else {
                resetFilterValues();
            }
            if(bayThangFlag==1) {
                txtBayThang.setSelected(true);
            }
            else {
                txtBayThang.setSelected(false);
            }
            if(oneStopFlag==1) {
                txt1DiemDung.setSelected(true);
            }
            else {
                txt1DiemDung.setSelected(false);
            }
            if(twoStopFlag==1) {
                txt2DiemDung.setSelected(true);
            }
            else {
                txt2DiemDung.setSelected(false);
            }

            // The switch is turned on only when all three flags are 1; a real state change fires
            // search_qua_canh_all, which then re-selects the stop views.
            if(bayThangFlag==1 && oneStopFlag==1 && twoStopFlag==1) {
                btnQuaCanhAll.setChecked(true);
            }
            else {
                btnQuaCanhAll.setChecked(false);
            }

            txtMinPrice.setText(AppHelper.formatPrice(""+minPrice)+" "+getResources().getString(R.string.vnd));
            txtMaxPrice.setText(AppHelper.formatPrice(""+maxPrice)+" "+getResources().getString(R.string.vnd));
            // Runs before setupRangeSeekBar attaches its listener, so this call does not go
            // through onRangeChanged.
            rangeSeekBar.setValue(minPrice, maxPrice);

            //Parse AirLines
            if(!airlineStr.equals("")) {
                // Replaces the list the onCreate adapter was built over, which is why a new
                // adapter follows.
                airlines=new ArrayList<>();
                airlines=AppHelper.parseAirlines(airlineStr);
                shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                adapter=new Adapter_AirSearch(context,airlines,this);
                shimmerRecycler.setAdapter(adapter);
                // If every airline is checked, the switch turns on and its listener rechecks all
                // items and rebuilds the adapter again.
                updateHangHKAllCheck();
            }
        }
        catch (Exception ex) {
            Log.v("loiiii",""+ex.getMessage());
        }
    }

    /**
     * setChecked on btnHangHKAll fires search_hanghk_all whenever the state actually changes,
     * which checks or unchecks every airline and rebuilds the adapter.
     */
    public void updateHangHKAllCheck() {
        int selectedCount=0;
        for(int i=0;i<airlines.size();i++) {
            if(airlines.get(i).isChecked()) {
                selectedCount++;
            }
        }
        // An empty list gives 0 == 0, so the switch is turned on.
        if(selectedCount==airlines.size()) {
            btnHangHKAll.setChecked(true);
        }
        else {
            btnHangHKAll.setChecked(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Must run before any bound view is touched; every later step here relies on the fields it
        // fills.
        ButterKnife.bind(this);
        context=this;

        //Restore Old Settings
        if(getIntent().getStringExtra("SEARCH_STR")!=null) {
            searchStr=getIntent().getStringExtra("SEARCH_STR");
        }
        if(getIntent().getStringExtra("AIRLINE")!=null) {
            airlineStr=getIntent().getStringExtra("AIRLINE");
        }
        // Gives the recycler an adapter over the still-empty list so it has one even when no
        // AIRLINE extra was passed.
        shimmerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter=new Adapter_AirSearch(context,airlines,this);
        shimmerRecycler.setAdapter(adapter);

        restoreSearchState();
        setupRangeSeekBar();
    }

}
