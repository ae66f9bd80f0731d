// Part of the stand-in for the app's server: the order lists, their counts and abnormal orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderProcs {

    /** The fields of an order that a list answers (the app's OrderList.RowsBean), near_time aside. */
    private static final String[] ROW_FIELDS = {"order_title_id", "next_time_end", "next_time", "buyer_name",
            "buyer_mobile", "buyer_address", "worker_status", "this_time", "reserv_times", "this_opt", "next_opt",
            "this_status", "parent_wk_order_type", "receive_status", "tag", "real_address", "is_address_correct",
            "next_status", "ReminderStatus", "system_status"};

    /** The fields of a goods row that a list answers (OrderList.Rows1Bean). */
    private static final String[] GOODS_FIELDS = {"workcard_id", "order_sub_id", "service_count", "order_title_id",
            "auction_sku_properties"};

    /** The fields a search text is matched against. */
    private static final String[] SEARCH_FIELDS = {"order_title_id", "service_order_id", "parent_wk_order_id",
            "parent_biz_order_id", "tag", "buyer_name", "buyer_mobile", "buyer_address", "real_address"};

    static void register(Map<String, Proc> procs) {
        procs.put("PROC_APP_ORDER_LOAD", OrderProcs::orders);
        procs.put("PROC_APP_ORDER_COUNT_LOAD", OrderProcs::counts);
        procs.put("PROC_APP_ELSE_RESULT_LOAD", OrderProcs::abnormalResult);
        procs.put("PROC_APP_ABNORMAL_SAVE", OrderProcs::abnormalSave);
    }

    /**
     * The worker's orders for a list: flag 1 and 2 the open orders whose next step falls today or
     * tomorrow, 3 and 4 the abnormal ones in handling or handled, 5 all (matching order_tag when
     * given), 0, 6 and 7 those of worker_status. rows1 are their goods.
     */
    private static JsonObject orders(Store store, JsonObject req) {
        String userId = Store.str(req, "user_id");
        if (store.workerById(userId) == null) {
            return Store.fail("用户不存在");
        }
        String flag = Store.str(req, "flag");
        String status = Store.str(req, "worker_status");
        String text = Store.str(req, "order_tag").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : workerOrders(store, userId)) {
            int ws = order.get("worker_status").getAsInt();
            boolean wanted;
            switch (flag) {
                case "1":
                case "2":
                    String day = LocalDate.now().plusDays("1".equals(flag) ? 0 : 1).toString();
                    wanted = ws >= 44 && ws <= 57 && Store.str(order, "next_time").startsWith(day);
                    break;
                case "3":
                case "4":
                    wanted = Store.str(order, "abnormal").equals("3".equals(flag) ? "1" : "2");
                    break;
                case "5":
                    wanted = text.isEmpty() || matches(order, text);
                    break;
                case "0":
                case "6":
                case "7":
                    wanted = String.valueOf(ws).equals(status);
                    break;
                default:
                    return Store.fail("参数错误");
            }
            if (wanted) {
                found.add(order);
            }
        }
        JsonArray rows = new JsonArray();
        JsonArray goods = new JsonArray();
        for (JsonObject order : found) {
            JsonObject row = Store.pick(order, ROW_FIELDS);
            row.addProperty("near_time", minutesLeft(Store.str(order, "next_time_end")));
            rows.add(row);
            for (JsonElement e : store.list("goods")) {
                JsonObject good = e.getAsJsonObject();
                if (Store.str(good, "order_title_id").equals(Store.str(order, "order_title_id"))) {
                    goods.add(Store.pick(good, GOODS_FIELDS));
                }
            }
        }
        JsonObject answer = Store.rows("", rows);
        answer.add("rows1", goods);
        return answer;
    }

    /** How many of the worker's orders each list holds: by worker_status, all, and abnormal 1 and 2. */
    private static JsonObject counts(Store store, JsonObject req) {
        String userId = Store.str(req, "user_id");
        if (store.workerById(userId) == null) {
            return Store.fail("用户不存在");
        }
        int[] statuses = {44, 55, 56, 57, 68, 69};
        int[] byStatus = new int[statuses.length];
        int all = 0;
        int inHandling = 0;
        int handled = 0;
        for (JsonObject order : workerOrders(store, userId)) {
            all++;
            int ws = order.get("worker_status").getAsInt();
            for (int i = 0; i < statuses.length; i++) {
                if (ws == statuses[i]) {
                    byStatus[i]++;
                }
            }
            String abnormal = Store.str(order, "abnormal");
            if ("1".equals(abnormal)) {
                inHandling++;
            } else if ("2".equals(abnormal)) {
                handled++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("count_all", all);
        for (int i = 0; i < statuses.length; i++) {
            row.addProperty("count_" + statuses[i], byStatus[i]);
        }
        row.addProperty("count_1", inHandling);
        row.addProperty("count_2", handled);
        JsonArray rows = new JsonArray();
        rows.add(row);
        return Store.rows("", rows);
    }

    /** What was marked on an abnormal order and how it was handled (YCModel). */
    private static JsonObject abnormalResult(Store store, JsonObject req) {
        JsonObject order = store.find("orders", "order_title_id", Store.str(req, "order_title_id"));
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if ("0".equals(Store.str(order, "abnormal"))) {
            return Store.fail("该工单没有异常");
        }
        JsonArray rows = new JsonArray();
        rows.add(Store.pick(order, "marker_description", "handler_description"));
        return Store.rows("", rows);
    }

    /** The worker confirms a handled abnormal order: it leaves the abnormal lists and goes on as usual. */
    private static JsonObject abnormalSave(Store store, JsonObject req) {
        JsonObject order = store.find("orders", "order_title_id", Store.str(req, "order_title_id"));
        if (order == null) {
            return Store.fail("工单不存在");
        }
        String abnormal = Store.str(order, "abnormal");
        if ("1".equals(abnormal)) {
            return Store.fail("该工单异常还在处理中");
        }
        if (!"2".equals(abnormal)) {
            return Store.fail("该工单没有异常");
        }
        order.addProperty("abnormal", 0);
        return Store.ok("已确认处理结果");
    }

    private static List<JsonObject> workerOrders(Store store, String userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : store.list("orders")) {
            if (Store.str(e.getAsJsonObject(), "worker_id").equals(userId)) {
                orders.add(e.getAsJsonObject());
            }
        }
        return orders;
    }

    private static boolean matches(JsonObject order, String text) {
        for (String key : SEARCH_FIELDS) {
            if (Store.str(order, key).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whole minutes from now to the time (the app counts its rows down from them); 0 once past. */
    private static long minutesLeft(String time) {
        if (time.isEmpty()) {
            return 0;
        }
        return Math.max(0, Duration.between(LocalDateTime.now(), LocalDateTime.parse(time, Store.TIME)).toMinutes());
    }
}
