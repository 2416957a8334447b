/*
 * A point that ClusterOverlay can group; its position is projected to screen pixels for
 * clustering.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合点中的一个点
 */
public interface ClusterItem {

    LatLng getPosition();
}
