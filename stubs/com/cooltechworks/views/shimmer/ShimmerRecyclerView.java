// Stand-in for com.cooltechworks.views.shimmer.ShimmerRecyclerView (the ShimmerRecyclerView library, not served):
// a RecyclerView that shows plain grey placeholder rows while its list loads. Called members only.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_COUNT = 10;
    private static final int PLACEHOLDER_HEIGHT_DP = 64;

    private final Adapter placeholderAdapter = new PlaceholderAdapter();
    private Adapter actualAdapter;
    private boolean shimmerShown;

    public ShimmerRecyclerView(Context context) {
        super(context);
    }

    /**
     * Attributes such as app:shimmer_demo_child_count and app:shimmer_demo_layout are not read in
     * this stub. The library reads them, and it also animates a shimmer, whereas this stub always
     * shows ten still grey rows.
     */
    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Swaps in the placeholder rows; an adapter set meanwhile is kept until hideShimmerAdapter. */
    public void showShimmerAdapter() {
        shimmerShown = true;
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(placeholderAdapter);
    }

    /** Puts back the adapter last given to setAdapter. */
    public void hideShimmerAdapter() {
        shimmerShown = false;
        super.setAdapter(actualAdapter);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmerShown) {
            super.setAdapter(adapter);
        }
    }

    private static class PlaceholderAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View row = new View(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (PLACEHOLDER_HEIGHT_DP * density));
            int margin = (int) (4 * density);
            params.setMargins(margin, margin, margin, margin);
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
