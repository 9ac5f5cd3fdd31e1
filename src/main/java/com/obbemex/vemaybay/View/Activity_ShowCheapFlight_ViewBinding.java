/*
 * Connects Activity_ShowCheapFlight to its layout: looks up the grid, title and banner by id,
 * stores them in the activity's fields, and attaches listeners. These listeners send taps on the
 * banner, previous and next buttons to btnBannerClick, previewClick and nextClick. Each required
 * lookup throws with the quoted field or method description if its view is absent. unbind does
 * nothing, so the fields and listeners stay set.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class Activity_ShowCheapFlight_ViewBinding implements Unbinder {

    public Activity_ShowCheapFlight_ViewBinding(final Activity_ShowCheapFlight target, View view) {
        target.gridview = Utils.findRequiredViewAsType(view, R.id.cheap_flight_gridview, "field 'gridview'", ShimmerRecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(view, R.id.cheap_flight_txt_title, "field 'txtTitle'", TextView.class);
        // The banner is looked up once, then used both as the imgBanner field and as the click
        // source for btnBannerClick.
        View bannerView = Utils.findRequiredView(view, R.id.baner_qc, "field 'imgBanner' and method 'btnBannerClick'");
        target.imgBanner = Utils.castView(bannerView, R.id.baner_qc, "field 'imgBanner'", ImageView.class);
        // DebouncingOnClickListener drops further taps that arrive before the current one has been
        // handled.
        bannerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnBannerClick();
            }
        });
        Utils.findRequiredView(view, R.id.cheap_flight_btn_previous, "method 'previewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previewClick();
            }
        });
        Utils.findRequiredView(view, R.id.cheap_flight_btn_next, "method 'nextClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextClick();
            }
        });
    }

    /**
     * No field is cleared and no listener is removed here.
     */
    @Override
    public void unbind() {
    }

}
