/*
 * Supplies the device-management pager: page i shows fragmentList.get(i) and is titled
 * DeviceManageActivity.tabTitle[i], so the list and that title array must line up index for index,
 * and the array must be at least as long as the list.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dordadex.xiaosenchongdian.operationPlatform.activity.DeviceManageActivity;

import java.util.List;

/**
 * 设备管理的tab页，第i页的标题是DeviceManageActivity.tabTitle[i]
 */
public class DeviceTabAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so the page count always follows this list's current size.
     */
    private List<Fragment> fragmentList;

    public DeviceTabAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return DeviceManageActivity.tabTitle[position];
    }
}
