/*
 * Drives MainActivity under Robolectric against a local StubServer, with the map shadowed by
 * ShadowAMap. It covers the four tabs and the double-back exit, the location permission retry,
 * clustering and the station card, the refund and charging entries, the charge-tab list and its
 * sorting, the mine-tab rows, the update offer, scan routing and the discovery news. setUp starts
 * the server, grants location and logs in a user before each test, and start() then builds the
 * activity and waits for a stored GPS fix. Clicks are followed by idling the main looper, and
 * server replies are waited for with TestSupport.await polling. The helpers read views, started
 * intents and the clustered markers.
 */
package com.dordadex.xiaosenchongdian.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dordadex.xiaosenchongdian.AppLauncher;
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
import com.dordadex.xiaosenchongdian.ui.activity.SubmmitRefundInforActivity;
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
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.OpenIcbcWallletAcctActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stub.server.StubServer;
import stub.shadows.ShadowAMap;

/**
 * The driver's main screen, its four tabs, the station map, update check and scan routing.
 * mdpi: the map stand-in's projection has 256 px tiles whatever the density, so dp and map pixels agree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class, qualifiers = "w800dp-h1280dp-mdpi")
public class MainScreenTest {

    private Application app;
    /**
     * Tests change its db JSON directly, adding orders and reading stations, so the app's next
     * request sees the change.
     */
    private StubServer server;
    /**
     * Stays null when a test never builds the activity; tearDown checks for that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs before any activity is built; a test can log in again before start() to become another
     * user, as the no-balance test does.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer();
        // Both location permissions are granted so start() never meets a prompt; the permission
        // test takes fine location away again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestSupport.login("13800000001", "123456", 1);
        // Drops intents started during setup, so next() returns only what the test itself starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Lets the debounced clicks enable again and frees the tabs, which are kept across screens. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Walks the activity down through pause, stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the main screen; the GPS then reports a fix near the stand-in's stations every pass. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        awaitFix();
    }

    /**
     * Each await pass injects a fix through AppLauncher.giveFix and lets one second of main-looper
     * time pass. Polling ends once the map code has stored a latitude, because the empty default
     * means nothing has been saved yet.
     */
    private void awaitFix() {
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        // The GPS provider must be enabled for the injected fixes to reach the app's location
        // listener.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestSupport.await(() -> {
            AppLauncher.giveFix(lm);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !SPUtils.getString("spkey_amap_lat", "").isEmpty();
        });
    }

    /** The user 13800000001 has a charge going on gun 103. */
    private void chargeGoing() {
        // Appends a running order on gun 103 to the server's orders. It starts now with 30% charge
        // and has an empty num, and the charging screen is later expected to open with this gun.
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

    /**
     * Idling afterwards lets fragment transactions and posted click work finish before the test
     * asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(String tag) {
        // Visible means the tagged fragment is added, attached and not hidden.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    /**
     * Starts can go through the application or the activity context, so the application queue is
     * checked first and then the activity's; each call consumes the intent it returns.
     */
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent != null ? intent : shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarts(Class<? extends Activity> cls, Intent intent) {
        // Compares only the target class name and ignores the package part of the component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void back() {
        // Only a key-down event is sent; one dispatch is enough to trigger the back handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        start();
        // recreated before any tab was tapped: the map tab is still the one shown and marked
        controller.recreate();
        // recreate() makes a new activity instance, so the reference must be read again.
        activity = controller.get();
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

        // The first back only shows the toast; the second, sent in time, moves the task to the
        // background instead of finishing the activity.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        back();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void mapStartsWhenLocationIsGrantedOnTheSecondAsk() {
        // Only fine location is denied; coarse stays granted from setUp.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first answer refuses; the screen asks again, and once the grant is in place the
        // second answer lets the map start, get a fix and place markers.
        TestSupport.answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestSupport.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        awaitFix();
        TestSupport.await(() -> clusterSizes().size() > 0);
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

    /**
     * Uses exact double equality, so the marker position must match the coordinates exactly. The
     * size separates the cluster marker from a single-station marker at the same spot.
     */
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
        // 100 px × 7.9 m ≈ 790 m, so the 60 m pair merges and every station over 1 km away stands
        // alone, giving four singles and one pair.
        assertEquals("[1, 1, 1, 1, 2]", clusterSizes().toString());

        // Tapping the pair zooms the camera in past 18, where a pixel is about 7.9 / 16 ≈ 0.49 m.
        // The radius then covers about 49 m, under 60 m, so the pair splits, and the other
        // stations fall outside the roughly 400 × 640 m view.
        ShadowAMap.clickMarker(markerAt(34.75, 113.62, 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map().getCameraPosition().zoom > 18);
        assertEquals("[1, 1]", clusterSizes().toString());

        ShadowAMap.clickMarker(markerAt(34.75, 113.62, 1));
        // The station card fills from a server reply, so the test waits until the bottom layout is
        // shown.
        TestSupport.await(() -> activity.findViewById(R.id.amap_fragment_bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals("高新区科学大道充电站", text(R.id.tv_station_name));
        assertTrue(text(R.id.tv_price).matches("\\d+\\.\\d\\d"));
        // The counts are free and total guns of each kind for this station in the server data.
        assertEquals("空闲1/共2", text(R.id.tv_fast_charge_count));
        assertEquals("空闲0/共1", text(R.id.tv_slow_charge_count));
        LatLng fix = fix();
        // calculateLineDistance returns metres; divided by 1000 and formatted with two decimals,
        // for example 1234 m gives "1.23km".
        float km = AMapUtils.calculateLineDistance(fix, new LatLng(34.75, 113.62)) / 1000;
        assertEquals(new DecimalFormat("0.00").format(km) + "km", text(R.id.tv_distance));

        // The detail intent carries the station id, the parcelable station bean and the stored fix
        // as the start point.
        click(R.id.ll_station_detail);
        Intent detail = next();
        assertStarts(StationDetailActivity.class, detail);
        assertEquals("1", detail.getStringExtra("stationId"));
        assertEquals("高新区科学大道充电站", ((StationInfoBean) detail.getParcelableExtra("stationinforbean")).getStationName());
        assertEquals(fix, detail.getParcelableExtra("start_lonlat"));

        // Tapping the keyword box opens search with the user's position rather than editing in
        // place.
        click(R.id.et_key_words);
        Intent search = next();
        assertStarts(SearchStationActivity.class, search);
        assertEquals(fix, search.getParcelableExtra("mylatlng"));
    }

    @Test
    public void refundMarqueeAndChargingIconLeadToTheirScreens() {
        // The order goes in before start() so the screen's first requests already see the running
        // charge.
        chargeGoing();
        start();
        TestSupport.await(() -> activity.findViewById(R.id.tvMarqueeOne).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.iv_charing).getVisibility() == View.VISIBLE);
        click(R.id.tvMarqueeOne);
        Intent notice = next();
        assertStarts(RefundNoticeActivity.class, notice);
        // Builds the refund notice screen from the intent it received; its apply button appears
        // only after that screen's own reply arrives.
        RefundNoticeActivity refund = Robolectric.buildActivity(RefundNoticeActivity.class, notice).setup().get();
        TextView apply = refund.findViewById(R.id.btn_refund);
        TestSupport.await(() -> apply.getVisibility() == View.VISIBLE);
        assertEquals("申请退款", apply.getText().toString());
        apply.performClick();
        assertStarts(SubmmitRefundInforActivity.class, next());

        // The charging icon first shows a support-library confirm dialog; only its positive button
        // starts the charging screen.
        click(R.id.iv_charing);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent monitor = next();
        assertStarts(ChargingMessageActivity.class, monitor);
        assertEquals("103", monitor.getStringExtra("gunId"));
    }

    /** The fix the map stored. */
    private LatLng fix() {
        // parseDouble fails on the empty default, so this is called only after a fix has been
        // stored.
        return new LatLng(Double.parseDouble(SPUtils.getString("spkey_amap_lat", "")),
                Double.parseDouble(SPUtils.getString("spkey_amap_lon", "")));
    }

    /** The number in the text of view id of each row, top to bottom. */
    private List<Double> rowNumbers(RecyclerView list, int id) {
        // Strips every character but digits and dots, so "1.23km" reads as 1.23.
        List<Double> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            numbers.add(Double.parseDouble(rowText(list, i, id).replaceAll("[^0-9.]", "")));
        }
        return numbers;
    }

    /**
     * Comparing with a sorted copy allows equal neighbours, and a failure shows both orders.
     */
    private static void assertAscending(List<Double> numbers) {
        List<Double> sorted = new ArrayList<>(numbers);
        Collections.sort(sorted);
        assertEquals(sorted, numbers);
    }

    @Test
    public void chargeTabListsNearbyStationsSortsThemAndOpensOne() {
        start();
        click(R.id.ll_charge);
        DropDownMenu menu = activity.findViewById(R.id.dropDownMenu);
        // These casts rely on DropDownMenu's child order: the sort tab is the second child of the
        // tab bar, and the list is the first child of the content container.
        TextView sortTab = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(1);
        ViewGroup container = (ViewGroup) menu.getChildAt(2);
        RecyclerView list = (RecyclerView) container.getChildAt(0);
        // Six rows are all of the server's stations.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 6);
        // the server's order: nearest first
        assertTrue(rowText(list, 0, R.id.tv_distance).matches("\\d+\\.\\d\\dkm"));
        assertAscending(rowNumbers(list, R.id.tv_distance));

        // Opening the sort tab adds a popup as the container's third child, and its option list is
        // that popup's second child. Position 3 is the lowest-price choice, which the label
        // assertion confirms.
        sortTab.performClick();
        ListView options = (ListView) ((ViewGroup) container.getChildAt(2)).getChildAt(1);
        options.performItemClick(null, 3, 0);
        assertEquals("价格最低", sortTab.getText().toString());
        // Re-sorting must keep all six rows and change only their order.
        assertEquals(6, list.getAdapter().getItemCount());
        assertAscending(rowNumbers(list, R.id.tv_electric_price));

        String title = rowText(list, 0, R.id.tv_chargestation_title);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next();
        assertStarts(StationDetailActivity.class, detail);
        StationInfoBean info = detail.getParcelableExtra("stationinforbean");
        assertEquals(title, info.getStationName());
        // Cross-checks the intent's station id against the server's stations, so the row title
        // matches the station that is actually opened.
        for (Object station : server.db.getJSONArray("stations")) {
            if (((JSONObject) station).getString("id").equals(detail.getStringExtra("stationId"))) {
                assertEquals(title, ((JSONObject) station).getString("name"));
            }
        }
        assertEquals(fix(), detail.getParcelableExtra("start_lonlat"));
        // The destination is rebuilt from the bean's string coordinates and must equal the
        // des_lonlat extra.
        assertEquals(new LatLng(Double.parseDouble(info.getStationLat()), Double.parseDouble(info.getStationLon())),
                detail.getParcelableExtra("des_lonlat"));
        // Builds the detail screen from this intent to show that it starts with these extras
        // without throwing.
        Robolectric.buildActivity(StationDetailActivity.class, detail).setup();
    }

    @Test
    public void mineShowsTheAccountAndEachRowOpensItsScreen() {
        start();
        // Waits for the stored wallet-open flag, because the account button shows one label when
        // the wallet is open and another when it is not.
        TestSupport.await(() -> SPUtils.getBoolean("spkey_icbc_wallet_is_open_acct", false));
        click(R.id.ll_mine);
        TestSupport.await(() -> text(R.id.tv_balance).equals("余额：58.60 元"));
        assertEquals("13800000001", text(R.id.tv_username));
        assertEquals("去充值", text(R.id.tv_icbc_acct));
        ImageView avatar = activity.findViewById(R.id.iv_avtar);
        // The avatar loads in the background, so the test waits for a drawable.
        TestSupport.await(() -> avatar.getDrawable() != null);
        // rows and screens are paired by index, so both arrays must keep the same order and
        // length; the avatar shares a screen with the info row, and the recharge row shares one
        // with the account button.
        int[] rows = {R.id.ll_personal_infor, R.id.iv_avtar, R.id.rl_account_withdraw, R.id.rl_my_order_list, R.id.rl_myfavorite,
                R.id.rl_jft_wallet_detail, R.id.rl_settings, R.id.tv_icbc_acct, R.id.rl_account_recharge};
        Class<?>[] screens = {PersonalInforActivity.class, PersonalInforActivity.class, AccountWithdrawActivity.class,
                ChargeOrderListActivity.class, MyFavoriteActivity.class, JftWalletDetailActivity.class, SettingsActivity.class,
                AccountRechargeActivity.class, AccountRechargeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void userWithoutBalanceWalletOrChargeSeesNoNoticeAndOpensAnAccount() {
        // Logging in again replaces setUp's user before the screen starts.
        TestSupport.login("13800000002", "abc12345", 1);
        start();
        click(R.id.ll_mine);
        // Once the balance has arrived, the refund marquee and charging icon have had their chance
        // to appear, so GONE means this user has none.
        TestSupport.await(() -> text(R.id.tv_balance).equals("余额：0.00 元"));
        assertEquals(View.GONE, activity.findViewById(R.id.tvMarqueeOne).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_charing).getVisibility());
        assertEquals("去开户", text(R.id.tv_icbc_acct));
        click(R.id.tv_icbc_acct);
        assertEquals(OpenIcbcWallletAcctActivity.class.getName(), next().getComponent().getClassName());
    }

    private void installedVersion(int code) {
        // Changes the package info Robolectric hands back, so the app's update check reads this
        // version code.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    /** The update offer, if one is showing (a progress dialog may have come after it). */
    private AlertDialog offer() {
        // Searches every shown dialog because a progress dialog may be the latest one; only a
        // showing framework AlertDialog whose title starts with the offer prefix counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            CharSequence title = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getTitle() : null;
            if (dialog.isShowing() && title != null && title.toString().startsWith("发现新版本")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void updateIsOfferedOnlyWhenTheServerHasANewerVersion() {
        // the calls run on the calling thread: a reply is handled once the main looper has run
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        // The finally block restores the IO scheduler hook so later tests run as usual.
        try {
            installedVersion(12);
            start();
            // No offer at version 12 and an offer at 11 means the server's version code is above
            // 11 but not above 12.
            assertNull(offer());

            installedVersion(11);
            // Pausing and resuming makes the screen check for an update again.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        assertEquals("发现新版本 3.2.0", shadowOf(offer()).getTitle().toString());
        assertTrue(offer().isShowing());
    }

    /**
     * Clicks the scan icon, takes the for-result intent and clears the application's queue, then
     * delivers the gun code back as a successful scan result.
     */
    private void scan(String gunCode) {
        click(R.id.iv_scan_code);
        Intent scanner = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertStarts(SimpleScannerActivity.class, scanner);
        shadowOf(app).clearNextStartedActivities();
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("guncode", gunCode));
    }

    @Test
    public void scannedGunOpensItsDetailOrTheRunningCharge() {
        start();
        scan("410100010102");
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = next();
        assertStarts(ChargeGunDetailActivity.class, detail);
        // A free gun opens its detail with chargeType 2 and the scanned code as its id.
        assertEquals(2, detail.getIntExtra("chargeType", 0));
        assertEquals("410100010102", detail.getStringExtra("gunId"));

        // With a charge running, scanning another code routes to the running charge on gun 103 and
        // shows a toast.
        chargeGoing();
        scan("410100010101");
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent monitor = next();
        assertStarts(ChargingMessageActivity.class, monitor);
        assertEquals("103", monitor.getStringExtra("gunId"));
        assertEquals("请先插枪后刷新再试", ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView newsList(MainFragment main, int page) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // which is how page 0 and page 1 are found.
        Fragment news = main.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_body + ":" + page);
        return news.getView().findViewById(R.id.recv);
    }

    @Test
    public void discoveryShowsBannersAndNewsOfEachType() {
        start();
        click(R.id.ll_main);
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag(MainFragment.MAINFRAGMENT_TAG);
        ViewPager banner = activity.findViewById(R.id.banner);
        // Ready means three banner pages and two news rows in each tab.
        TestSupport.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3
                && newsList(main, 0).getAdapter().getItemCount() == 2 && newsList(main, 1).getAdapter().getItemCount() == 2);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("动态", tabs.getTabAt(0).getText());
        assertEquals("新闻", tabs.getTabAt(1).getText());
        assertEquals("高新区科学大道充电站新增120kW快充桩", rowText(newsList(main, 0), 0, R.id.tv_news_content));
        assertEquals("郑州市发布新能源汽车充电设施建设规划", rowText(newsList(main, 1), 0, R.id.tv_news_content));

        newsList(main, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = next();
        assertStarts(WebViewActivity.class, web);
        // The news row opens a web page whose address ends with the news file, with the tab title
        // as its second parameter.
        assertTrue(web.getStringExtra("param1").endsWith("files/news3.html"));
        assertEquals("新闻", web.getStringExtra("param2"));
    }

    /** The text of view id in row position of the list, laid out 800 x 3000. */
    private String rowText(RecyclerView list, int position, int id) {
        // Without an explicit measure and layout the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null; 800 × 3000 is tall enough for the rows
        // that are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 3000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
