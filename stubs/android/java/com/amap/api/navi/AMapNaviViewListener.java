package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's view listener (see AMapNaviView). The stand-in view
 * reports onNaviViewLoaded after onCreate and onNaviCancel from its exit button.
 */
public interface AMapNaviViewListener {

    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onNaviViewShowMode(int mode);

    void onMapTypeChanged(int type);
}
