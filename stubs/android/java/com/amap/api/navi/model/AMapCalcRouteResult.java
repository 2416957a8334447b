package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's route result (the app's listeners read nothing from it). */
public class AMapCalcRouteResult {
}
