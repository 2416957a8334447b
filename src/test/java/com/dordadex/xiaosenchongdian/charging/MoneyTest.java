/*
 * Robolectric tests cover the money screens against the stub server: the order list with paging
 * and refunds, how an order row shows its pay and refund state, and invoice applications. They
 * also cover the refund notice and form, the withdrawal choice, opening the wallet by SMS code,
 * recharging and the wallet transaction list. Tests often edit server.db before acting, to add
 * orders or change an answer, and afterwards check both the screen and what the server stored.
 * type, awaitToast and the order lookup are local, while click, started and text come from
 * ChargingTest. Toasts from checks made on the screen are read at once; those that follow a server
 * call are awaited.
 */
package com.dordadex.xiaosenchongdian.charging;

import static com.dordadex.xiaosenchongdian.charging.ChargingTest.click;
import static com.dordadex.xiaosenchongdian.charging.ChargingTest.started;
import static com.dordadex.xiaosenchongdian.charging.ChargingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeOrderBean;
import com.dordadex.xiaosenchongdian.ui.activity.AccountRechargeActivity;
import com.dordadex.xiaosenchongdian.ui.activity.AccountWithdrawActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ApplyInvoiceActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeOrderListActivity;
import com.dordadex.xiaosenchongdian.ui.activity.RefundNoticeActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SubmmitRefundInforActivity;
import com.dordadex.xiaosenchongdian.ui.adapter.ChargeOrderListAdapter;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.fragment.MineFragment;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.IcbcJftWalletProtocolActivity;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.JftWalletDetailActivity;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.OpenIcbcWallletAcctActivity;
import com.icbc.ndf.jft.PayActivity;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Money: orders, refunds, invoice, withdraw, recharge and the ICBC wallet. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Polls until the newest toast has exactly this text; on a timeout it fails without naming the
     * last toast, unlike Ui.awaitToast.
     */
    private static void awaitToast(String toast) {
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Linear search of server.db's orders by string id; returns null when no order has that id.
     */
    private JSONObject order(String id) {
        for (Object o : server.db.getJSONArray("orders")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void orderHistoryPagesByTwentyAndAPaidOrderIsRefunded() {
        // 23 copies of order 5001, plus the two orders this account already has, make 25: a first
        // page of 20 and a second of 5.
        for (int i = 0; i < 23; i++) {
            // Cloning gives a separate map, so putting a new id and order number on the copy
            // leaves order 5001 as it was.
            JSONObject copy = (JSONObject) order("5001").clone();
            copy.put("id", "90" + i);
            copy.put("order_num", "XS90" + i);
            server.db.getJSONArray("orders").add(copy);
        }
        TestSupport.login("13800000001", "123456", 1);
        ChargeOrderListActivity list = Robolectric.buildActivity(ChargeOrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recv_order_list);
        // Only the first page of 20 is loaded at first.
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 20);
        View first = rows.getChildAt(0);
        // The first row is order 5002; it is paid and offers a refund.
        assertEquals("XS2024000000005002", ((TextView) first.findViewById(R.id.tv_order_num)).getText());
        assertEquals("已支付", ((TextView) first.findViewById(R.id.order_is_paied)).getText());
        assertEquals("发起退款", ((TextView) first.findViewById(R.id.tv_to_pay)).getText());
        // the second page fails without a network, and is asked for again at the end of the list
        TestSupport.reachable(false);
        rows.scrollToPosition(19);
        awaitToast(list.getString(R.string.net_erro));
        // Scrolling back to the top and then far down reaches the end of the list again, which
        // asks for the page once more; all 25 orders then load.
        TestSupport.reachable(true);
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollBy(0, 100000);
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 25);

        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // a refund the server refuses leaves the row as it was
        order("5002").put("invoiced", true);
        // The row is found through its adapter position, so the click hits the view bound to the
        // first order after all the scrolling.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_to_pay));
        awaitToast("该订单已开发票，无法退款");
        // Rebinding redraws the row from its current data, which shows that the refused refund
        // changed nothing.
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已支付", ((TextView) rows.getChildAt(0).findViewById(R.id.order_is_paied)).getText());
        assertEquals("发起退款", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_to_pay)).getText());
        // With invoiced cleared, the refund goes through: the server stores refund_status 2, shown
        // as 已支付(退款中) with the action button hidden.
        order("5002").put("invoiced", false);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_to_pay));
        awaitToast("发起退款成功，请等待审核！");
        assertEquals("2", order("5002").getString("refund_status"));
        TestSupport.await(() -> "已支付(退款中)".equals(((TextView) rows.getChildAt(0).findViewById(R.id.order_is_paied)).getText().toString()));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_to_pay).getVisibility());
    }

    @Test
    public void orderRowShowsItsPayAndRefundState() {
        // Each case holds icbc_order_status, refund_status, the expected state text and the
        // expected action text, where null means the view is not visible. For example, status 1
        // with refund 3 shows the refused state and offers the refund again, while status 3 shows
        // neither view.
        Object[][] rows = {
                {0, null, "未支付", "去支付"}, {2, null, "未支付", "去支付"}, {1, "", "已支付", "发起退款"},
                {4, "2", "已支付(退款中)", null}, {1, "0", "已支付(退款中)", null}, {1, "1", "已支付(退款成功)", null},
                {1, "3", "已支付(退款被拒绝)", "发起退款"}, {3, null, null, null}};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (Object[] row : rows) {
            ChargeOrderBean bean = new ChargeOrderBean();
            bean.setIcbc_order_status((Integer) row[0]);
            bean.setRefund_status((String) row[1]);
            // A one-item adapter per case binds the bean into a real item_charge_order view, with
            // no RecyclerView or server needed.
            ChargeOrderListAdapter adapter = new ChargeOrderListAdapter(R.layout.item_charge_order, Arrays.asList(bean));
            BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, 0);
            TextView state = holder.getView(R.id.order_is_paied);
            TextView action = holder.getView(R.id.tv_to_pay);
            assertEquals(row[2], state.getVisibility() == View.VISIBLE ? state.getText().toString() : null);
            assertEquals(row[3], action.getVisibility() == View.VISIBLE ? action.getText().toString() : null);
        }
    }

    private ApplyInvoiceActivity invoice(HashMap<String, String> orders) {
        // The total and the map from order id to amount come in as extras.
        Intent intent = new Intent().putExtra("money", "23.40").putExtra("selectMap", orders);
        return Robolectric.buildActivity(ApplyInvoiceActivity.class, intent).setup().get();
    }

    private static void fillReceiver(Activity a) {
        type(a, R.id.et_tax_num, "91410100MA00000000");
        type(a, R.id.et_receiver, "张三");
        type(a, R.id.et_receive_address, "郑州市高新区科学大道100号");
        type(a, R.id.et_receive_tel, "13800000001");
    }

    @Test
    public void invoiceIsRefusedIncompleteAndAppliedComplete() {
        TestSupport.login("13800000001", "123456", 1);
        HashMap<String, String> orders = new HashMap<>();
        orders.put("5001", "23.40");
        ApplyInvoiceActivity a = invoice(orders);
        assertEquals("23.40元", text(a, R.id.tv_money));
        // An empty form is refused by a check on the screen, with no server call.
        click(a.findViewById(R.id.btn_apply_invoice));
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        fillReceiver(a);
        click(a.findViewById(R.id.btn_apply_invoice));
        awaitToast("申请发票成功，请等待工作人员审核");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The server stores the chosen order ids under ids.
        assertEquals("5001", server.db.getJSONArray("invoices").getJSONObject(0).getString("ids"));
    }

    @Test
    public void tickedOrdersGoToTheInvoiceFormWithTheirSum() {
        TestSupport.login("13800000001", "123456", 1);
        ChargeOrderListActivity list = Robolectric.buildActivity(ChargeOrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recv_order_list);
        TestSupport.await(() -> rows.getAdapter().getItemCount() == 2);
        // Ticking both orders shows the app-bar invoice action, and the form it opens shows their
        // sum, 41.40元.
        for (int i = 0; i < 2; i++) {
            View tick = rows.getChildAt(i).findViewById(R.id.cb_item_select);
            assertEquals(View.VISIBLE, tick.getVisibility());
            click(tick);
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_app_bar).getVisibility());
        assertEquals("申请发票", text(list, R.id.tv_app_bar));
        click(list.findViewById(R.id.fl_tv_app_bar));
        Intent form = started(ApplyInvoiceActivity.class);
        assertEquals("41.40元", text(Robolectric.buildActivity(ApplyInvoiceActivity.class, form).setup().get(), R.id.tv_money));
    }

    @Test
    public void invoiceChecks() {
        HashMap<String, String> orders = new HashMap<>();
        // An empty order map makes the form show an error toast and finish at once.
        ApplyInvoiceActivity none = invoice(orders);
        assertEquals("获取订单数据错误，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());

        orders.put("5001", "23.40");
        ApplyInvoiceActivity a = invoice(orders);
        // The tax title row shows only for a company invoice, and a company invoice also needs
        // that title, so the filled receiver details alone are refused. Switching back to personal
        // clears the typed title.
        assertEquals(View.GONE, a.findViewById(R.id.ll_tax_title).getVisibility());
        click(a.findViewById(R.id.rb_company_invoice));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tax_title).getVisibility());
        fillReceiver(a);
        click(a.findViewById(R.id.btn_apply_invoice));
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_tax_title, "某某公司");
        click(a.findViewById(R.id.rb_personal_invoice));
        assertEquals("", text(a, R.id.et_tax_title));
    }

    @Test
    public void refundNoticeAsksTheServerAndTheRefundFormRefusesEmptyFields() {
        TestSupport.login("13800000002", "abc12345", 1);
        RefundNoticeActivity notice = Robolectric.buildActivity(RefundNoticeActivity.class).setup().get();
        // The server refuses refunds for this account, so the notice shows a visible but disabled
        // button with the refusal text.
        TestSupport.await(() -> "此账号暂不能退款".equals(text(notice, R.id.btn_refund)));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.btn_refund).getVisibility());
        assertFalse(notice.findViewById(R.id.btn_refund).isEnabled());

        // Logging in again as the first account; its refund details are then stored on users[0].
        TestSupport.login("13800000001", "123456", 1);

        SubmmitRefundInforActivity form = Robolectric.buildActivity(SubmmitRefundInforActivity.class).setup().get();
        // Fields are checked in order, phone first and then the account holder's name, each with
        // its own toast before any server call.
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请填写联系方式(手机号)", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13800000001");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("请填写退款账户人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "张三");
        type(form, R.id.et_deposit_bank, "工商银行郑州分行");
        type(form, R.id.et_deposit_infor, "6222020000001001");
        click(form.findViewById(R.id.btn_submit));
        awaitToast("提交成功");
        assertTrue(form.isFinishing());
        assertEquals("6222020000001001", server.db.getJSONArray("users").getJSONObject(0).getJSONObject("refund").getString("account"));
    }

    @Test
    public void withdrawSwitchesBetweenItsTwoWays() {
        AccountWithdrawActivity a = Robolectric.buildActivity(AccountWithdrawActivity.class).setup().get();
        CheckBox alipay = a.findViewById(R.id.cb_zhifubao_pay);
        CheckBox wechat = a.findViewById(R.id.cb_wechat_pay);
        // Clicking one option's row ticks it, and clicking the other box unticks the first, so the
        // two boxes act as one choice.
        click(a.findViewById(R.id.rl_wechat_pay));
        assertTrue(wechat.isChecked());
        assertFalse(alipay.isChecked());
        click(alipay);
        assertTrue(alipay.isChecked());
        assertFalse(wechat.isChecked());
    }

    @Test
    public void walletOpensWithTheRightSmsCodeOnly() {
        TestSupport.login("13800000002", "abc12345", 1);
        OpenIcbcWallletAcctActivity a = Robolectric.buildActivity(OpenIcbcWallletAcctActivity.class).setup().get();
        assertEquals("13800000002", text(a, R.id.tv_phone_num));
        // The SMS request ends with a serial number starting with SMS on screen, and lastSmsCode
        // reads the code the server issued for this phone.
        click(a.findViewById(R.id.btn_get_auth_code));
        TestSupport.await(() -> text(a, R.id.tv_sms_ser_no).startsWith("短信编号为：SMS"));
        String code = server.lastSmsCode("13800000002");

        type(a, R.id.et_auth_code, code);
        click(a.findViewById(R.id.btn_next));
        // The agreement box is still unticked, so the agreement check comes first, even with the
        // right code typed.
        assertEquals("请先同意会员卡协议", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.cb_protocol));
        // Any six digits other than the issued code are wrong: 000000, or 111111 when the issued
        // code is 000000 itself.
        type(a, R.id.et_auth_code, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.btn_next));
        awaitToast("验证码错误");
        // The failed attempt must not mark the wallet as open.
        assertFalse(SPUtils.getBoolean("spkey_icbc_wallet_is_open_acct", false));
        type(a, R.id.et_auth_code, code);
        click(a.findViewById(R.id.btn_next));
        awaitToast("开户成功");
        assertTrue(SPUtils.getBoolean("spkey_icbc_wallet_is_open_acct", false));
        // Success stores the open flag and the account number the server returned.
        assertEquals("6222000000001002", SPUtils.getString("spkey_icbc_wallet_base_acctno", ""));

        TextView link = a.findViewById(R.id.tv_jft_wallet_protocol);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Intent agreement = started(IcbcJftWalletProtocolActivity.class);
        IcbcJftWalletProtocolActivity shown = Robolectric.buildActivity(IcbcJftWalletProtocolActivity.class, agreement).setup().get();
        assertEquals("会员卡协议", text(shown, R.id.tv_app_bar_title));
        assertTrue(text(shown, R.id.tv_protocol).contains("会员卡协议"));
    }

    private AccountRechargeActivity recharge() {
        TestSupport.login("13800000001", "123456", 1);
        // as MainActivity stores the wallet state icbc_user_status gives for this account
        SPUtils.putBoolean("spkey_icbc_wallet_is_open_acct", true);
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches MineFragment at once, so its views can be found on the very next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        TextView account = host.findViewById(R.id.tv_icbc_acct);
        assertEquals("去充值", account.getText().toString());
        click(account);
        Intent next = started(AccountRechargeActivity.class);
        return Robolectric.buildActivity(AccountRechargeActivity.class, next).setup().get();
    }

    /**
     * A null typed value clicks the preset at that index; otherwise the text goes into that item's
     * input box.
     */
    private static void amount(AccountRechargeActivity a, int item, String typed) {
        RecyclerView amounts = a.findViewById(R.id.recv_recharge);
        if (typed == null) {
            click(amounts.getChildAt(item));
        } else {
            ((EditText) amounts.getChildAt(item).findViewById(R.id.et)).setText(typed);
        }
    }

    @Test
    public void rechargeOfAChosenAmountIsLeftUnpaidByThePayScreen() {
        AccountRechargeActivity a = recharge();
        // Preset 2 turns into an order shown as 50.00元 on the pay screen.
        amount(a, 2, null);
        click(a.findViewById(R.id.cb_protocol));
        click(a.findViewById(R.id.tvPay));
        Intent pay = started(PayActivity.class);
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("订单金额：50.00元", text(screen, R.id.jftpay_amount));
        click(screen.findViewById(R.id.jftpay_pay));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals("未支付", shadowOf(screen).getResultIntent().getStringExtra(PayActivity.EXTRA_PAY_RESULT));
    }

    @Test
    public void rechargeAmountChecks() {
        AccountRechargeActivity a = recharge();
        // With nothing chosen, a lone minus sign, a box emptied again and a preset clicked twice
        // all get the choose-amount toast. 12.345 then fails the two-decimal rule and 0 gets the
        // range toast. The agreement is never ticked, and the last entry ends at the agreement
        // toast.
        click(a.findViewById(R.id.tvPay));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // a lone "-" is no amount yet, nor is a box emptied again
        amount(a, 5, "-");
        click(a.findViewById(R.id.tvPay));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        amount(a, 5, "50");
        amount(a, 5, "");
        click(a.findViewById(R.id.tvPay));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // A second click on the same preset leaves no amount chosen.
        amount(a, 1, null);
        amount(a, 1, null);
        click(a.findViewById(R.id.tvPay));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        amount(a, 5, "12.345");
        click(a.findViewById(R.id.tvPay));
        assertEquals("金额最多输入两位小数", ShadowToast.getTextOfLatestToast());
        amount(a, 5, "0");
        click(a.findViewById(R.id.tvPay));
        assertEquals("充值金额范围0.01~1000元", ShadowToast.getTextOfLatestToast());
        amount(a, 5, "1500");
        click(a.findViewById(R.id.tvPay));
        assertEquals("请先同意充值协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletDetailListsTheTransactions() {
        TestSupport.login("13800000001", "123456", 1);
        JftWalletDetailActivity a = Robolectric.buildActivity(JftWalletDetailActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recv_tran_hist);
        // Waits for the three transactions the server holds for this account; the first row shows
        // its reference and an outgoing -18.00 元.
        TestSupport.await(() -> rows.getChildCount() == 3);
        assertEquals("1JFT2024000000012731", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_channel_ref_no)).getText());
        assertEquals("-18.00 元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_tran_amt)).getText());
    }
}
