/*
 * Home menu: four buttons each send a fixed label, read from string resources, to the hosting
 * activity through MenuListener. onAttach accepts the host as listener only if it implements
 * MenuListener. Otherwise, or before attach, clicks do nothing. context is set in onCreateView and
 * is used to read the labels.
 */
package com.obbemex.vemaybay.View;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbemex.vemaybay.R;

public class Fragment_Home extends Fragment {

    /**
     * Null unless the host implements MenuListener; every click handler checks it first.
     */
    public MenuListener listener;
    public Context context;

    /**
     * Receives the label text itself, read from string resources, not an id.
     */
    public interface MenuListener {
        void onMenuSelected(String menuName);
    }

    @OnClick(R.id.home_btn_domes_flights)
    public void DomesClick() {
        // context is set in onCreateView, which has run once the button exists to be clicked.
        if (listener != null) {
            listener.onMenuSelected(context.getString(R.string.menu_domes_flights));
        }
    }

    @OnClick(R.id.home_btn_inter_flights)
    public void InterClick() {
        if (listener != null) {
            listener.onMenuSelected(context.getString(R.string.menu_inter_flights));
        }
    }

    @OnClick(R.id.home_btn_cheap_flights)
    public void CheapClick() {
        if (listener != null) {
            listener.onMenuSelected(context.getString(R.string.menu_cheap_flights));
        }
    }

    @OnClick(R.id.home_btn_news)
    public void NewsClick() {
        if (listener != null) {
            listener.onMenuSelected(context.getString(R.string.menu_news));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without MenuListener is ignored silently, and the fragment then reports nothing.
        if (context instanceof MenuListener) {
            listener = (MenuListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        context = getContext();

        return view;
    }
}
