/*
 * Shows an AMap map with the device's position and a fixed set of coordinates grouped into cluster
 * markers. onViewCreated sets up the toolbar, fills latlonNodeList, takes the map from the child
 * SupportMapFragment and starts the sensor helper. The map then calls activate; requestCamera
 * checks permissions and activateLocation starts an AMapLocationClient that reports to
 * onLocationChanged. The first fix draws the accuracy circle and marker and moves the camera.
 * onMapLoaded builds a ClusterOverlay that draws through getView and getDrawAble, and onPause
 * stops both the sensor and location updates.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.cluster.CircleRingView;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterOverlay;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterRender;
import com.dordadex.xiaosenchongdian.ui.cluster.LatlonNode;
import com.dordadex.xiaosenchongdian.ui.cluster.RegionItem;
import com.dordadex.xiaosenchongdian.ui.cluster.SensorEventHelper;
import com.dordadex.xiaosenchongdian.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Takes three roles at once: it receives fixes as AMapLocationListener, feeds the map's
 * my-location layer as LocationSource, and supplies cluster icons as ClusterRender.
 */
public class MyMapFragment extends Fragment implements AMapLocationListener, AMap.OnMapLoadedListener,  AMap .OnMarkerClickListener, LocationSource, ClusterRender {
	public static final int POSITION = 0;
	private static final int RC_CAMERA_AND_LOCATION = 102;
	/**
	 * Set in onCreateView and released in onDestroyView.
	 */
	Unbinder unbinder;
	@BindView(R.id.fl_title_back)
	FrameLayout flTitleBack;
	@BindView(R.id.tv_app_bar_title)
	TextView tvAppBarTitle;
	@BindView(R.id.fl_tv_app_bar)
	FrameLayout flTvAppBar;
	/**
	 * Set to false in initToolbar; onResume only nudges the child map fragment while this is
	 * false.
	 */
	private boolean isMapViewGone;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	private  NavigationView navigationView;
	private static MyMapFragment fragment = null;
	private AMap aMap;
	private View mapLayout;
	private UiSettings mUiSettings;
	/**
	 * Set by activate and cleared by deactivate; onLocationChanged drops results while it is null.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private Marker mLocMarker;
	/**
	 * Created and registered in setUpMapIfNeeded, then unregistered and set to null in onPause.
	 */
	private SensorEventHelper mSensorHelper;
	private Circle mCircle;
	/**
	 * Stroke and fill colours of the accuracy circle drawn in addCircle.
	 */
	private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
	private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
	/**
	 * False until the first successful fix has drawn the circle and marker; the restart branch of
	 * activateLocation clears it again.
	 */
	private boolean mFirstFix ;
	private double lon;
	private double lat;
	private LatLng mylatlng;
	/**
	 * Keeps the last non-empty city name; an empty or null city in a fix leaves it unchanged.
	 */
	private String myCity="";
	private SupportMapFragment mapFragment;
	/**
	 * Filled before initMap and read by the clustering thread in onMapLoaded.
	 */
	private List<LatlonNode> latlonNodeList=new ArrayList<>();
	private ClusterOverlay mClusterOverlay;// 点聚合管理类
	/**
	 * In dp; converted with DensityUtil.dip2px before it goes to ClusterOverlay.
	 */
	private int clusterRadius = 100;// 聚合范围
	/**
	 * Keys 1 to 4 hold one drawable per cluster-size band in getDrawAble, so each background is
	 * built only once.
	 */
	private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();// 缓存聚合背景
	/**
	 * hasPermissions needs both entries granted; if either is missing, both are requested.
	 */
	String[] cameraAndLocationPermissions = {Manifest.permission.CAMERA,    Manifest.permission.ACCESS_FINE_LOCATION};
	public static Fragment getNewInstance() {
		return new MyMapFragment();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i("sys","MF onCreateView() null");
		// Inflated with no parent, so the layout's root parameters are not resolved against the
		// container.
		mapLayout = inflater.inflate(R.layout.fragment_amap, null);

		// Fills the @BindView fields; initToolbar in onViewCreated depends on them being set.
		unbinder = ButterKnife.bind(this, mapLayout);

		return mapLayout;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initToolbar();
		// The nodes are added before the map is set up, so the list is ready when onMapLoaded
		// reads it.
		initLonlatNodes();
		initMap();
	}

