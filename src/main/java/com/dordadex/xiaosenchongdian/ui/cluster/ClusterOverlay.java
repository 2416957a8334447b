/*
 * Groups ClusterItems into cluster markers by screen distance and redraws them each time the map
 * camera stops moving. The constructor posts listener registration and the first pass to a
 * main-looper Handler. Later passes go through the same Handler, so marker work stays on the main
 * thread. assignClusters groups the items, removes the old markers held in mMarkers and adds new
 * ones, each carrying its item list as the marker object for onMarkerClick. onDestroy stops
 * further passes and removes the markers.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合：屏幕上相距小于聚合半径（像素）的点合成一个聚合点，显示点数；地图视野改变后重新聚合。
 * 可在任意线程创建，聚合和绘制都在主线程进行。
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    private AMap mAMap;
    private Context mContext;
    private List<ClusterItem> mPoints;
    private int mClusterSize;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    /**
     * Holds only the markers this overlay created; the list is cleared and refilled on each pass.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isDestroyed;

    /**
     * A single shared Runnable, so removeCallbacks can drop a pass that is still pending.
     */
    private Runnable mAssignTask = new Runnable() {
        @Override
        public void run() {
            assignClusters();
        }
    };

    /**
     * @param clusterSize 聚合半径，单位像素
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        // A null list becomes empty, so passes still run but add no markers.
        mPoints = clusterItems != null ? clusterItems : new ArrayList<ClusterItem>();
        mClusterSize = clusterSize;
        mContext = context;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // If onDestroy ran before this posted task, the flag keeps it from registering
                // listeners or adding markers.
                if (isDestroyed) {
                    return;
                }
                mAMap.setOnCameraChangeListener(ClusterOverlay.this);
                mAMap.setOnMarkerClickListener(ClusterOverlay.this);
                assignClusters();
            }
        });
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void onDestroy() {
        isDestroyed = true;
        // Passing null drops every pending callback on this Handler, including the first pass and
        // mAssignTask.
        mHandler.removeCallbacksAndMessages(null);
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Removing before posting merges several camera stops that arrive before the pass runs
        // into one pass.
        mHandler.removeCallbacks(mAssignTask);
        if (!isDestroyed) {
            mHandler.post(mAssignTask);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers made here hold a List. For others, or with no listener set, returning false
        // lets the map's default marker handling run, while true consumes the tap.
        Object items = marker.getObject();
        if (mClusterClickListener != null && items instanceof List) {
            mClusterClickListener.onClick(marker, (List<ClusterItem>) items);
            return true;
        }
        return false;
    }

    /**
     * 每个点归入屏幕距离在半径内的第一个聚合点（以其第一个点为中心），否则自成一个聚合点
     */
    private void assignClusters() {
        // Groups greedily in screen pixels: a cluster's centre is its first item's screen point
        // and never moves. With size 100, items at (0,0), (30,40) and (60,80) lie 50 and 100 from
        // the first. The second joins it, and the third, at exactly 100, starts a new cluster
        // because the test is >=. The result depends on the order of mPoints.
        Projection projection = mAMap.getProjection();
        List<Point> centers = new ArrayList<>();
        List<List<ClusterItem>> clusters = new ArrayList<>();
        for (ClusterItem item : mPoints) {
            Point p = projection.toScreenLocation(item.getPosition());
            int i = 0;
            while (i < centers.size() && Math.hypot(p.x - centers.get(i).x, p.y - centers.get(i).y) >= mClusterSize) {
                i++;
            }
            if (i == centers.size()) {
                centers.add(p);
                clusters.add(new ArrayList<ClusterItem>());
            }
            // Here i is either the index of the matching cluster or of the one just appended.
            clusters.get(i).add(item);
        }
        // Old markers are removed only after the new grouping is computed, and each pass replaces
        // all of them.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        for (List<ClusterItem> cluster : clusters) {
            // The marker sits on the first item's position and is centred on its icon by the 0.5
            // anchors; the icon is rendered from a TextView.
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(cluster.get(0).getPosition())
                    .icon(BitmapDescriptorFactory.fromView(getMarkerView(cluster.size())));
            Marker marker = mAMap.addMarker(options);
            // A null from addMarker is skipped, so mMarkers and clicks only deal with markers that
            // exist.
            if (marker != null) {
                marker.setObject(cluster);
                mMarkers.add(marker);
            }
        }
    }

    /**
     * 聚合点的图标：背景取自ClusterRender，多于一个点时显示点数
     */
    private TextView getMarkerView(int num) {
        TextView textView = new TextView(mContext);
        // A lone point gets no count text, only the background.
        if (num > 1) {
            textView.setText(String.valueOf(num));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        // Without a renderer, or when it returns null for this count, a fixed colour is used
        // instead.
        Drawable drawable = mClusterRender != null ? mClusterRender.getDrawAble(num) : null;
        if (drawable != null) {
            textView.setBackground(drawable);
        } else {
            textView.setBackgroundColor(Color.argb(159, 210, 154, 6));
        }
        return textView;
    }
}
