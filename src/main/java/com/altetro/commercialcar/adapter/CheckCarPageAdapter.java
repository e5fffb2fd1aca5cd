/*
 * Supplies a ViewPager with caller-built fragments, one per page, with the tab title at the same
 * index.
 */
package com.altetro.commercialcar.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The pages of a tabbed screen: one fragment per page, titled from the titles array. */
public class CheckCarPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public CheckCarPageAdapter(FragmentManager fm, Context context, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // A missing or short titles array gives no title rather than an exception; with 3
        // fragments and 2 titles, page 2 has none.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
