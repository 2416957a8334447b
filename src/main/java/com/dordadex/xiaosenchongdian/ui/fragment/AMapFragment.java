/*
 * Shows charging stations on an AMap map fragment, groups them into clusters and opens a bottom
 * card for a tapped station. Once the location permission is granted, initMap binds the map and
 * setUpMapUI makes this fragment the map's location source. The map then calls activate, which
 * starts a single high-accuracy fix. Each fix moves the camera, stores the position and loads the
 * station list. That list feeds a ClusterOverlay, which calls back into getDrawAble for icons and
 * onClick for taps. A tap on a single station fetches its details into the card. Separate requests
 * on view creation and on every resume toggle the refund marquee and the charging shortcut icon.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.AMapUtils;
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
import com.amap.api.navi.model.NaviLatLng;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.GetAllowRefundParam;
import com.dordadex.xiaosenchongdian.bean.param.GetCharginStateParam;
import com.dordadex.xiaosenchongdian.bean.param.MapStationsParam;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargingSateBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationBean;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UserAllowStatus;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.activity.ChargingMessageActivity;
import com.dordadex.xiaosenchongdian.ui.activity.RefundNoticeActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SearchStationActivity;
import com.dordadex.xiaosenchongdian.ui.activity.StationDetailActivity;
import com.dordadex.xiaosenchongdian.ui.cluster.CircleRingView;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterClickListener;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterItem;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterOverlay;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterRender;
import com.dordadex.xiaosenchongdian.ui.cluster.RegionItem;
import com.dordadex.xiaosenchongdian.ui.widget.MarqueeTextView;
import com.dordadex.xiaosenchongdian.utils.DensityUtil;
import com.dordadex.xiaosenchongdian.utils.DialogUtil;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener, location listener, location source, cluster click listener and
 * cluster renderer, so the map, the location client and the overlay all call back into this one
 * object.
 */
public class AMapFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, AMap.OnMapLoadedListener,LocationSource,ClusterClickListener,ClusterRender {
    /**
     * Request code shared by onActivityResult and onRequestPermissionsResult to recognise the
     * repeated location permission request.
     */
    private static final int OPEN_SET_REQUEST_CODE = 17;
    public static String AMAPFARGEMNT_TAG = AMapFragment.class.getSimpleName();
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TextureMapView mMapView;
    private AMap mAMap;
    /**
     * The user's latest fix, set in onLocationChanged; it is null until the first successful fix,
     * and navigation, distance and the detail screen need it.
     */
    private LatLng startLatLng;
    /**
     * Coordinates of the station shown in the bottom card, set only when the station info carries
     * both latitude and longitude.
     */
    private LatLng desLatLon;
    /**
     * Id of the last single station tapped; the detail screen requires it to be non-empty.
     */
    private String stationBeanId;
    private ImageView ivNavi;
    private TextView tvStationName;
    private TextView tvPrice;
    private TextView tvSlowChargeCount;
    private TextView tvFastChargeCount;
    private TextView tvDistance;
    /**
     * Details of the station now in the bottom card, kept so the detail screen can receive them as
     * an extra.
     */
    private StationInfoBean stationInfo;
    private RelativeLayout rlLayoutBottom;
    /**
     * The map's callback for drawing the location dot; it is non-null only between activate and
     * deactivate, and onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed and nulled in deactivate, so every activation after
     * a deactivate builds a fresh client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_key_words)
    EditText etKeyWords;
    @BindView(R.id.app_bar_amap)
    LinearLayout llAppBarAmap;
    private double clickLat;
    private double clickLon;
    private ClusterOverlay mClusterOverlay;
    private UiSettings mUiSettings;
    private RxPermissions rxPermissions;
    private View view;
    @BindView(R.id.ll_station_detail)
    LinearLayout llStationDetail;
    @BindView(R.id.tvMarqueeOne)
    MarqueeTextView tvMarqueeOne;
    private ImageView ivCharging;
    private MyLocationStyle myLocationStyle;
    private boolean isVisible;
    /**
     * Cluster radius in dp, converted to pixels when the overlay is built.
     */
    private int clusterRadius = 100;
    /**
     * Cache of cluster icons keyed 1 to 4 by size bucket, so each bucket's drawable is built only
     * once.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();
    /**
     * The station list from the last successful server reply, replaced as a whole on each reply.
     */
    private List<StationBean> stationBeanList=new ArrayList<>();
    public static boolean isInit=false;
    private String TAG =AMapFragment.class.getSimpleName();
    public static Fragment getNewInstance() {
        //通过这个方法给此fragment类获取一个实例对象
        return new AMapFragment();
    }

