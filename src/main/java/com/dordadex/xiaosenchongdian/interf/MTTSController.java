/*
 * Speaks navigation prompts aloud: it implements the navigation listener interface, takes the
 * prompt text the navigation engine sends, and queues it on Android's TextToSpeech engine. One
 * shared instance is used; getInstance creates it, init starts the speech engine, whose onInit
 * callback later sets Chinese, and destroy releases the engine and forgets the instance. Every
 * other navigation callback is left empty.
 */
package com.dordadex.xiaosenchongdian.interf;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.amap.api.navi.AMapNaviListener;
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
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.Locale;

/**
 * 导航语音播报：作为导航监听者接收导航引擎的播报文字，用系统的 TextToSpeech 朗读
 */
public class MTTSController implements AMapNaviListener, TextToSpeech.OnInitListener {

    /**
     * The single shared instance; null until getInstance first runs, and null again after destroy.
     */
    private static MTTSController ttsManager;
    /**
     * Only the context from the call that created the instance is kept; contexts passed to later
     * getInstance calls are ignored until destroy.
     */
    private Context mContext;
    private TextToSpeech tts;

    private MTTSController(Context context) {
        mContext = context;
    }

    public static MTTSController getInstance(Context context) {
        if (ttsManager == null) {
            ttsManager = new MTTSController(context);
        }
        return ttsManager;
    }

    public void init() {
        // The guard keeps repeated init calls from starting a second speech engine; the engine
        // starts asynchronously and reports through onInit.
        if (tts == null) {
            tts = new TextToSpeech(mContext, this);
        }
    }

    @Override
    public void onInit(int status) {
        // The language is set only after a successful start; on failure nothing is configured.
        if (status == TextToSpeech.SUCCESS && tts != null) {
            tts.setLanguage(Locale.CHINA);
        }
    }

    public void stopSpeaking() {
        if (tts != null) {
            // Drops the utterance being spoken and anything still queued; the engine stays usable.
            tts.stop();
        }
    }

    public void destroy() {
        if (tts != null) {
            // shutdown frees the engine, and nulling it makes later speak and stop calls do
            // nothing; clearing the singleton means the next getInstance builds a fresh instance
            // that needs init again.
            tts.shutdown();
            tts = null;
        }
        ttsManager = null;
    }

    /**
     * 导航引擎的播报文字，排队朗读
     */
    @Override
    public void onGetNavigationText(String s) {
        if (tts != null) {
            // QUEUE_ADD appends to the queue, so consecutive prompts play in order instead of
            // cutting each other off; text arriving before init or after destroy is dropped.
            tts.speak(s, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * This and the remaining navigation callbacks below have empty bodies, so those events change
     * nothing here.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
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

    /**
     * This overload with an extra int argument does nothing, so only the single-argument version
     * reaches the speech engine.
     */
    @Override
    public void onGetNavigationText(int i, String s) {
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
    public void onCalculateRouteSuccess(int[] ints) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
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
}
