/*
 * Runs driving navigation with the AMap navigation SDK between two points passed in the launching
 * intent. onCreate reads the points and the navigation type and gets the TTS controller. It
 * registers both this activity and that controller as listeners on the AMapNavi instance, and it
 * sets an emulator speed for type 2. From there the SDK drives the flow: onInitNaviSuccess
 * requests a drive route, and onCalculateRouteSuccess(int[]) starts navigation in GPS or emulator
 * mode. Most listener callbacks are empty. The lifecycle methods forward to the navigation view,
 * stop speech on pause and tear navigation down on destroy.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.interf.MTTSController;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GPSNavActivity extends BaseActivity implements AMapNaviListener,AMapNaviViewListener {

    /**
     * Both default points are replaced in getIntentData by the intent extras, which are null when
     * the extras are absent.
     */
    protected NaviLatLng endPoint = new NaviLatLng(39.925846, 116.432765);
    protected NaviLatLng startPoint = new NaviLatLng(39.925041, 116.437901);
    protected List<NaviLatLng> wayPoints;
    /**
     * These hold the single start and end point given to calculateDriveRoute; they are filled in
     * onCreate after the intent is read.
     */
    protected final List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    private String TAG = "MZ";
    /**
     * 1 means GPS navigation and 2 means emulation; the value is 1 when the launching intent
     * carries no "param3".
     */
    private int navType;//导航类型
    protected AMapNavi aMapNavi;
    protected MTTSController ttsController;
    protected AMapNaviView naviView;

    /**
     * The keys "param1" to "param3" must match those written by actionStartNav.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        NaviLatLng startP = (NaviLatLng) intent.getParcelableExtra("param1");
        NaviLatLng endP = (NaviLatLng) intent.getParcelableExtra("param2");
        int navType = intent.getIntExtra("param3", 1);
        this.startPoint = startP;
        this.endPoint = endP;
        this.navType = navType;
    }

    /**
     * Packs the start point, end point and type under the keys getIntentData reads, then starts
     * this activity from ctx.
     */
    public static void actionStartNav(Context ctx, NaviLatLng startP, NaviLatLng endP, int navType) {
        Intent intent = new Intent(ctx, GPSNavActivity.class);
        intent.putExtra("param1", startP);
        intent.putExtra("param2", endP);
        intent.putExtra("param3", navType);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before startPoints and endPoints are filled, otherwise the lists would hold the
        // defaults instead of the intent's points.
        getIntentData();
        ttsController = MTTSController.getInstance(getApplicationContext());
        ttsController.init();
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.addAMapNaviListener(this);
        // ttsController is added as a second listener, so it receives the same navigation events
        // as this activity.
        aMapNavi.addAMapNaviListener(ttsController);
        if (navType == 1) { //gps导航

        }
        if (navType == 2) { //模拟导航
            // The emulator speed is set before any route is calculated, so the simulated run
            // started later uses it.
            aMapNavi.setEmulatorNaviSpeed(75);
        }

        startPoints.add(startPoint);
        endPoints.add(endPoint);
        setContentView(R.layout.activity_basic_navi);
        naviView = ((AMapNaviView) findViewById(R.id.navi_view));
        showContent();
        // naviView exists only after setContentView and findViewById, and it needs the saved state
        // forwarded here.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

        Log.d("MZ", "导航页面加载成功");
        Log.d("MZ", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {
        // 0 is the main/side road transition, 1 the main road and 2 the side road; each shows a
        // toast and a log line. Any other value is ignored.
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            Log.d("MZ", "当前在主辅路过渡");
            return;
        }
        if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            Log.d("MZ", "当前在主路");
            return;
        }
        if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
            Log.d("MZ", "当前在辅路");
        }
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
        // Only the first flag is true. If the conversion throws, the strategy falls back to 0 and
        // the route is still requested.
        int strategy;
        try {
            strategy = this.aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
            strategy = 0;
        }
        // Route calculation starts only once the SDK reports it is ready; the result comes back in
        // onCalculateRouteSuccess or onCalculateRouteFailure.
        aMapNavi.calculateDriveRoute(startPoints, endPoints, wayPoints,strategy);
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }


    /**
     * The error code is logged and shown in a long toast, and the activity stays open with no
     * route.
     */
    @Override
    public void onCalculateRouteFailure(int errorCode) {
        Log.e("MZ", "--------------------------------------------");
        Log.i("MZ", "路线计算失败：错误码=" + errorCode + ",Error Message= ");
        Log.i("MZ",
                "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("MZ", "--------------------------------------------");
        Toast.makeText(this, "errorInfo：" + errorCode
                + ",Message：", Toast.LENGTH_LONG).show();
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviCancel() {
        // Closes the activity when the user cancels; onDestroy then stops and destroys the
        // navigation.
        finish();
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // The type selects the startNavi mode: 2 starts emulation and 1 starts GPS. Example: a
        // launch with navType 3 still calculates a route, but neither branch matches, so
        // navigation never starts.
        if (navType==2) { //模拟导航
            aMapNavi.startNavi(2);
        }else if (navType==1){ //gps导航
            aMapNavi.startNavi(1);
        }
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMapNaviView needs the activity lifecycle forwarded to it, both here and in onPause and
        // onDestroy.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
        // Stops any spoken guidance in progress when the activity leaves the foreground.
        ttsController.stopSpeaking();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is destroyed first, then navigation is stopped before the AMapNavi instance is
        // destroyed, and the TTS controller is released last.
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        ttsController.destroy();
    }



    @Override
    public void onMapTypeChanged(int i) {

    }
}
