package com.dordadex.xiaosenchongdian.area3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.ui.activity.AccountRechargeActivity;
import com.dordadex.xiaosenchongdian.ui.activity.AccountWithdrawActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeGunDetailActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeOrderListActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargingMessageActivity;
import com.dordadex.xiaosenchongdian.ui.activity.MainActivity;
import com.dordadex.xiaosenchongdian.ui.activity.MyFavoriteActivity;
import com.dordadex.xiaosenchongdian.ui.activity.PersonalInforActivity;
import com.dordadex.xiaosenchongdian.ui.activity.RefundNoticeActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SearchStationActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SettingsActivity;
import com.dordadex.xiaosenchongdian.ui.activity.StationDetailActivity;
import com.dordadex.xiaosenchongdian.ui.activity.WebViewActivity;
import com.dordadex.xiaosenchongdian.ui.activity.zbar.SimpleScannerActivity;
import com.dordadex.xiaosenchongdian.ui.fragment.AMapFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.ChargeFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.MainFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.MineFragment;
import com.dordadex.xiaosenchongdian.ui.widget.DropDownMenu;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.JftWalletDetailActivity;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;
import stub.shadows.ShadowAMap;

/**
 * Issue 3: the driver's main screen, its four tabs, the station map, update check and scan routing.
 * mdpi: the map stand-in's projection has 256 px tiles whatever the density, so dp and map pixels agree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class, qualifiers = "w800dp-h1280dp-mdpi")
public class MainScreenTest {

    private Application app;
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestSupport.login("13800000001", "123456", 1);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Lets the debounced clicks enable again and frees the tabs, which are kept across screens. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the main screen; the GPS then reports a fix near the stand-in's stations every pass. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.await(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(34.7466);
            fix.setLongitude(113.6253);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !SPUtils.getString("spkey_amap_lat", "").isEmpty();
        });
    }

    /** The user 13800000001 has a charge going on gun 103. */
    private void chargeGoing() {
        JSONObject order = new JSONObject();
        order.put("id", "9001");
        order.put("order_num", "XS9001");
        order.put("user_id", "1001");
        order.put("gun_id", "103");
        order.put("type", "0");
        order.put("num", "");
        order.put("begin", System.currentTimeMillis());
        order.put("begin_soc", 30);
        server.db.getJSONArray("orders").add(order);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarts(Class<? extends Activity> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        start();
        assertTrue(shown(AMapFragment.AMAPFARGEMNT_TAG));
        assertTrue(activity.findViewById(R.id.tv_amap).isSelected());
        click(R.id.ll_charge);
        assertTrue(shown(ChargeFragment.CHARGEFARGMENT_ATG));
        assertFalse(shown(AMapFragment.AMAPFARGEMNT_TAG));
        assertTrue(activity.findViewById(R.id.tv_charge).isSelected());
        assertFalse(activity.findViewById(R.id.tv_amap).isSelected());
        click(R.id.ll_main);
        assertTrue(shown(MainFragment.MAINFRAGMENT_TAG));
        click(R.id.ll_mine);
        assertTrue(shown(MineFragment.MINEFRAGMENT_TAG));
        assertFalse(shown(MainFragment.MAINFRAGMENT_TAG));
        click(R.id.ll_amap);
        assertTrue(shown(AMapFragment.AMAPFARGEMNT_TAG));

        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        back();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    private AMap map() {
        return ((TextureMapView) activity.findViewById(R.id.map)).getMap();
    }

    /** The number of stations of each marker on screen, smallest first. */
    private List<Integer> clusterSizes() {
        List<Integer> sizes = new ArrayList<>();
        for (Marker m : map().getMapScreenMarkers()) {
            sizes.add(((List<?>) m.getObject()).size());
        }
        Collections.sort(sizes);
        return sizes;
    }

    private Marker markerAt(double lat, double lon, int size) {
        for (Marker m : map().getMapScreenMarkers()) {
            if (m.getPosition().latitude == lat && m.getPosition().longitude == lon
                    && ((List<?>) m.getObject()).size() == size) return m;
        }
        throw new AssertionError("no marker at " + lat + "," + lon);
    }

    @Test
    public void mapClustersStationsAndShowsTheTappedOne() {
        start();
        TestSupport.await(() -> clusterSizes().size() > 0);
        // zoom 14: ~7.9 m per pixel, radius 100 px; stations 1 and 2 are 60 m apart, the others over 1 km
        assertEquals(14, map().getCameraPosition().zoom, 0.01);
        assertEquals("[1, 1, 1, 1, 2]", clusterSizes().toString());

        ShadowAMap.clickMarker(markerAt(34.75, 113.62, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map().getCameraPosition().zoom > 18);
        assertEquals("[1, 1]", clusterSizes().toString());

        ShadowAMap.clickMarker(markerAt(34.75, 113.62, 1));
        TestSupport.await(() -> activity.findViewById(R.id.amap_fragment_bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals("高新区科学大道充电站", text(R.id.tv_station_name));
        assertTrue(text(R.id.tv_price).matches("\\d+\\.\\d\\d"));
        assertEquals("空闲1/共2", text(R.id.tv_fast_charge_count));
        assertEquals("空闲0/共1", text(R.id.tv_slow_charge_count));
        LatLng fix = new LatLng(Double.parseDouble(SPUtils.getString("spkey_amap_lat", "")),
                Double.parseDouble(SPUtils.getString("spkey_amap_lon", "")));
        float km = AMapUtils.calculateLineDistance(fix, new LatLng(34.75, 113.62)) / 1000;
        assertEquals(new DecimalFormat("0.00").format(km) + "km", text(R.id.tv_distance));

        click(R.id.ll_station_detail);
        Intent detail = next();
        assertStarts(StationDetailActivity.class, detail);
        assertEquals("1", detail.getStringExtra("stationId"));
        assertEquals("高新区科学大道充电站", ((StationInfoBean) detail.getParcelableExtra("stationinforbean")).getStationName());
        assertEquals(fix, detail.getParcelableExtra("start_lonlat"));

        click(R.id.et_key_words);
        Intent search = next();
        assertStarts(SearchStationActivity.class, search);
        assertEquals(fix, search.getParcelableExtra("mylatlng"));
    }

    @Test
    public void refundMarqueeAndChargingIconLeadToTheirScreens() {
        chargeGoing();
        start();
        TestSupport.await(() -> activity.findViewById(R.id.tvMarqueeOne).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.iv_charing).getVisibility() == View.VISIBLE);
        click(R.id.tvMarqueeOne);
        assertStarts(RefundNoticeActivity.class, next());

        click(R.id.iv_charing);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent monitor = next();
        assertStarts(ChargingMessageActivity.class, monitor);
        assertEquals("103", monitor.getStringExtra("gunId"));
    }

    @Test
    public void userWithoutBalanceOrChargeSeesNeitherNotice() {
        TestSupport.login("13800000002", "abc12345", 1);
        start();
        click(R.id.ll_mine);
        TestSupport.await(() -> text(R.id.tv_balance).contains("0.00"));
        assertEquals(View.GONE, activity.findViewById(R.id.tvMarqueeOne).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_charing).getVisibility());
    }

    private RecyclerView newsList(MainFragment main, int page) {
        Fragment news = main.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_body + ":" + page);
        return news.getView().findViewById(R.id.recv);
    }

    @Test
    public void discoveryShowsBannersAndNewsOfEachType() {
        start();
        click(R.id.ll_main);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.MAINFRAGMENT_TAG);
        ViewPager banner = activity.findViewById(R.id.banner);
        TestSupport.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3
                && newsList(main, 0).getAdapter().getItemCount() == 2 && newsList(main, 1).getAdapter().getItemCount() == 2);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("动态", tabs.getTabAt(0).getText());
        assertEquals("新闻", tabs.getTabAt(1).getText());
        assertEquals("高新区科学大道充电站新增120kW快充桩", newsTitle(newsList(main, 0), 0));
        assertEquals("郑州市发布新能源汽车充电设施建设规划", newsTitle(newsList(main, 1), 0));

        newsList(main, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = next();
        assertStarts(WebViewActivity.class, web);
        assertTrue(web.getStringExtra("param1").endsWith("files/news3.html"));
        assertEquals("新闻", web.getStringExtra("param2"));
    }

    private String newsTitle(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_news_content)).getText().toString();
    }
}
