/*
 * Callback that ClusterOverlay invokes when one of its cluster markers is tapped, passing that
 * marker and the items grouped under it.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点击聚合点，得到聚合点的marker和其中所有的点
 */
public interface ClusterClickListener {

    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
