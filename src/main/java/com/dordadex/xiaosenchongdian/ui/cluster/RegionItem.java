/*
 * A ClusterItem at a fixed LatLng that can also carry a StationBean. The station is attached after
 * construction through setStationBean and stays null until then, so callers of getStationBean must
 * allow for null.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

import com.amap.api.maps.model.LatLng;
import com.dordadex.xiaosenchongdian.bean.upbean.StationBean;

/**
 * 地图上的一个点，可带上它的电站
 */
public class RegionItem implements ClusterItem {

    private LatLng mLatLng;
    private StationBean stationBean;

    public RegionItem(LatLng latLng, String title) {
        mLatLng = latLng;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public StationBean getStationBean() {
        return stationBean;
    }

    public void setStationBean(StationBean stationBean) {
        this.stationBean = stationBean;
    }
}
