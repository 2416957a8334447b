package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navigation engine (a device: the real one is a native engine with its own
 * map data, GPS and voice). calculateDriveRoute lays a straight route through the given points
 * (length by the haversine formula, time at the emulator speed) and reports it to the listeners;
 * startNavi(EMULATOR = 2) drives along it on a Handler, one step a second at the emulator speed, and
 * reports location, guidance info and text, arrival and the end of the emulation; startNavi(1, GPS)
 * reports the start and waits for fixes, which no device delivers here. Locations and guidance
 * info carry nothing: the app reads only the guidance text.
 */
public class AMapNavi {

    private static final int EMULATOR = 2;
    /** Reported when the start or the end point is missing. */
    private static final int ERROR_POINT = 3;
    private static final double EARTH_RADIUS = 6371000;
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    final List<AMapNaviView> views = new ArrayList<>();
    private boolean routed;
    private double length;
    private double travelled;
    private int speed = 60;
    private int routeId;

    private interface Report {
        void to(AMapNaviListener listener);
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** The engine is ready at once: each new listener is told so on the next pass of the main loop. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            handler.post(() -> listener.onInitNaviSuccess());
        }
    }

    /** km/h, used by the emulator. */
    public void setEmulatorNaviSpeed(int speed) {
        if (speed > 0) {
            this.speed = speed;
        }
    }

    /** Packs the choices into a strategy; avoiding and preferring highways together is refused. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (avoidHighway && prioritiseHighway) {
            throw new IllegalArgumentException("不走高速与高速优先不能同时选择");
        }
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Start, way points, end; the result is reported on the next pass of the main loop. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        stopNavi();
        List<NaviLatLng> points = new ArrayList<>();
        if (from != null && !from.isEmpty() && to != null && !to.isEmpty()) {
            points.add(from.get(0));
            if (wayPoints != null) {
                points.addAll(wayPoints);
            }
            points.add(to.get(to.size() - 1));
        }
        if (points.isEmpty() || points.contains(null)) {
            routed = false;
            handler.post(() -> report(l -> {
                l.onCalculateRouteFailure(new AMapCalcRouteResult());
                l.onCalculateRouteFailure(ERROR_POINT);
            }));
            return false;
        }
        routed = true;
        length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        final int[] ids = {++routeId};
        handler.post(() -> report(l -> {
            l.onCalculateRouteSuccess(new AMapCalcRouteResult());
            l.onCalculateRouteSuccess(ids);
        }));
        return true;
    }

    public boolean startNavi(final int type) {
        if (!routed) {
            return false;
        }
        stopNavi();
        travelled = 0;
        final String text = "开始导航，全程" + Math.round(length / 100) / 10.0 + "公里，约" + minutesLeft() + "分钟";
        report(l -> {
            l.onStartNavi(type);
            l.onGetNavigationText(text);
            l.onLocationChange(new AMapNaviLocation());
        });
        show(text);
        if (type == EMULATOR) {
            handler.postDelayed(step, 1000);
        }
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(step);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        views.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            travelled = Math.min(length, travelled + speed / 3.6);
            report(l -> {
                l.onLocationChange(new AMapNaviLocation());
                l.onNaviInfoUpdate(new NaviInfo());
            });
            if (travelled < length) {
                show("剩余" + Math.round(length - travelled) + "米，约" + minutesLeft() + "分钟");
                handler.postDelayed(this, 1000);
                return;
            }
            show("到达目的地");
            report(l -> {
                l.onGetNavigationText("到达目的地，本次导航结束");
                l.onArriveDestination();
                l.onEndEmulatorNavi();
            });
        }
    };

    private int secondsLeft() {
        return (int) Math.round((length - travelled) * 3.6 / speed);
    }

    private int minutesLeft() {
        return (secondsLeft() + 59) / 60;
    }

    private void report(Report report) {
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            report.to(listener);
        }
    }

    private void show(String text) {
        for (AMapNaviView view : views) {
            view.show(text);
        }
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
