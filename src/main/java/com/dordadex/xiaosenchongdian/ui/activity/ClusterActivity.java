/*
 * Shows an AMap map and groups a fixed list of 17 coordinate points into cluster markers. onCreate
 * fills the point list and registers for the map-loaded callback. When the map loads, a worker
 * thread turns the points into RegionItems. It builds a ClusterOverlay with an 80 dp radius
 * converted to pixels and registers this activity as the overlay's renderer and click listener. As
 * renderer, getDrawAble picks a marker image from the cluster size and caches one drawable per
 * size tier. As click listener, onClick moves the camera to fit the cluster's members. Lifecycle
 * calls are forwarded to the MapView.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.cluster.CircleRingView;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterClickListener;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterItem;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterOverlay;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterRender;
import com.dordadex.xiaosenchongdian.ui.cluster.LatlonNode;
import com.dordadex.xiaosenchongdian.ui.cluster.RegionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterActivity extends Activity implements AMap.OnMapLoadedListener, ClusterClickListener, ClusterRender {
    /**
     * Keyed by size tier (1 to 4), not by the raw cluster count, so at most four drawables are
     * ever built.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    private AMap mAMap;
    /**
     * Must receive onCreate, onResume, onPause and onDestroy from the matching activity callbacks.
     */
    private MapView mMapView;
    /**
     * Stays null until the thread started in onMapLoaded assigns it. onDestroy checks for that.
     */
    private ClusterOverlay mClusterOverlay;
    private int clusterRadius = 80;//聚合的区域半径，单位dp
    /**
     * Filled in onCreate and read by the worker thread in onMapLoaded.
     */
    private List<LatlonNode> latlonNodeList = new ArrayList<LatlonNode>();
    /**
     * Measures with UNSPECIFIED in both directions so the view takes its natural size. It then
     * lays the view out at the origin and returns the bitmap built into the view's own drawing
     * cache.
     */
    public static Bitmap convertViewToBitmap(View view){
        //指定模式
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 绘制一个圆形图标
     */
    private Bitmap drawCircle(int radius, int color) {
        // The bitmap is a square with side 2 × radius, and a full 360° sweep with useCenter true
        // fills a disc. For example, radius 20 gives a 40×40 bitmap with a 20-pixel disc.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }
    /**
     * Each call inflates a new ring view, so every tier that is built gets its own bitmap.
     */
    private Bitmap getViewBitmap(){
        return convertViewToBitmap(getView());
    }
    /**
     * The null check means the map is fetched and the load listener set only once.
     */
    private void init() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);//地图加载
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {

                }
            });

        }

    }


    /**
     * Adds 17 fixed coordinate pairs. onMapLoaded reads them back through getLat and getLon.
     */
    private void initLonlatNodes() {
        latlonNodeList.add(new LatlonNode(39.8707496691, 116.3486480713));
        latlonNodeList.add(new LatlonNode(39.8678511338, 116.4382553101));
        latlonNodeList.add(new LatlonNode(39.759463558, 116.4437484741));
        latlonNodeList.add(new LatlonNode(39.5670585119, 116.1817932129));
        latlonNodeList.add(new LatlonNode(39.4674747708, 116.6947174072));
        latlonNodeList.add(new LatlonNode(39.0831721935, 116.4585113525));
        latlonNodeList.add(new LatlonNode(34.7946337922, 113.5890197754));
        latlonNodeList.add(new LatlonNode(34.7607943452, 114.0518188477));
        latlonNodeList.add(new LatlonNode(34.6151266835, 113.816986084));
        latlonNodeList.add(new LatlonNode(34.7957615347, 113.7496948242));
        latlonNodeList.add(new LatlonNode(34.7354056536, 113.9728546143));
        latlonNodeList.add(new LatlonNode(34.2167705381, 113.777589798));
        latlonNodeList.add(new LatlonNode(34.2184739154, 113.8017082214));
        latlonNodeList.add(new LatlonNode(34.2091049142, 113.7902069092));
        latlonNodeList.add(new LatlonNode(34.1967532757, 113.7768173218));
        latlonNodeList.add(new LatlonNode(34.1968242673, 113.8175010681));
        latlonNodeList.add(new LatlonNode(34.1870268616, 113.7961292267));
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.0, 80 dp gives 80 × 2 + 0.5 = 160.5,
     * which truncates to 160. At density 1.5 it gives 120.
     */
    public int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Size tiers: a count of 1 uses key 1, 2 to 4 use key 2, 5 to 9 use key 3, and 10 or more use
     * key 4. Each tier's drawable is created on first use and reused after that.
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        int radius = dp2px(getApplicationContext(), 80);
        Drawable background = null;
        if (clusterNum == 1) {
            background = mBackDrawAbles.get(1);
            // 第一次还没缓存的时候
            if (background == null) {
                background = getApplication().getResources().getDrawable(
                        R.mipmap.icon_map_mark);
                mBackDrawAbles.put(1, background);
            }
        } else if (clusterNum < 5) {

            background = mBackDrawAbles.get(2);
            if (background == null) {
                // Keys 2, 3 and 4 each get a bitmap from a freshly inflated ring view, cached
                // separately under their own key.
                background = new BitmapDrawable(null,getViewBitmap());
                mBackDrawAbles.put(2, background);
            }

        } else if (clusterNum < 10) {
            background = mBackDrawAbles.get(3);
            if (background == null) {
                background = new BitmapDrawable(null,getViewBitmap());

                mBackDrawAbles.put(3, background);
            }

        } else {
            background = mBackDrawAbles.get(4);
            if (background == null) {
                background = new BitmapDrawable(null,getViewBitmap());
                mBackDrawAbles.put(4, background);
            }
        }

        return background;
    }

    /**
     * Inflates the ring layout and passes the two values {20, 80} to the ring view before it is
     * turned into a bitmap.
     */
    public View getView() {
        View view = View.inflate(this, R.layout.activity_ring, null);
        CircleRingView circleRingView = (CircleRingView) view.findViewById(R.id.view_circle_ring);
        circleRingView.setStrPercent(new int[] {20, 80});

        return view;
    }
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ClusterItem clusterItem : clusterItems) {
            builder.include(clusterItem.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_amap);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);

        init();
        // init registers the load listener, and the point list is filled later in this same
        // onCreate call.
        initLonlatNodes();
    }

    @Override
    protected void onDestroy() {
        // The overlay is only torn down if the worker thread has already created it.
        super.onDestroy();
        // 地图未加载完成时聚合图层尚未创建
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        mMapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // The item list and the overlay are built on a separate thread. mClusterOverlay is
        // assigned from that thread.
        new Thread() {
            @Override
            public void run() {

                List<ClusterItem> items = new ArrayList<ClusterItem>();
                double latitude;
                double longitude;
                for (int i = 0; i < latlonNodeList.size(); i++) {
                    latitude = latlonNodeList.get(i).getLat();
                    longitude = latlonNodeList.get(i).getLon();
                    LatLng latLng = new LatLng(latitude, longitude, false);
                    // Titles are "test" plus the list index, for example "test0" to "test16".
                    RegionItem regionItem = new RegionItem(latLng, "test" + i);
                    items.add(regionItem);
                }

                // The cluster radius is passed in pixels. For example, 80 dp at density 2.0 gives
                // 160.
                mClusterOverlay = new ClusterOverlay(mAMap, items,
                        dp2px(getApplicationContext(), clusterRadius),
                        getApplicationContext());
                mClusterOverlay.setClusterRenderer(ClusterActivity.this);
                mClusterOverlay.setOnClusterClickListener(ClusterActivity.this);
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the map view pauses along with the activity.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view resumes along with the activity.
        mMapView.onResume();
    }
}
