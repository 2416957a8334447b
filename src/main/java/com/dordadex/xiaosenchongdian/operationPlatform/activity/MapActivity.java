/*
 * Shows charging stations on an AMap map as clustered markers and opens a detail sheet when a
 * single station is tapped. Once the map reports it has loaded, a signed form POST fetches the
 * station list; successful results are turned into latitude/longitude nodes and then into a
 * ClusterOverlay, which calls back into this activity for marker backgrounds and click handling.
 * Location comes through LocationSource: the map calls activate, which checks runtime permissions
 * before starting one high-accuracy fix that centers the camera. The activity forwards its own
 * lifecycle calls to the map view, the cluster overlay and the location client.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.PriceTypeAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.PriceModel;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation.ChargeStation;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation.ChargeStationInfo;
import com.dordadex.xiaosenchongdian.utils.DensityUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.StrKit;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;
import com.dordadex.xiaosenchongdian.operationPlatform.view.bottomDialog.BottomDialog;
import com.dordadex.xiaosenchongdian.ui.cluster.CircleRingView;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterClickListener;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterItem;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterOverlay;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterRender;
import com.dordadex.xiaosenchongdian.ui.cluster.LatlonNode;
import com.dordadex.xiaosenchongdian.ui.cluster.RegionItem;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 地图主页
 */
