/*
 * Pager adapter over a list of fragments owned by the caller, with page titles looked up by
 * position in a public map.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroLiveTableAdaptor extends FragmentPagerAdapter {
    /**
     * A position missing from the map gives a null title.
     */
    public final Map<Integer, String> titile = new HashMap<>();
    private final List<Fragment> fragments;

    public MicroLiveTableAdaptor(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Holds the caller's list itself, so changes to that list change the pages.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titile.get(position);
    }

    public void removeAllItem() {
        // Empties the shared list; the pager sees the change only after notifyDataSetChanged is
        // called.
        fragments.clear();
    }
}
