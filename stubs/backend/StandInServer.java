// Stand-in for the app's own backend (https://notes-api.example) and for the outside hosts the app
// calls over HTTP (WeChat's OAuth, the events host, ...): one small HTTP server on this machine,
// keeping its state in memory, answering the contract the app's code reads. Each area of the app
// registers its paths from its own class (AccountRoutes, ...). pointHostsHere() points the app's
// host settings (util.network.HostSetting) at it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    /** Every host the app names that this server answers for. */
    public static final String[] HOSTS = {
            "notes-api.example", "api.weixin.qq.com", "events.example",
            "aip.baidubce.com", "tts.service.example", "cdn.notesapp.example", "cdn.notes-app.example",
            "cdn.files.example", "cdn.app-docs.example",
            "tokenhub.tencentmaas.com", "dashscope.aliyuncs.com",
            "file.preview.example",
    };

    public final Gson gson = new Gson();
    public final Accounts accounts = new Accounts();
    public final AccountRoutes accountRoutes;
    public final MediaRoutes mediaRoutes;
    public final AiRoutes aiRoutes;
    public final ModelServices modelServices;
    public final DiaryRoutes diaryRoutes;
    public final TaskRoutes taskRoutes;
    public final UserRoutes userRoutes;
    public final VipRoutes vipRoutes;
    public final FolderRoutes folderRoutes;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;
    /** While set, requests are dropped unanswered, as when the device has no network. */
    public volatile boolean unreachable;

    public interface Route {
        /** The answer: a Reply, or an object sent as JSON with HTTP 200. */
        Object handle(Call call) throws Exception;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        accountRoutes = new AccountRoutes(this);
        mediaRoutes = new MediaRoutes(this);
        aiRoutes = new AiRoutes(this);
        modelServices = new ModelServices(this, aiRoutes);
        diaryRoutes = new DiaryRoutes(this);
        taskRoutes = new TaskRoutes(this);
        userRoutes = new UserRoutes(this);
        vipRoutes = new VipRoutes(this);
        folderRoutes = new FolderRoutes(this);
    }

    /** Starts a new server with empty state on a free port of this machine. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app's setting of each host in HOSTS at this server. */
    public StandInServer pointHostsHere() {
        for (String host : HOSTS) {
            System.setProperty("host." + host, origin());
        }
        return this;
    }

    /** True when no request is being answered and none was answered in the last quietMs. */
    public boolean isIdle(long quietMs) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered >= quietMs;
    }

    /** A path ending in "/" answers every path under it that has no route of its own. */
    public void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** A JSON object of the given keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The app's wrapper {status, message, data} with status 200. */
    public static Map<String, Object> ok(Object data) {
        return map("status", 200, "message", "success", "data", data);
    }

    /** The app's wrapper with an app status code other than 200, and no data. */
    public static Map<String, Object> status(int status, String message) {
        return map("status", status, "message", message, "data", null);
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (unreachable) {
            exchange.close();
            return;
        }
        inFlight.incrementAndGet();
        try {
            Call call = new Call(this, exchange);
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            for (int end = path.lastIndexOf('/'); route == null && end > 0; end = path.lastIndexOf('/', end - 1)) {
                route = routes.get(exchange.getRequestMethod() + " " + path.substring(0, end + 1));
            }
            Reply reply;
            try {
                Object answer = route == null ? Reply.error(404, status(404, "no such path")) : route.handle(call);
                reply = answer instanceof Reply ? (Reply) answer : Reply.json(200, gson.toJson(answer));
            } catch (Unauthorized e) {
                reply = Reply.error(401, status(1043, "登录凭证无效"));
            } catch (Exception e) {
                reply = Reply.error(500, status(1016, String.valueOf(e)));
            }
            reply.send(exchange);
        } finally {
            lastAnswered = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** Thrown where a request carries no valid access token. */
    public static class Unauthorized extends RuntimeException {
    }

    /** One request. */
    public static class Call {
        public final StandInServer server;
        public final HttpExchange exchange;
        public final Map<String, String> query = new HashMap<>();
        public final byte[] body;

        Call(StandInServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            body = exchange.getRequestBody().readAllBytes();
        }

        public String param(String name) {
            return query.get(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            JsonElement element = JsonParser.parseString(text());
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        public <T> T json(Class<T> type) {
            return server.gson.fromJson(text(), type);
        }

        /** The signed-in user the Bearer token names; Unauthorized otherwise. */
        public Accounts.User user() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            Accounts.User user = header == null || !header.startsWith("Bearer ") ? null
                    : server.accounts.byAccessToken(header.substring(7));
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }
    }

    /** An answer with its own HTTP status, type or bytes. */
    public static class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        public Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        public static Reply json(int code, String json) {
            return new Reply(code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        /** A non-2xx answer: the app reads its body as the error text. */
        public static Reply error(int code, Object body) {
            return json(code, new Gson().toJson(body));
        }

        /** Writes the answer; a streamed answer overrides it. */
        protected void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