public class MapActivity extends AppCompatActivity implements AMapLocationListener,
        AMap.OnMapLoadedListener, LocationSource, ClusterClickListener, ClusterRender {

    /**
     * TextureMapView needs the activity's onCreate, onResume, onPause, onDestroy and
     * onSaveInstanceState forwarded to it, which the lifecycle overrides below do.
     */
    private TextureMapView mMapView;//地图控件
    /**
     * Obtained once in initMap and set back to null in onDestroy.
     */
    private AMap mAMap;//地图对象
    /**
     * Created lazily by activateLocation and set to null by deactivate, so a non-null value means
     * a location request has already been started.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Supplied by the map in activate and cleared in deactivate; location fixes reach the map only
     * while it is set.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private MyLocationStyle myLocationStyle;
    private FrameLayout frameLayout;//应用标题栏
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private LinearLayout llLayoutBottom;
    private ImageView ivNavi;//地图导航
    private String TAG = MapActivity.class.getSimpleName();
    /**
     * Rebuilt by getLatlongData and read by the background thread started in addClusterOverLay.
     */
    private List<LatlonNode> latlonNodeList = new ArrayList<>();
    /**
     * In dp; converted to pixels with DensityUtil.dip2px before it is passed to ClusterOverlay.
     */
    private int clusterRadius = 100;
    /**
     * clickLat and clickLon hold the position of the last tapped single-item marker and are
     * compared with exact equality against station coordinates.
     */
    private double clickLat;//点击marker的纬度
    private double clickLon;//点击marker的经度

    /**
     * Assigned on a worker thread in addClusterOverLay, and destroyed in onDestroy only if it has
     * been created.
     */
    private ClusterOverlay mClusterOverlay;//点聚合工具
    /**
     * Serves as both the permission request code and the request code for the settings screen, so
     * onRequestPermissionsResult and onActivityResult both recognise the same flow.
     */
    private static final int OPEN_SET_REQUEST_CODE = 0x0011;
    private boolean hasGranted = false;
    /**
     * Both entries are checked together: lacksPermissions reports a lack if either one is denied,
     * and both are requested in a single call.
     */
    private String[] PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Keyed 1 to 4 by merge-count bucket so each marker background is built once; see getDrawAble.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();//mark背景图缓存
    /**
     * Replaced by the list from each successful response; onClick searches it to find the station
     * behind a tapped marker.
     */
    private List<ChargeStationInfo> chargeStationInfoList = new ArrayList<>();//充电站信息集合
    /**
     * Created on first use and reused for later loads.
     */
    private ProgressDialog progDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Runs after setContentView because initView looks up views from the inflated layout.
        initView(savedInstanceState);
    }

    /**
     * The order matters: the map view gets onCreate before initMap calls getMap, and setUpMapUI
     * relies on the mAMap field that initMap sets.
     */
    private void initView(Bundle savedInstanceState) {
        initAppBar();
        llLayoutBottom = (LinearLayout) findViewById(R.id.amap_activity_bottom_layout);
        mMapView = (TextureMapView) findViewById(R.id.map);
        //在onCreate方法中给地图对象赋值
        mMapView.onCreate(savedInstanceState);
        //初始化地图
        initMap();
        //设置地图基本信息
        setUpMapUI();
    }

    /**
     * 初始化应用标题栏
     */
    private void initAppBar() {
        // Uses the shared title-bar layout, sets its title text and makes its back area finish the
        // activity.
        frameLayout = (FrameLayout) findViewById(R.id.app_bar_amap);
        TextView textView = (TextView) frameLayout.findViewById(R.id.tv_app_bar_title);
        textView.setText("地图");
        frameLayout.findViewById(R.id.fl_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //初始化地图
    private void initMap() {
        // The null check makes getMap and listener registration happen only once.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // onMapLoaded is what later starts the station request, so data loading waits for the
            // map.
            mAMap.setOnMapLoadedListener(this);
        }
    }

    //填充站点详情弹窗数据
    private void initDialogView(View view, ChargeStationInfo chargeStationInfo) {
        // Fills the station-detail layout; BottomDialog calls this through bindView with the
        // station captured in showBottomLayout.
        TextView tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
        TextView tv_manager_name = (TextView) view.findViewById(R.id.tv_manager_name);
        TextView tv_tel_num = (TextView) view.findViewById(R.id.tv_tel_num);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_mode = (TextView) view.findViewById(R.id.tv_mode);
        TextView tv_is_open = (TextView) view.findViewById(R.id.tv_is_open);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address_name);
        TextView tv_server_charge = (TextView) view.findViewById(R.id.tv_server_charge);
        RecyclerView recv_price_type = (RecyclerView) view.findViewById(R.id.recv_price_type);

        // With a null station every view keeps the text from the layout.
        if (chargeStationInfo != null) {
            tv_station_name.setText(chargeStationInfo.getStation_name());
            tv_manager_name.setText(chargeStationInfo.getAdmin_name());
            tv_tel_num.setText(chargeStationInfo.getTelephone());
            tv_address.setText(chargeStationInfo.getStation_address());
            // The server price is shown with a currency unit appended.
            tv_server_charge.setText(chargeStationInfo.getServer_price() + "元");

            // Type codes 1 to 3, and codes 1 and 2 for mode and openness, each set one label; any
            // other code leaves the layout's default text.
            if (chargeStationInfo.getType() == 1) {
                tv_type.setText("开发");
            }
            if (chargeStationInfo.getType() == 2) {
                tv_type.setText("专用");
            }
            if (chargeStationInfo.getType() == 3) {
                tv_type.setText("个人");
            }
            if (chargeStationInfo.getMode() == 1) {
                tv_mode.setText("自营");
            }
            if (chargeStationInfo.getMode() == 2) {
                tv_mode.setText("代营");
            }
            if (chargeStationInfo.getIs_open() == 1) {
                tv_is_open.setText("开放");
            }
            if (chargeStationInfo.getIs_open() == 2) {
                tv_is_open.setText("不开放");
            }
            List<PriceModel> priceModelList = chargeStationInfo.getPrice();
            // A null or empty price list leaves the recycler without an adapter; otherwise the
            // adapter, a vertical layout manager and a divider are attached each time the dialog
            // view is bound.
            if (priceModelList != null && priceModelList.size() > 0) {
                PriceTypeAdapter priceTypeAdapter = new PriceTypeAdapter(R.layout.item_price_type, priceModelList);
                recv_price_type.setAdapter(priceTypeAdapter);
                recv_price_type.setLayoutManager(new LinearLayoutManager(this));
                recv_price_type.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
            }
        }
    }

    //显示BottomSheetDialog
    private void showBottomLayout(final ChargeStationInfo chargeStationInfo) {
        // Builds a BottomDialog fragment on the station-detail layout with a 0.4 dim, dismissal on
        // an outside tap and a fixed tag; the view listener fills the views once they exist.
        BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initDialogView(v, chargeStationInfo);
                    }
                })
                .setLayoutRes(R.layout.dialog_layout_station_detail)
                .setDimAmount(0.4f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Map state goes into the same bundle after the activity's own state, so mMapView.onCreate
        // can restore it.
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup order: the progress dialog is dismissed and the cluster overlay destroyed before
        // the map view that it draws on.
        super.onDestroy();
        dissmissProgressDialog();
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mAMap = null;
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        Log.d(TAG, "onDestroy");
    }


    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d("stationmap", "^^^^^^^onLocationChanged^^^^^^^^");
        // Fixes that arrive after deactivate has cleared mListener are dropped.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Passing the fix to the map's listener draws the location dot; the camera then
                // animates to that point at zoom 14.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14.0f);
                mAMap.animateCamera(cameraUpdate);
            } else {
                // A failed fix is only logged with its error code and message; the camera stays
                // where it is.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        Log.d("stationmap", "^^^^^^^activate^^^^^^^^");
        // The listener is stored before permissions are checked, so a fix that arrives after a
        // later grant still reaches the map.
        mListener = listener;
        // On API 23 and above permissions go through the runtime check; below that they come with
        // installation and location starts at once.
        if (isNeedRequesPermission()) {
            checkPermission();
        } else {
            activateLocation();
        }
    }

    private boolean isNeedRequesPermission() {
        //android 版本不一样，兼容处理
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    }

    private void activateLocation() {
        hasGranted = true;
        // The null check stops a second client from being created when activation is reached more
        // than once, for example from both the permission result and the return from settings.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            // The options request a single high-accuracy fix, so the camera is centered once
            // rather than following the user.
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位模式 高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        Log.d("stationmap", "^^^^^^^deactivate^^^^^^^^");
        // The client is stopped, destroyed and set to null, so a later activate builds a fresh
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 给mark添加背景图，
     * 按聚合个数返回缓存的背景
     *
     * @param mergeNum 聚合的个数
     */
    @Override
    public Drawable getDrawAble(int mergeNum) {
        int radius = DensityUtil.dip2px(80);
        Drawable background;
        // Buckets by merge count: 1 uses the marker icon; 2 to 4 use key 2; 5 to 9 use key 3; 10
        // and above use key 4. For example, mergeNum 7 fails the check against 5, passes the check
        // against 10 and gets key 3. Each bucket's drawable is created once and then served from
        // mBackDrawAbles.
        if (mergeNum == 1) {
            //给mark添加背景图片
            background = mBackDrawAbles.get(1);
            if (background == null) {
                background = getResources().getDrawable(R.mipmap.icon_openmap_mark);
                mBackDrawAbles.put(1, background);
            }
        } else {
            if (mergeNum < 5) {
                background = mBackDrawAbles.get(2);
                if (background == null) {
                    background = new BitmapDrawable(null, getViewBitmap());
                    mBackDrawAbles.put(2, background);
                }
            } else if (mergeNum < 10) {
                background = mBackDrawAbles.get(3);
                if (background == null) {
                    background = new BitmapDrawable(null, getViewBitmap());
                    mBackDrawAbles.put(3, background);
                }
            } else {
                background = mBackDrawAbles.get(4);
                if (background == null) {
                    background = new BitmapDrawable(null, getViewBitmap());
                    mBackDrawAbles.put(4, background);
                }
            }
        }
        return background;
    }

    private Bitmap getViewBitmap() {
        // Inflates a fresh ring view on every call; getDrawAble calls it at most once per bucket
        // because of the cache.
        return convertViewToBitmap(getView());
    }

    /**
     * 将View 转为bitmap对象，用于创建默认自定义mark
     *
     * @param view
     */
    public static Bitmap convertViewToBitmap(View view) {
        // 指定宽高参数
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                (View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
        // Measuring with UNSPECIFIED in both directions lets the view take its own content size,
        // and layout then gives it those bounds so buildDrawingCache has a non-empty area to
        // render.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 封装自定义背景的view，供getDrawAble()调用
     */
    public View getView() {
        // Passes a one-element array holding 100 to setStrPercent on the ring view before the view
        // is rendered to a bitmap.
        int[] percent = {100};
        View viewAdd = View.inflate(this, R.layout.activity_ring, null);
        CircleRingView ringView = (CircleRingView) viewAdd.findViewById(R.id.view_circle_ring);
        ringView.setStrPercent(percent);
        return viewAdd;
    }


    /**
     * 点击marker事件
     *
     * @param marker
     * @param clusterItems
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        //点击多点聚合时 调整地图可视区域以展示所有点
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Collects every item in the tapped cluster into one bounds box.
        for (ClusterItem clusterItem : clusterItems) {
            builder.include(clusterItem.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        // The camera fits the bounds with zero padding only when the current zoom is below 15.
        if (mAMap.getCameraPosition().zoom < 15) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        }
        // A cluster of several items stops here, because the detail sheet is shown only for a
        // single station.
        if (clusterItems.size() > 1) {
            return;
        }
        LatLng latLng = clusterItems.get(0).getPosition();
        clickLat = latLng.latitude;
        clickLon = latLng.longitude;
        // For a single item, the map centers on it at zoom 14 before its details are looked up.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        //弹出底部布局
        for (int i = 0; i < chargeStationInfoList.size(); i++) {
            // Matching uses exact double equality on latitude and longitude, so a station's sheet
            // opens only if its stored coordinates equal the marker position exactly; every
            // station at that point opens its own sheet.
            ChargeStationInfo chargeStationInfo = chargeStationInfoList.get(i);
            if (chargeStationInfo != null) {
                if (chargeStationInfo.getStation_lat() == clickLat && chargeStationInfo.getStation_lon() == clickLon) {
                    showBottomLayout(chargeStationInfo);
                }
            }
        }
    }

    //获取经纬度集合
    private void getLatlongData(List<ChargeStationInfo> infoList) {
        // Cleared first so each response replaces the earlier nodes; null stations are skipped, so
        // the node count can be smaller than the input list.
        latlonNodeList.clear();
        for (int i = 0; i < infoList.size(); i++) {
            ChargeStationInfo chargeStationInfo = infoList.get(i);
            if (chargeStationInfo != null) {
                double lat = chargeStationInfo.getStation_lat();
                double lon = chargeStationInfo.getStation_lon();
                LatlonNode latlonNode = new LatlonNode(lat, lon);
                latlonNodeList.add(latlonNode);
            }
            Log.d("dev", "getLatlongData:" + latlonNodeList.size());
        }
        // Overlay construction starts after the nodes are complete.
        addClusterOverLay();
    }

    private void addClusterOverLay() {
        // Builds the cluster items and the overlay on a new thread, labelling items "test" plus
        // their index; the renderer and click listener are attached right after construction.
        new Thread() {
            @Override
            public void run() {
                List<ClusterItem> regionItems = new ArrayList<>();
                for (int i = 0; i < latlonNodeList.size(); i++) {
                    double lat = latlonNodeList.get(i).getLat();
                    double lon = latlonNodeList.get(i).getLon();
                    LatLng latLng = new LatLng(lat, lon, false);
                    regionItems.add(new RegionItem(latLng, "test" + i));
                }
                // The pixel radius comes from clusterRadius through dip2px, and this activity is
                // passed as the context.
                mClusterOverlay = new ClusterOverlay(mAMap, regionItems,
                        DensityUtil.dip2px(clusterRadius),
                        MapActivity.this);
                mClusterOverlay.setClusterRenderer(MapActivity.this);
                mClusterOverlay.setOnClusterClickListener(MapActivity.this);
            }
        }.start();
    }

    private void checkPermission() {
        // If any permission is missing, all of them are requested together on API 23 and above;
        // otherwise location starts at once.
        if (lacksPermissions(PERMISSION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PERMISSION, OPEN_SET_REQUEST_CODE);
            }
        } else {
            activateLocation();
        }
    }

    private boolean lacksPermissions(String... permission) {
        // Stops at the first denied permission and returns true; an empty argument list returns
        // false.
        boolean lack = false;
        for (String str : permission) {
            if (lacksPermission(str)) {
                lack = true;
                break;
            }
        }
        return lack;
    }

    //判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // A permission counts as lacking only when checkSelfPermission returns PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(
                this, permission) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are ignored, and an empty result array, such as from an
        // interrupted request, returns without acting.
        if (requestCode == OPEN_SET_REQUEST_CODE) {
            if (grantResults.length == 0) {
                return;
            }
            // If all permissions are granted, location starts; if any one is denied, a dialog
            // leads to the app's settings page.
            if (hasAllPermissionsGranted(grantResults)) {
                activateLocation();
            } else {
                showPermissionDialog("请在设置界面打开位置和存储相关权限", OPEN_SET_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from settings, the decision rests on the current permission state rather
        // than resultCode, and location starts only when both permissions are now granted.
        if (requestCode == OPEN_SET_REQUEST_CODE && !lacksPermissions(PERMISSION)) {
            activateLocation();
        }
    }

    // 权限被拒绝时的弹窗处理
    private void showPermissionDialog(String msg, final int requestCode) {
        // The dialog has only a confirm button, which opens the settings page with the request
        // code it was given.
        new AlertDialog.Builder(this)
                .setTitle("权限请求")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Settings opens with the same request code so onActivityResult can
                        // re-check permissions on return.
                        toSetActivity(requestCode);
                        dialog.dismiss();
                    }
                }).create().show();

    }

    //跳转到权限设置界面
    private void toSetActivity(int requestCode) {
        // Builds a package: URI with this app's package name, so the system opens this app's
        // details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // Returns false at the first denied result and true otherwise; the caller has already
        // returned on an empty array.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog(String content) {
        // The dialog is reused, but its style, cancelability and message are set again on every
        // show.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage(content);
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        // Does nothing if the dialog was never created; it is called from onDestroy and from both
        // network callbacks.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    //请求数据
    private void requestData(int pageNumber, int pageSize) {
        // The signature covers a map of data, code and emp_guid; the POST below sends those same
        // three values plus sign.
        Map<String, String> params = new HashMap<String, String>();
        SharedPreUtil sharedPreUtil = SharedPreUtil.getInstance(this);
        String mEmpGuid = sharedPreUtil.getUid();
        String mToken = sharedPreUtil.getToken();
        // A blank uid or token sends no request and asks the user to log in again.
        if (!StrKit.isBlank(mEmpGuid) && !StrKit.isBlank(mToken)) {
            String data = "";
            String sign = "";//签名验证
            // 获取数据
            try {
                JSONObject jsonObject = new JSONObject();
                // The payload carries an empty keyWord, the page size and number, and the current
                // time in milliseconds as a string; from onMapLoaded this means page 1 with up to
                // 2000 stations.
                jsonObject.put("keyWord", "");
                jsonObject.put("pageSize", pageSize);
                jsonObject.put("pageNum", pageNumber);
                jsonObject.put("tempstamp", System.currentTimeMillis() + "");
                data = jsonObject.toJSONString();
                params.put("data", data);
                params.put("code", "get_platform_station_list");
                params.put("emp_guid", mEmpGuid);
                // APP验证
                sign = SignUtil.generateSignature(params, mToken);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the JSON or signing shows a toast and returns before
                // the progress dialog appears.
                UtilsMZ.showToast(this, "校验参数失败");
                return;
            }
            // The progress dialog is shown only once the parameters are ready, and both callbacks
            // dismiss it.
            showProgressDialog("正在加载数据...");
            // A form-encoded POST to the server URL plus "mobile/normal.mobi", with the same code,
            // data and emp_guid that were signed.
            OkHttpUtils.post().url(AppConstant.serverUrl() + "mobile/normal.mobi").addParams("code", "get_platform_station_list")//
                    .addParams("data", data)//
                    .addParams("emp_guid", mEmpGuid)
                    .addParams("sign", sign)
                    .addHeader("Content-type", "application/x-www-form-urlencoded").build()//
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UtilsMZ.showToast(MapActivity.this, "请求失败，请检查网络");
                            dissmissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dissmissProgressDialog();
                            try {
                                // Code 0 means success; the message field is then serialised to a
                                // string and parsed again as a ChargeStation.
                                ResultBean result = JSONObject.parseObject(response, ResultBean.class);
                                if (result.getCode() == 0) {//服务器返回结果成功
                                    ChargeStation chargeStation = JSONObject.parseObject(result.getMessage().toString(), ChargeStation.class);
                                    if (chargeStation != null) {
                                        Log.d(TAG, "requestData success");
                                        List<ChargeStationInfo> chargeStationInfoList = chargeStation.getStations();
                                        // The field takes the returned list before the emptiness
                                        // check, so an empty result also replaces the stations
                                        // onClick searches.
                                        MapActivity.this.chargeStationInfoList = chargeStationInfoList;
                                        if (chargeStationInfoList != null && chargeStationInfoList.size() > 0) {
                                            // A non-empty list goes on to node building and
                                            // clustering; an empty one only shows a toast.
                                            getLatlongData(chargeStationInfoList);
                                        } else {
                                            UtilsMZ.showToast(MapActivity.this, "无更多数据");
                                        }
                                    }
                                } else {
                                    UtilsMZ.showToast(MapActivity.this, "查询结果出错");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UtilsMZ.showToast(MapActivity.this, "请求数据异常");
                            }

                        }
                    });
        } else {
            UtilsMZ.showToast(this, "请退出后重新登录");
        }
    }

    /**
     * 获取地图工具类属性
     * 设置比例尺、logo、缩放控件及其位置
     * 设置定位的实现
     */
    private void setUpMapUI() {
        // Runs only when initMap obtained a map. Turning on the location layer and registering
        // this activity with setLocationSource is what makes the map call activate and deactivate.
        if (mAMap != null) {
            // UiSettings类是地图的工具类，里面包含了对地图Ui控制的常用方法。
            mUiSettings = mAMap.getUiSettings();

            // 设置地图Logo位置
            mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
            // 控制比例尺控件是否显示
            mUiSettings.setScaleControlsEnabled(true);
            // 控制缩放按钮是否显示
            mUiSettings.setZoomControlsEnabled(true);
            // 设置缩放按钮的位置
            mUiSettings.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
            //控制指南针是否显示
            mUiSettings.setCompassEnabled(false);
            //控制定位按钮是否显示
            mUiSettings.setMyLocationButtonEnabled(true);

            //显示定位层
            mAMap.setMyLocationEnabled(true);
            //设置定位源
            mAMap.setLocationSource(this);
            //设置定位类型
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_MAP_FOLLOW);

            //地图的滑动手势
            //地图的倾斜手势
            //地图的旋转手势
            mUiSettings.setScrollGesturesEnabled(true);
            // Tilt gestures are on and rotation is off, and the compass was hidden above.
            mUiSettings.setTiltGesturesEnabled(true);
            mUiSettings.setRotateGesturesEnabled(false);

            //添加页面蓝色定位点
            initBlueLocationDot();
        }
    }

    //初始化蓝色定位点
    private void initBlueLocationDot() {
        // The style follows the location, uses a custom icon anchored at its center, and takes its
        // stroke and fill colors from resources; it is applied before the location layer is turned
        // on again.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);// 设置定位模式
        BitmapDescriptor mark = BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked);
        myLocationStyle.myLocationIcon(mark);//自定义图片
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.radius_fill_color));
        myLocationStyle.strokeWidth(1f);
        myLocationStyle.anchor(0.5f, 0.5f);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
    }

    /**
     * 地图加载完成回调函数。
     * 地图的初始化方法完成，地图数据也加载完成
     */
    @Override
    public void onMapLoaded() {
        Log.d("stationmap", "^^^^^^^onMapLoaded^^^^^^^^");
        // Loading waits for this callback so the cluster overlay is added to a ready map; it asks
        // for page 1 with a page size of 2000.
        requestData(1, 2000);
    }
}
