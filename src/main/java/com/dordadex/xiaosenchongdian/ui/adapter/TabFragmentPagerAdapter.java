/*
 * Feeds a ViewPager from two parallel lists: the fragment at each index is the page, and the
 * string at the same index is its tab title. The page count comes from the fragment list alone, so
 * the title list must be at least as long or getPageTitle throws.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的fragment适配器，标题与fragment按下标对应（供TabLayout显示）
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept as passed, not copied, so later changes to them need
     * notifyDataSetChanged.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
