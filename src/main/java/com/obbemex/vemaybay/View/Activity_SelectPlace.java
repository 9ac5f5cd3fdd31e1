/*
 * Picks a departure or destination airport for a flight search and returns it to the caller.
 * onCreate reads the SearchCriteria and a mode string from the intent, then fills the list from a
 * bundled JSON resource, choosing the domestic or international file by the criteria's flight
 * type. Typing in the search box runs the adapter's filter, one query at a time, and the adapter
 * reports back through onPlacesFiltered. Tapping an item calls onPlaceSelected, which writes the
 * code and name into the criteria and finishes with RESULT_OK. Clearing the box, or focusing it,
 * reloads the whole list.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.Adapter.Adapter_SelectPlace;
import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppHelper;
import unnamed.PlaceItem;
import unnamed.SearchCriteria;

public class Activity_SelectPlace extends AppCompatActivity implements Adapter_SelectPlace.OnPlaceActionListener {

    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.shimmer_recycler_view)
    public ShimmerRecyclerView recycler_view;
    @BindView(R.id.lin_nothing)
    public LinearLayout lin_nothing;
    @BindView(R.id.actionbar_btnClear)
    public ImageView btnClear;
    @BindView(R.id.actionbar_txtSearch)
    public EditText txtSearch;

    /**
     * Rebuilt on every load, so a filter applied to an earlier adapter is lost when the list
     * reloads.
     */
    public Adapter_SelectPlace adapter;
    public Context context;
    public ArrayList<PlaceItem> places;

    public SearchCriteria searchInfo;

    /**
     * The modes are static, so currentMode is shared by every instance and keeps the last value
     * set until onCreate reads the next intent.
     */
    public static int departureMode = 1;
    public static int destinationMode = 2;
    public static int currentMode = departureMode;
    // Set again when the adapter reports a filter result
    public boolean canFilter = true;
    // The query of the last filter started
    public String filteredText = "";

    @OnClick(R.id.actionbar_btnBack)
    public void onClickBack(){
        finish();
    }

    @OnFocusChange(R.id.actionbar_txtSearch)
    public void onFocusChanged(boolean hasFocus){
        // Reload the full list when the field gains focus, or loses it with an empty query
        if ((!hasFocus && txtSearch.getText().toString().equals("")) || hasFocus){
            if (searchInfo.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) loadInternationalPlaces();
            else loadDomesticPlaces();
        }
    }

    @OnTextChanged(value = R.id.actionbar_txtSearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(CharSequence text){
        if (!txtSearch.getText().toString().equals("")){
            // Only one filter runs at a time; text typed while one is pending is filtered when
            // onPlacesFiltered reports the earlier query.
            if (canFilter) {
                canFilter = false;
                filteredText = txtSearch.getText().toString();
                adapter.getFilter().filter(txtSearch.getText().toString());
            }

            // The clear button is shown whenever the box holds text, even while the filter is
            // gated.
            btnClear.setVisibility(View.VISIBLE);
        }
        else {
            btnClear.setVisibility(View.GONE);

            if (txtSearch.getText().toString().equals("")){
                // Reload directly when the field already has focus or cannot take it; otherwise
                // gaining focus reloads.
                if (txtSearch.hasFocus() || !txtSearch.requestFocus()){
                    if (searchInfo.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) loadInternationalPlaces();
                    else loadDomesticPlaces();
                }
            }
        }
    }

    /**
     * Emptying the text also fires onAfterTextChanged with an empty query; the explicit reload
     * here then rebuilds the full list from the resource.
     */
    @OnClick(R.id.actionbar_btnClear)
    public void btnClearClick(){
        txtSearch.setText("");
        if (searchInfo.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) loadInternationalPlaces();
        else loadDomesticPlaces();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);
        ButterKnife.bind(this);

        context = this;
        places = new ArrayList<>();

        if (getIntent() != null){
            searchInfo = (SearchCriteria) getIntent().getSerializableExtra(AppConstants.FLIGHT_SEARCH_KEY);
            // TYPE_KEY must hold the mode as a decimal string, "1" or "2"; a missing extra makes
            // Integer.parseInt throw NumberFormatException. Any other number leaves the title
            // unchanged, and a later selection writes nothing into the criteria.
            currentMode = Integer.parseInt(getIntent().getStringExtra(AppConstants.TYPE_KEY));
        }

        if (currentMode == departureMode){
            txtTitle.setText(getString(R.string.chon_diem_khoi_hanh));
        }
        else if (currentMode == destinationMode){
            txtTitle.setText(getString(R.string.chon_diem_den));
        }

        // Loading runs synchronously on the UI thread here, so the shimmer placeholder is hidden
        // as soon as the list is built.
        recycler_view.showShimmerAdapter();
        // Without criteria nothing is loaded and the list stays empty.
        if (searchInfo != null){
            if (searchInfo.getFlightType() == AppConstants.FLIGHT_INTERNATIONAL) loadInternationalPlaces();
            else loadDomesticPlaces();
        }
        recycler_view.hideShimmerAdapter();
    }

    /**
     * Called by the adapter when a row is tapped. The same criteria object is sent back under
     * FLIGHT_SEARCH_KEY, or null if none arrived.
     */
    @Override
    public void onPlaceSelected(PlaceItem item) {
        if (searchInfo != null){
            if (currentMode == departureMode) {
                searchInfo.setDepCode(item.getCode());
                // Strips "(code)" from the name: "City (ABC)" with code ABC becomes "City", as
                // the form adds " (ABC)" itself.
                searchInfo.setDepName(item.getName().replace("("+item.getCode()+")", "").trim());
            }
            else if (currentMode == destinationMode) {
                searchInfo.setArvCode(item.getCode());
                searchInfo.setArvName(item.getName().replace("("+item.getCode()+")", "").trim());
            }
        }
        Intent intent = new Intent();
        intent.putExtra(AppConstants.FLIGHT_SEARCH_KEY,searchInfo);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called by the adapter with the filtered rows. Reopening canFilter first lets the catch-up
     * call below start a new filter. The empty-state layout is shown instead of the list when no
     * row matched.
     */
    @Override
    public void onPlacesFiltered(ArrayList<PlaceItem> data) {
        Log.v("dsadsadsa", "dddddd: " + data.size());
        canFilter = true;
        if (data.size() > 0){
            lin_nothing.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
        else {
            lin_nothing.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
        // Text typed while this filter ran is filtered now.
        if (!txtSearch.getText().toString().equals(filteredText)) onAfterTextChanged(txtSearch.getText());
    }

    /**
     * Expects {"data": [{"name", "code"}, ...]} in the raw resource. An empty string from
     * readRawResource leaves the current list and adapter as they are. A parse error is logged and
     * keeps the items read before it, so a partial list may be shown.
     */
    public void loadDomesticPlaces(){
        String jsonData = AppHelper.readRawResource(context,R.raw.domes_place);

        if (!jsonData.equals("")){
            places = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if (jsonObject.has("data")){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i=0; i< jsonArray.length(); i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        PlaceItem placeItem = new PlaceItem(object.getString("name"),
                                object.getString("code"));
                        places.add(placeItem);
                    }
                }
            } catch (JSONException e) {
                Log.v("loiiiiiii", "" + e.getMessage());
            } catch (Exception e){
                Log.v("loiiiiiii2", "" + e.getMessage());
            }

            // runOnUiThread runs the block at once when already on the UI thread, as it is from
            // onCreate and the view listeners, so the adapter is in place when the method returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recycler_view.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new Adapter_SelectPlace(context,places,Activity_SelectPlace.this);
                    recycler_view.setAdapter(adapter);

                    // Either the list or the empty-state layout is visible, never both.
                    if (places.size() > 0){
                        lin_nothing.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                    }
                    else {
                        lin_nothing.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Same flow as loadDomesticPlaces, but reads {"data": [{"label1", "value"}, ...]}, taking the
     * shown name from label1 and the code from value. Unlike the domestic loader it does not check
     * for "data"; a missing key throws, is logged, and leaves the list empty.
     */
    public void loadInternationalPlaces(){
        String jsonData = AppHelper.readRawResource(context,R.raw.inter_place);

        if (!jsonData.equals("")){
            places = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i=0; i< jsonArray.length(); i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    String valueName = object.getString("value");
                    // The code is written in parentheses inside "value"
                    int strartIndex = valueName.indexOf("(") + 1;
                    // Worked example: "Paris (CDG)" gives start 7 and end 10, so the code is
                    // "CDG". With no parentheses the bounds become 0 and -1, substring throws, and
                    // the generic catch ends the loop with the items read so far.
                    int lastIndex = valueName.lastIndexOf(")");
                    PlaceItem placeItem = new PlaceItem();
                    placeItem.setName(object.getString("label1"));
                    placeItem.setCode(valueName.substring(strartIndex,lastIndex));
                    places.add(placeItem);
                }
            } catch (JSONException e) {
                Log.v("loiiiiiii", "" + e.getMessage());
            } catch (Exception e){
                Log.v("loiiiiiii2", "" + e.getMessage());
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recycler_view.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new Adapter_SelectPlace(context,places,Activity_SelectPlace.this);
                    recycler_view.setAdapter(adapter);

                    if (places.size() > 0){
                        lin_nothing.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                    }
                    else {
                        lin_nothing.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the keyboard when touching outside the focused EditText
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-based, matching getGlobalVisibleRect. A tap inside
                // the field keeps both the focus and the keyboard.
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is still dispatched, so the touched view also receives it.
        return super.dispatchTouchEvent( event );
    }
}