	private void initToolbar() {
		isMapViewGone=false;
		flTitleBack.setVisibility(View.GONE);
		flTvAppBar.setVisibility(View.GONE);
		// setCompoundDrawables draws nothing without bounds, so the logo gets its intrinsic
		// minimum size first.
		Drawable logo= getResources().getDrawable(R.mipmap.icon_launcher);
		logo.setBounds(0, 0, logo.getMinimumWidth(), logo.getMinimumHeight());
		tvAppBarTitle.setCompoundDrawables(logo, null, null, null);
		tvAppBarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		toolbar.setBackgroundColor(getResources().getColor(R.color.blue));

	}

	@Override
	public void onResume() {
		Log.i("sys","mf onResume");

		super.onResume();
		if (!isMapViewGone){
			// Marks the child map fragment visible 100 ms later rather than inside onResume
			// itself.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if(mapFragment!=null){
						mapFragment.setUserVisibleHint(true);
					}
				}
			},100);
		}
		if (mSensorHelper != null) {
			// Points the sensor helper back at the location marker so rotation continues.
			mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
		}
	}


	/**
	 * Appends 17 fixed coordinates to the existing list without clearing it, so each call adds the
	 * same points again.
	 */
	private void initLonlatNodes() {
		latlonNodeList.add(new LatlonNode(39.8707496691,116.3486480713));//北
		latlonNodeList.add(new LatlonNode(39.8678511338,116.4382553101));
		latlonNodeList.add(new LatlonNode(39.7594635580,116.4437484741));
		latlonNodeList.add(new LatlonNode(39.5670585119,116.1817932129));
		latlonNodeList.add(new LatlonNode(39.4674747708,116.6947174072));
		latlonNodeList.add(new LatlonNode(39.0831721935,116.4585113525));//南

		latlonNodeList.add(new LatlonNode(34.7946337922,113.5890197754));
		latlonNodeList.add(new LatlonNode(34.7607943452,114.0518188477));
		latlonNodeList.add(new LatlonNode(34.6151266835,113.8169860840));
		latlonNodeList.add(new LatlonNode(34.7957615347,113.7496948242));
		latlonNodeList.add(new LatlonNode(34.7354056536,113.9728546143));

		latlonNodeList.add(new LatlonNode(34.2167705381,113.7775897980));
		latlonNodeList.add(new LatlonNode(34.2184739154,113.8017082214));
		latlonNodeList.add(new LatlonNode(34.2091049142,113.7902069092));

		latlonNodeList.add(new LatlonNode(34.1967532757,113.7768173218));
		latlonNodeList.add(new LatlonNode(34.1968242673,113.8175010681));
		latlonNodeList.add(new LatlonNode(34.1870268616,113.7961292267));


	}
	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		setUpMapIfNeeded();
	}



	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		if (aMap != null) {

			aMap.setLocationSource(this);// 设置定位监听
			aMap.getUiSettings().setMyLocationButtonEnabled(true);// myloc图标
			aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

			// Locate mode: the map shows the position from the LocationSource without keeping the
			// camera on it.
			aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		    //onMapLoaded会在地图加载完成后触发
			aMap.setOnMapLoadedListener(this);
			aMap.setOnMarkerClickListener(this);
		}
	}
	/**
	 * Looks up aMap only once; if the R.id.map child fragment is missing, aMap stays null and both
	 * setup methods do nothing. A new sensor helper is created and registered on every call.
	 */
	private void setUpMapIfNeeded() {
		if (aMap == null) {
			mapFragment=(SupportMapFragment)this.getChildFragmentManager().findFragmentById(R.id.map);
			if(mapFragment!=null){
				mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
				aMap = mapFragment.getMap();
			}

		}
		setUpMap();
		setUpMapUI();
		mSensorHelper = new SensorEventHelper(getActivity());//传感器注册辅助类
		if (mSensorHelper != null) {
			mSensorHelper.registerSensorListener();
		}
	}

	private void setUpMapUI() {
		if (aMap != null) {
			mUiSettings = aMap.getUiSettings();
			mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);//高德地图的logo图标量位置
			mUiSettings.setScaleControlsEnabled(true);//比例尺
			mUiSettings.setZoomControlsEnabled(true);//缩放按钮
			mUiSettings.setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);
			mUiSettings.setCompassEnabled(false);
			mUiSettings.setMyLocationButtonEnabled(true);//myloc图标
			aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
			mUiSettings.setScrollGesturesEnabled(true);//移动手势
			mUiSettings.setTiltGesturesEnabled(true);//倾斜手势
			mUiSettings.setRotateGesturesEnabled(false);//旋转手势
		}
	}

	/**
	 * 绘制定位精度圆
	 */
	private void addCircle(LatLng latlng, double radius) {
		// Builds the circle only once; later position and accuracy changes go through setCenter
		// and setRadius.
		if (mCircle == null) {
			CircleOptions options = new CircleOptions();
			options.strokeWidth(1f);
			options.fillColor(FILL_COLOR);
			options.strokeColor(STROKE_COLOR);
			options.center(latlng);
			options.radius(radius);
			mCircle = aMap.addCircle(options);
		}
	}

	private void addMarker(LatLng latlng) {
		// Returns early so at most one location marker is ever added.
		if (mLocMarker != null) {
			return;
		}
		MarkerOptions options = new MarkerOptions();
		options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
				getResources(), R.mipmap.navi_map_gps_locked)));//marker样式
		// A centre anchor puts the middle of the icon on the fix instead of its bottom edge.
		options.anchor(0.5f, 0.5f);
		options.position(latlng);
		mLocMarker = aMap.addMarker(options);
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		// Location starts only through requestCamera, once the permissions are granted.
		mListener = listener;
		requestCamera();
	}

	/**
	 * The first call builds and starts a client with this fragment as listener. Later calls reuse
	 * the client and options, switch back to high accuracy and restart it.
	 */
	private void activateLocation() {
			if (mlocationClient == null) {
				mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
				mLocationOption = new AMapLocationClientOption();
				// 设置定位监听
				mlocationClient.setLocationListener(this);
				// 设置为高精度定位模式
				mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				// Wi-Fi scanning and GPS first support the high-accuracy mode; the device sensor
				// is left off.
				mLocationOption.setWifiScan(true); //开启wifi扫描
				mLocationOption.setGpsFirst(true); //gps优先
				mLocationOption.setSensorEnable(false); //不使用传感器
				// 设置定位参数
				mlocationClient.setLocationOption(mLocationOption);
				// 开始定位
				mlocationClient.startLocation();
			} else {mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				// 设置定位参数
				mlocationClient.setLocationOption(mLocationOption);
				// 重新开始定位
				mlocationClient.startLocation();
				// Clearing the flag makes the next fix redraw and recentre as a first fix.
				mFirstFix = false;
			}
		}
	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing the listener first makes onLocationChanged ignore any result that arrives while
		// the client stops.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		// Nulling the client makes the next activateLocation build a fresh one instead of
		// restarting this one.
		mlocationClient = null;

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
	/**
	 * 定位结果回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Results are handled only while a listener is attached. An error code switches the mode
		// back to high accuracy and ends there.
		if (mListener != null && amapLocation != null) {
			if (amapLocation == null
					|| amapLocation.getErrorCode() != 0) {
				//定位失败时恢复高精度模式
				mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				// 设置定位参数
				mlocationClient.setLocationOption(mLocationOption);
				// A failed result is no fix: nothing is drawn or moved for it.
				return;
				}
			// Only a non-empty city replaces myCity, so a fix without a city keeps the earlier
			// name.
			if (amapLocation.getCity()!=null && !amapLocation.getCity().isEmpty()){
				myCity=amapLocation.getCity();
			}

			LatLng location=new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

			lat=amapLocation.getLatitude();//获取纬度
			lon=amapLocation.getLongitude();//获取经度
			mylatlng = new LatLng(lat,lon);

			// Only the first fix after a start does this work; later fixes only update lat, lon,
			// mylatlng and myCity.
			if (!mFirstFix) {
				mFirstFix = true;
				addCircle(location, amapLocation.getAccuracy());//添加定位精度圆
				addMarker(location);//添加定位图标
				// Uses mSensorHelper with no null check, so it relies on setUpMapIfNeeded having
				// created it.
				mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14));//地图移动
				// addCircle and addMarker do nothing when the objects already exist, so these
				// calls move them to the new fix.
				mCircle.setCenter(location);
				mCircle.setRadius(amapLocation.getAccuracy());
				mLocMarker.setPosition(location);
				// After the first fix the client changes to device-only mode; a failed result
				// switches it back to high accuracy.
				mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);//设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
				mlocationClient.setLocationOption(mLocationOption);
			}

		}
	}

	@Override
	public void onPause() {
		Log.i("sys","mf onPause");

		super.onPause();
		// The helper is set to null here, so onResume skips its marker call until setUpMapIfNeeded
		// creates a new one.
		if (mSensorHelper != null) {
			mSensorHelper.unRegisterSensorListener();
			mSensorHelper.setCurrentMarker(null);
			mSensorHelper = null;
		}
		// Stops location updates on every pause; the map has to call activate again to restart
		// them.
		deactivate();
	}

	/**
	 * 销毁方法
	 */
	@Override
	public void onDestroy() {
		Log.i("sys","mf onDestroy");
		super.onDestroy();
		// mClusterOverlay is assigned on the background thread in onMapLoaded, so it is null if
		// that thread has not finished.
		if (mClusterOverlay != null) {
			mClusterOverlay.onDestroy();
		}
		if (mLocMarker != null) {mLocMarker.destroy();}
		if (mlocationClient != null) {mlocationClient.onDestroy();}
	}

	@Override
	public void onMapLoaded() {
		// mlocationClient is null while location is stopped (a pause). If a cached location exists
		// before the first fix, the camera jumps there at zoom 18, and the first fix later moves it
		// to zoom 14.
		if (mlocationClient != null && mlocationClient.getLastKnownLocation()!=null&&!mFirstFix){
			AMapLocation successLocation = mlocationClient.getLastKnownLocation();
			LatLng location=new LatLng(successLocation.getLatitude(), successLocation.getLongitude());
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 18));//地图移动
		}

		// 在后台线程中构建聚合数据
		new Thread() {
			@Override
			public void run() {
				List mData=new ArrayList<>();
				for (int i = 0; i < latlonNodeList.size(); i++) {
					double lat=latlonNodeList.get(i).getLat();
					double lon=latlonNodeList.get(i).getLon();
					LatLng latLng = new LatLng(lat, lon,false);
					mData.add(new RegionItem(latLng, "test" + i));
				}
				// The 100 dp radius is converted to pixels, so clustering distance stays the same
				// on screens of different density.
				mClusterOverlay = new ClusterOverlay(aMap, mData, DensityUtil.dip2px(clusterRadius), getContext());
				mClusterOverlay.setClusterRenderer(MyMapFragment.this);
			}
		}.start();
	}


	@Override
	public View getView() {
		// Inflates the ring layout on every call and returns its CircleRingView with a 20/80 split
		// rather than the fragment's root view.
		View inflate = View.inflate(getContext(), R.layout.activity_ring, null);
		CircleRingView viewById = (CircleRingView) inflate.findViewById(R.id.view_circle_ring);
		viewById.setStrPercent(new int[]{20,80});
		return viewById;
	}

	@Override
	public Drawable getDrawAble(int clusterNum) {
		// An 80 dp radius gives each band circle a 160 dp square bitmap; it is only used for
		// counts above 1.
		int radius = DensityUtil.dip2px(80);
		// Bands: 1 uses the map icon, 2 to 4 key 2, 5 to 9 key 3, and 10 or more key 4; a count of
		// 7 uses the orange disc of key 3. Zero or negative counts fall into the key 2 band.
		if (clusterNum == 1) {
			Drawable bitmapDrawable = mBackDrawAbles.get(1);
			if (bitmapDrawable == null) {
				bitmapDrawable =
						getResources().getDrawable(R.mipmap.icon_openmap_mark);
				mBackDrawAbles.put(1, bitmapDrawable);
			}

			return bitmapDrawable;
		} else if (clusterNum < 5) {
			Drawable bitmapDrawable = mBackDrawAbles.get(2);
			if (bitmapDrawable == null) {
				bitmapDrawable =
						new BitmapDrawable(null, drawCircle(radius, Color.argb(159, 210, 154, 6)));
				mBackDrawAbles.put(2, bitmapDrawable);
			}

			return bitmapDrawable;
		} else if (clusterNum < 10) {
			Drawable bitmapDrawable = mBackDrawAbles.get(3);
			if (bitmapDrawable == null) {
				bitmapDrawable =
						new BitmapDrawable(null, drawCircle(radius, Color.argb(199, 217, 114, 0)));
				mBackDrawAbles.put(3, bitmapDrawable);
			}
			return bitmapDrawable;
		} else {
			Drawable bitmapDrawable = mBackDrawAbles.get(4);
			if (bitmapDrawable == null) {
				bitmapDrawable =
						new BitmapDrawable(null, drawCircle(radius, Color.argb(235, 215, 66, 2)));
				mBackDrawAbles.put(4, bitmapDrawable);
			}
			return bitmapDrawable;
		}
	}

	/**
	 * Renders the view that getView creates into a bitmap.
	 */
	private Bitmap getViewBitmap() {
		return convertViewToBitmap(getView());
	}

	private Bitmap convertViewToBitmap(View v) {
		// UNSPECIFIED specs let the view report its natural size, and layout then places it at
		// that size.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		v.measure(w, h);
		int width = v.getMeasuredWidth();
		int height = v.getMeasuredHeight();
		v.layout(0, 0, width, height);
		v.buildDrawingCache();
		// The bitmap returned is the view's drawing cache, not a separate copy.
		return v.getDrawingCache();
	}

	private Bitmap drawCircle(int radius, int color) {
		// The bitmap is a square with side 2·radius; a radius of 160 px gives 320×320.
		Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
		Paint paint = new Paint();
		paint.setColor(color);
		// A 360° arc with useCenter set is drawn as a filled disc that fills the square.
		canvas.drawArc(rectF, 0, 360, true, paint);
		return bitmap;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Returning true consumes the tap, so the map's default marker behaviour does not run.
		return true;
	}

	/**
	 * Runs on first activation and again through EasyPermissions after a grant, so location starts
	 * only once both permissions are held.
	 */
	@AfterPermissionGranted(RC_CAMERA_AND_LOCATION)
	public void requestCamera() {
		if ( EasyPermissions.hasPermissions(getContext(), cameraAndLocationPermissions)) {
			activateLocation();
		} else {
			EasyPermissions.requestPermissions(getActivity(), "请求打开定位权限", RC_CAMERA_AND_LOCATION, cameraAndLocationPermissions);
		}

	}

}
