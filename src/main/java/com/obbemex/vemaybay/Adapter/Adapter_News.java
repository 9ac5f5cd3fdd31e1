/*
 * Shows news items in a RecyclerView, each row with a round image, a title and a summary.
 * onCreateViewHolder inflates item_news and the holder binds its views through ButterKnife.
 * onBindViewHolder fills those views from the NewsItem at that position and passes row taps to the
 * OnNewsClickListener given at construction.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obbemex.vemaybay.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import unnamed.NewsItem;

public class Adapter_News extends RecyclerView.Adapter<Adapter_News.ViewHolder> {
    public Context context;
    /**
     * The list is held by reference, not copied, so changes made to it elsewhere show only after a
     * notify call.
     */
    public ArrayList<NewsItem> newsItems;
    public OnNewsClickListener listener;

    public Adapter_News(Context context, ArrayList<NewsItem> newsItems, OnNewsClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.newsItems = newsItems;
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Load information data
            final NewsItem item = newsItems.get(position);
            holder.txtTitle.setText(item.getTitle());
            holder.txtDescription.setText(item.getDescription());

            // Glide shows ic_loading while the image loads and ic_no_image if the load fails, so a
            // recycled view shows a placeholder rather than an older row's picture.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.ic_loading)
                    .error(R.drawable.ic_no_image)
                    .into(holder.imageView);

            // Set events
            holder.linContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the item and the position it was bound at;
                    // notifyDataSetChanged then rebinds every row.
                    listener.onItemClick(item, position);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            // Any exception is logged and swallowed, and the row keeps whatever its views held
            // before.
            Log.v("loiii", "" + ex.getMessage());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tintuc_imgHinh) public CircleImageView imageView;
        @BindView(R.id.tintuc_txtTieuDe) public TextView txtTitle;
        @BindView(R.id.tintuc_txtTomTat) public TextView txtDescription;
        @BindView(R.id.tintuc_content) public LinearLayout linContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnNewsClickListener {
        void onItemClick(NewsItem newsItem, int position);
    }
}
