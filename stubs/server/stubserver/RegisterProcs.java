// Part of the stand-in for the app's server: registering a worker, and completing a worker's info.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RegisterProcs {

    /** The request's fields of the register form and the worker's fields they are stored in. */
    private static final String[][] FORM_FIELDS = {
            {"s_user_name", "s_user_name"}, {"password", "password"}, {"s_region_tag", "s_region_tag"},
            {"s_address", "s_address"}, {"street_id", "street_id"}, {"street_name", "street_name"},
            {"worker_type_id", "worker_type_id"}, {"worker_type_name", "worker_type_name"},
            {"service_ability_idStr", "service_ability_id"}, {"service_ability_nameStr", "service_ability_name"},
            {"service_ability_parent_idStr", "service_ability_parent_id"},
            {"service_ability_parent_nameStr", "service_ability_parent_name"},
            {"s_bank_account", "s_bank_account"}, {"s_user_account", "s_user_account"}};

    /** The request's ID number and photo fields, stored under the same names. */
    private static final String[] PHOTO_FIELDS = {"s_idcard_no", "s_idcard_a", "s_idcard_b", "worker_idcard_pic",
            "worker_register_pic"};

    static void register(Map<String, Proc> procs) {
        procs.put("PROC_APP_S_USER_STEP1_ADD", RegisterProcs::sendCode);
        procs.put("PROC_APP_S_USER_STEP2_ADD", RegisterProcs::checkCode);
        procs.put("PROC_APP_WORKER_STREET_LOAD", RegisterProcs::streets);
        procs.put("PROC_APP_WORKER_SUBSTATION", RegisterProcs::substation);
        procs.put("PROC_APP_S_USER_STEP3_ADD", RegisterProcs::addWorker);
        procs.put("PROC_APP_S_USER_STEP3_UPDATE", RegisterProcs::completeInfo);
        procs.put("PROC_APP_PHOTO_UPDATE", RegisterProcs::updatePhotos);
    }

    /** A register code for a phone not yet registered. */
    private static JsonObject sendCode(Store store, JsonObject req) {
        String phone = Store.str(req, "s_bind_tel");
        if (store.worker(phone) != null) {
            return Store.fail("该手机号已注册");
        }
        store.sendSms(phone);
        return Store.ok("验证码已发送");
    }

    /** Checks the register code; null when it is right. */
    private static JsonObject codeError(Store store, JsonObject req) {
        String phone = Store.str(req, "s_bind_tel");
        if (store.worker(phone) != null) {
            return Store.fail("该手机号已注册");
        }
        String code = Store.str(req, "s_smss_code").trim();
        if (code.isEmpty() || !code.equals(store.smsCode(phone))) {
            return Store.fail("验证码错误");
        }
        return null;
    }

    private static JsonObject checkCode(Store store, JsonObject req) {
        JsonObject error = codeError(store, req);
        return error != null ? error : Store.ok("验证成功");
    }

    /** The streets of the district "province,city,district". */
    private static JsonObject streets(Store store, JsonObject req) {
        JsonArray rows = new JsonArray();
        for (JsonObject street : inRegion(store, "streets", "region", Store.str(req, "shengShiQuStr"))) {
            rows.add(Store.pick(street, "street_id", "street_name"));
        }
        return Store.rows("", rows);
    }

    /**
     * The sites (rows), worker types (rows1) and service abilities (rows2, one row a child with its
     * group) of the city "province,city".
     */
    private static JsonObject substation(Store store, JsonObject req) {
        String city = Store.str(req, "substationStr");
        JsonArray rows = new JsonArray();
        for (JsonObject site : inRegion(store, "sites", "city", city)) {
            rows.add(Store.pick(site, "s_org_id", "s_org_name"));
        }
        JsonArray rows1 = new JsonArray();
        for (JsonObject type : inRegion(store, "worker_types", "city", city)) {
            rows1.add(Store.pick(type, "worker_type_id", "worker_type_name"));
        }
        JsonArray rows2 = new JsonArray();
        for (JsonObject group : inRegion(store, "service_abilities", "city", city)) {
            for (JsonElement child : group.getAsJsonArray("children")) {
                JsonObject row = Store.pick(child.getAsJsonObject(), "service_ability_id", "service_ability_name");
                row.add("service_ability_parent_id", group.get("service_ability_parent_id"));
                row.add("service_ability_parent_name", group.get("service_ability_parent_name"));
                rows2.add(row);
            }
        }
        JsonObject answer = Store.rows("", rows);
        answer.add("rows1", rows1);
        answer.add("rows2", rows2);
        return answer;
    }

    /** Step three: the worker, with the register code checked again, waiting for examination. */
    private static JsonObject addWorker(Store store, JsonObject req) {
        JsonObject error = codeError(store, req);
        if (error == null) {
            error = photoError(store, req);
        }
        if (error != null) {
            return error;
        }
        JsonObject worker = new JsonObject();
        worker.addProperty("s_user_id", store.nextId("workers", "s_user_id"));
        worker.addProperty("s_bind_tel", Store.str(req, "s_bind_tel"));
        worker.addProperty("s_is_taking", 2);
        worker.addProperty("s_status", 1);
        worker.addProperty("is_old_worker", "N");
        worker.addProperty("examine_sums", 0);
        store.list("workers").add(worker);
        storeInfo(store, worker, req);
        return Store.ok("注册成功");
    }

    /** An old worker's info, completed: the form of step two and the photos. */
    private static JsonObject completeInfo(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "user_id"));
        JsonObject error = updateError(store, worker, req);
        if (error != null) {
            return error;
        }
        storeInfo(store, worker, req);
        return Store.ok("提交成功，请等待审核");
    }

    /** New photos of a worker whose examination failed. */
    private static JsonObject updatePhotos(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "user_id"));
        JsonObject error = updateError(store, worker, req);
        if (error != null) {
            return error;
        }
        storePhotos(worker, req);
        return Store.ok("提交成功，请等待审核");
    }

    /** Why a worker's info or photos can't be taken: no such worker, already passed, or photos missing. */
    private static JsonObject updateError(Store store, JsonObject worker, JsonObject req) {
        JsonObject error = worker == null ? Store.fail("用户不存在") : examinedError(worker);
        return error != null ? error : photoError(store, req);
    }

    /** A worker already examined and passed has nothing to complete. */
    private static JsonObject examinedError(JsonObject worker) {
        return worker.get("is_examine").getAsInt() == 1 ? Store.fail("您的信息已审核通过") : null;
    }

    /** The ID number and the four photos, each a file uploaded before; null when all are there. */
    private static JsonObject photoError(Store store, JsonObject req) {
        if (Store.str(req, "s_idcard_no").trim().isEmpty()) {
            return Store.fail("请输入身份证号码");
        }
        for (int i = 1; i < PHOTO_FIELDS.length; i++) {
            File file = store.file("idcard", Store.str(req, PHOTO_FIELDS[i]));
            if (file == null || !file.isFile()) {
                return Store.fail("请上传四张照片");
            }
        }
        return null;
    }

    /** Stores the form of step two, the site chosen and the photos on the worker. */
    private static void storeInfo(Store store, JsonObject worker, JsonObject req) {
        for (String[] field : FORM_FIELDS) {
            worker.add(field[1], req.has(field[0]) ? req.get(field[0]) : new JsonPrimitive(""));
        }
        JsonObject site = store.find("sites", "s_org_id", Store.str(req, "ss_org_id"));
        worker.addProperty("s_org_code", site == null ? "" : Store.str(site, "s_org_code"));
        worker.addProperty("s_org_name", site == null ? "" : Store.str(site, "s_org_name"));
        worker.addProperty("s_org_short", site == null ? "" : Store.str(site, "s_org_short"));
        storePhotos(worker, req);
    }

    /** Stores the ID number and photos; the worker then waits (is_examine 0) for one more examination. */
    private static void storePhotos(JsonObject worker, JsonObject req) {
        for (String field : PHOTO_FIELDS) {
            worker.addProperty(field, Store.str(req, field));
        }
        worker.addProperty("is_examine", 0);
        worker.addProperty("examine_sums", worker.get("examine_sums").getAsInt() + 1);
    }

    /** The objects of the array name whose field key is value. */
    private static List<JsonObject> inRegion(Store store, String name, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
            if (Store.str(e.getAsJsonObject(), key).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }
}
