// Part of the stand-in for the app's server: the worker's procs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class MineProcs {

    /** The fields of a worker that the profile answers (the app's InfoModel.RowsBean). */
    private static final String[] PROFILE_FIELDS = {"s_user_id", "s_user_name", "s_bind_tel", "s_org_short",
            "s_org_name", "s_user_incometype", "s_idcard_no", "s_region_tag", "s_address", "service_ability_name",
            "worker_type_name", "s_bank_account", "s_user_account", "s_status", "s_is_taking"};

    static void register(Map<String, Proc> procs) {
        procs.put("PROC_APP_S_USER_LOAD", MineProcs::load);
        procs.put("PROC_APP_S_USER_STATUS_EDIT", MineProcs::setTaking);
        procs.put("PROC_APP_WORKER_PASSWORD_EDIT", MineProcs::setPassword);
        procs.put("PROC_APP_WORKER_BRANK_MSG", MineProcs::setBankAccount);
        procs.put("PROC_APP_WORKER_EXAM", MineProcs::exam);
    }

    /** The worker's profile (rows) and service abilities (rows1: ids and names, comma-joined). */
    private static JsonObject load(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "user_id"));
        if (worker == null) {
            return Store.fail("用户不存在");
        }
        JsonArray rows = new JsonArray();
        rows.add(Store.pick(worker, PROFILE_FIELDS));
        JsonArray rows1 = new JsonArray();
        rows1.add(Store.pick(worker, "service_ability_id", "service_ability_name"));
        JsonObject answer = Store.rows("", rows);
        answer.add("rows1", rows1);
        return answer;
    }

    /** Taking orders on (1) or off (2). */
    private static JsonObject setTaking(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "user_id"));
        if (worker == null) {
            return Store.fail("用户不存在");
        }
        String taking = Store.str(req, "s_is_taking");
        if (!"1".equals(taking) && !"2".equals(taking)) {
            return Store.fail("接单状态不正确");
        }
        worker.addProperty("s_is_taking", Integer.parseInt(taking));
        return Store.ok("1".equals(taking) ? "已开始接单" : "已停工");
    }

    private static JsonObject setPassword(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "s_user_id"));
        if (worker == null) {
            return Store.fail("用户不存在");
        }
        String password = Store.str(req, "password");
        if (password.trim().isEmpty()) {
            return Store.fail("请输入登录密码");
        }
        worker.addProperty("password", password);
        return Store.ok("密码修改成功，请重新登录");
    }

    /** The worker's bank card number: 16 or 19 digits. */
    private static JsonObject setBankAccount(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "s_user_id"));
        if (worker == null) {
            return Store.fail("用户不存在");
        }
        String account = Store.str(req, "s_user_account").trim();
        if (!account.matches("\\d{16}|\\d{19}")) {
            return Store.fail("银行卡号不正确");
        }
        worker.addProperty("s_user_account", account);
        return Store.ok("银行卡号设置成功");
    }

    /** The address of the exam page, for this worker (out_nszRtn). */
    private static JsonObject exam(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "user_id"));
        if (worker == null || !Store.str(worker, "s_bind_tel").equals(Store.str(req, "s_bind_tel"))) {
            return Store.fail("用户不存在");
        }
        return Store.ok(Store.str(store.data, "exam_url") + "?user_id=" + Store.str(worker, "s_user_id"));
    }
}
