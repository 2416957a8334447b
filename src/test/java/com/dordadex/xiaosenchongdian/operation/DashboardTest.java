/*
 * Tests the operations dashboard's WebView page and TimeUtil's formats. The page test logs in,
 * builds OperationMangeActivity, then runs the main looper one task at a time, recording each
 * javascript: URL the WebView loads under its function name until three are seen or 5 s pass. It
 * then checks that each function is defined in the asset HTML, that each reply carried code 0, and
 * one figure from each reply. The TimeUtil test needs no login.
 */
package com.dordadex.xiaosenchongdian.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dordadex.xiaosenchongdian.operationPlatform.activity.OperationMangeActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;
import com.example.zmbp.mzsenyuan.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The operations dashboard's page and the three sets of figures; TimeUtil's formats. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void pageGetsTheThreeSetsOfFiguresFromTheServer() throws Exception {
        Op.loginOperator();
        OperationMangeActivity activity = Robolectric.buildActivity(OperationMangeActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.wv_operation_manage);
        assertEquals("file:///android_asset/operationsManagement.html", shadowOf(page).getLastLoadedUrl());
        String html = new Scanner(activity.getAssets().open("operationsManagement.html"), "UTF-8").useDelimiter("\\A").next();

        // each reply reaches the page as javascript:fn({code, message}); collect them one task at a time
        Map<String, String> calls = new HashMap<>();
        // Each reply is loaded as a new URL that replaces the last one, so the loop runs one task
        // at a time and reads the URL after each task, which is the only way to see all three.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (calls.size() < 3 && System.currentTimeMillis() < end) {
            // A zero time for the next task means nothing is queued yet, so the loop waits 10 ms
            // for a reply to be posted.
            if (looper.getNextScheduledTaskTime().isZero()) {
                Thread.sleep(10);
                continue;
            }
            looper.runOneTask();
            String url = shadowOf(page).getLastLoadedUrl();
            if (url.startsWith("javascript:")) {
                // "javascript:" is 11 characters long, so "javascript:getRankList({...})" is
                // stored under "getRankList".
                calls.put(url.substring(11, url.indexOf('(')), url);
            }
        }
        for (String fn : new String[]{"getOperation", "getListAll", "getRankList"}) {
            assertTrue(fn, html.contains("function " + fn + "("));
            assertTrue(fn, calls.get(fn).contains("\"code\":0"));
        }
        assertTrue(calls.get("getOperation").contains("\"stationCount\":6"));
        assertTrue(calls.get("getListAll").contains("高新区科学大道充电站"));
        // The rank list is asked for the current month, formatted as yyyy-MM, for example
        // "2024-03".
        assertTrue(calls.get("getRankList").contains("\"date\":\"" + new SimpleDateFormat("yyyy-MM").format(new Date()) + "\""));
    }

    @Test
    public void timeUtilFormatsMillisAndTheMonth() {
        // GregorianCalendar months count from zero, so 2 is March; both sides use the default time
        // zone.
        assertEquals("2024-03-05 08:09:10", TimeUtil.getTime(new GregorianCalendar(2024, 2, 5, 8, 9, 10).getTimeInMillis()));
        // Zero millis is formatted as an empty string rather than as a date.
        assertEquals("", TimeUtil.getTime(0));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), TimeUtil.getYearMonth());
    }
}
