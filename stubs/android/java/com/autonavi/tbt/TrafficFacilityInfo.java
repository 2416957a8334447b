package com.autonavi.tbt;

/** Stand-in for the AMap navigation SDK's TrafficFacilityInfo (no engine here; the stand-in never reports one). */
public class TrafficFacilityInfo {
}
