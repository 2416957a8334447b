package stub.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.AMapCameraInfo;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileProjection;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IProjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stands in for the AMap native map engine under Robolectric (the SDK's Java part runs, its engine
 * doesn't). Replaces what the engine computes: camera moves and reads, the projection between map
 * and screen (plain Web Mercator with 256 px tiles, north up, the screen being the display),
 * getScalePerPixel, the markers on screen, onMapLoaded (posted to the main looper when the listener
 * is set) and marker clicks (clickMarker, since no tap reaches a marker). Install with
 * {@code @Config(shadows = ShadowAMap.class)}.
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class ShadowAMap {

    private static final double EARTH_RADIUS = 6378137;
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final Map<Marker, ShadowAMap> MARKER_MAPS = new WeakHashMap<>();

    @RealObject
    private AMap realMap;
    private CameraPosition camera;
    private final List<Marker> markers = new ArrayList<>();
    private AMap.OnMarkerClickListener markerClickListener;
    private AMap.OnMapLoadedListener mapLoadedListener;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private boolean loaded;

    @ForType(AMap.class)
    interface AMapReflector {
        @Direct
        CameraPosition getCameraPosition();

        @Direct
        Marker addMarker(MarkerOptions options);
    }

    /** Fires the click listener of the map the marker was added to; false when there is none. */
    public static boolean clickMarker(Marker marker) {
        ShadowAMap map = MARKER_MAPS.get(marker);
        return map != null && map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker);
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        if (camera == null) {
            CameraPosition start = reflector(AMapReflector.class, realMap).getCameraPosition();
            camera = start != null ? start : new CameraPosition(new LatLng(39.924, 116.398), 10, 0, 0);
        }
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        move(update.getCameraUpdateFactoryDelegate());
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        move(update.getCameraUpdateFactoryDelegate());
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        move(update.getCameraUpdateFactoryDelegate());
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = reflector(AMapReflector.class, realMap).addMarker(options);
        if (marker != null) {
            markers.add(marker);
            MARKER_MAPS.put(marker, this);
        }
        return marker;
    }

    @Implementation
    protected List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            Point p = marker.isRemoved() || !marker.isVisible() ? null : toScreen(getCameraPosition(), marker.getPosition());
            if (p != null && p.x >= 0 && p.y >= 0 && p.x <= width() && p.y <= height()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Implementation
    protected void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** The map "loads" on the next pass of the main looper, once. */
    @Implementation
    protected void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded && mapLoadedListener != null) {
                loaded = true;
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    /** Metres per screen pixel at the camera's latitude and zoom. */
    @Implementation
    protected float getScalePerPixel() {
        CameraPosition c = getCameraPosition();
        return (float) (2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(c.target.latitude))
                / (256 * Math.pow(2, c.zoom)));
    }

    @Implementation
    protected Projection getProjection() {
        return new Projection(new IProjection() {
            @Override
            public LatLng fromScreenLocation(Point point) {
                return fromScreen(getCameraPosition(), point.x, point.y);
            }

            @Override
            public Point toScreenLocation(LatLng latLng) {
                return toScreen(getCameraPosition(), latLng);
            }

            @Override
            public PointF toMapLocation(LatLng latLng) {
                return new PointF(toScreen(getCameraPosition(), latLng));
            }

            @Override
            public VisibleRegion getVisibleRegion() {
                CameraPosition c = getCameraPosition();
                LatLng nearLeft = fromScreen(c, 0, height()), farRight = fromScreen(c, width(), 0);
                return new VisibleRegion(nearLeft, fromScreen(c, width(), height()), fromScreen(c, 0, 0), farRight,
                        new LatLngBounds(nearLeft, farRight));
            }

            @Override
            public float toMapLenWithWin(int pixels) {
                return pixels * getScalePerPixel();
            }

            @Override
            public TileProjection fromBoundsToTile(LatLngBounds bounds, int x, int y) {
                return null;
            }

            @Override
            public LatLngBounds getMapBounds(LatLng center, float zoom) {
                CameraPosition c = new CameraPosition(center, zoom, 0, 0);
                return new LatLngBounds(fromScreen(c, 0, height()), fromScreen(c, width(), 0));
            }

            @Override
            public AMapCameraInfo getCameraInfo() {
                return null;
            }
        });
    }

    /** Applies a CameraUpdateFactory message; values it leaves unset (NaN, null) stay as they are. */
    private void move(AbstractCameraUpdateMessage m) {
        CameraPosition c = getCameraPosition();
        LatLng target = c.target;
        float zoom = c.zoom;
        float tilt = c.tilt;
        float bearing = c.bearing;
        switch (m.nowType) {
            case zoomBy:
                zoom += m.amount;
                break;
            case scrollBy:
                target = fromScreen(c, width() / 2.0 + m.xPixel, height() / 2.0 + m.yPixel);
                break;
            case newLatLngBounds:
            case newLatLngBoundsWithSize:
                double[] sw = world(m.bounds.southwest);
                double[] ne = world(m.bounds.northeast);
                double w = Math.max(1, (m.width > 0 ? m.width : width()) - m.paddingLeft - m.paddingRight);
                double h = Math.max(1, (m.height > 0 ? m.height : height()) - m.paddingTop - m.paddingBottom);
                zoom = (float) (Math.log(Math.min(w / (ne[0] - sw[0]), h / (sw[1] - ne[1]))) / Math.log(2));
                target = latLng((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
                break;
            default:
                if (m.cameraPosition != null && m.cameraPosition.target != null) {
                    target = m.cameraPosition.target;
                } else if (m.geoPoint != null) {
                    // geoPoint is in pixels of zoom level 20
                    target = latLng(m.geoPoint.x / Math.pow(2, 20), m.geoPoint.y / Math.pow(2, 20));
                }
                zoom = Float.isNaN(m.zoom) ? zoom : m.zoom;
                tilt = Float.isNaN(m.tilt) ? tilt : m.tilt;
                bearing = Float.isNaN(m.bearing) ? bearing : m.bearing;
        }
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), tilt, bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    private static Point toScreen(CameraPosition c, LatLng p) {
        double scale = Math.pow(2, c.zoom);
        double[] a = world(p);
        double[] o = world(c.target);
        return new Point((int) Math.round((a[0] - o[0]) * scale + width() / 2.0),
                (int) Math.round((a[1] - o[1]) * scale + height() / 2.0));
    }

    private static LatLng fromScreen(CameraPosition c, double x, double y) {
        double scale = Math.pow(2, c.zoom);
        double[] o = world(c.target);
        return latLng(o[0] + (x - width() / 2.0) / scale, o[1] + (y - height() / 2.0) / scale);
    }

    /** Web Mercator pixels at zoom 0 (the world is 256 px wide), y growing southwards. */
    private static double[] world(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * 256,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256};
    }

    private static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - y / 128)))), x / 256 * 360 - 180);
    }

    private static int width() {
        return metrics().widthPixels;
    }

    private static int height() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
    }
}
