/*
 * Supplies two pager tabs: positions 0 and 1 each get a new Fragment_FlightSearch, titled with the
 * upper-cased R.string.one_way and R.string.round_trip. Both fragments are created with no
 * arguments, so in this class only their titles differ. getCount fixes the pager at two pages; any
 * other position gives null from getItem and an empty title.
 */
package com.obbemex.vemaybay.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obbemex.vemaybay.R;
import com.obbemex.vemaybay.View.Fragment_FlightSearch;

public class Adapter_Flights_Search extends FragmentPagerAdapter {
    public Context context;

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new Fragment_FlightSearch();
        }
        if (position == 1) {
            return new Fragment_FlightSearch();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.context.getResources().getString(R.string.one_way).toUpperCase();
            case 1:
                return this.context.getResources().getString(R.string.round_trip).toUpperCase();
            default:
                return "";
        }
    }

    public Adapter_Flights_Search(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }
}
