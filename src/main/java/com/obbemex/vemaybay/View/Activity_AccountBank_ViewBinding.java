/*
 * Binds the two views of Activity_AccountBank by id, looking each up in source and casting it to
 * the field's type, so a missing view fails when binding. unbind does nothing, so the fields stay
 * set.
 */
package com.obbemex.vemaybay.View;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.obbemex.vemaybay.R;

import butterknife.internal.Utils;

public class Activity_AccountBank_ViewBinding implements Unbinder {
    public Activity_AccountBank_ViewBinding(Activity_AccountBank target, View source) {
        target.lin_nothing = Utils.findRequiredViewAsType(source, R.id.lin_nothing, "field 'lin_nothing'", LinearLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.shimmer_recycler_view, "field 'recycler_view'", ShimmerRecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
