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
 * doesn't). Replaces what the engine computes: camera moves and reads, the projection from map to
 * screen (plain Web Mercator with 256 px tiles, north up, the screen being the display), the
 * markers on screen, onMapLoaded (posted to the main looper when the listener is set) and marker
 * clicks (clickMarker, since no tap reaches a marker). Install with
 * {@code @Config(shadows = ShadowAMap.class)}.
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class ShadowAMap {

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

    /**
     * Jumps straight to the target and calls onCameraChange and then onCameraChangeFinish before
     * returning, whereas AMap animates the camera over time and reports the finish only once the
     * animation ends.
     */
    @Implementation
    protected void animateCamera(CameraUpdate update) {
        move(update.getCameraUpdateFactoryDelegate());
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

    /** Only toScreenLocation is used; the engine's other answers are left empty. */
    @Implementation
    protected Projection getProjection() {
        return new Projection(new IProjection() {
            @Override
            public LatLng fromScreenLocation(Point point) {
                // Gives null, whereas AMap's projection turns a screen point into a LatLng; the
                // methods below also answer null or 0 instead of values computed from the camera.
                return null;
            }

            @Override
            public Point toScreenLocation(LatLng latLng) {
                return toScreen(getCameraPosition(), latLng);
            }

            @Override
            public PointF toMapLocation(LatLng latLng) {
                return null;
            }

            @Override
            public VisibleRegion getVisibleRegion() {
                return null;
            }

            @Override
            public float toMapLenWithWin(int pixels) {
                return 0;
            }

            @Override
            public TileProjection fromBoundsToTile(LatLngBounds bounds, int x, int y) {
                return null;
            }

            @Override
            public LatLngBounds getMapBounds(LatLng center, float zoom) {
                return null;
            }

            @Override
            public AMapCameraInfo getCameraInfo() {
                return null;
            }
        });
    }

    /**
     * Applies the CameraUpdateFactory messages the app and tests send: zoomIn (zoomBy),
     * newLatLngBounds(bounds, padding) and newLatLngZoom (newCameraPosition).
     */
    private void move(AbstractCameraUpdateMessage m) {
        CameraPosition c = getCameraPosition();
        LatLng target = c.target;
        float zoom = c.zoom;
        switch (m.nowType) {
            case zoomBy:
                zoom += m.amount;
                break;
            case newLatLngBounds:
                double[] sw = world(m.bounds.southwest);
                double[] ne = world(m.bounds.northeast);
                double w = Math.max(1, width() - m.paddingLeft - m.paddingRight);
                double h = Math.max(1, height() - m.paddingTop - m.paddingBottom);
                zoom = (float) (Math.log(Math.min(w / (ne[0] - sw[0]), h / (sw[1] - ne[1]))) / Math.log(2));
                target = latLng((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
                break;
            default:
                target = m.cameraPosition.target;
                zoom = m.zoom;
        }
        camera = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), c.tilt, c.bearing);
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
