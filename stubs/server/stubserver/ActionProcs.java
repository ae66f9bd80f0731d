// Part of the stand-in for the app's server: the order detail and the actions on an order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ActionProcs {

    /** The fields of an order that the detail answers (the app's Order.RowsBean). */
    private static final String[] ORDER_FIELDS = {"tag", "service_order_id", "order_title_id", "tp_id", "tp_name",
            "next_time", "buyer_name", "buyer_mobile", "buyer_address", "worker_status", "this_time", "reserv_times",
            "reserv_memo", "this_opt", "this_status", "near_time", "worker_verification_status", "system_status",
            "b_org_name", "parent_wk_order_type", "account_status", "next_status", "next_time_end",
            "is_address_correct", "real_address", "parent_wk_order_id", "next_opt", "finished_images",
            "memo_updatetime", "parent_biz_order_id"};

    /** The fields of a timeline row (Order.Rows2Bean). */
    private static final String[] TIMELINE_FIELDS = {"opt_real_time", "opt_content", "opt_status", "order_title_id",
            "opt_result"};

    /** The booking slots the app offers by index (resv_time): morning, afternoon, evening. */
    private static final String[][] SLOTS = {{"07:10:00", "12:59:59"}, {"13:00:00", "18:59:59"},
            {"19:00:00", "23:59:59"}};
    private static final String[] SLOT_NAMES = {"上午", "下午", "晚上"};

    /** The reasons a booking fails, by fail_code - 1 (the app's FailReasonAdapter.REASON). */
    private static final String[] FAIL_REASONS = {"电话未接通", "未收到货", "客户暂不需要安装", "客户无需安装", "地址异常无法胜任"};

    static void register(Map<String, Proc> procs) {
        procs.put("PROC_APP_ORDER_DETAIL_LOAD", ActionProcs::detail);
        procs.put("PROC_APP_ORDER_TAKING_EDIT", ActionProcs::take);
        procs.put("PROC_APP_ORDER_TAKING_CANCEL", ActionProcs::reject);
        procs.put("PROC_APP_ORDER_RESERVING_EDIT", ActionProcs::book);
        procs.put("PROC_APP_ORDER_RESERVING_FAIL", ActionProcs::bookingFailed);
        procs.put("PROC_APP_ORDER_RESERVING_AGAIN", ActionProcs::rebook);
        procs.put("PROC_APP_ORDER_LOGGING_EDIT", ActionProcs::signIn);
        procs.put("PROC_APP_ORDER_ELSE_EDIT", ActionProcs::problem);
        procs.put("PROC_APP_ORDER_FINISHING_EDIT", ActionProcs::finishTm);
        procs.put("PROC_APP_BDORDER_FINISHING_EDIT", ActionProcs::finishWithCode);
        procs.put("PROC_APP_IDENTIFYCODE_AGAIN", ActionProcs::resendCode);
        procs.put("PROC_APP_WORKER_VERIFICATION_EDIT", ActionProcs::verification);
        procs.put("PROC_APP_ORDER_SUB_LOAD", ActionProcs::cancelGoods);
        procs.put("PROC_APP_ORG_MARK_LOAD", ActionProcs::orgRemark);
        procs.put("PROC_APP_ORDER_RESERVING_MEMO", ActionProcs::memo);
    }

    /** The order (rows), its goods (rows1), timeline, latest first (rows2), fees (rows3) and services (rows4). */
    private static JsonObject detail(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        JsonArray rows = new JsonArray();
        rows.add(Store.pick(order, ORDER_FIELDS));
        JsonObject answer = Store.rows("", rows);
        answer.add("rows1", of(store, "goods", order));
        JsonArray timeline = new JsonArray();
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement e : of(store, "timeline", order)) {
            steps.add(0, Store.pick(e.getAsJsonObject(), TIMELINE_FIELDS));
        }
        steps.forEach(timeline::add);
        answer.add("rows2", timeline);
        answer.add("rows3", of(store, "fees", order));
        answer.add("rows4", of(store, "services", order));
        return answer;
    }

    /** 44 to 55: the worker takes the order; it is to be booked by the end of today. */
    private static JsonObject take(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 44) {
            return Store.fail("该工单已不能接单");
        }
        step(store, order, "接单", 55, "预约", "师傅已接单");
        order.addProperty("next_time", now());
        order.addProperty("next_time_end", LocalDate.now() + " 23:59:59");
        return Store.ok("接单成功");
    }

    /** The worker turns the order down: it goes back to the station and leaves the worker's lists. */
    private static JsonObject reject(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 44) {
            return Store.fail("已接的工单不能拒接");
        }
        addTimeline(store, order, 44, "拒接", "师傅拒接此单，退回服务站");
        order.addProperty("worker_id", 0);
        return Store.ok("拒接成功");
    }

    /** 55 to 56: the buyer's visit is booked for resv_date in slot resv_time; the sign-in falls in that slot. */
    private static JsonObject book(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 55) {
            return Store.fail("该工单当前不能预约");
        }
        String when = bookSlot(order, Store.str(req, "resv_date"), Store.str(req, "resv_time"));
        if (when == null) {
            return Store.fail("预约时间不正确");
        }
        step(store, order, "预约", 56, "签到", Store.str(req, "worker_name") + "(" + Store.str(req, "worker_mobile")
                + ")预约上门时间：" + when);
        return Store.ok("预约成功");
    }

    /**
     * The booking failed for reason fail_code: 1 to 3 keep the order to be booked again at
     * next_resv_date in slot next_resv_time; 4 hands it to the head office for review; 5 (the
     * address) also freezes it.
     */
    private static JsonObject bookingFailed(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 55) {
            return Store.fail("该工单当前不能提交预约失败");
        }
        int code = number(Store.str(req, "fail_code"));
        if (code < 1 || code > FAIL_REASONS.length) {
            return Store.fail("请选择预约失败原因");
        }
        String reason = FAIL_REASONS[code - 1];
        if (code <= 3) {
            String when = bookSlot(order, Store.str(req, "next_resv_date"), Store.str(req, "next_resv_time"));
            if (when == null) {
                return Store.fail("下次预约时间不正确");
            }
            addTimeline(store, order, 55, "预约失败", "预约失败：" + reason + "，下次预约时间：" + when);
        } else {
            order.addProperty("abnormal", 1);
            order.addProperty("system_status", 1);
            order.addProperty("marker_description", reason);
            order.addProperty("handler_description", "");
            if (code == 5) {
                order.addProperty("is_address_correct", 1);
            }
            addTimeline(store, order, 55, "预约失败", "预约失败：" + reason + "，转交总部复核");
        }
        order.addProperty("reserv_times", order.get("reserv_times").getAsInt() + 1);
        return Store.ok("提交成功");
    }

    /** A booked order gets a new visit time (resv_date, resv_time); reserv_memo says why. */
    private static JsonObject rebook(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 56) {
            return Store.fail("该工单当前不能改约");
        }
        String memo = Store.str(req, "reserv_memo").trim();
        if (memo.isEmpty()) {
            return Store.fail("请输入改约原因");
        }
        String when = bookSlot(order, Store.str(req, "resv_date"), Store.str(req, "resv_time"));
        if (when == null) {
            return Store.fail("预约时间不正确");
        }
        order.addProperty("reserv_memo", memo);
        order.addProperty("memo_updatetime", now());
        order.addProperty("reserv_times", order.get("reserv_times").getAsInt() + 1);
        addTimeline(store, order, 56, "改约", "改约：" + memo + "，新上门时间：" + when);
        return Store.ok("改约成功");
    }

    /** 56 to 57: the worker signs in where the device is (logged_x, logged_y, logged_address); to finish today. */
    private static JsonObject signIn(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 56) {
            return Store.fail("该工单当前不能签到");
        }
        String x = Store.str(req, "logged_x");
        String y = Store.str(req, "logged_y");
        if (x.isEmpty() || y.isEmpty()) {
            return Store.fail("未获取到位置信息");
        }
        order.addProperty("logged_x", x);
        order.addProperty("logged_y", y);
        order.addProperty("logged_address", Store.str(req, "logged_address"));
        step(store, order, "签到", 57, "完工", "师傅已签到：" + x + "," + y + " " + Store.str(req, "logged_address"));
        order.addProperty("next_time", now());
        order.addProperty("next_time_end", LocalDate.now() + " 23:59:59");
        return Store.ok("签到成功");
    }

    /** The worker reports a problem (marker_description): the order is abnormal, in handling. */
    private static JsonObject problem(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        String text = Store.str(req, "marker_description").trim();
        if (text.isEmpty()) {
            return Store.fail("请选择问题");
        }
        order.addProperty("abnormal", 1);
        order.addProperty("system_status", 1);
        order.addProperty("marker_description", text);
        order.addProperty("handler_description", "");
        addTimeline(store, order, status(order), "遇到问题", "遇到问题：" + text);
        return Store.ok("提交成功，等待服务站处理");
    }

    /** 57 to 68 for an order of the partner ("TM" in parent_wk_order_id), once it is verified. */
    private static JsonObject finishTm(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (!isTm(order)) {
            return Store.fail("该工单需要服务确认码");
        }
        if (order.get("worker_verification_status").getAsInt() != 1) {
            return Store.fail("请先完成核销");
        }
        return finish(store, order, req);
    }

    /** 57 to 68 for any other order, with the buyer's code (identify_code). */
    private static JsonObject finishWithCode(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (!Store.str(req, "identify_code").equals(Store.str(order, "identify_code"))) {
            return Store.fail("服务确认码错误");
        }
        return finish(store, order, req);
    }

    /** The photos (finished_images, names of uploaded work images) are kept; the order goes to settling. */
    private static JsonObject finish(Store store, JsonObject order, JsonObject req) {
        if (status(order) != 57) {
            return Store.fail("该工单当前不能完工");
        }
        String images = Store.str(req, "finished_images");
        if (images.isEmpty()) {
            return Store.fail("请上传服务效果图");
        }
        for (String name : images.split(",")) {
            File file = store.file("workimg", name);
            if (file == null || !file.isFile()) {
                return Store.fail("服务效果图未上传成功，请重新上传");
            }
        }
        order.addProperty("finished_images", images);
        order.addProperty("account_status", 1);
        step(store, order, "完工", 68, "结算", "师傅已完工");
        order.addProperty("next_time", now());
        order.addProperty("next_time_end", now());
        return Store.ok("完工成功");
    }

    /** Sends the buyer's code again to the buyer's phone (the log stands for the SMS gateway). */
    private static JsonObject resendCode(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 57) {
            return Store.fail("该工单当前不需要服务确认码");
        }
        String mobile = Store.str(order, "buyer_mobile");
        if (!mobile.equals(Store.str(req, "buyer_mobile"))) {
            return Store.fail("买家手机号不正确");
        }
        StubServer.log("SMS to " + mobile + ": your service code is " + Store.str(order, "identify_code"));
        return Store.ok("服务确认码已发送至买家手机");
    }

    /** The partner's verification of a "TM" order at 57 succeeded (worker_verification_status 1). */
    private static JsonObject verification(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 57 || !isTm(order)) {
            return Store.fail("该工单当前不能核销");
        }
        if (number(Store.str(req, "worker_verification_status")) != 1) {
            return Store.fail("核销未成功");
        }
        order.addProperty("worker_verification_status", 1);
        order.addProperty("worker_verification_time", Store.str(req, "worker_verification_time"));
        addTimeline(store, order, 57, "核销", "核销成功");
        return Store.ok("核销成功");
    }

    /** Cancels the goods order_sub_idStr ("1,10") of an order at 57; their services stay, shown as cancelled. */
    private static JsonObject cancelGoods(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        if (status(order) != 57) {
            return Store.fail("该工单当前不能调整服务");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : Store.str(req, "order_sub_idStr").split(",")) {
            JsonObject good = null;
            for (JsonElement e : of(store, "goods", order)) {
                if (Store.str(e.getAsJsonObject(), "order_sub_id").equals(id.trim())) {
                    good = e.getAsJsonObject();
                }
            }
            if (good == null || good.get("cancel_flag").getAsInt() != 0) {
                return Store.fail("商品不存在或已取消");
            }
            chosen.add(good);
        }
        StringBuilder names = new StringBuilder();
        for (JsonObject good : chosen) {
            good.addProperty("cancel_flag", 1);
            names.append(names.length() > 0 ? "、" : "").append(Store.str(good, "auction_sku_properties"));
        }
        addTimeline(store, order, 57, "调整服务", "取消服务商品：" + names);
        return Store.ok("调整成功");
    }

    /** The service station's remark on the order (FenModel); empty fields when it has none. */
    private static JsonObject orgRemark(Store store, JsonObject req) {
        String id = Store.str(req, "order_title_id");
        if (store.find("orders", "order_title_id", id) == null) {
            return Store.fail("工单不存在");
        }
        JsonObject remark = store.find("org_remarks", "order_title_id", id);
        JsonObject row = new JsonObject();
        row.addProperty("s_org_remark", remark == null ? "" : Store.str(remark, "s_org_remark"));
        row.addProperty("remark_operator_id", remark == null ? "" : Store.str(remark, "remark_operator_id"));
        row.addProperty("remark_time", remark == null ? "" : Store.str(remark, "remark_time"));
        JsonArray rows = new JsonArray();
        rows.add(row);
        return Store.rows("", rows);
    }

    /** The worker's remark on the order (reserv_memo), with the time it changed. */
    private static JsonObject memo(Store store, JsonObject req) {
        JsonObject order = order(store, req);
        if (order == null) {
            return Store.fail("工单不存在");
        }
        String memo = Store.str(req, "reserv_memo").trim();
        if (memo.isEmpty()) {
            return Store.fail("请输入备注内容");
        }
        order.addProperty("reserv_memo", memo);
        order.addProperty("memo_updatetime", now());
        return Store.ok("保存成功");
    }

    /** The order of order_title_id, or null; when the request names a worker (user_id), it must be theirs. */
    private static JsonObject order(Store store, JsonObject req) {
        JsonObject order = store.find("orders", "order_title_id", Store.str(req, "order_title_id"));
        String userId = Store.str(req, "user_id");
        if (order == null || (!userId.isEmpty() && !Store.str(order, "worker_id").equals(userId))) {
            return null;
        }
        return order;
    }

    /** The rows of the top-level array name that belong to the order. */
    private static JsonArray of(Store store, String name, JsonObject order) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list(name)) {
            if (Store.str(e.getAsJsonObject(), "order_title_id").equals(Store.str(order, "order_title_id"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static int status(JsonObject order) {
        return order.get("worker_status").getAsInt();
    }

    private static boolean isTm(JsonObject order) {
        return Store.str(order, "parent_wk_order_id").contains("TM");
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(Store.TIME);
    }

    /**
     * Sets the order's next step to the day ("yyyy-MM-dd", not before today) and slot (index), with
     * resv_date and resv_time; returns how the time reads ("2024-05-02 上午"), or null when either is
     * wrong.
     */
    private static String bookSlot(JsonObject order, String day, String slot) {
        int index = number(slot);
        LocalDate date;
        try {
            date = LocalDate.parse(day);
        } catch (DateTimeParseException e) {
            return null;
        }
        if (index < 0 || index >= SLOTS.length || date.isBefore(LocalDate.now())) {
            return null;
        }
        order.addProperty("resv_date", day);
        order.addProperty("resv_time", slot);
        order.addProperty("next_time", day + " " + SLOTS[index][0]);
        order.addProperty("next_time_end", day + " " + SLOTS[index][1]);
        return day + " " + SLOT_NAMES[index];
    }

    /** The step thisOpt is done: the order moves on to next (nextOpt), with a timeline row. */
    private static void step(Store store, JsonObject order, String thisOpt, int next, String nextOpt, String content) {
        int done = status(order);
        addTimeline(store, order, done, thisOpt, content);
        order.addProperty("this_time", now());
        order.addProperty("this_opt", thisOpt);
        order.addProperty("this_status", done);
        order.addProperty("worker_status", next);
        order.addProperty("next_status", next);
        order.addProperty("next_opt", nextOpt);
    }

    private static void addTimeline(Store store, JsonObject order, int status, String result, String content) {
        JsonObject row = new JsonObject();
        row.add("order_title_id", order.get("order_title_id"));
        row.addProperty("opt_real_time", now());
        row.addProperty("opt_content", content);
        row.addProperty("opt_status", status);
        row.addProperty("opt_result", result);
        store.list("timeline").add(row);
    }
}
