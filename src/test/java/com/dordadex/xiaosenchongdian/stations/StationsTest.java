/*
 * Drives the driver's station screens against the test server: keyword search, the station detail
 * with its guns and gun filter, favourites, and navigation to a station. setUp logs the driver in
 * and then empties the queue of started activities, so the first intent the tests read is one
 * their own taps started. search builds the search screen with the driver's position HERE and
 * submits a keyword. tapRow clicks a bound row and returns the activity that click started. detail
 * chains the two and builds the detail screen from the intent the tap produced, so it gets exactly
 * the extras the real flow passes. The distances and counts in the assertions come from the
 * server's station data measured from HERE.
 */
package com.dordadex.xiaosenchongdian.stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.GunDetailsBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeGunDetailActivity;
import com.dordadex.xiaosenchongdian.ui.activity.GPSNavActivity;
import com.dordadex.xiaosenchongdian.ui.activity.MyFavoriteActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SearchStationActivity;
import com.dordadex.xiaosenchongdian.ui.activity.StationDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Stations: search, station detail with its guns, favourites, navigation. */
@RunWith(RobolectricTestRunner.class)
public class StationsTest {

    /** The driver's position: at station 1 (34.75, 113.62); station 2 is his only favourite. */
    private static final LatLng HERE = new LatLng(34.75, 113.62);

