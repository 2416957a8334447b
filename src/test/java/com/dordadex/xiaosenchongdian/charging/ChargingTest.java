/*
 * Robolectric tests cover charging against the stub server: scanning a gun code, the gun detail
 * page, starting a charge in each mode, the live monitor, stopping a charge and paying an unpaid
 * order. Most tests log in, open ChargeGunDetailActivity for a gun code and call start(), which
 * presses charge and reads the new entry from server.db's orders array. monitor() then opens
 * ChargingMessageActivity for gun 101 and waits for the charging state. Server time is moved on
 * with shiftClock, and the monitor is polled by calling loadChargingData directly. The last tests
 * call private monitor methods by reflection, to check each status branch and unit conversion
 * without a server round trip; the static helpers are also used by MoneyTest.
 */
package com.dordadex.xiaosenchongdian.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeStatusBean;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargingDataBean;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeGunDetailActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeOrderListActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargingMessageActivity;
import com.dordadex.xiaosenchongdian.ui.activity.zbar.SimpleScannerActivity;
import com.dordadex.xiaosenchongdian.ui.widget.ArcProgressBar;
import com.dordadex.xiaosenchongdian.utils.PatternMatcher;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.example.zmbp.mzsenyuan.R;
import com.icbc.ndf.jft.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cn.szx.simplescanner.zbar.BarcodeFormat;
import cn.szx.simplescanner.zbar.ZBarScannerView;
import stub.server.StubServer;

