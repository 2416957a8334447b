package com.amap.api.navi.model;

/** Stand-in for the AMap navigation SDK's route result: error code (0 = success) and route ids. */
public class AMapCalcRouteResult {

    private final int errorCode;
    private final int[] routeid;

    public AMapCalcRouteResult(int errorCode, int[] routeid) {
        this.errorCode = errorCode;
        this.routeid = routeid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int[] getRouteid() {
        return routeid;
    }
}
