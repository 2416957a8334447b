package com.dordadex.xiaosenchongdian.operation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.dordadex.xiaosenchongdian.AppLauncher;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.MapActivity;
import com.example.zmbp.mzsenyuan.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.shadows.ShadowAMap;

/** The operators' station map: with a location fix the operator's stations show clustered; a station shows its details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class MapTest {

    @Test
    public void stationsShowAsClusteredMarkersAndATapShowsTheStation() {
        Op.loginOperator();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        AMap map = ((TextureMapView) activity.findViewById(R.id.map)).getMap();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the GPS reports a fix near the stand-in's stations every pass until the location SDK passes one on
        TestSupport.await(() -> {
            AppLauncher.giveFix(lm);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return map.getCameraPosition().zoom == 14;
        });
        // the SDK shifts the GPS fix to the map's datum by a few hundred metres
        assertEquals(34.7466, map.getCameraPosition().target.latitude, 0.01);
        TestSupport.await(() -> !map.getMapScreenMarkers().isEmpty());

        Marker pair = null;
        Marker single = null;
        for (Marker marker : map.getMapScreenMarkers()) {
            List<?> items = (List<?>) marker.getObject();
            if (items.size() == 2) {
                pair = marker;
            } else if (marker.getPosition().latitude == 34.757) {
                single = marker;
            }
        }
        // stations 1 and 2, 60 m apart, share a marker; station 3, 1.3 km away, has its own
        assertEquals(34.75, pair.getPosition().latitude, 1e-6);
        assertEquals(1, ((List<?>) single.getObject()).size());

        ShadowAMap.clickMarker(single);
        View detail = Op.bottomDialog(activity.getSupportFragmentManager());
        assertEquals("市政府停车场充电站", Op.text(detail, R.id.tv_station_name));
        assertEquals("专用", Op.text(detail, R.id.tv_type));
        assertEquals(1, Op.rows((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.recv_price_type)));
    }
}