    /**
     * Its shadow records the activities each tap starts.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startServer();
        // The driver logs in (type 1), so later calls carry a token.
        TestSupport.login("13800000001", "123456", 1);
        // Drops the screen the login opened; otherwise tapRow would return that intent instead of
        // the tap's.
        shadowOf(app).clearNextStartedActivities();
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps row position of the list once it is laid out; returns the activity the tap starts. */
    private Intent tapRow(RecyclerView recv, int position) {
        // Scrolling asks the list to bring the row into view; the holder only exists after a later
        // layout pass, hence the wait.
        recv.scrollToPosition(position);
        TestSupport.await(() -> recv.findViewHolderForAdapterPosition(position) != null);
        recv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // peek waits without taking the intent; get then takes it off the queue. The first queued
        // intent is returned, so the queue must be empty before the tap.
        TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private SearchStationActivity search(String keyWord) {
        // The distances on the result rows are measured from this position, which is also passed
        // on to the detail screen.
        Intent intent = new Intent(app, SearchStationActivity.class).putExtra("mylatlng", HERE);
        return enter(Robolectric.buildActivity(SearchStationActivity.class, intent).setup().get(), keyWord);
    }

    private static SearchStationActivity enter(SearchStationActivity activity, String keyWord) {
        EditText et = activity.findViewById(R.id.et_app_bar_search);
        et.setText(keyWord);
        // Only the key-down of Enter is sent; that is what submits the search.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return activity;
    }

    /** The detail screen of the search's row position, opened as the search opens it. */
    private StationDetailActivity detail(int position) {
        // Rows come in the order the search lists them: row 0 is station 1, row 1 the second
        // station on the list.
        SearchStationActivity activity = search("郑州");
        RecyclerView recv = list(activity.getWindow().getDecorView(), R.id.recv_stations);
        TestSupport.await(() -> recv.getAdapter().getItemCount() > 0);
        // Building the detail from the tap's intent carries stationId, start_lonlat and the
        // station bean, just as the search screen passes them.
        return Robolectric.buildActivity(StationDetailActivity.class, tapRow(recv, position)).setup().get();
    }

    @Test
    public void searchListsStationsNearestFirstAndOpensOne() {
        SearchStationActivity activity = search("郑州");
        View root = activity.getWindow().getDecorView();
        RecyclerView recv = list(root, R.id.recv_stations);
        // Six stations match this keyword.
        TestSupport.await(() -> recv.getAdapter().getItemCount() == 6);
        // Row 1 has to be bound before its views can be read.
        TestSupport.await(() -> recv.findViewHolderForAdapterPosition(1) != null);
        View row = recv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("科学大道二号充电站", text(row, R.id.queryStationName_tv));
        // Row 1 lies 0.07 km from HERE; row 0 is at HERE itself.
        assertEquals("0.07km", text(row, R.id.queryStation_dis_tv));
        // Free/total counts: none of its 2 fast guns are free, and it has no slow guns.
        assertEquals("空闲0/共2", text(row, R.id.queryStation_fastPile_tv));
        assertEquals("空闲0/共0", text(row, R.id.queryStation_slowPile_tv));
        // 6 rows < a page of 20: the last page; a further request gets none and keeps the rows
        activity.onLoadMoreRequested();
        // The toast shows that the extra request went out and came back with no more rows.
        TestSupport.await(() -> "无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, recv.getAdapter().getItemCount());

        Intent intent = tapRow(recv, 0);
        assertEquals(StationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 0 opens station 1 and passes HERE on as the route start.
        assertEquals("1", intent.getStringExtra("stationId"));
        assertEquals(HERE, intent.getParcelableExtra("start_lonlat"));
        assertEquals("高新区科学大道充电站", ((StationInfoBean) intent.getParcelableExtra("stationinforbean")).getStationName());

        enter(activity, "中原");
        // A new keyword replaces the six rows with its own two.
        TestSupport.await(() -> recv.getAdapter().getItemCount() == 2);
        // a search without hits clears the previous hits
        enter(activity, "无此电站");
        TestSupport.await(() -> recv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void stationDetailShowsHeaderDetailsAndGuns() {
        StationDetailActivity activity = detail(0);
        View root = activity.getWindow().getDecorView();
        assertEquals("高新区科学大道充电站", text(root, R.id.tv_station_name));
        assertEquals("郑州市高新区科学大道100号", text(root, R.id.tv_station_address));
        assertEquals("自运营", text(root, R.id.tv_station_mode));
        // The details view is added after the screen is set up, so the test waits for it.
        TestSupport.await(() -> root.findViewById(R.id.tv_station_detail) != null);
        String details = text(root, R.id.tv_station_detail);
        // The details text is the failure message, so a mismatch shows what was there; 0.00 km
        // because station 1 is at HERE.
        assertTrue(details, details.contains("快充：空闲1/共2") && details.contains("距离：0.00km"));

        RecyclerView guns = list(root, R.id.recv_chargegun_list);
        // Waits for both the three guns and the slow count, since they can be filled at different
        // times.
        TestSupport.await(() -> guns.getAdapter().getItemCount() == 3 && !text(root, R.id.tv_slow_state).isEmpty());
        // One of two fast guns is free and the only slow gun is busy: 2 + 1 gives the three guns
        // listed.
        assertEquals("空闲1/共2", text(root, R.id.tv_fast_state));
        assertEquals("空闲0/共1", text(root, R.id.tv_slow_state));
        Intent intent = tapRow(guns, 0);
        assertEquals(ChargeGunDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first gun's code and charge type go to the gun detail screen.
        assertEquals("410100010101", intent.getStringExtra("guncode"));
        assertEquals(1, intent.getIntExtra("chargeType", 0));
    }

    /** Fast shows the fast guns, slow the slow ones, tapping the chosen filter again all of them. */
    @Test
    public void gunFilter() {
        View root = detail(0).getWindow().getDecorView();
        RecyclerView guns = list(root, R.id.recv_chargegun_list);
        TestSupport.await(() -> guns.getAdapter().getItemCount() == 3);
        // The fast filter keeps the two guns with gun_speed 1.
        root.findViewById(R.id.ll_check_box_fast).performClick();
        TestSupport.await(() -> guns.getAdapter().getItemCount() == 2);
        for (Object gun : ((BaseQuickAdapter) guns.getAdapter()).getData()) {
            assertEquals(1, ((GunDetailsBean) gun).getGun_speed());
        }
        // Picking slow right after fast switches the filter over: only the gun with gun_speed 2
        // stays.
        root.findViewById(R.id.ll_check_box_slow).performClick();
        TestSupport.await(() -> guns.getAdapter().getItemCount() == 1);
        assertEquals(2, ((GunDetailsBean) ((BaseQuickAdapter) guns.getAdapter()).getData().get(0)).getGun_speed());
        // Tapping the chosen filter again lifts it, and all three guns come back.
        root.findViewById(R.id.ll_check_box_slow).performClick();
        TestSupport.await(() -> guns.getAdapter().getItemCount() == 3);
    }

    @Test
    public void heartAddsAFavouriteThatTheListOpens() {
        StationDetailActivity activity = detail(0);
        // app_bar_img2 is the heart; station 1 is not a favourite yet, so the tap adds it.
        activity.findViewById(R.id.app_bar_img2).performClick();
        TestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.finish();

        MyFavoriteActivity favorites = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView recv = list(favorites.getWindow().getDecorView(), R.id.recv_my_favorite);
        // Two favourites now: the station that already was one plus station 1, which the list
        // shows in row 1.
        TestSupport.await(() -> recv.getAdapter().getItemCount() == 2);
        TestSupport.await(() -> recv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("高新区科学大道充电站", text(recv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_station_name));
        // Empties the queue again so tapRow returns the favourite list's intent.
        shadowOf(app).clearNextStartedActivities();
        Intent intent = tapRow(recv, 1);
        assertEquals(StationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("stationId"));
        // The bean passed to the detail marks the station as a favourite.
        assertEquals(1, ((StationInfoBean) intent.getParcelableExtra("stationinforbean")).getIsCollection());
    }

    /** A favourite shows the full heart and a tap removes it; a second tap adds it again. */
    @Test
    public void favouriteToggleHasTwoStates() {
        // Row 1 is the station that is already a favourite, so the heart starts full.
        StationDetailActivity activity = detail(1);
        ImageView heart = activity.findViewById(R.id.app_bar_img2);
        // getCreatedFromResId tells which mipmap the heart currently shows.
        assertEquals(R.mipmap.icon_collection_selected, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        TestSupport.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_collection_empty, shadowOf(heart.getDrawable()).getCreatedFromResId());
        StationInforParam param = new StationInforParam();
        param.setStationId("2");
        // A fresh station-info request, waited on with toBlocking, confirms that the server itself
        // dropped the favourite, not just the icon.
        assertEquals(0, HttpClient.Builder.getAppService().getServerStationInfor(activity.encrytData(param.getJsonParam(), "get_station_info"))
                .toBlocking().first().getMessage().getIsCollection());
        heart.performClick();
        TestSupport.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_collection_selected, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void navigationOffersTheRouteAndGuidesAlongIt() {
        StationDetailActivity activity = detail(1);
        // The navigation button opens a dialog; its neutral button is the choice taken here.
        activity.findViewById(R.id.tv_navi).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the pending work of the click so the navigation screen gets started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GPSNavActivity.class.getName(), intent.getComponent().getClassName());
        // param3 and the end point param2 carry the chosen route to the navigation screen; the end
        // latitude is the station's.
        assertEquals(2, intent.getIntExtra("param3", 0));
        NaviLatLng end = intent.getParcelableExtra("param2");
        assertEquals(34.7505, end.getLatitude(), 1e-9);

        // The navigation screen is built from the same intent the click produced.
        ActivityController<GPSNavActivity> nav = Robolectric.buildActivity(GPSNavActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The route from HERE to the station is about 0.1 km, so guidance opens with that length.
        assertTrue(tts.getSpokenTextList().toString(), tts.getSpokenTextList().get(0).startsWith("开始导航，全程0.1公里"));
        // Five seconds of looper time carry the guidance along the short route to the arrival
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("到达目的地，本次导航结束", tts.getLastSpokenText());
        nav.destroy();
        // Destroying the navigation screen must shut down its TextToSpeech.
        assertTrue(tts.isShutdown());
    }
}
