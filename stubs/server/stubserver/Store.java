// Part of the stand-in for the app's server: its data, in memory, seeded from a JSON file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's data: the seed file's JSON tree, changed in place by the procs, plus the SMS codes
 * sent and the files uploaded.
 */
public class Store {

    /** The form of the times the server sends and reads. */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The data, open to tests that set up a case the seed lacks. */
    public final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();
    private int fileCount;

    Store(String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        data = new JsonParser().parse(withDates(text)).getAsJsonObject();
        uploads = Files.createTempDirectory("stub-uploads");
    }

    /** The seed names days from today: "{d+1}" is tomorrow's "yyyy-MM-dd", "{d-1}" yesterday's. */
    private static String withDates(String text) {
        Matcher m = Pattern.compile("\\{d([+-]\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString());
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** A top-level array of the data, such as "workers" or "orders". */
    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of the array name whose field key has the text value, or null. */
    JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject worker(String phone) {
        return find("workers", "s_bind_tel", phone);
    }

    JsonObject workerById(String userId) {
        return find("workers", "s_user_id", userId);
    }

    /** One more than the largest value of the field key in the array name. */
    int nextId(String name, String key) {
        int max = 0;
        for (JsonElement e : list(name)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** Makes a new code for the phone and "sends" it: the log stands for the SMS gateway. */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        StubServer.log("SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    String saveFile(String kind, byte[] bytes) throws IOException {
        String name;
        synchronized (this) {
            name = kind + "_" + System.currentTimeMillis() + "_" + (++fileCount) + ".jpg";
        }
        Path dir = uploads.resolve(kind);
        Files.createDirectories(dir);
        Files.write(dir.resolve(name), bytes);
        return name;
    }

    File file(String kind, String name) {
        return name.contains("..") ? null : uploads.resolve(kind).resolve(name).toFile();
    }

    /** The text of a field; "" when it is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject ok(String msg) {
        return answer(0, msg);
    }

    static JsonObject fail(String msg) {
        return answer(1, msg);
    }

    private static JsonObject answer(int flag, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("out_Flag", flag);
        result.addProperty("out_nszRtn", msg);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** ok(msg) with rows. */
    static JsonObject rows(String msg, JsonArray rows) {
        JsonObject answer = ok(msg);
        answer.add("rows", rows);
        return answer;
    }

    /** A copy of o with only the fields keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                copy.add(key, o.get(key));
            }
        }
        return copy;
    }
}
