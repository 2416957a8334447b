/*
 * Robolectric tests of the operator alarm screens, run against a stub server. setUp logs an
 * operator in through Op.loginOperator and keeps the returned StubServer, whose db the tests edit.
 * An edit made before an activity is built shows on its first load, while one made later needs
 * onRefresh. Each test builds an activity, waits for server-driven text or row counts with
 * Op.awaitText and TestSupport.await, and then asserts on rows, the log dialog, WebView calls or
 * the next started intent.
 */
package com.dordadex.xiaosenchongdian.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.WarnListActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.WarnManageActivity;
import com.example.zmbp.mzsenyuan.R;

import java.time.Duration;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The operators' alarms: the overview, the alarm list with its filters and paging, an alarm's log. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * Replaced before every test by setUp, so edits a test makes to its db do not reach the next
     * test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Op.loginOperator();
    }

    @Test
    public void overviewShowsTheUnhandledCountAndHandsTheFiguresToItsPage() throws Exception {
        WarnManageActivity activity = Robolectric.buildActivity(WarnManageActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        WebView page = activity.findViewById(R.id.wv_warn_manage);
        // The page is the bundled asset, and the asset must define the JavaScript function the
        // activity calls, so renaming either side fails here.
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(new Scanner(activity.getAssets().open("index.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("function getWarnStatisticData("));
        // The seeded stub data gives two unhandled alarms.
        Op.awaitText(root, "告警未处理2条");
        // Advances the main looper by 500 ms so the figures have been sent to the WebView as an
        // evaluated script before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("getWarnStatisticData({") && script.contains("\"num\":\"2\""));

        // Changing the second alarm's status to 1 raises the unhandled count from 2 to 3 after
        // onRefresh re-fetches, so the stub counts status 1 among the unhandled.
        alarms().getJSONObject(1).put("status", 1);
        activity.onRefresh();
        Op.awaitText(root, "告警未处理3条");

        // The detail link only queues an intent for WarnListActivity, and the test checks that
        // intent without starting the activity.
        activity.findViewById(R.id.tv_warn_detail).performClick();
        assertEquals(WarnListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listFiltersByStatusAndKeywordAndAnAlarmShowsItsLog() {
        WarnListActivity activity = Robolectric.buildActivity(WarnListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // With no tab or keyword, all six seeded alarms are counted.
        Op.awaitText(root, "共 6 个告警");
        RecyclerView list = activity.findViewById(R.id.recv_warn_list);
        ViewGroup tabs = activity.findViewById(R.id.ll_tabs); // 告警解除 告警中 忽略 处理中 已处理
        tabs.getChildAt(2).performClick();
        Op.awaitText(root, "共 1 个告警");
        TestSupport.await(() -> Op.rows(list) == 1);
        // The single ignored alarm has no category, so its category view is hidden.
        assertEquals(View.GONE, Op.row(activity, list, 0).findViewById(R.id.tv_type).getVisibility());
        tabs.getChildAt(1).performClick();
        Op.awaitText(root, "共 2 个告警");
        // the row of the alarm without a category comes back for one that has one
        TestSupport.await(() -> Op.rows(list) == 2);
        // Both alarms under the 告警中 tab must show their category, so a row that was hidden before
        // has to be made visible again.
        for (int i = 0; i < 2; i++) {
            View row = Op.row(activity, list, i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_type).getVisibility());
            assertEquals("通信故障", Op.text(row, R.id.tv_type));
        }
        // Clicking the selected tab a second time clears the status filter, and the count goes
        // from 1 back to all 6.
        tabs.getChildAt(4).performClick();
        Op.awaitText(root, "共 1 个告警");
        tabs.getChildAt(4).performClick();
        Op.awaitText(root, "共 6 个告警");
        Op.search(root, "绝缘");
        Op.awaitText(root, "共 1 个告警");

        TestSupport.await(() -> Op.rows(list) == 1);
        assertEquals("已处理", Op.text(Op.row(activity, list, 0), R.id.tv_state));
        // A keyword with no match must empty the list, not leave the earlier row in place.
        Op.search(root, "无此告警");
        Op.awaitText(root, "共 0 个告警");
        assertEquals(0, Op.rows(list));
        // Searching again repopulates the list so that a row exists to click.
        Op.search(root, "绝缘");
        TestSupport.await(() -> Op.rows(list) == 1);
        Op.row(activity, list, 0).performClick();
        // The row click opens the alarm's log as a bottom dialog on the activity's fragment
        // manager, and the matched alarm has two log entries.
        View log = Op.bottomDialog(activity.getSupportFragmentManager());
        assertEquals("高新区科学大道充电站", Op.text(log, R.id.tv_station_name));
        assertEquals("绝缘检测异常", Op.text(log, R.id.tv_warn_content));
        assertEquals(2, Op.rows((RecyclerView) log.findViewById(R.id.recv_warning_log)));
    }

    @Test
    public void listPagesByTwentyAndARefreshStartsAgain() {
        // Adds 20 unhandled alarms to the six seeded ones, making 26; ids run from "800" to "8019"
        // and times from 10 to 29 days ago.
        for (int i = 0; i < 20; i++) {
            alarms().add(new JSONObject().fluentPut("id", "80" + i).fluentPut("time", System.currentTimeMillis() - 86400000L * (10 + i))
                    .fluentPut("gun_id", "101").fluentPut("content", "测试告警" + i).fluentPut("sort", "").fluentPut("level", 4)
                    .fluentPut("status", 0).fluentPut("log", new JSONArray()));
        }
        WarnListActivity activity = Robolectric.buildActivity(WarnListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recv_warn_list);
        Op.awaitText(activity.getWindow().getDecorView(), "共 26 个告警");
        // The first page holds 20 of the 26 alarms.
        TestSupport.await(() -> Op.rows(list) == 20);
        Op.failedPageIsAskedAgain(activity, list);
        // After the repeated request, the remaining 6 rows are added to the first 20.
        TestSupport.await(() -> Op.rows(list) == 26);
        // A refresh replaces the rows with the first page again instead of adding to them, so the
        // count drops back to 20.
        activity.onRefresh();
        TestSupport.await(() -> Op.rows(list) == 20);
    }

    /**
     * Returns the stub's live array, so each change shows in the server's next reply.
     */
    private JSONArray alarms() {
        return server.db.getJSONArray("alarms");
    }
}
