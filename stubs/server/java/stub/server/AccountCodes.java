/*
 * Stand-in backend, account area: SMS codes, register/reset/change password, profile, balance,
 * feedback, app version, the user's orders with refunds and invoices, balance refunds, and the
 * bank wallet (open by SMS code, status, transactions). Part of StubServer.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.StubServer.abs;
import static stub.server.StubServer.check;
import static stub.server.StubServer.fmt;
import static stub.server.StubServer.money;
import static stub.server.StubServer.obj;

class AccountCodes {
    private static final Pattern HASH = Pattern.compile("[0-9a-fA-F]{40}");
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})\\D?");
    private final StubServer s;

    AccountCodes(StubServer s) {
        this.s = s;
        s.codes.put("send_auth_code", this::sendAuthCode);
        s.codes.put("register", this::register);
        s.codes.put("reset_password", this::resetPassword);
        s.codes.put("modify_password", this::modifyPassword);
        s.codes.put("get_user_info", c -> obj("nickName", c.user.getString("nickName"), "name", c.user.getString("name"),
                "sex", c.user.getString("sex"), "birthDate", c.user.getString("birthDate"), "usericon", abs(c, c.user.getString("usericon"))));
        s.codes.put("submit_user_info", this::submitUserInfo);
        s.codes.put("get_user_balance", c -> obj("phone", c.user.getString("phone"), "balance", c.user.getString("balance"),
                "usericon", abs(c, c.user.getString("usericon"))));
        s.codes.put("insert_suggestion", this::suggestion);
        s.codes.put("version_check", this::versionCheck);
        s.queries.put("get_app_order_list", this::orders);
        s.codes.put("icbc_order_refund", this::orderRefund);
        s.codes.put("apply_invoice", this::invoice);
        s.codes.put("is_allow_refund", c -> obj("status", balance(c.user) > 0 ? "1" : "0"));
        s.codes.put("get_user_refund_status", c -> obj("status", balance(c.user) > 0 && c.user.get("refund") == null ? "1" : "0"));
        s.codes.put("add_user_refund", this::addRefund);
        s.codes.put("icbc_send_msg", this::walletSms);
        s.codes.put("icbc_resend_msg", this::walletSms);
        s.codes.put("icbc_check_msg", this::walletCheck);
        s.codes.put("icbc_user_status", c -> obj("status", wallet(c).getBooleanValue("open") ? 1 : 0,
                "baseAcctNo", wallet(c).getString("baseAcctNo") == null ? "" : wallet(c).getString("baseAcctNo")));
        s.codes.put("get_wallet_detail", this::walletDetail);
    }

    // ---- account ----

    /** data {phone, type "1" register / "2" reset}: "sends" a 6-digit code to the phone (see StubServer.lastSmsCode). */
    private Object sendAuthCode(StubServer.Call c) {
        String phone = c.str("phone"), type = c.str("type");
        check(StubServer.PHONE.matcher(phone).matches(), "手机号格式有误");
        check(type.equals("1") || type.equals("2"), "参数type有误");
        check(type.equals("1") == (s.userByPhone(phone) == null), type.equals("1") ? "该手机号已注册" : "该手机号未注册");
        s.sendSms(phone, type.equals("1") ? "register" : "reset");
        return null;
    }

    /** data {phone, pwd (SHA-1 hex of password+phone), verificationCode}: a new driver account. */
    private Object register(StubServer.Call c) {
        String phone = c.str("phone");
        check(StubServer.PHONE.matcher(phone).matches(), "手机号格式有误");
        check(s.userByPhone(phone) == null, "该手机号已注册");
        check(HASH.matcher(c.str("pwd")).matches(), "密码格式有误");
        s.checkSms(phone, "register", c.str("verificationCode"));
        String id = String.valueOf(s.nextSerial());
        s.list("users").add(obj("id", id, "phone", phone, "pwd", c.str("pwd").toLowerCase(), "type", 1, "nickName", "用户" + phone.substring(7),
                "name", "", "sex", "", "birthDate", "", "balance", "0.00", "usericon", "", "wallet", obj("open", false),
                "collections", new JSONArray(), "transactions", new JSONArray()));
        return null;
    }

    /** data {phone, pwd (hashed), verificationCode}: sets the new password; the old login ends. */
    private Object resetPassword(StubServer.Call c) {
        JSONObject u = s.userByPhone(c.str("phone"));
        check(u != null, "该手机号未注册");
        check(HASH.matcher(c.str("pwd")).matches(), "密码格式有误");
        s.checkSms(u.getString("phone"), "reset", c.str("verificationCode"));
        u.put("pwd", c.str("pwd").toLowerCase());
        u.remove("token");
        return null;
    }

    /** data {oldPwd, newPwd} (both SHA-1 hex of password+phone): the user logs in again afterwards. */
    private Object modifyPassword(StubServer.Call c) {
        check(c.user.getString("pwd").equalsIgnoreCase(c.str("oldPwd")), "原密码错误");
        check(HASH.matcher(c.str("newPwd")).matches(), "密码格式有误");
        check(!c.str("newPwd").equalsIgnoreCase(c.str("oldPwd")), "新密码不能与原密码相同");
        c.user.put("pwd", c.str("newPwd").toLowerCase());
        c.user.remove("token");
        return null;
    }

    /** data {nickName, name, sex "1" 男 / "2" 女 / "3" 保密 / "", birthDate "yyyy-MM-dd" or ""}. */
    private Object submitUserInfo(StubServer.Call c) {
        String sex = c.str("sex"), birth = c.str("birthDate");
        check(sex.matches("[123]?"), "性别有误");
        check(c.str("nickName").length() <= 20 && c.str("name").length() <= 20, "昵称或姓名过长");
        if (!birth.isEmpty()) {
            Matcher m = DATE.matcher(birth);
            check(m.matches(), "出生日期有误");
            Calendar cal = Calendar.getInstance();
            cal.setLenient(false);
            cal.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)), 0, 0, 0);
            try {
                check(cal.getTimeInMillis() <= s.now(), "出生日期有误");
            } catch (IllegalArgumentException e) {
                throw StubServer.fail("出生日期有误");
            }
        }
        for (String key : new String[]{"nickName", "name"}) {
            if (c.data.containsKey(key)) c.user.put(key, c.str(key));
        }
        c.user.put("sex", sex);
        c.user.put("birthDate", birth);
        return null;
    }

    /** data {phone, content (1..500 characters)}. */
    private Object suggestion(StubServer.Call c) {
        String content = c.str("content");
        check(!content.isEmpty() && content.length() <= 500, "意见内容应为1~500字");
        check(!c.str("phone").isEmpty(), "请填写联系方式");
        if (!s.db.containsKey("suggestions")) s.db.put("suggestions", new JSONArray());
        String id = String.valueOf(s.nextSerial());
        s.list("suggestions").add(obj("id", id, "user_id", c.user.getString("id"), "phone", c.str("phone"), "content", content, "time", s.now()));
        return null;
    }

    /** data {natureNo: the app's versionCode}: status "1" when the server's version is newer. */
    private Object versionCheck(StubServer.Call c) {
        JSONObject v = s.db.getJSONObject("version");
        int mine = c.num("natureNo", 0);
        return obj("status", v.getIntValue("versionCode") > mine ? "1" : "0", "isForce", v.getIntValue("isForce"),
                "natureNo", v.getIntValue("versionCode"), "versionNo", v.getString("name"), "linkUrl", abs(c, v.getString("url")),
                "content", v.getString("description"));
    }

    // ---- orders, refunds, invoices ----

    /** The user's finished orders, newest first. */
    private Object orders(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.charge.ordersOf(c.user)) {
            if (o.get("end") == null) continue;
            rows.add(obj("id", o.getString("id"), "order_num", o.getString("order_num"), "station_name", s.charge.stationName(o),
                    "begin_time", fmt(o.getLongValue("begin")), "end_time", fmt(o.getLongValue("end")),
                    "elc_total", money(o.getDoubleValue("elc")), "price_total", money(o.getDoubleValue("money")),
                    "icbc_order_status", o.getIntValue("pay_state"), "refund_status", o.getString("refund_status"),
                    "user_id", o.getString("user_id")));
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("begin_time")).reversed());
        return rows;
    }

    /** data {appOrderId, refundAmount}: a paid order's refund is asked for (refund_status "2"). */
    private Object orderRefund(StubServer.Call c) {
        JSONObject o = s.charge.order(c.user, "id", c.str("appOrderId"));
        check(o != null, "订单不存在");
        int state = o.getIntValue("pay_state");
        check(state == 1 || state == 4, "订单未支付，无法退款");
        String refund = o.getString("refund_status");
        check(refund.isEmpty() || refund.equals("3"), "该订单已申请退款");
        double amount = amount(c.str("refundAmount"));
        check(amount > 0 && amount <= o.getDoubleValue("money") + 0.001, "退款金额有误");
        check(!o.getBooleanValue("invoiced"), "该订单已开发票，无法退款");
        o.put("refund_status", "2");
        o.put("refund_amount", money(amount));
        return null;
    }

    /** data {ids "id1,id2", money, type "1" personal / "2" company, attribute "1" normal / "2" special, duty_num, title, name, address, tel}. */
    private Object invoice(StubServer.Call c) {
        check(c.str("type").equals("1") || c.str("type").equals("2"), "请选择发票类型");
        check(c.str("attribute").equals("1") || c.str("attribute").equals("2"), "请选择发票性质");
        check(c.str("type").equals("1") || !c.str("title").isEmpty(), "请填写发票抬头");
        check(c.str("type").equals("1") || !c.str("duty_num").isEmpty(), "请填写税号");
        check(!c.str("name").isEmpty() && !c.str("address").isEmpty() && !c.str("tel").isEmpty(), "请填写收件信息");
        check(!c.str("ids").isEmpty(), "请选择订单");
        List<JSONObject> orders = new ArrayList<>();
        double sum = 0;
        for (String id : c.str("ids").split(",")) {
            JSONObject o = s.charge.order(c.user, "id", id.trim());
            check(o != null, "订单不存在:" + id);
            int state = o.getIntValue("pay_state");
            check((state == 1 || state == 4) && !o.getBooleanValue("invoiced") && o.getString("refund_status").matches("3?"),
                    "订单" + o.getString("order_num") + "不能开票");
            orders.add(o);
            sum += o.getDoubleValue("money");
        }
        check(Math.abs(amount(c.str("money")) - sum) < 0.005, "开票金额有误");
        String id = String.valueOf(s.nextSerial());
        if (!s.db.containsKey("invoices")) s.db.put("invoices", new JSONArray());
        JSONObject invoice = obj("id", id, "user_id", c.user.getString("id"), "money", money(sum), "time", s.now());
        for (String k : new String[]{"ids", "type", "attribute", "duty_num", "title", "name", "address", "tel"}) invoice.put(k, c.str(k));
        s.list("invoices").add(invoice);
        for (JSONObject o : orders) o.put("invoiced", true);
        return null;
    }

    /** data {phone, name, bankName, account}: asks for the balance to be paid back to that bank account. */
    private Object addRefund(StubServer.Call c) {
        for (String k : new String[]{"phone", "name", "bankName", "account"}) check(!c.str(k).isEmpty(), "请填写完整的退款信息");
        check(StubServer.PHONE.matcher(c.str("phone")).matches(), "手机号格式有误");
        check(c.str("account").matches("\\d{12,19}"), "银行卡号有误");
        check(balance(c.user) > 0, "账户余额为0，无需退款");
        check(c.user.get("refund") == null, "已提交退款申请，请等待处理");
        c.user.put("refund", obj("phone", c.str("phone"), "name", c.str("name"), "bankName", c.str("bankName"),
                "account", c.str("account"), "amount", c.user.getString("balance"), "time", s.now()));
        return null;
    }

    // ---- bank wallet ----

    /** Sends (or sends again) the wallet-opening code to the user's phone: {sms_ser_no}. */
    private Object walletSms(StubServer.Call c) {
        JSONObject w = wallet(c);
        check(!w.getBooleanValue("open"), "钱包已开户");
        check(c.code.equals("icbc_send_msg") || w.containsKey("sms_ser_no"), "请先获取验证码");
        s.sendSms(c.user.getString("phone"), "wallet");
        w.put("sms_ser_no", "SMS" + fmt(s.now()).replaceAll("\\D", "") + s.nextSerial());
        return obj("sms_ser_no", w.getString("sms_ser_no"));
    }

    /** data {veritify}: the right code opens the wallet: {baseAcctNo}. */
    private Object walletCheck(StubServer.Call c) {
        JSONObject w = wallet(c);
        check(!w.getBooleanValue("open"), "钱包已开户");
        s.checkSms(c.user.getString("phone"), "wallet", c.str("veritify"));
        w.put("open", true);
        w.put("baseAcctNo", String.format("6222%012d", Long.parseLong(c.user.getString("id"))));
        w.remove("sms_ser_no");
        return obj("baseAcctNo", w.getString("baseAcctNo"));
    }

    /** data {pageNum, pageSize}: the wallet's transactions, newest first: [{corp_serno, tran_amt, tran_time}]. */
    private Object walletDetail(StubServer.Call c) {
        check(wallet(c).getBooleanValue("open"), "请先开通钱包");
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : c.user.getJSONArray("transactions")) {
            JSONObject t = (JSONObject) x;
            rows.add(obj("corp_serno", t.getString("corp_serno"), "tran_amt", t.getString("tran_amt"),
                    "tran_time", fmt(StubServer.parseTime(t.getString("tran_time")))));
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("tran_time")).reversed());
        return StubServer.page(rows, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    private static JSONObject wallet(StubServer.Call c) {
        return c.user.getJSONObject("wallet");
    }

    private static double balance(JSONObject user) {
        return Double.parseDouble(user.getString("balance"));
    }

    private static double amount(String text) {
        check(StubServer.AMOUNT.matcher(text).matches(), "金额有误");
        return Double.parseDouble(text);
    }
}
