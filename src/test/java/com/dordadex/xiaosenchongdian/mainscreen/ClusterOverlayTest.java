/*
 * Checks that ClusterOverlay puts points within its pixel radius under one marker, that a marker
 * click hands the listener that marker's own item list, and that zooming in splits the clusters
 * again. The test places four items on the equator at zoom 10 and idles the main looper so the
 * overlay's posted clustering runs. It then reads the size of the item list attached to each
 * on-screen marker, and finally checks that destroying the overlay removes every marker.
 */
package com.dordadex.xiaosenchongdian.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterItem;
import com.dordadex.xiaosenchongdian.ui.cluster.ClusterOverlay;
import com.dordadex.xiaosenchongdian.ui.cluster.RegionItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.shadows.ShadowAMap;

/** The clustering rule: points closer on screen than the radius share a marker; a camera change clusters again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class, qualifiers = "w800dp-h1280dp-mdpi")
public class ClusterOverlayTest {

    /**
     * Set by the test before sizes() reads it; sizes() has no map until then.
     */
    private AMap map;

    /**
     * Each on-screen marker carries its cluster's item list as its object; the counts are sorted
     * so the assertion does not depend on marker order.
     */
    private List<Integer> sizes() {
        List<Integer> sizes = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            sizes.add(((List<?>) m.getObject()).size());
        }
        Collections.sort(sizes);
        return sizes;
    }

    @Test
    public void pointsWithinTheRadiusMergeUntilTheMapZoomsIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextureMapView view = new TextureMapView(activity);
        view.onCreate(null);
        map = view.getMap();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 10));
        // At zoom 10 the world is 256 × 2^10 = 262144 px wide, so one pixel is 360 / 262144 ≈
        // 0.00137° of longitude, and on the equator that holds at every longitude.
        double degreesPerPixel = 360 / (256 * Math.pow(2, 10));
        // on the equator: 0 and 99 px apart merge, 101 px apart stays alone; 150 px away is another cluster
        List<ClusterItem> items = Arrays.<ClusterItem>asList(new RegionItem(new LatLng(0, 0), "a"),
                new RegionItem(new LatLng(0, 99 * degreesPerPixel), "b"),
                new RegionItem(new LatLng(0, -101 * degreesPerPixel), "c"),
                new RegionItem(new LatLng(0, 150 * degreesPerPixel), "d"));
        // With a radius of 100, d is only 51 px from b yet stays alone in the expected [1, 1, 2],
        // so distance is judged against the cluster and not against each member.
        ClusterOverlay overlay = new ClusterOverlay(map, items, 100, activity);
        List<List<ClusterItem>> clicked = new ArrayList<>();
        overlay.setOnClusterClickListener((marker, clusterItems) -> clicked.add(clusterItems));
        // The overlay's clustering runs on posted work, so no markers exist until the main looper
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1, 1, 2]", sizes().toString());

        // assertSame requires the listener to get the very list object attached to the clicked
        // marker, not an equal copy.
        for (Marker m : map.getMapScreenMarkers()) {
            ShadowAMap.clickMarker(m);
            assertSame(m.getObject(), clicked.get(clicked.size() - 1));
        }

        // Zooming to 11 doubles each pixel distance: b is then 198 px from a, so all four points
        // stand alone.
        map.moveCamera(CameraUpdateFactory.zoomIn());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1, 1, 1, 1]", sizes().toString());
        overlay.onDestroy();
        // onDestroy must remove every marker it placed on the map.
        assertEquals(0, sizes().size());
    }
}