    //onCreate（创建时调用）
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AMapFragment", "onCreate");
    }


    //onCreateView（创建视图时调用）
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before the map view and the ButterKnife fields can be found
        // in it.
        view = inflater.inflate(R.layout.fragment_amap, container, false);
        mMapView = view.findViewById(R.id.map);
        ivCharging = view.findViewById(R.id.iv_charing);
        // The map view receives the saved state before anything else touches it, as the AMap view
        // lifecycle expects.
        mMapView.onCreate(savedInstanceState);
        // Binding comes before initView, because initView reads the bound toolbar and keyword
        // field.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        if (rxPermissions == null) {
            // One RxPermissions instance is kept, so a second call to onCreateView reuses it.
            rxPermissions = new RxPermissions(this);
        }
        requestPermission();
        Log.d("AMapFragment", "onCreateView");
        // The refund-status request starts with every new view, independent of the location
        // permission.
        getAllowRefundData();
        return view;
    }

    //onActivityCreated（与它所在的活动创建完成时进行调用）
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //onResume（启动时调用）
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        if (mMapView != null) {
            // Each lifecycle call is forwarded to the map view so that it pauses and resumes
            // rendering with the fragment.
            mMapView.onResume();
        }
        // The charging state is fetched again on every resume, so the charging icon reflects a
        // session started or ended elsewhere.
        getChargingState();
    }

    //onPause（暂停时调用）
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    //onSaveInstanceState（保存活动状态时调用）
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    //onDestroyView（销毁视图时调用）
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mClusterOverlay != null) {
            // The overlay is destroyed and nulled together with the view, so setMapMarkNodes
            // builds a new one for the next view.
            mClusterOverlay.onDestroy();
            mClusterOverlay = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // The map goes with the view: a new view gets its own map, set up and clustered again.
        mAMap = null;
        Log.d(TAG, "onDestroyView");
    }

    //onDestroy（销毁时调用）
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mAMap = null;
        // The location client outlives the view and is released only when the fragment itself is
        // destroyed.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        Log.d(TAG, "onDestroy");
    }

    private void initView(View view) {
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        // The toolbar is forced to 70 dp, converted to pixels for the current screen density.
        layoutParams.height = DensityUtil.dip2px(70);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        rlLayoutBottom = view.findViewById(R.id.amap_fragment_bottom_layout);
        ivNavi = rlLayoutBottom.findViewById(R.id.iv_navi);
        tvStationName = rlLayoutBottom.findViewById(R.id.tv_station_name);
        tvPrice = rlLayoutBottom.findViewById(R.id.tv_price);
        tvSlowChargeCount = rlLayoutBottom.findViewById(R.id.tv_slow_charge_count);
        tvDistance = rlLayoutBottom.findViewById(R.id.tv_distance);
        tvFastChargeCount = rlLayoutBottom.findViewById(R.id.tv_fast_charge_count);
        ivNavi.setOnClickListener(this);
        etKeyWords.clearFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden and the keyword field loses focus, so the field acts only as a
        // tappable entry into the search screen.
        manager.hideSoftInputFromWindow(etKeyWords.getWindowToken(), 0);
        // With TYPE_NULL the field accepts no typing, and a tap reaches the etKeyWords click
        // handler instead.
        etKeyWords.setInputType(InputType.TYPE_NULL);

    }

    private void initMap() {
        Log.d(TAG,"initMap");
        // The first call binds the map. Later calls only request a new single fix while the
        // location layer is active; otherwise the next activate starts one.
        if (mAMap == null) {
            Log.d(TAG,"mAMap == null");
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);
        }else if (mlocationClient != null){
            Log.d(TAG,"mAMap != null");
            mlocationClient.startLocation();
        }
    }

    private void requestPermission() {
        // requestEach emits one Permission result for the single location permission, which leads
        // to one of three branches below.
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // initMap must run before setUpMapUI, which does nothing while mAMap
                            // is still null.
                            initMap();
                            setUpMapUI();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // The user declined once without blocking further requests, so only a
                            // toast asks for the permission.
                            ToastUtils.showShortToast("请打开定位权限");
                        } else {
                            // Oups permission denied
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    OPEN_SET_REQUEST_CODE);
                        }
                    }
                });
    }

    /**
     * 设置地图UI属性
     */
    private void setUpMapUI() {
        if (mAMap != null) {
            mUiSettings = mAMap.getUiSettings();
            mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
            mUiSettings.setScaleControlsEnabled(true);//比例尺
            mUiSettings.setZoomControlsEnabled(true);//设置缩放按钮是否可见
            mUiSettings.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);  //缩放按钮的位置
            mUiSettings.setCompassEnabled(false);//设置指南针是否可见
            mUiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
            mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            // Registering this fragment as location source with the location layer enabled makes
            // the map call activate, which starts the actual fix.
            mAMap.setLocationSource(this);//设置地图定位回调监听器
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            mUiSettings.setScrollGesturesEnabled(true);//设置地图是可以滚动
            mUiSettings.setTiltGesturesEnabled(true);//设置地图是否可以通过倾斜手势倾斜地图（改变地图视角）
            mUiSettings.setRotateGesturesEnabled(false);//设置地图是否可以旋转
            initBlueLocationDot();
        }
    }

    /**
     * Styles the location dot with a custom icon, blue border and fill, centred on the position by
     * the 0.5/0.5 anchor; it reads mAMap, so it is only called once the map is bound.
     */
    private void initBlueLocationDot() {
        myLocationStyle = new MyLocationStyle();
        // This type shows and rotates the dot without re-centring the camera; onLocationChanged
        // moves the camera itself.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked);
        myLocationStyle.myLocationIcon(bitmap);
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.radius_fill_color));
        myLocationStyle.strokeWidth(1f);//设置圆形边框的宽度
        myLocationStyle.anchor(0.5f, 0.5f);
        mAMap.setMyLocationStyle(myLocationStyle);//设置定位小蓝点
        mAMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        myLocationStyle.showMyLocation(true);
    }


    /**
     * 请求结果调用的方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case OPEN_SET_REQUEST_CODE:
                // Coming back with this request code runs the whole permission check again from
                // the start.
                requestPermission();
                break;
            default:
                break;
        }
    }


    /**
     * The answer to the second request made in requestPermission: a grant sets up the map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code sets up the map; any other code, an empty result or a
        // denial does nothing here.
        if (requestCode == OPEN_SET_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initMap();
            setUpMapUI();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navi:
                // The card is hidden first, then the navigation dialog opens for the station it
                // showed.
                dismissBottomLayout();
                showNavDialog();
                break;
        }
    }

    public void showNavDialog() {
        // Both ends are needed; without a location fix or a station position, the tap does
        // nothing.
        if (startLatLng != null && desLatLon != null) {
            NaviLatLng mStartPoint = new NaviLatLng(startLatLng.latitude, startLatLng.longitude);
            NaviLatLng mEndPoint = new NaviLatLng(desLatLon.latitude, desLatLon.longitude);
            DialogUtil.getInstance().showNavDialog(getActivity(), mStartPoint, mEndPoint);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.d(TAG,"onLocationChanged");
        // A fix that arrives after deactivate, while mListener is null, is dropped entirely.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // The position is stored as text under fixed keys, for reading elsewhere through
                // SPUtils.
                SPUtils.putString("spkey_amap_lat", String.valueOf(amapLocation.getLatitude()));
                SPUtils.putString("spkey_amap_lon", String.valueOf(amapLocation.getLongitude()));
                String city = amapLocation.getCity();
                tvLocation.setText(city);
                // Forwarding the fix to the map's listener is what draws the location dot.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                startLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The camera centres on the fix at zoom level 14.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 14));
                // Each successful fix loads the station list again; with setOnceLocation this
                // happens once per started location request.
                getLonlatData();
            } else {
                // A failed fix is only logged with its error code and text; the camera, stored
                // position and stations stay as they were.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * If building the request JSON throws, the message is shown as a toast and no request is sent.
     */
    private void getLonlatData() {
        MapStationsParam mapStationsParam = new MapStationsParam();
        mapStationsParam.setKey("get_station_list");
        JSONObject jsonObject = null;
        try {
            jsonObject = mapStationsParam.getJsonParam();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(e.getMessage());
        }
        if (jsonObject != null) {
            getServerLonLatData(jsonObject);
        }
    }

    @OnClick(R.id.et_key_words)
    public void etKeyWords() {
        Intent intent = new Intent(getActivity(), SearchStationActivity.class);
        // The current fix, possibly null before the first one, is passed to the search screen.
        intent.putExtra("mylatlng", startLatLng);
        startActivity(intent);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        Log.d(TAG,"activate");
        mListener = listener;
        // A client is created and started only when none exists, so a repeated activate while one
        // is alive just swaps the listener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        Log.d(TAG,"deactivate");
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed, not just stopped, and nulled, so the next activate builds
            // and starts a new one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapLoaded() {
    }


    /**
     * Called by the overlay with the items of the tapped cluster.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // The bounds cover every item in the cluster; for a single item they shrink to that one
        // point.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (ClusterItem item : clusterItems) {
            builder.include(item.getPosition());
        }
        LatLngBounds latLngBounds = builder.build();
        float zoom = mAMap.getCameraPosition().zoom;
        // Below zoom 19 the camera zooms to the cluster bounds with 300 px of padding; at 19 or
        // higher it stays put.
        if (zoom < 19) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 300));
        }
        // A one-item cluster is one station: its position and id are kept and its details are
        // fetched for the bottom card. Larger clusters only zoom.
        if (clusterItems.size() <= 1) {
            ClusterItem item = clusterItems.get(0);
            LatLng position = item.getPosition();
            clickLat = position.latitude;
            clickLon = position.longitude;
            // Items come from setMapMarkNodes, which only adds RegionItem objects, so the cast
            // matches what the overlay was given.
            RegionItem regionItem = (RegionItem) item;
            StationBean stationBean = regionItem.getStationBean();
            if (stationBean != null) {
                stationBeanId = stationBean.getId();
                getStationinfor(stationBeanId);
            }
        }
    }

    /**
     * If building the JSON throws, the stack trace is printed and no request is sent, so the card
     * is not shown.
     */
    private void getStationinfor(String stationBeanId) {
        StationInforParam stationInforParam = new StationInforParam();
        stationInforParam.setStationId(stationBeanId);
        JSONObject jsonObject = null;
        try {
            jsonObject = stationInforParam.getJsonParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            getServerStationInfor(jsonObject);
        }
    }

    /**
     * Renders a view that is not attached to any window into a bitmap.
     */
    public static Bitmap convertViewToBitmap(View view) {
        //使View确定自己的大小，否则的画不出来的哦～
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap returned is the view's own drawing cache after it is built.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public Drawable getDrawAble(int clusterNum) {
        int radius = DensityUtil.dip2px(80f);
        Drawable drawable;
        if (clusterNum == 1) {
            drawable = mBackDrawAbles.get(1);
            if (drawable == null) {
                Resources res = getContext().getResources();
                drawable = res.getDrawable(R.mipmap.icon_map_mark);
                mBackDrawAbles.put(1, drawable);
            }
        } else if (clusterNum < 5) {
            drawable = mBackDrawAbles.get(2);
            if (drawable == null) {
                // The buckets for 2 to 4, 5 to 9 and 10 or more each render the same ring view,
                // but each is cached under its own key on first use.
                drawable = new BitmapDrawable(null, getViewBitmap());
                mBackDrawAbles.put(2, drawable);
            }
        } else if (clusterNum < 10) {
            drawable = mBackDrawAbles.get(3);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, getViewBitmap());
                mBackDrawAbles.put(3, drawable);
            }
        } else {
            drawable = mBackDrawAbles.get(4);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, getViewBitmap());
                mBackDrawAbles.put(4, drawable);
            }
        }
        return drawable;
    }

    /**
     * Goes through the overridden getView below, so it renders a newly inflated ring layout, not
     * the fragment's root view.
     */
    private Bitmap getViewBitmap() {
        return convertViewToBitmap(getView());
    }

    private void setMapMarkNodes() {
        // Builds one RegionItem for each station that has both coordinate strings, attaching the
        // StationBean so a tap can recover its id.
        List<ClusterItem> regionItemList = new ArrayList<>();
        for(int i = 0;i < stationBeanList.size();i++) {
            StationBean stationBean = stationBeanList.get(i);
            if (stationBean != null) {
                String station_lat_str = stationBeanList.get(i).getStation_lat();
                String station_lon_str = stationBeanList.get(i).getStation_lon();
                if (station_lat_str != null && station_lon_str != null) {
                    // Double.valueOf throws NumberFormatException for text that is not a number,
                    // which ends the method before the overlay is built.
                    double station_lat = Double.valueOf(station_lat_str);
                    double station_lon = Double.valueOf(station_lon_str);
                    LatLng latLng = new LatLng(station_lat, station_lon, false);
                    RegionItem regionItem = new RegionItem(latLng, stationBean.getStation_name());
                    regionItem.setStationBean(stationBean);
                    regionItemList.add(regionItem);
                }
            }
        }
        // An overlay is created only when none exists; onDestroyView nulls it, so the first list
        // after a new view builds one with the cluster radius in pixels.
        if (mClusterOverlay == null) {
            mClusterOverlay = new ClusterOverlay(mAMap, regionItemList,
                    DensityUtil.dip2px(clusterRadius),
                    getContext());
            // Registering this fragment as renderer and click listener routes icon requests to
            // getDrawAble and taps to onClick.
            mClusterOverlay.setClusterRenderer(this);
            mClusterOverlay.setOnClusterClickListener(this);
        }
    }

    @Override
    public View getView() {
        View convertView = View.inflate(getContext(), R.layout.activity_ring, null);
        CircleRingView circleRingView = (CircleRingView) convertView.findViewById(R.id.view_circle_ring);
        int[] strProgress = {0, 100};
        circleRingView.setStrPercent(strProgress);
        return convertView;
    }

    private void getServerLonLatData(JSONObject jsonObject) {
        // The JSON is packed by encrytData under the query_data action; when that gives null, no
        // request is made and no progress dialog appears.
        Map<String, String> paraMap = encrytData(jsonObject, "query_data");
        if (paraMap != null) {
            showProgressDialog(getActivity());
            // The call runs on the IO scheduler and delivers on the main thread, so the callbacks
            // may touch views; the subscription is handed to addSubscription.
            addSubscription(HttpClient.Builder.getAppService().getServerLonlatData(paraMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<List<StationBean>>() {
                        @Override
                        public void _onError(String status, int returnCode) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(List<StationBean> stationBeanlist) {
                            hideProgressDialog();
                            if (stationBeanlist != null) {
                                // The reply replaces the kept list before the markers are rebuilt
                                // from it; a null reply leaves the old list in place.
                                stationBeanList = stationBeanlist;
                                setMapMarkNodes();
                            }
                        }
                    }));
        }
    }

    private void getServerStationInfor(JSONObject jsonObject) {
        // Station details are requested with the get_station_info action; a success stores the
        // bean and opens the card.
        Map<String, String> paraMap = encrytData(jsonObject, "get_station_info");
        addSubscription(HttpClient.Builder.getAppService().getServerStationInfor(paraMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<StationInfoBean>() {
                    @Override
                    public void _onError(String status, int returnCode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(StationInfoBean stationInfoBean) {
                        if (stationInfoBean != null) {
                            stationInfo = stationInfoBean;
                            showBottomLayout(stationInfoBean);
                        }
                    }

                }));
    }


    private void showBottomLayout(StationInfoBean stationInfoBean) {
        // Shows the card and fills it in; all fields are skipped when the bean is null.
        if (rlLayoutBottom != null) {
            rlLayoutBottom.setVisibility(View.VISIBLE);
            DecimalFormat df;
            if (stationInfoBean != null) {
                df = new DecimalFormat("0.00");
                tvStationName.setText(stationInfoBean.getStationName());
                String price = stationInfoBean.getPrice();
                if(!TextUtils.isEmpty(price)){
                    // The price text is parsed and shown with two decimals, e.g. "1.5" becomes
                    // "1.50"; an empty price leaves the old text.
                    String price2Format = df.format(Double.valueOf(price));
                    tvPrice.setText(price2Format);
                }
                // Free count is total minus used, e.g. 8 fast guns with 3 in use shows 5 free out
                // of 8.
                tvFastChargeCount.setText("空闲" + (stationInfoBean.getFastCounts() - stationInfoBean.getUsedFastCounts()) + "/共" + stationInfoBean.getFastCounts());
                tvSlowChargeCount.setText("空闲" + (stationInfoBean.getLowCounts() - stationInfoBean.getUsedLowCounts()) + "/共" + stationInfoBean.getLowCounts());
                String stationLat = stationInfoBean.getStationLat();
                String stationLon = stationInfoBean.getStationLon();
                if (!TextUtils.isEmpty(stationLat) && !TextUtils.isEmpty(stationLon)) {
                    desLatLon = new LatLng(Double.valueOf(stationLat), Double.valueOf(stationLon));
                    // calculateLineDistance gives metres, so dividing by 1000 gives kilometres,
                    // e.g. 2345.6 m shows as "2.35km".
                    float distance = AMapUtils.calculateLineDistance(startLatLng, desLatLon) / 1000;
                    String distanceStr = df.format(distance) + "km";
                    tvDistance.setText(distanceStr);
                }
            }
        }
    }

    private void dismissBottomLayout() {
        if (rlLayoutBottom != null) {
            rlLayoutBottom.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_station_detail)
    public void llStationDetail() {
        // All four values must be present: a station tapped and loaded, and both endpoints known.
        // Otherwise only an error toast is shown.
        if (stationInfo != null && !TextUtils.isEmpty(stationBeanId) && startLatLng != null && desLatLon != null) {
            Intent intent = new Intent(getActivity(), StationDetailActivity.class);
            intent.putExtra("start_lonlat", startLatLng);
            intent.putExtra("des_lonlat", desLatLon);
            intent.putExtra("stationId", stationBeanId);
            intent.putExtra("stationinforbean", stationInfo);
            startActivity(intent);
            // The card is hidden after the detail screen starts, so it is closed on return.
            dismissBottomLayout();
        } else {
            ToastUtils.showShortToast("电站信息有误");
        }
    }

    private void getAllowRefundData() {
        GetAllowRefundParam getAllowRefundParam = new GetAllowRefundParam();
        JSONObject jsonObject = getAllowRefundParam.getJsonParam();
        // The refund status is requested under the is_allow_refund action, with a progress dialog
        // until the reply or the error.
        Map<String, String> paramMap = encrytData(jsonObject, "is_allow_refund");
        showProgressDialog(getActivity());
        addSubscription(HttpClient.Builder.getAppService().getUserAllowRefundStatus(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UserAllowStatus>() {
                    @Override
                    public void _onError(String status, int returnCode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(UserAllowStatus userAllowStatus) {
                        hideProgressDialog();
                        if (userAllowStatus != null) {
                            updateViewState(userAllowStatus);
                        }
                    }
                }));
    }

    private void updateViewState(UserAllowStatus userAllowStatus) {
        String status = userAllowStatus.getStatus();
        // Status "0" hides the marquee and "1" shows it; any other value leaves its visibility
        // unchanged.
        if ("0".equals(status)) {
            tvMarqueeOne.setVisibility(View.GONE);
        }
        if ("1".equals(status)) {
            tvMarqueeOne.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvMarqueeOne)
    public void marqueeTextViewOnclick() {
        Intent intent = new Intent(getActivity(), RefundNoticeActivity.class);
        startActivity(intent);
    }

    private void getChargingState() {
        GetCharginStateParam getCharginStateParam = new GetCharginStateParam();
        JSONObject jsonObject = getCharginStateParam.getJsonParam();
        Map<String, String> paramMap = encrytData(jsonObject, "get_gun_in_charge");
        // Asks whether a charging session is running, under the get_gun_in_charge action; the
        // reply is delivered on the main thread.
        addSubscription(HttpClient.Builder.getAppService().getChargingSate(paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpResultSubscriber<ChargingSateBean>() {
                    @Override
                    public void _onError(String status, int returnCode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ChargingSateBean chargingSateBean) {
                        hideProgressDialog();
                        if (chargingSateBean != null) {
                            updateChargingView(chargingSateBean);
                        }
                    }
                }));
    }

    private void updateChargingView(final ChargingSateBean chargingSateBean) {
        // While charging, the icon appears, and its listener is replaced on each update so the
        // dialog uses the latest gun id.
        if (chargingSateBean.isCharge()) {
            ivCharging.setVisibility(View.VISIBLE);
            ivCharging.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChargingDialog(chargingSateBean);
                }
            });
        } else {
            ivCharging.setVisibility(View.GONE);
        }
    }

    private void showChargingDialog(final ChargingSateBean chargingSateBean) {
        final String gunId = chargingSateBean.getGunId();
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage("您的车正在充电，去看一下？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goChargeMonitor(gunId);
                    }
                }).create();
        // The dialog cannot be dismissed by back or an outside tap; only one of its two buttons
        // closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Opens the charging monitor for the given gun id, passed as the gunId extra.
     */
    private void goChargeMonitor(String gunId) {
        Intent intent = new Intent(getActivity(), ChargingMessageActivity.class);
        intent.putExtra("gunId", gunId);
        startActivity(intent);
    }
}
