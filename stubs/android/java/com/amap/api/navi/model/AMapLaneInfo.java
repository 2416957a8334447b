package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's AMapLaneInfo (no engine here; the stand-in never reports one). */
public class AMapLaneInfo {
}
