/*
 * Gives the background drawable for a cluster icon from its item count; ClusterOverlay falls back
 * to a plain colour when this is unset or returns null.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

import android.graphics.drawable.Drawable;

/**
 * 聚合点的背景图，按聚合点中的点数给出
 */
public interface ClusterRender {

    Drawable getDrawAble(int clusterNum);
}
