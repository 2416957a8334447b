/*
 * Stand-in backend, charging area: gun detail, start/stop, the running charge's figures (advancing
 * with the clock from the order's start, the gun's power and the station's time-of-use prices),
 * order state, unpaid orders and the bank pre-order. Part of StubServer.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static stub.server.StubServer.check;
import static stub.server.StubServer.money;
import static stub.server.StubServer.obj;

class ChargeCodes {
    /** Battery size of the simulated car, kWh. */
    static final double CAPACITY = 60;
    private final StubServer s;

    ChargeCodes(StubServer s) {
        this.s = s;
        s.codes.put("get_gun_detail", this::gunDetail);
        s.codes.put("begin_charge", this::beginCharge);
        s.codes.put("get_charge_status", this::chargeStatus);
        s.codes.put("get_charge_data", this::chargeData);
        s.codes.put("end_charge", this::endCharge);
        s.codes.put("get_order_status", this::orderStatus);
        s.codes.put("get_unpaid_charge", this::unpaid);
        s.codes.put("icbc_pre_order", this::preOrder);
        s.codes.put("get_charge_allowed", this::chargeAllowed);
        s.codes.put("get_gun_in_charge", this::gunInCharge);
    }

    /** Where a charge stands at some moment. */
    static class Progress {
        double secs, elc, money, soc;
        boolean done;
    }

    // ---- codes ----

    /** data {chargeTypeCode, gunCode}: the gun (found by its code or its id) with its prices and what this user may do with it. */
    private Object gunDetail(StubServer.Call c) {
        String key = c.str("gunCode");
        JSONObject gun = s.guns.get(key);
        for (JSONObject g : s.guns.values()) {
            if (key.equals(g.getString("gun_code"))) gun = g;
        }
        check(gun != null, "充电枪不存在");
        JSONObject st = s.stationOfGun.get(gun.getString("id"));
        JSONObject row = gunRow(gun);
        JSONArray prices = new JSONArray();
        for (Object p : st.getJSONArray("prices")) {
            JSONObject price = (JSONObject) p;
            prices.add(obj("price_type", price.getIntValue("price_type"), "time_section", price.getString("time_section"), "price", price.getDoubleValue("price")));
        }
        row.put("price_interval", prices);
        row.put("price", money(priceAt(st, s.now())));
        row.put("server_price", money(st.getDoubleValue("server_price")));
        row.put("balance", c.user.getString("balance"));
        row.put("icbc_pay_state", firstUnpaid(c.user) == null ? 1 : 0);
        row.put("vendor_status", st.getIntValue("vendor_status"));
        row.put("allow_charge", allowCharge(gun, c.user));
        return row;
    }

    /** data {gunId, type "0" free / "2" money / "3" minutes, num}: starts an order on the gun for the user. */
    private Object beginCharge(StubServer.Call c) {
        JSONObject gun = s.guns.get(c.str("gunId"));
        check(gun != null, "充电枪不存在");
        JSONObject st = s.stationOfGun.get(gun.getString("id"));
        check(st.getIntValue("is_open") == 1, "该电站暂未开放");
        check(st.getIntValue("vendor_status") == 1, "该站暂不支持App充电");
        check(openOrder(c.user) == null, "您有正在进行的充电");
        check(firstUnpaid(c.user) == null, "您有未支付的订单，请先支付");
        int state = gun.getIntValue("gun_state");
        check(state != 0, "枪处于离网状态，暂不可用");
        check(state != 1, "请先插枪后，刷新再试");
        check(state == 2, "该枪正在使用中");
        String type = c.str("type"), num = c.str("num");
        if (type.equals("3")) {
            check(num.matches("\\d{1,3}") && Integer.parseInt(num) > 0, "充电时间设置有误");
        } else if (type.equals("2")) {
            check(StubServer.AMOUNT.matcher(num).matches() && Double.parseDouble(num) >= 0.01 && Double.parseDouble(num) < 1000, "充电金额设置有误");
        } else {
            check(type.equals("0"), "充电方式有误");
            num = "";
        }
        String id = String.valueOf(s.nextSerial());
        JSONObject order = obj("id", id, "order_num", "XS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(s.now())) + id,
                "user_id", c.user.getString("id"), "gun_id", gun.getString("id"), "type", type, "num", num, "begin", s.now(), "end", null,
                "begin_soc", 20 + s.random.nextInt(40), "end_soc", 0, "elc", 0, "money", 0, "pay_state", 0, "refund_status", "");
        s.list("orders").add(order);
        gun.put("gun_state", 3);
        return obj("orderNum", order.getString("order_num"));
    }

    /** The user's latest order: status 2 charging / 0 ended. */
    private Object chargeStatus(StubServer.Call c) {
        JSONObject o = latestOrder(c.user, "");
        check(o != null, "没有充电订单");
        return obj("orderNum", o.getString("order_num"), "status", o.get("end") == null ? 2 : 0);
    }

    /** data {gunId}: the figures of the user's latest charge on that gun (units as the monitor reads them). */
    private Object chargeData(StubServer.Call c) {
        JSONObject o = latestOrder(c.user, c.str("gunId"));
        check(o != null && !c.str("gunId").isEmpty(), "没有充电数据");
        JSONObject gun = s.guns.get(o.getString("gun_id"));
        boolean open = o.get("end") == null;
        Progress p = open ? run(o, s.now()) : closed(o);
        double power = open ? power(gun) : 0, volt = open ? voltage(gun, p.soc) : 0;
        return obj("timeAmount", String.valueOf((int) (p.secs / 60)),
                "timeRemain", String.valueOf(open ? remainMinutes(o, p) : 0),
                "outputVoltage", String.valueOf(Math.round(volt * 10)),
                "outputElec", String.valueOf(volt == 0 ? 0 : Math.round(power * 1000 / volt * 10)),
                "chargeAmount", String.valueOf(Math.round(p.elc * 100)),
                "moneyAmount", String.valueOf(Math.round(p.money * 100)),
                "gunType", gun.getString("gun_type"),
                "currentSOC", String.valueOf((int) p.soc),
                "gunStatus", String.valueOf(gun.getIntValue("gun_state")),
                "isClosed", open ? "0" : "1",
                "chargeType", o.getString("type"));
    }

    /** data {gunId}: stops the user's running charge on that gun now. */
    private Object endCharge(StubServer.Call c) {
        JSONObject o = openOrder(c.user);
        check(o != null && o.getString("gun_id").equals(c.str("gunId")), "该枪没有您正在进行的充电");
        close(o, run(o, s.now()));
        return null;
    }

    /** data {orderNum}: the order's pay state (0/2 unpaid, 1/4 paid, 3 nothing to pay). */
    private Object orderStatus(StubServer.Call c) {
        JSONObject o = order(c.user, "order_num", c.str("orderNum"));
        check(o != null, "订单不存在");
        return obj("icbc_pay_state", o.getIntValue("pay_state"));
    }

    /** The user's oldest unpaid order, or no message when there is none. */
    private Object unpaid(StubServer.Call c) {
        JSONObject o = firstUnpaid(c.user);
        return o == null ? null : obj("id", o.getString("id"), "pay_amount", money(o.getDoubleValue("money")));
    }

    /** data {app_order_id} for an unpaid order, or {amount} to top up the wallet: the bank pre-order to pay. */
    private Object preOrder(StubServer.Call c) {
        String orderId, amount, goods;
        if (!c.str("app_order_id").isEmpty()) {
            JSONObject o = order(c.user, "id", c.str("app_order_id"));
            check(o != null && o.get("end") != null, "订单不存在");
            int state = o.getIntValue("pay_state");
            check(state == 0 || state == 2, "订单已支付");
            o.put("pay_state", 2);
            orderId = o.getString("order_num");
            amount = money(o.getDoubleValue("money"));
            goods = "充电费用-" + stationName(o);
        } else {
            amount = c.str("amount");
            check(c.user.getJSONObject("wallet").getBooleanValue("open"), "请先开通钱包");
            check(StubServer.AMOUNT.matcher(amount).matches() && Double.parseDouble(amount) >= 0.01 && Double.parseDouble(amount) <= 5000, "充值金额有误");
            amount = money(Double.parseDouble(amount));
            orderId = "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(s.now())) + s.nextSerial();
            goods = "钱包充值";
            c.user.getJSONObject("wallet").put("pending", obj("order_id", orderId, "amount", amount));
        }
        String time = StubServer.fmt(s.now());
        String tran = obj("out_order_id", orderId, "order_amt", Math.round(Double.parseDouble(amount) * 100), "goods_name", goods,
                "user_id", c.user.getString("id"), "tran_time", time).toJSONString();
        String tranData = Base64.getEncoder().encodeToString(tran.getBytes(StandardCharsets.UTF_8));
        return obj("returnCode", 0, "returnMsg", "success", "tranData", tranData,
                "signData", StubServer.hex("SHA-256", tranData).toUpperCase(),
                "displayData", obj("orderAmt", amount, "goodsName", goods, "merName", "充电运营平台"));
    }

    /** Before a scan is routed: "2" with the gun when the user has a charge running, else "0". */
    private Object chargeAllowed(StubServer.Call c) {
        JSONObject o = openOrder(c.user);
        return obj("status", o == null ? "0" : "2", "gunId", o == null ? "" : o.getString("gun_id"));
    }

    private Object gunInCharge(StubServer.Call c) {
        JSONObject o = openOrder(c.user);
        return obj("charge", o != null, "gunId", o == null ? "" : o.getString("gun_id"));
    }

    // ---- the clock-driven charge ----

    /** Closes every running order whose set time or money is reached or whose battery is full. */
    void settleAll() {
        for (Object x : s.list("orders")) {
            JSONObject o = (JSONObject) x;
            if (o.get("end") == null) {
                Progress p = run(o, s.now());
                if (p.done) close(o, p);
            }
        }
    }

    private void close(JSONObject o, Progress p) {
        o.put("end", o.getLongValue("begin") + (long) (p.secs * 1000));
        o.put("elc", Double.parseDouble(money(p.elc)));
        o.put("money", Double.parseDouble(money(p.money)));
        o.put("end_soc", (int) p.soc);
        o.put("pay_state", o.getDoubleValue("money") > 0 ? 0 : 3);
        s.guns.get(o.getString("gun_id")).put("gun_state", 2);
    }

    /** Simulates the charge minute by minute (price of each minute) from its start up to the given time. */
    Progress run(JSONObject o, long until) {
        JSONObject gun = s.guns.get(o.getString("gun_id")), st = s.stationOfGun.get(o.getString("gun_id"));
        double power = power(gun), total = (until - o.getLongValue("begin")) / 1000.0;
        String type = o.getString("type");
        double limit = o.getString("num").isEmpty() ? 0 : Double.parseDouble(o.getString("num"));
        Progress p = new Progress();
        p.soc = o.getIntValue("begin_soc");
        while (p.secs < total && !p.done) {
            double dt = Math.min(60 - p.secs % 60, total - p.secs);
            double rate = priceAt(st, o.getLongValue("begin") + (long) (p.secs * 1000)) + st.getDoubleValue("server_price");
            double kwh = power * dt / 3600, f = Math.min(1, CAPACITY * (100 - p.soc) / 100 / kwh);
            if (type.equals("3")) f = Math.min(f, (limit * 60 - p.secs) / dt);
            if (type.equals("2")) f = Math.min(f, (limit - p.money) / (kwh * rate));
            if (f < 1) {
                p.done = true;
                f = Math.max(0, f);
            }
            p.secs += dt * f;
            p.elc += kwh * f;
            p.money += kwh * f * rate;
            p.soc += kwh * f / CAPACITY * 100;
        }
        return p;
    }

    private static Progress closed(JSONObject o) {
        Progress p = new Progress();
        p.secs = (o.getLongValue("end") - o.getLongValue("begin")) / 1000.0;
        p.elc = o.getDoubleValue("elc");
        p.money = o.getDoubleValue("money");
        p.soc = o.getIntValue("end_soc");
        p.done = true;
        return p;
    }

    private long remainMinutes(JSONObject o, Progress p) {
        JSONObject gun = s.guns.get(o.getString("gun_id")), st = s.stationOfGun.get(o.getString("gun_id"));
        double hours = CAPACITY * (100 - p.soc) / 100 / power(gun);
        String num = o.getString("num");
        if (o.getString("type").equals("3")) {
            hours = Math.min(hours, (Double.parseDouble(num) * 60 - p.secs) / 3600);
        } else if (o.getString("type").equals("2")) {
            double rate = priceAt(st, s.now()) + st.getDoubleValue("server_price");
            hours = Math.min(hours, (Double.parseDouble(num) - p.money) / rate / power(gun));
        }
        return (long) Math.ceil(hours * 60);
    }

    /** kW: the pile's power for DC, 7 kW for AC. */
    double power(JSONObject gun) {
        return gun.getIntValue("gun_type") == 1 ? s.pileOfGun.get(gun.getString("id")).getDoubleValue("pile_power") : 7;
    }

    /** Output voltage: a DC battery rises with its SOC; AC is mains. */
    static double voltage(JSONObject gun, double soc) {
        return gun.getIntValue("gun_type") == 1 ? 360 + soc * 0.8 : 220;
    }

    /** The station's electricity price (without service fee) at that moment, from its "HH:mm-HH:mm" sections. */
    static double priceAt(JSONObject station, long ms) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        int minute = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
        JSONArray prices = station.getJSONArray("prices");
        for (Object x : prices) {
            String[] sec = ((JSONObject) x).getString("time_section").split("-");
            int from = minutes(sec[0]), to = minutes(sec[1]);
            if (from <= to ? minute >= from && minute < to : minute >= from || minute < to) {
                return ((JSONObject) x).getDoubleValue("price");
            }
        }
        return prices.getJSONObject(0).getDoubleValue("price");
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    // ---- orders and guns, shared with the other areas ----

    /** 0 offline, 1 not plugged, 2 may start, 3 the user's own charge, 4 someone else's. */
    int allowCharge(JSONObject gun, JSONObject user) {
        int state = gun.getIntValue("gun_state");
        if (state != 3) return state;
        JSONObject o = openOrder(user);
        return o != null && o.getString("gun_id").equals(gun.getString("id")) ? 3 : 4;
    }

    JSONObject gunRow(JSONObject gun) {
        JSONObject o = openOrderOnGun(gun.getString("id"));
        return obj("id", gun.getString("id"), "gun_code", gun.getString("gun_code"), "gun_order", gun.getIntValue("gun_order"),
                "gun_speed", gun.getIntValue("gun_speed"), "gun_type", gun.getIntValue("gun_type"), "gun_state", gun.getIntValue("gun_state"),
                "gun_standard", gun.getString("gun_standard"), "assisted_voltage", gun.getString("assisted_voltage"),
                "soc", o == null ? 0 : (int) run(o, s.now()).soc);
    }

    List<JSONObject> ordersOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object x : s.list("orders")) {
            if (((JSONObject) x).getString("user_id").equals(user.getString("id"))) list.add((JSONObject) x);
        }
        return list;
    }

    JSONObject openOrder(JSONObject user) {
        for (JSONObject o : ordersOf(user)) {
            if (o.get("end") == null) return o;
        }
        return null;
    }

    private JSONObject openOrderOnGun(String gunId) {
        for (Object x : s.list("orders")) {
            JSONObject o = (JSONObject) x;
            if (o.get("end") == null && o.getString("gun_id").equals(gunId)) return o;
        }
        return null;
    }

    /** The latest order of the user, on the gun if one is given. */
    private JSONObject latestOrder(JSONObject user, String gunId) {
        JSONObject last = null;
        for (JSONObject o : ordersOf(user)) {
            if ((gunId.isEmpty() || o.getString("gun_id").equals(gunId)) && (last == null || o.getLongValue("begin") >= last.getLongValue("begin"))) last = o;
        }
        return last;
    }

    JSONObject order(JSONObject user, String field, String value) {
        for (JSONObject o : ordersOf(user)) {
            if (o.getString(field).equals(value)) return o;
        }
        return null;
    }

    JSONObject firstUnpaid(JSONObject user) {
        JSONObject first = null;
        for (JSONObject o : ordersOf(user)) {
            int state = o.getIntValue("pay_state");
            if (o.get("end") != null && (state == 0 || state == 2) && (first == null || o.getLongValue("begin") < first.getLongValue("begin"))) first = o;
        }
        return first;
    }

    String stationName(JSONObject order) {
        return s.stationOfGun.get(order.getString("gun_id")).getString("name");
    }
}