/** Charging: scan, gun detail, start, monitor, stop and paying an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {

    /**
     * This gun code is passed as the guncode extra by gunDetail(phone, password) and typed into
     * the scanner's input dialog.
     */
    static final String GUN = "410100010101";
    private StubServer server;

    @Before
    public void setUp() {
        // Nothing logs in here, because each test logs in as the account whose server data it
        // needs.
        server = TestSupport.startServer();
    }

    /**
     * Fails with a cast or null error if the id is not a TextView on this screen.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void click(android.view.View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        // Idling after the tap runs the work the click posted, so the assertions that follow see
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the last screen started (from any activity) is the given one; returns its intent. */
    static Intent started(Class<?> screen) {
        // peekNextStartedActivity does not consume the intent, so the poll can retry; only after a
        // match does getNextStartedActivity take it off the list. Starts recorded through any
        // activity of the application are seen here.
        TestSupport.await(() -> {
            Intent last = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            // An implicit intent has no component, so the null check stops it from throwing while
            // the wait goes on.
            return last != null && last.getComponent() != null && screen.getName().equals(last.getComponent().getClassName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String dialogMessage() {
        // Reads the standard message view of the newest dialog, whatever its type.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void press(int button) {
        // Only support-library AlertDialogs fit this cast; a framework dialog would fail it.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private ChargeGunDetailActivity gunDetail(String phone, String password) {
        return gunDetail(phone, password, GUN);
    }

    private ChargeGunDetailActivity gunDetail(String phone, String password, String gun) {
        // chargeType 1 and the gun code go in as extras, and a non-empty gun state label is taken
        // as the sign that the gun detail answer has arrived.
        TestSupport.login(phone, password, 1);
        Intent intent = new Intent().putExtra("chargeType", 1).putExtra("guncode", gun);
        ChargeGunDetailActivity a = Robolectric.buildActivity(ChargeGunDetailActivity.class, intent).setup().get();
        TestSupport.await(() -> !text(a, R.id.tv_gun_state).isEmpty());
        return a;
    }

    /** Starts a charge in the given mode from the gun detail; returns the order the server opened. */
    private JSONObject start(ChargeGunDetailActivity a, int mode, int box, String value) {
        click(a.findViewById(mode));
        // box 0 means the mode has no input field, as with free charging.
        if (box != 0) {
            ((EditText) a.findViewById(box)).setText(value);
        }
        // The order count is taken before the press, and the entry at that old size is read as the
        // order this press created, which relies on the server appending new orders.
        int before = server.db.getJSONArray("orders").size();
        click(a.findViewById(R.id.btn_charge));
        TestSupport.await(() -> server.db.getJSONArray("orders").size() > before);
        return server.db.getJSONArray("orders").getJSONObject(before);
    }

    /** The order running on the stand-in (the seed has none). */
    private JSONObject openOrder() {
        // Keeps the last order whose end is null, so null comes back when every order has an end.
        JSONObject open = null;
        for (Object o : server.db.getJSONArray("orders")) {
            if (((JSONObject) o).get("end") == null) {
                open = (JSONObject) o;
            }
        }
        return open;
    }

    private ActivityController<ChargingMessageActivity> monitor() {
        // gunId 101 is the id the timed-charge test finds in the intent that starts the monitor
        // for GUN.
        ActivityController<ChargingMessageActivity> c = Robolectric.buildActivity(ChargingMessageActivity.class,
                new Intent().putExtra("gunId", "101")).setup();
        // Waits for the charging status text, so callers start from a monitor that has already
        // loaded the running charge.
        TestSupport.await(() -> "充电中".equals(text(c.get(), R.id.tv_chargeStatus)));
        return c;
    }

    @Test
    public void scanAsksForTheCameraOnceAndReturnsTheTypedOrScannedGunCode() {
        // the camera refused: closing the permission dialog resumes the page without asking again
        ActivityController<SimpleScannerActivity> refused = Robolectric.buildActivity(SimpleScannerActivity.class).setup();
        // The request made on the first start is kept so that assertSame can prove the pause and
        // resume asked nothing new.
        ShadowActivity.PermissionsRequest asked = shadowOf(refused.get()).getLastRequestedPermission();
        TestSupport.answerPermissions(refused.get(), PackageManager.PERMISSION_DENIED);
        refused.pause().resume();
        assertSame(asked, shadowOf(refused.get()).getLastRequestedPermission());

        // With the camera granted to the application, the next two scanners start without the
        // permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SimpleScannerActivity typed = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        click(typed.findViewById(R.id.ll_input_num));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_num)).setText(" " + GUN + " ");
        // The spaces typed around the code are trimmed: the result extra equals GUN exactly.
        click(input.findViewById(R.id.btn_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(typed).getResultCode());
        assertEquals(GUN, shadowOf(typed).getResultIntent().getStringExtra("guncode"));

        SimpleScannerActivity scanned = Robolectric.buildActivity(SimpleScannerActivity.class).setup().get();
        // The scanner view is the first child of the container. Feeding it a decoded frame
        // directly acts as a scan, which finishes the screen with the scanned text as guncode.
        ZBarScannerView camera = (ZBarScannerView) ((ViewGroup) scanned.findViewById(R.id.container)).getChildAt(0);
        camera.onFrameDecoded("101", BarcodeFormat.QRCODE);
        assertTrue(scanned.isFinishing());
        assertEquals("101", shadowOf(scanned).getResultIntent().getStringExtra("guncode"));
    }

    @Test
    public void gunDetailShowsTheGunAndItsPrices() {
        ChargeGunDetailActivity a = gunDetail("13800000001", "123456");
        // Each expected value is what the server answers for GUN for this account, including the
        // balance of 58.60元.
        assertEquals("插枪", text(a, R.id.tv_gun_state));
        assertEquals(GUN, text(a, R.id.tv_terminal_num));
        assertEquals("国标2015", text(a, R.id.tv_interface_type));
        assertEquals("快", text(a, R.id.tv_terminal_type));
        assertEquals("0.60元 / 度", text(a, R.id.tv_service_fee));
        assertEquals("58.60元", text(a, R.id.tv_balance));

        click(a.findViewById(R.id.iv_time_intervals));
        // populateItems lays out the dialog's rows, so getChildAt returns real item views; there
        // are five price intervals, the first a 峰 price of 1.2元/度.
        ListView prices = ShadowDialog.getLatestDialog().findViewById(R.id.selectQiangListView);
        shadowOf(prices).populateItems();
        assertEquals(5, prices.getCount());
        assertEquals("峰", ((TextView) prices.getChildAt(0).findViewById(R.id.priceIntervalItem_priceType)).getText());
        assertEquals("1.2元/度", ((TextView) prices.getChildAt(0).findViewById(R.id.priceIntervalItem_price)).getText());
    }

    @Test
    public void badMinutesOrAmountStartNothingThenATimedChargeOpensTheMonitor() {
        ChargeGunDetailActivity a = gunDetail("13800000001", "123456");
        // These checks run on the screen: 12.5 fails the whole-minutes check, 1.234 has more than
        // two decimals, and an empty minutes box gets its own toast. So each toast is read at
        // once.
        click(a.findViewById(R.id.tv_set_time_charge));
        ((EditText) a.findViewById(R.id.et_set_charge_time)).setText("12.5");
        click(a.findViewById(R.id.btn_charge));
        assertEquals("分钟数仅支持整数", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_set_money_charge));
        ((EditText) a.findViewById(R.id.et_set_charge_price)).setText("1.234");
        click(a.findViewById(R.id.btn_charge));
        assertEquals("金额最多输入两位小数", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_set_time_charge));
        ((EditText) a.findViewById(R.id.et_set_charge_time)).setText("");
        click(a.findViewById(R.id.btn_charge));
        assertEquals("请输入正确的分钟数", ShadowToast.getTextOfLatestToast());

        // A timed charge is sent as type 3 with the minutes as num, and the monitor is started for
        // gun 101.
        JSONObject order = start(a, R.id.tv_set_time_charge, R.id.et_set_charge_time, "30");
        assertEquals("3", order.getString("type"));
        assertEquals("30", order.getString("num"));
        assertEquals("101", started(ChargingMessageActivity.class).getStringExtra("gunId"));
    }

    @Test
    public void freeAndMoneyModesSendTheirTypeAndNumber() {
        // Free charging sends type 0 with an empty num.
        JSONObject free = start(gunDetail("13800000001", "123456"), R.id.tv_free_charge, 0, null);
        assertEquals("0", free.getString("type"));
        assertEquals("", free.getString("num"));

        // Clearing the stored preferences drops the first login before the second account logs in
        // for another gun. The typed 12.50 reaches the server as 12.5.
        SPUtils.clear();
        JSONObject money = start(gunDetail("13800000003", "pass8888", "410100020101"), R.id.tv_set_money_charge, R.id.et_set_charge_price, "12.50");
        assertEquals("2", money.getString("type"));
        assertEquals("12.5", money.getString("num"));
    }

    @Test
    public void monitorFollowsTheChargeAndAsksForPaymentWhenItEnds() {
        // A 20-minute timed charge: after the server clock moves on 10 minutes, both the elapsed
        // and the remaining time read 10 分钟.
        start(gunDetail("13800000001", "123456"), R.id.tv_set_time_charge, R.id.et_set_charge_time, "20");
        ActivityController<ChargingMessageActivity> c = monitor();
        ChargingMessageActivity m = c.get();
        assertEquals("按时间", text(m, R.id.tv_chargeType));
        server.shiftClock(10 * 60_000);
        m.loadChargingData();
        TestSupport.await(() -> "10 分钟".equals(text(m, R.id.tv_chargtime)));
        assertEquals("10 分钟", text(m, R.id.tv_restTime));
        assertTrue(text(m, R.id.tv_chargelectricity).startsWith("10.0"));

        // Another 15 minutes puts the total at 25, past the 20 set, yet the elapsed time shows 20
        // 分钟; the ended charge brings up the unpaid-order dialog.
        server.shiftClock(15 * 60_000);
        m.loadChargingData();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("20 分钟", text(m, R.id.tv_chargtime));
        assertEquals("您还有未完成的订单，请去支付", dialogMessage());
        c.destroy();
    }

    @Test
    public void stopEndsTheChargeAndTheMonitorShowsTheEndedOrder() {
        start(gunDetail("13800000001", "123456"), R.id.tv_free_charge, 0, null);
        ActivityController<ChargingMessageActivity> c = monitor();
        // The stop toast follows the server's answer, after which no order is open, and the next
        // load shows the unpaid-order dialog.
        click(c.get().findViewById(R.id.btn_endCharge));
        TestSupport.await(() -> "已下发停止指令".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(openOrder());
        c.get().loadChargingData();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("您还有未完成的订单，请去支付", dialogMessage());
        c.destroy();
    }

    @Test
    public void unpaidOrderIsConfirmedPreOrderedAndLeftUnpaidByThePayScreen() {
        // This account's order list has an order to pay; its first row's pay button is pressed
        // below.
        TestSupport.login("13800000002", "abc12345", 1);
        ChargeOrderListActivity list = Robolectric.buildActivity(ChargeOrderListActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recv_order_list);
        TestSupport.await(() -> rows.getChildCount() > 0);
        click(rows.getChildAt(0).findViewById(R.id.tv_to_pay));
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("您还有未完成的订单，请去支付", dialogMessage());
        // Two confirmations: the first answers the unpaid-order notice, and the second accepts
        // that 44.33元 will be taken from the balance. The second one starts the pay screen and
        // finishes the list.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("将有44.33元从您的余额中扣除！", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent pay = started(PayActivity.class);
        assertTrue(list.isFinishing());

        PayActivity screen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("订单金额：44.33元", text(screen, R.id.jftpay_amount));
        // In this test run, pressing pay ends the pay screen with RESULT_CANCELED and the 未支付
        // result extra.
        click(screen.findViewById(R.id.jftpay_pay));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("未支付", shadowOf(screen).getResultIntent().getStringExtra(PayActivity.EXTRA_PAY_RESULT));
    }

    @Test
    public void patternMatcherRules() {
        // Among these inputs checkNumber accepts only the unsigned integer. checkAmount accepts an
        // integer or up to two decimals, but not three decimals or a trailing dot.
        assertTrue(PatternMatcher.checkNumber("30"));
        assertFalse(PatternMatcher.checkNumber("12.5"));
        assertFalse(PatternMatcher.checkNumber("-3"));
        assertTrue(PatternMatcher.checkAmount("12.34"));
        assertTrue(PatternMatcher.checkAmount("12"));
        assertFalse(PatternMatcher.checkAmount("12.345"));
        assertFalse(PatternMatcher.checkAmount("12."));
    }

    /**
     * Unlike monitor(), no charge is started and nothing is awaited, so the private update methods
     * can be driven directly.
     */
    private static ActivityController<ChargingMessageActivity> idleMonitor() {
        TestSupport.login("13800000001", "123456", 1);
        return Robolectric.buildActivity(ChargingMessageActivity.class, new Intent().putExtra("gunId", "101")).setup();
    }

    /** Title of the monitor's last finish dialog ("" when none). */
    private static String title() {
        // Only framework AlertDialogs are seen here; the title is empty when none has been shown.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(shadowOf(d).getTitle());
    }

    private static void status(ChargingMessageActivity m, int status) {
        ChargeStatusBean bean = new ChargeStatusBean();
        bean.setStatus(status);
        bean.setOrderNum("XS1");
        // updateChargeStatus is private, so it is called by reflection with a bean carrying the
        // given status and order number XS1.
        ReflectionHelpers.callInstanceMethod(m, "updateChargeStatus", ClassParameter.from(ChargeStatusBean.class, bean));
    }

    @Test
    public void monitorStatusBranches() {
        ActivityController<ChargingMessageActivity> c = idleMonitor();
        ChargingMessageActivity m = c.get();
        // The status branches in turn: 1 shows no dialog, 0 the ended dialog, 3 the start-failed
        // dialog and 2 a charging toast. The unknown 7 gives a data-error toast and finishes the
        // screen.
        status(m, 1);
        assertEquals("", title());
        status(m, 0);
        assertEquals("充电已结束", title());
        status(m, 3);
        assertEquals("充电启动失败", title());
        status(m, 2);
        assertEquals("正在充电", ShadowToast.getTextOfLatestToast());
        // getOrderStatus asks the server about this order, so its settled dialog is awaited rather
        // than read at once.
        ReflectionHelpers.callInstanceMethod(m, "getOrderStatus", ClassParameter.from(String.class, "XS2024000000005001"));
        TestSupport.await(() -> "充电已结束,订单已结算".equals(title()));
        status(m, 7);
        assertEquals("返回数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(m.isFinishing());
        c.destroy();
    }

    @Test
    public void chargeDataUnitConversions() {
        ActivityController<ChargingMessageActivity> c = idleMonitor();
        ChargingMessageActivity m = c.get();
        // The raw values are traced into the labels: voltage 2205 and current 125 are divided by
        // 10 (220.5 V, 12.5 A), and energy 1234 and money 1500 by 100 (12.34 kW·h, 15.00 元). 75
        // minutes becomes 01 小时 15 分钟, and chargeType 2 reads 按金额.
        ChargingDataBean data = new ChargingDataBean();
        data.setOutputVoltage("2205");
        data.setOutputElec("125");
        data.setChargeAmount("1234");
        data.setMoneyAmount("1500");
        data.setTimeAmount("75");
        data.setTimeRemain("45");
        data.setCurrentSOC("25");
        data.setGunStatus("3");
        data.setChargeType("2");
        ReflectionHelpers.callInstanceMethod(m, "updateView", ClassParameter.from(ChargingDataBean.class, data));
        assertEquals("220.5 V", text(m, R.id.tv_chargVoltage));
        assertEquals("12.5 A", text(m, R.id.tv_charge_current));
        assertEquals("12.34 kW·h", text(m, R.id.tv_chargelectricity));
        assertEquals("15.00 元", text(m, R.id.tv_chargemoney));
        assertEquals("01 小时 15 分钟", text(m, R.id.tv_chargtime));
        assertEquals("45 分钟", text(m, R.id.tv_restTime));
        assertEquals("按金额", text(m, R.id.tv_chargeType));
        // SOC 25 becomes the arc's progress, and for this data the bar colour is #FFD700. Both are
        // private fields, so they are read by reflection.
        ArcProgressBar soc = m.findViewById(R.id.pb_charging);
        assertEquals(25, (int) ReflectionHelpers.getField(soc, "progress"));
        assertEquals(Color.parseColor("#FFD700"), (int) ReflectionHelpers.getField(soc, "mProgressBarColor"));
        c.destroy();
    }
}
