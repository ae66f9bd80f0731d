// Part of the stand-in for the app's server: the worker's procs (sign-in, register, profile).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class UserProcs {

    /** The fields of a worker that a sign-in answers (the app's UserModel). */
    private static final String[] USER_FIELDS = {"s_user_id", "s_user_name", "s_bind_tel", "s_org_code", "s_org_name"};

    static void register(Map<String, Proc> procs) {
        procs.put("PROC_APP_S_USER_LOGIN", UserProcs::login);
        procs.put("PROC_APP_S_USER_LOGIN1_ADD", UserProcs::sendLoginCode);
        procs.put("PROC_DATA_APP_VERSION_UPDATE", UserProcs::version);
    }

    /** Password sign-in, or with the SMS code last sent when the password is blank. */
    private static JsonObject login(Store store, JsonObject req) {
        String phone = Store.str(req, "s_bind_tel");
        JsonObject worker = store.worker(phone);
        if (worker == null) {
            return Store.fail("该手机号未注册");
        }
        String password = Store.str(req, "password");
        if (!password.trim().isEmpty()) {
            if (!password.equals(Store.str(worker, "password"))) {
                return Store.fail("账号或密码错误");
            }
        } else {
            String code = Store.str(req, "smss_code").trim();
            if (code.isEmpty() || !code.equals(store.smsCode(phone))) {
                return Store.fail("验证码错误");
            }
        }
        worker.addProperty("audience", Store.str(req, "audience"));
        JsonObject answer = Store.ok("登录成功");
        if ("yes".equals(Store.str(req, "has_rows"))) {
            JsonArray rows = new JsonArray();
            rows.add(Store.pick(worker, USER_FIELDS));
            answer.add("rows", rows);
        }
        return answer;
    }

    /** A sign-in code for a registered phone. */
    private static JsonObject sendLoginCode(Store store, JsonObject req) {
        String phone = Store.str(req, "s_bind_tel");
        if (store.worker(phone) == null) {
            return Store.fail("该手机号未注册");
        }
        store.sendSms(phone);
        return Store.ok("验证码已发送");
    }

    /** The app's latest version (rows), and the worker's state of verification (rows1). */
    private static JsonObject version(Store store, JsonObject req) {
        JsonObject worker = store.workerById(Store.str(req, "user_id"));
        if (worker == null) {
            return Store.fail("用户不存在");
        }
        JsonObject answer = Store.rows("", store.list("version"));
        JsonArray rows1 = new JsonArray();
        rows1.add(Store.pick(worker, "is_old_worker", "is_examine", "examine_sums"));
        answer.add("rows1", rows1);
        return answer;
    }
}
