/*
 * Stand-in backend, stations area: the map's stations, station info and search, a station's
 * guns, favourites, news and banners. Part of StubServer.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.server.StubServer.abs;
import static stub.server.StubServer.check;
import static stub.server.StubServer.obj;

class StationCodes {
    private final StubServer s;

    StationCodes(StubServer s) {
        this.s = s;
        s.queries.put("get_station_list", this::stationList);
        s.queries.put("get_spinner_list", this::banners);
        s.queries.put("get_product_list", this::news);
        s.queries.put("get_station_collection", this::collections);
        s.codes.put("get_station_info", this::stationInfo);
        s.codes.put("query_station", this::queryStation);
        s.codes.put("get_gun_list", this::gunList);
        s.codes.put("station_collection_operation", this::collect);
    }

    private Object stationList(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject st : s.stations.values()) {
            rows.add(obj("id", st.getString("id"), "station_name", st.getString("name"), "station_lat", st.getString("lat"),
                    "station_lon", st.getString("lon")));
        }
        return rows;
    }

    private Object banners(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object b : s.list("banners")) {
            rows.add(obj("pic_src", abs(c, ((JSONObject) b).getString("pic_src"))));
        }
        return rows;
    }

    /** News, newest first; the app's condition picks type "1" (动态) or "2" (新闻). */
    private Object news(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object x : s.list("news")) {
            JSONObject n = (JSONObject) x;
            long time = StubServer.parseTime(n.getString("create_time"));
            rows.add(obj("type", n.getString("type"), "pic_url", abs(c, n.getString("pic_url")), "pic_title", n.getString("pic_title"),
                    "create_time", StubServer.fmt(time).substring(0, 16), "destination_url", abs(c, n.getString("destination_url")), "time", time));
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
        for (JSONObject r : rows) r.remove("time");
        return rows;
    }

    /** The signed-in user's favourite stations. */
    private Object collections(StubServer.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : c.user.getJSONArray("collections")) {
            JSONObject st = s.stations.get(id.toString());
            rows.add(obj("stationid", st.getString("id"), "stationname", st.getString("name"), "stationaddress", st.getString("address"),
                    "app_user_id", c.user.getString("id")));
        }
        return rows;
    }

    /** data {stationId}: the station with its current price, gun counts and whether the user keeps it as a favourite. */
    private Object stationInfo(StubServer.Call c) {
        JSONObject st = station(c.str("stationId"));
        JSONObject info = obj("stationName", st.getString("name"), "stationAddress", st.getString("address"),
                "stationLat", st.getString("lat"), "stationLon", st.getString("lon"),
                "price", StubServer.money(ChargeCodes.priceAt(st, s.now()) + st.getDoubleValue("server_price")),
                "mode", st.getIntValue("mode"), "stationUrl", abs(c, st.getString("picture")),
                "isCollection", c.user.getJSONArray("collections").contains(st.getString("id")) ? 1 : 0);
        info.putAll(counts(st));
        return info;
    }

    /** data {keyWord, lat, lon, pageNum, pageSize}: stations whose name or address hold the keyword, nearest first. */
    private Object queryStation(StubServer.Call c) {
        double lat, lon;
        try {
            lat = Double.parseDouble(c.str("lat"));
            lon = Double.parseDouble(c.str("lon"));
        } catch (NumberFormatException e) {
            throw StubServer.fail("定位信息有误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject st : s.stations.values()) {
            if (!StubServer.matches(c.str("keyWord"), st.getString("name"), st.getString("address"))) continue;
            double km = StubServer.distanceKm(lat, lon, st.getDoubleValue("lat"), st.getDoubleValue("lon"));
            JSONObject row = obj("stationId", st.getString("id"), "stationName", st.getString("name"),
                    "dis", String.format("%.2f", km), "type", st.getIntValue("type"), "mode", st.getIntValue("mode"));
            row.putAll(counts(st));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> Double.parseDouble(r.getString("dis"))));
        return StubServer.page(rows, c.num("pageNum", 1), c.num("pageSize", 20));
    }

    /** data {stationId, status 0 all / 1 fast / 2 slow}: the station's guns. */
    private Object gunList(StubServer.Call c) {
        JSONObject st = station(c.str("stationId"));
        int status = c.num("status", 0);
        check(status >= 0 && status <= 2, "参数status有误");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject gun : guns(st)) {
            if (status == 0 || gun.getIntValue("gun_speed") == status) rows.add(s.charge.gunRow(gun));
        }
        return rows;
    }

    /** data {stationId, isCollection "1" add / "0" remove}: changes the user's favourites. */
    private Object collect(StubServer.Call c) {
        JSONObject st = station(c.str("stationId"));
        JSONArray mine = c.user.getJSONArray("collections");
        String flag = c.str("isCollection");
        check(flag.equals("1") || flag.equals("0"), "参数isCollection有误");
        mine.remove(st.getString("id"));
        if (flag.equals("1")) mine.add(st.getString("id"));
        return null;
    }

    private JSONObject station(String id) {
        JSONObject st = s.stations.get(id);
        check(st != null, "电站不存在");
        return st;
    }

    List<JSONObject> guns(JSONObject station) {
        List<JSONObject> list = new ArrayList<>();
        for (Object p : station.getJSONArray("piles")) {
            for (Object g : ((JSONObject) p).getJSONArray("guns")) list.add((JSONObject) g);
        }
        return list;
    }

    /** Fast and slow guns, and how many of each are not free (gun_state other than 1). */
    private JSONObject counts(JSONObject st) {
        int fast = 0, usedFast = 0, slow = 0, usedSlow = 0;
        for (JSONObject gun : guns(st)) {
            boolean used = gun.getIntValue("gun_state") != 1;
            if (gun.getIntValue("gun_speed") == 1) {
                fast++;
                if (used) usedFast++;
            } else {
                slow++;
                if (used) usedSlow++;
            }
        }
        return obj("fastCounts", fast, "usedFastCounts", usedFast, "lowCounts", slow, "usedLowCounts", usedSlow);
    }
}
