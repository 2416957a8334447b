package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (no engine here; the stand-in never reports one). */
public class AMapNaviCameraInfo {
}
