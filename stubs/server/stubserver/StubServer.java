// Stand-in for the app's server (Constant.BASE_URL), which is not in the repo: a small JDK
// HttpServer that keeps its data in memory, seeded from stubs/data.json.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * POST router/rest answers the proc named in the form field "json"; POST router/upload_idcard and
 * router/upload_workimg store the uploaded part and answer its file name; GET upload/&lt;kind&gt;/&lt;name&gt;
 * serves a stored file back.
 */
public class StubServer {

    public static final String DEFAULT_DATA = "stubs/data.json";

    private final HttpServer http;
    public final Store store;
    private final Map<String, Proc> procs = new HashMap<>();

    public StubServer(String host, int port, String dataFile) throws IOException {
        store = new Store(dataFile);
        UserProcs.register(procs);
        RegisterProcs.register(procs);
        MineProcs.register(procs);
        OrderProcs.register(procs);
        ActionProcs.register(procs);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/router/rest", this::rest);
        http.createContext("/router/upload_idcard", ex -> upload(ex, "idcard"));
        http.createContext("/router/upload_workimg", ex -> upload(ex, "workimg"));
        http.createContext("/upload/", this::download);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The address the app's server setting takes, ending with a slash. */
    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void rest(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        JsonObject req = new JsonParser().parse(form.get("json")).getAsJsonObject();
        String proc = Store.str(req, "proc");
        Proc handler = procs.get(proc);
        JsonObject answer;
        synchronized (store) {
            answer = handler == null ? Store.fail("unknown proc " + proc) : handler.handle(store, req);
        }
        log(proc + " " + req + " -> " + answer.get("result"));
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, String kind) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] file = Multipart.part(readAll(ex.getRequestBody()), type, kind);
        JsonObject answer = new JsonObject();
        if (file == null) {
            answer.add("result", Store.fail("no part " + kind).get("result"));
        } else {
            answer.addProperty("filename", store.saveFile(kind, file));
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        File file = parts.length == 4 ? store.file(parts[2], parts[3]) : null;
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    /** Starts the server: java stubserver.StubServer [port [data file]]; port 8080 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer("127.0.0.1", port, args.length > 1 ? args[1] : DEFAULT_DATA);
        log("listening on " + server.baseUrl());
    }
}
