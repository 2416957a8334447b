/*
 * Stand-in backend, operator platform (login type 2): device lists, alarms, app and card orders,
 * and the dashboard figures, all from the same stations, guns and orders the drivers use.
 * Times go out as epoch milliseconds. Part of StubServer.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.server.StubServer.check;
import static stub.server.StubServer.matches;
import static stub.server.StubServer.money;
import static stub.server.StubServer.obj;

class OperatorCodes {
    private static final String[] STATUS = {"告警解除", "告警中", "忽略", "处理中", "已处理"};
    private final StubServer s;

    OperatorCodes(StubServer s) {
        this.s = s;
        put("get_platform_station_list", this::stations);
        put("get_platform_pile_list", this::piles);
        put("get_platform_gun_list", this::guns);
        put("get_fault_warning_statistics", this::warningStatistics);
        put("get_fault_warning_list", this::warnings);
        put("get_fault_warning_log", this::warningLog);
        put("get_app_order_list", this::appOrders);
        put("get_card_order_list", this::cardOrders);
        put("get_operation_top_datas", this::topData);
        put("get_operation_down_datas", this::downData);
        put("get_operation_elc_statistics", this::elcStatistics);
    }

    /** Operator codes answer only an operator's login. */
    private void put(String code, StubServer.Code handler) {
        s.codes.put(code, c -> {
            check(c.user.getIntValue("type") == 2, "无权限访问运营平台");
            return handler.run(c);
        });
    }

    /** data {keyWord (name, address), type?, mode?, isOpen?, pageNum, pageSize}: {count, stations}. */
    private Object stations(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject st : s.stations.values()) {
            if (!matches(c.str("keyWord"), st.getString("name"), st.getString("address"))
                    || !filter(c, "type", st.getIntValue("type")) || !filter(c, "mode", st.getIntValue("mode"))
                    || !filter(c, "isOpen", st.getIntValue("is_open"))) continue;
            JSONArray prices = new JSONArray();
            for (Object p : st.getJSONArray("prices")) {
                JSONObject price = (JSONObject) p;
                prices.add(obj("price_type", price.getIntValue("price_type"), "price", money(price.getDoubleValue("price")),
                        "time", price.getString("time_section")));
            }
            rows.add(obj("station_name", st.getString("name"), "admin_name", st.getString("admin_name"),
                    "telephone", st.getString("telephone"), "station_address", st.getString("address"),
                    "server_price", money(st.getDoubleValue("server_price")), "type", st.getIntValue("type"), "mode", st.getIntValue("mode"),
                    "is_open", st.getIntValue("is_open"), "price", prices, "station_lat", st.getDoubleValue("lat"), "station_lon", st.getDoubleValue("lon")));
        }
        return paged(c, rows, "count", "stations");
    }

    /** data {keyWord (station, pile code, SIM), pileType?, pageNum, pageSize}: {count, piles}. */
    private Object piles(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject st : s.stations.values()) {
            for (Object x : st.getJSONArray("piles")) {
                JSONObject p = (JSONObject) x;
                if (!matches(c.str("keyWord"), st.getString("name"), p.getString("pile_code"), p.getString("sim_id"))
                        || !filter(c, "pileType", p.getIntValue("pile_type"))) continue;
                rows.add(obj("station_name", st.getString("name"), "pile_code", p.getString("pile_code"), "pile_power", p.getIntValue("pile_power"),
                        "sim_id", p.getString("sim_id"), "pile_type", p.getIntValue("pile_type"), "state", p.getIntValue("state")));
            }
        }
        return paged(c, rows, "count", "piles");
    }

    /** data {keyWord (station, pile code, gun code), gunType?, gunSpeed?, pageNum, pageSize}: {count, guns}. */
    private Object guns(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject gun : s.guns.values()) {
            String id = gun.getString("id"), station = s.stationOfGun.get(id).getString("name"), pile = s.pileOfGun.get(id).getString("pile_code");
            if (!matches(c.str("keyWord"), station, pile, gun.getString("gun_code")) || !filter(c, "gunType", gun.getIntValue("gun_type"))
                    || !filter(c, "gunSpeed", gun.getIntValue("gun_speed"))) continue;
            rows.add(obj("station_name", station, "pile_code", pile, "gun_code", gun.getString("gun_code"), "gun_type", gun.getIntValue("gun_type"),
                    "gun_speed", gun.getIntValue("gun_speed")));
        }
        return paged(c, rows, "count", "guns");
    }

    /** {num: alarms still 告警中 (as text), total, status [{status, name, count}], level [{level, name, count}]}. */
    private Object warningStatistics(StubServer.Call c) {
        int[] byStatus = new int[5], byLevel = new int[5];
        for (Object x : s.list("alarms")) {
            byStatus[((JSONObject) x).getIntValue("status")]++;
            byLevel[((JSONObject) x).getIntValue("level")]++;
        }
        JSONArray status = new JSONArray(), level = new JSONArray();
        for (int i = 0; i < 5; i++) status.add(obj("status", i, "name", STATUS[i], "count", byStatus[i]));
        for (int i = 1; i < 5; i++) level.add(obj("level", i, "name", "一二三四".charAt(i - 1) + "级", "count", byLevel[i]));
        return obj("num", String.valueOf(byStatus[1]), "total", s.list("alarms").size(), "status", status, "level", level);
    }

    /** data {keyWord (station, pile code, content), status?, pageNum, pageSize}: {counts, faultWarnings}, newest first. */
    private Object warnings(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : s.list("alarms")) {
            JSONObject a = (JSONObject) x;
            String gunId = a.getString("gun_id"), station = s.stationOfGun.get(gunId).getString("name"), pile = s.pileOfGun.get(gunId).getString("pile_code");
            if (!matches(c.str("keyWord"), station, pile, a.getString("content")) || !filter(c, "status", a.getIntValue("status"))) continue;
            rows.add(obj("id", a.getString("id"), "create_time", a.getLongValue("time"), "station_name", station, "pile_code", pile,
                    "fault_warning_content", a.getString("content"),
                    "sort", a.getString("sort"), "level", a.getIntValue("level"), "status", a.getIntValue("status")));
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("create_time")).reversed());
        return paged(c, rows, "counts", "faultWarnings");
    }

    /** data {id}: the alarm's handling log [{record_time, handle 0 自动解除 / 1 开始处理 / 2 处理完成 / 3 忽略, user_name}]. */
    private Object warningLog(StubServer.Call c) {
        for (Object x : s.list("alarms")) {
            JSONObject a = (JSONObject) x;
            if (!a.getString("id").equals(c.str("id"))) continue;
            JSONArray log = new JSONArray();
            for (Object l : a.getJSONArray("log")) {
                JSONObject e = (JSONObject) l;
                log.add(obj("record_time", e.getLongValue("time"), "handle", e.getIntValue("handle"), "user_name", e.getString("user_name")));
            }
            return log;
        }
        throw StubServer.fail("告警不存在");
    }

    /** data {keyWord (order number, phone, station, pile code), pageNum, pageSize}: the drivers' finished orders {counts, appOrders}. */
    private Object appOrders(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : finished("orders")) {
            JSONObject row = orderRow(o);
            row.put("telephone", s.user(o.getString("user_id")).getString("phone"));
            if (matches(c.str("keyWord"), row.get("order_num"), row.get("telephone"), row.get("station_name"), row.get("pile_code"))) rows.add(row);
        }
        return paged(c, rows, "counts", "appOrders");
    }

    /** data {keyWord (order number, card number, station, pile code), pageNum, pageSize}: {counts, cardOrders}. */
    private Object cardOrders(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : finished("card_orders")) {
            JSONObject row = orderRow(o);
            row.put("card_id", o.getString("card_id"));
            if (matches(c.str("keyWord"), row.get("order_num"), row.get("card_id"), row.get("station_name"), row.get("pile_code"))) rows.add(row);
        }
        return paged(c, rows, "counts", "cardOrders");
    }

    /** Totals for the dashboard's head: devices by state, users, today's and all orders. */
    private Object topData(StubServer.Call c) {
        int charging = 0, free = 0, offline = 0, piles = 0, drivers = 0, todayOrders = 0;
        for (JSONObject gun : s.guns.values()) {
            int state = gun.getIntValue("gun_state");
            if (state == 3) charging++;
            if (state == 1) free++;
            if (state == 0) offline++;
        }
        for (JSONObject st : s.stations.values()) piles += st.getJSONArray("piles").size();
        for (Object u : s.list("users")) if (((JSONObject) u).getIntValue("type") == 1) drivers++;
        double todayElc = 0, todayMoney = 0, elc = 0, money = 0;
        String today = day(s.now());
        List<JSONObject> all = finished("orders");
        all.addAll(finished("card_orders"));
        for (JSONObject o : all) {
            elc += o.getDoubleValue("elc");
            money += o.getDoubleValue("money");
            if (day(o.getLongValue("end")).equals(today)) {
                todayOrders++;
                todayElc += o.getDoubleValue("elc");
                todayMoney += o.getDoubleValue("money");
            }
        }
        return obj("stationCount", s.stations.size(), "pileCount", piles, "gunCount", s.guns.size(), "chargingGunCount", charging,
                "freeGunCount", free, "offlineGunCount", offline, "userCount", drivers, "orderCount", all.size(),
                "todayOrderCount", todayOrders, "todayElc", money(todayElc), "todayMoney", money(todayMoney),
                "totalElc", money(elc), "totalMoney", money(money));
    }

    /** Per station: guns, guns charging, finished orders, energy and money. */
    private Object downData(StubServer.Call c) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, double[]> e : perStation(null).entrySet()) {
            JSONObject st = s.stations.get(e.getKey());
            int guns = 0, charging = 0;
            for (JSONObject gun : s.guns.values()) {
                if (s.stationOfGun.get(gun.getString("id")) != st) continue;
                guns++;
                if (gun.getIntValue("gun_state") == 3) charging++;
            }
            list.add(obj("station_name", st.getString("name"), "gun_count", guns, "charging_count", charging,
                    "order_count", (int) e.getValue()[0], "elc_total", money(e.getValue()[1]), "price_total", money(e.getValue()[2])));
        }
        return list;
    }

    /** data {date "yyyy-MM"}: that month's energy per station, largest first: {date, total, list [{station_name, elc_total, order_count}]}. */
    private Object elcStatistics(StubServer.Call c) {
        Matcher m = Pattern.compile("(\\d{4})\\D?(\\d{1,2})").matcher(c.str("date"));
        check(m.matches() && Integer.parseInt(m.group(2)) >= 1 && Integer.parseInt(m.group(2)) <= 12, "日期格式有误");
        String month = String.format("%s-%02d", m.group(1), Integer.parseInt(m.group(2)));
        List<JSONObject> rows = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, double[]> e : perStation(month).entrySet()) {
            rows.add(obj("station_name", s.stations.get(e.getKey()).getString("name"), "elc_total", money(e.getValue()[1]), "order_count", (int) e.getValue()[0]));
            total += e.getValue()[1];
        }
        rows.sort(Comparator.comparingDouble((JSONObject r) -> Double.parseDouble(r.getString("elc_total"))).reversed());
        return obj("date", month, "total", money(total), "list", rows);
    }

    // ---- helpers ----

    /** A filter sent only when chosen: absent or -1 means all. */
    private static boolean filter(StubServer.Call c, String key, int value) {
        int want = c.num(key, -1);
        return want == -1 || want == value;
    }

    private static JSONObject paged(StubServer.Call c, List<JSONObject> rows, String countName, String listName) {
        return obj(countName, rows.size(), listName, StubServer.page(rows, c.num("pageNum", 1), c.num("pageSize", 20)));
    }

    /** Finished orders of the list, newest first. */
    private List<JSONObject> finished(String list) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : s.list(list)) {
            if (((JSONObject) x).get("end") != null) rows.add((JSONObject) x);
        }
        rows.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("begin")).reversed());
        return rows;
    }

    private JSONObject orderRow(JSONObject o) {
        String gunId = o.getString("gun_id");
        return obj("order_num", o.getString("order_num"), "station_name", s.stationOfGun.get(gunId).getString("name"),
                "pile_code", s.pileOfGun.get(gunId).getString("pile_code"), "gun_code", s.guns.get(gunId).getString("gun_code"),
                "begin_time", o.getLongValue("begin"), "end_time", o.getLongValue("end"), "begin_soc", o.getIntValue("begin_soc"),
                "end_soc", o.getIntValue("end_soc"), "elc_total", money(o.getDoubleValue("elc")), "price_total", money(o.getDoubleValue("money")));
    }

    /** Station id -> {orders, energy, money} of finished app and card orders (ended in the month "yyyy-MM" if given). */
    private Map<String, double[]> perStation(String month) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (String id : s.stations.keySet()) sums.put(id, new double[3]);
        List<JSONObject> all = finished("orders");
        all.addAll(finished("card_orders"));
        for (JSONObject o : all) {
            if (month != null && !day(o.getLongValue("end")).startsWith(month)) continue;
            double[] sum = sums.get(s.stationOfGun.get(o.getString("gun_id")).getString("id"));
            sum[0]++;
            sum[1] += o.getDoubleValue("elc");
            sum[2] += o.getDoubleValue("money");
        }
        if (month != null) sums.values().removeIf(v -> v[0] == 0);
        return sums;
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }
}
