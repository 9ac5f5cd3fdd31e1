/*
 * Shows a list of news items fetched from the server and fetches it again when the host activity
 * asks. onAttach registers the fragment with Activity_Main, and onCreateView builds the list with
 * an adapter over the shared newsItems list and starts the first load. loadNews posts the request,
 * and every path, success or failure, ends in showNews. showNews swaps the list contents on the
 * main thread and switches between the list and the empty view.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obbemex.vemaybay.Adapter.Adapter_News;
import com.obbemex.vemaybay.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppConstants;
import unnamed.ConfigReader;
import unnamed.NewsItem;

/**
 * News list. The toolbar's news item reloads it; a tapped item opens its page in Activity_WebView.
 */
public class Fragment_News extends Fragment implements Activity_Main.NewsListener, Adapter_News.OnNewsClickListener {
    public RecyclerView recyclerView;
    public View txtEmpty;
    /**
     * The adapter holds this same list, so it is only changed in place (clear, then addAll) and
     * the change is then announced with notifyDataSetChanged.
     */
    public ArrayList<NewsItem> newsItems = new ArrayList<>();
    /**
     * OkHttp runs enqueue callbacks on a background thread, so views are touched only through this
     * main-thread handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is not Activity_Main the cast fails, the error is only logged, and toolbar
        // reloads never reach this fragment.
        try {
            ((Activity_Main) context).setNewsListener(this);
        } catch (ClassCastException e) {
            Log.e("Fragment_News", "" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView = view.findViewById(R.id.news_recycler_view);
        txtEmpty = view.findViewById(R.id.news_txt_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter_News(getContext(), newsItems, this));
        // A fresh request starts each time the view is created.
        loadNews();
        return view;
    }

    /**
     * The toolbar passes a fixed text, not a search, so the argument is not used as a query.
     */
    @Override
    public void onNewsRequested(String city) {
        loadNews();
    }

    @Override
    public void onItemClick(NewsItem newsItem, int position) {
        Intent intent = new Intent(getContext(), Activity_WebView.class);
        intent.putExtra("URL", newsItem.getUrl());
        intent.putExtra("TITLE", newsItem.getTitle());
        startActivity(intent);
    }

    /**
     * Sends the site's domain and an empty query with a null key, so ApiRequest adds no key
     * header.
     */
    public void loadNews() {
        try {
            ApiRequest.post(ConfigReader.getValue(AppConstants.NEWS_URL), new MultipartBody.Builder()
                    .addFormDataPart("domain", ConfigReader.getValue(AppConstants.DOMAIN_ADDRESS))
                    .addFormDataPart("query", ""), null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showNews(new ArrayList<NewsItem>());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ArrayList<NewsItem> items = new ArrayList<>();
                    // A parse failure partway through keeps the items added before it, so a
                    // partial list can be shown. An error flag other than "false" leaves the list
                    // empty.
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.has("error") && object.getString("error").equals("false") && object.has("data")) {
                            JSONArray data = object.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject item = data.getJSONObject(i);
                                items.add(new NewsItem(item.getString("title"), item.getString("description"), item.getString("image"), item.getString("url")));
                            }
                        }
                    } catch (JSONException | IOException e) {
                        Log.v("loiii", "" + e.getMessage());
                    }
                    showNews(items);
                }
            });
        } catch (Exception e) {
            // Any exception thrown while building or enqueueing the request leads to the empty
            // view instead of escaping onCreateView.
            showNews(new ArrayList<NewsItem>());
        }
    }

    /**
     * An empty list (also after an error) shows the empty view in place of the list.
     */
    private void showNews(final ArrayList<NewsItem> items) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A reload that finishes before onCreateView has set the views is dropped; the
                // next view creation loads again.
                if (recyclerView == null) return;
                newsItems.clear();
                newsItems.addAll(items);
                recyclerView.getAdapter().notifyDataSetChanged();
                // For example, three items show the list and hide txtEmpty, while zero items hide
                // the list and show txtEmpty.
                recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                txtEmpty.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
