/*
 * A FragmentPagerAdapter that serves page n as the nth fragment of the list it was given and
 * counts pages by that list's size.
 */
package com.meldavio.word_search.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Serves MainActivity's pages, one fragment per page in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied; its order is the page order.
     */
    private ArrayList<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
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
}
