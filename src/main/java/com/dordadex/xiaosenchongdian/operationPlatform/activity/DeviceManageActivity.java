/*
 * Hosts three device-management pages, for stations, piles and guns, as swipeable tabs. onCreate
 * inflates the layout, then initview wires the title bar's back button to finish. It then builds
 * the three fragments in tabTitle order and binds them through DeviceTabAdapter to the ViewPager,
 * which TabLayout mirrors as fixed-width tabs.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.DeviceTabAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.fragment.charge.ChargeGunManageFragment;
import com.dordadex.xiaosenchongdian.operationPlatform.fragment.charge.ChargePileManageFragment;
import com.dordadex.xiaosenchongdian.operationPlatform.fragment.charge.ChargeStationManageFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceManageActivity extends AppCompatActivity {

    /**
     * Index order matters: entries 0 to 2 go to the station, pile and gun fragments' newInstance,
     * and the fragment list in initview follows the same order.
     */
    public static final String[] tabTitle = new String[]{"充电站管理","充电桩管理","充电枪管理"};
    private TabLayout tab;
    private ViewPager viewpager;
    private FrameLayout frameLayout;
    private DeviceTabAdapter deviceTabAdapter;

    private void initview() {
        frameLayout = (FrameLayout) findViewById(R.id.app_bar_device_manage);
        ((TextView) frameLayout.findViewById(R.id.tv_app_bar_title)).setText("设备管理");
        ((FrameLayout)frameLayout.findViewById(R.id.fl_title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tab = (TabLayout)findViewById(R.id.tab);
        viewpager = (ViewPager)findViewById(R.id.viewpager);
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown, so
        // switching tabs never rebuilds the other two fragments.
        viewpager.setOffscreenPageLimit(2);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(ChargeStationManageFragment.newInstance(tabTitle[0]));
        fragmentList.add(ChargePileManageFragment.newInstance(tabTitle[1]));
        fragmentList.add(ChargeGunManageFragment.newInstance(tabTitle[2]));
        deviceTabAdapter = new DeviceTabAdapter(getSupportFragmentManager(),fragmentList);
        viewpager.setAdapter(deviceTabAdapter);
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so it has
        // to come after setAdapter.
        tab.setupWithViewPager(viewpager);
        tab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview, because initview finds all of its views with
        // findViewById.
        setContentView(R.layout.activity_device_manage);
        initview();
    }

}
