package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's location fix (the app's listeners read nothing from it). */
public class AMapNaviLocation {
}
