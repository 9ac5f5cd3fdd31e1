/*
 * Lists places in a RecyclerView as a mix of header rows and selectable place rows, and narrows
 * the list by a typed query. The full list stays in places while filteredPlaces holds the rows on
 * screen. getFilter computes a new list off the UI thread, and publishResults swaps it in, tells
 * the OnPlaceActionListener and redraws. Each row's type comes from its place's code, and a tap on
 * a place row reports the PlaceItem at the holder's current position.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbemex.vemaybay.R;

import java.util.ArrayList;

import unnamed.PlaceItem;

public class Adapter_SelectPlace extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public OnPlaceActionListener listener;
    public ArrayList<PlaceItem> places;
    /**
     * Starts as the same list object as places and is replaced, not edited, by each filter run.
     */
    public ArrayList<PlaceItem> filteredPlaces;

    public Adapter_SelectPlace(Context context, ArrayList<PlaceItem> places, OnPlaceActionListener listener) {
        this.places = places;
        this.listener = listener;
        filteredPlaces = this.places;
    }

    @Override
    public int getItemCount() {
        return filteredPlaces.size();
    }

    @Override
    public int getItemViewType(int position) {
        // If header
        if (filteredPlaces.get(position).getCode().equals("-1"))
            return 0;
        // If item
        return 1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<PlaceItem> result;
                // An empty query shows the full list again.
                if (charString.isEmpty()) {
                    result = places;
                } else {
                    ArrayList<PlaceItem> filteredList = new ArrayList<>();
                    for (PlaceItem place : places) {
                        // The name and the query are both stripped of spaces, commas and
                        // parentheses and lowercased before a substring test, so "minhsgn" matches
                        // "Ho Chi Minh (SGN)". A header row stays only if its own name matches.
                        if (place.getName().replace(" ", "").replace(",", "").replace("(", "").replace(")", "").toLowerCase().contains(charString.replace(" ", "").replace(",", "").replace("(", "").replace(")", "").toLowerCase()))
                            filteredList.add(place);
                    }

                    // This runs on a worker thread, so the result is handed to publishResults,
                    // which shows it on the UI thread.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // The listener receives the new list before the rows are redrawn.
                filteredPlaces = (ArrayList<PlaceItem>) results.values;
                listener.onPlacesFiltered(filteredPlaces);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (filteredPlaces == null || filteredPlaces.size() <= 0)
            return;

        PlaceItem place = filteredPlaces.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).headerTitle.setText(place.getName());
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).txtName.setText(place.getName().replace("(" + place.getCode() + ")", ""));
            ((ItemViewHolder) holder).txtCode.setText(place.getCode());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
            case 1:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_place, parent, false));
            default:
                // getItemViewType returns only 0 or 1, so any other value is an error.
                throw new RuntimeException("No match for " + viewType + ".");
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_id) public TextView headerTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_select_place_txtName) public TextView txtName;
        @BindView(R.id.item_select_place_txtCode) public TextView txtCode;
        @BindView(R.id.item_select_place_linContent) public LinearLayout linContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reads the holder's current place in filteredPlaces, so a
                    // tap after filtering reports the place now shown in that row, not the one the
                    // holder was created for.
                    listener.onPlaceSelected(filteredPlaces.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnPlaceActionListener {
        void onPlacesFiltered(ArrayList<PlaceItem> places);

        void onPlaceSelected(PlaceItem place);
    }
}
