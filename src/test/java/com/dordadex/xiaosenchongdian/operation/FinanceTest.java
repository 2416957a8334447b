/*
 * Tests the finance screen's two order tabs, app orders and card orders, against the stub server.
 * setUp logs in. The first test checks the app-order tab's details dialog and search, switches to
 * the card-order tab, and then recreates the activity to check that the tab choice survives. Each
 * fragment is found by its tag, and each search waits for the count text. The paging test adds
 * card orders to the stub before the activity loads.
 */
package com.dordadex.xiaosenchongdian.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.FinanceManageActivity;
import com.example.zmbp.mzsenyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/** The operators' finance: the app-order and card-order tabs, their search, details and paging. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Op.loginOperator();
    }

    @Test
    public void orderTabsListFilterAndShowDetails() {
        ActivityController<FinanceManageActivity> controller = Robolectric.buildActivity(FinanceManageActivity.class).setup();
        FinanceManageActivity activity = controller.get();
        // The app-order tab is selected when the activity starts.
        assertTrue(activity.findViewById(R.id.fl_app_order).isSelected());
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment app = fm.findFragmentByTag("AppOrderFragment");
        Op.awaitText(app.getView(), "共 6 个订单");
        RecyclerView list = app.getView().findViewById(R.id.recv_app_order);
        Op.row(activity, list, 0).performClick();
        View detail = Op.bottomDialog(app.getChildFragmentManager());
        // The first row is the newest seeded app order, and its dialog shows the start SOC as a
        // percentage and the amount with two decimals and 元.
        assertEquals("XS2024000000005003", Op.text(detail, R.id.tv_order_num));
        assertEquals("13800000002", Op.text(detail, R.id.tv_tel_num));
        assertEquals("22%", Op.text(detail, R.id.tv_start_soc_time));
        assertEquals("44.33元", Op.text(detail, R.id.tv_money_sum));
        // Searching by phone number leaves two of the six orders.
        Op.search(app.getView(), "13800000001");
        Op.awaitText(app.getView(), "共 2 个订单");
        Op.search(app.getView(), "无此订单");
        Op.awaitText(app.getView(), "共 0 个订单");
        assertEquals(0, Op.rows(list));

        activity.findViewById(R.id.fl_card_order).performClick();
        // The card-order fragment exists only after its tab is clicked, and its view may come
        // later still, so the test waits for both.
        TestSupport.await(() -> fm.findFragmentByTag("CardOrderFragment") != null && fm.findFragmentByTag("CardOrderFragment").getView() != null);
        View card = fm.findFragmentByTag("CardOrderFragment").getView();
        Op.awaitText(card, "共 3 个订单");
        // Switching tabs hides the app-order fragment rather than removing it.
        assertTrue(app.isHidden());
        Op.search(card, "8800000000000001");
        Op.awaitText(card, "共 2 个订单");
        RecyclerView cards = card.findViewById(R.id.recv_card_order);
        // The second row of the filtered list has the card number that was searched for.
        assertEquals("8800000000000001", Op.text(Op.row(activity, cards, 1), R.id.tv_card_num));
        Op.search(card, "无此订单");
        Op.awaitText(card, "共 0 个订单");
        assertEquals(0, Op.rows(cards));

        // After recreation, the card tab is still selected and the fragments keep their hidden or
        // shown state.
        controller.recreate();
        activity = controller.get();
        assertTrue(activity.findViewById(R.id.fl_card_order).isSelected());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AppOrderFragment").isHidden());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("CardOrderFragment").isHidden());
    }

    @Test
    public void cardOrdersPageByTwenty() {
        // Adds 20 card orders to the three seeded ones, making 23. They start 30 days ago, one
        // hour apart, and each lasts half an hour.
        long start = System.currentTimeMillis() - 86400000L * 30;
        for (int i = 0; i < 20; i++) {
            server.db.getJSONArray("card_orders").add(new JSONObject().fluentPut("order_num", "KP90" + i)
                    .fluentPut("card_id", "8800000000000009").fluentPut("gun_id", "103").fluentPut("begin", start - i * 3600000L)
                    .fluentPut("end", start - i * 3600000L + 1800000).fluentPut("begin_soc", 20).fluentPut("end_soc", 80)
                    .fluentPut("elc", 10.0).fluentPut("money", 12.0));
        }
        FinanceManageActivity activity = Robolectric.buildActivity(FinanceManageActivity.class).setup().get();
        activity.findViewById(R.id.fl_card_order).performClick();
        // Runs the tab switch's transaction now, so the fragment can be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        View card = activity.getSupportFragmentManager().findFragmentByTag("CardOrderFragment").getView();
        RecyclerView list = card.findViewById(R.id.recv_card_order);
        Op.awaitText(card, "共 23 个订单");
        TestSupport.await(() -> Op.rows(list) == 20);
        // The returned view is not used; the test depends on reaching row 19, the last row of the
        // first page, for the other 3 rows to load.
        Op.row(activity, list, 19);
        TestSupport.await(() -> Op.rows(list) == 23);
    }
}
