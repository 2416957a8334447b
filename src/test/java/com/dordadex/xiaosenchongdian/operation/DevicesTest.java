/*
 * Tests the device management screen, whose three fragment pages list stations, piles and guns.
 * setUp logs in, builds the activity and keeps the fragment list, which the tests index as 0 for
 * stations, 1 for piles and 2 for guns, matching the tab titles. Lists load from the stub server
 * asynchronously, so each filter step waits for the page's count text before going on. pick drives
 * the station page's drop-down menu, and the paging test adds records to the stub before
 * refreshing the first two pages.
 */
package com.dordadex.xiaosenchongdian.operation;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.DeviceManageActivity;
import com.example.zmbp.mzsenyuan.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** The operators' devices: the station, pile and gun tabs, and the filters each list sends. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    private StubServer server;
    private DeviceManageActivity activity;
    private List<Fragment> pages;

    @Before
    public void setUp() {
        server = Op.loginOperator();
        activity = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        // The tests take the list order to be the tab order: stations, then piles, then guns.
        pages = activity.getSupportFragmentManager().getFragments();
    }

    @Test
    public void tabsListTheDevicesAndAStationShowsItsDetails() {
        TabLayout tab = activity.findViewById(R.id.tab);
        assertEquals("充电站管理", tab.getTabAt(0).getText().toString());
        assertEquals("充电桩管理", tab.getTabAt(1).getText().toString());
        assertEquals("充电枪管理", tab.getTabAt(2).getText().toString());
        View station = pages.get(0).getView();
        // All three pages load at setup, not only the visible one.
        Op.awaitText(station, "共 6 个站");
        Op.awaitText(pages.get(1).getView(), "共 8 个桩");
        Op.awaitText(pages.get(2).getView(), "共 11 杆枪");

        Op.search(station, "科学大道");
        Op.awaitText(station, "共 2 个站");
        RecyclerView list = Op.all(station, RecyclerView.class).get(0);
        ((SwipeRefreshLayout.OnRefreshListener) pages.get(0)).onRefresh();
        // A refresh clears the rows at once, then reloads the two stations that still match the
        // keyword, so the search text is kept across the refresh.
        assertEquals(0, Op.rows(list));
        TestSupport.await(() -> Op.rows(list) == 2);
        Op.row(activity, list, 0).performClick();
        // The detail dialog belongs to the page fragment's child fragment manager, not to the
        // activity's.
        View detail = Op.bottomDialog(pages.get(0).getChildFragmentManager());
        assertEquals("高新区科学大道充电站", Op.text(detail, R.id.tv_station_name));
        // The service charge is shown with two decimals and the 元 unit.
        assertEquals("0.60元", Op.text(detail, R.id.tv_server_charge));
        assertEquals("自营", Op.text(detail, R.id.tv_mode));
        assertEquals(5, Op.rows((RecyclerView) detail.findViewById(R.id.recv_price_type)));
    }

    @Test
    public void stationDropDownsAreSentTogether() {
        View station = pages.get(0).getView();
        Op.awaitText(station, "共 6 个站");
        // The drop-downs are sent together: 开发 gives 4 stations, adding 自营 gives 2, and adding 不开放
        // gives 1, while option 0 of a tab removes that tab's condition.
        pick(station, 0, 1); // 开发
        Op.awaitText(station, "共 4 个站");
        pick(station, 1, 1); // 自营
        Op.awaitText(station, "共 2 个站");
        pick(station, 2, 2); // 不开放
        Op.awaitText(station, "共 1 个站");
        pick(station, 2, 0); // 是否开放: any
        Op.awaitText(station, "共 2 个站");
        pick(station, 0, 2); // 专用
        Op.awaitText(station, "共 1 个站");
        // The header keeps the chosen option's label, and picking option 0 puts the tab's own
        // title back.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) station.findViewById(R.id.dropDownMenu)).getChildAt(0);
        assertEquals("专用", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("是否开放", ((TextView) tabs.getChildAt(2)).getText().toString());
    }

    @Test
    public void pileAndGunTogglesFilterAndANoMatchEmptiesTheList() {
        View pile = pages.get(1).getView();
        Op.awaitText(pile, "共 8 个桩");
        // The 交流 toggle narrows 8 piles to 4, and a second click clears it.
        pile.findViewById(R.id.tv_jiao_liu).performClick();
        Op.awaitText(pile, "共 4 个桩");
        RecyclerView piles = pile.findViewById(R.id.recv_charge_pile);
        assertEquals("交流", Op.text(Op.row(activity, piles, 3), R.id.tv_type));
        pile.findViewById(R.id.tv_jiao_liu).performClick();
        Op.awaitText(pile, "共 8 个桩");
        Op.search(pile, "无此桩");
        Op.awaitText(pile, "共 0 个桩");
        assertEquals(0, Op.rows(piles));

        View gun = pages.get(2).getView();
        ViewGroup toggles = gun.findViewById(R.id.ll_gun_type); // 直流 交流 快充 慢充
        // The count after each click shows how the toggles combine: 交流 gives 5, then 快充 gives 0,
        // 慢充 gives 5 and 直流 gives 0, and an empty result must also empty the list.
        toggles.getChildAt(1).performClick();
        Op.awaitText(gun, "共 5 杆枪");
        toggles.getChildAt(2).performClick();
        Op.awaitText(gun, "共 0 杆枪");
        assertEquals(0, Op.rows((RecyclerView) gun.findViewById(R.id.recv_charge_gun)));
        toggles.getChildAt(3).performClick();
        Op.awaitText(gun, "共 5 杆枪");
        toggles.getChildAt(0).performClick();
        Op.awaitText(gun, "共 0 杆枪");
    }

    @Test
    public void stationAndPileListsPageByTwentyAndAskAgainForAFailedPage() {
        JSONObject first = server.db.getJSONArray("stations").getJSONObject(0);
        // The stub serves stations from a private map keyed by id, so 20 clones put there raise
        // the count from 6 to 26, and 20 piles added to the first station raise the piles from 8
        // to 28.
        Map<String, JSONObject> stations = ReflectionHelpers.getField(server, "stations");
        for (int i = 0; i < 20; i++) {
            // Each clone gets its own empty piles array, so only the first station carries the 20
            // new piles.
            stations.put("90" + i, ((JSONObject) first.clone()).fluentPut("id", "90" + i).fluentPut("piles", new JSONArray()));
            first.getJSONArray("piles").add(new JSONObject().fluentPut("pile_code", "4101009" + i).fluentPut("sim_id", "")
                    .fluentPut("pile_type", 1).fluentPut("pile_power", 60).fluentPut("state", 6).fluentPut("guns", new JSONArray()));
        }
        int[] all = {26, 28}; // stations, piles
        for (int page = 0; page < 2; page++) {
            ((SwipeRefreshLayout.OnRefreshListener) pages.get(page)).onRefresh();
            RecyclerView list = Op.all(pages.get(page).getView(), RecyclerView.class).get(0);
            TestSupport.await(() -> Op.rows(list) == 20);
            Op.failedPageIsAskedAgain(activity, list);
            // page changes in the loop and cannot be captured by the lambda, so the expected count
            // is copied into a local first.
            int rows = all[page];
            TestSupport.await(() -> Op.rows(list) == rows);
        }
    }

    /** Opens drop-down tab of the station list and picks an option, as a user would. */
    private static void pick(View station, int tab, int option) {
        // The menu's first child holds the tab headers. One ListView exists per tab, in tab order,
        // and the option index is used as both the position and the id of the item click.
        ViewGroup menu = station.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        Op.all(menu, ListView.class).get(tab).performItemClick(null, option, option);
    }
}
