/*
 * Binds the month-selection activity's two views, the empty-state container and the shimmer list,
 * into its fields by id. No click listeners are attached, and unbind clears nothing.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Activity_SelectMonth_ViewBinding implements Unbinder {

    public Activity_SelectMonth_ViewBinding(Activity_SelectMonth target, View source) {
        target.lin_nothing = Utils.findRequiredViewAsType(source, R.id.lin_nothing, "field 'lin_nothing'", LinearLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'recycler_view'", ShimmerRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
