package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's guidance info (the app's listeners read nothing from it). */
public class NaviInfo {
}
