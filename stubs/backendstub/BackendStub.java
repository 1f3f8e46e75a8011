/*
 * Stand-in for the app's backend server, which can't be had here; this is its HTTP front: it
 * serves the paths of the app's Retrofit interfaces (api/..., timrapi/...) under any base path,
 * so the app reaches it through its own on-premise server URL (e.g. http://127.0.0.1:8765/),
 * checks the bearer token (or basic login) on authenticated endpoints, and hands each call to the
 * handlers grouped by resource. Start: java backendstub.BackendStub [port] [seed.json].
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    static final int DEFAULT_PORT = 8765;

    /** The context of one request, handed to every handler. */
    static final class Call {
        final Store store;
        final JsonObject body;
        final Map<String, String> query;
        final String deviceUuid;
        Store.Session session;
        Store.Tenant tenant;
        JsonObject user;

        Call(Store store, JsonObject body, Map<String, String> query, String deviceUuid) {
            this.store = store;
            this.body = body;
            this.query = query;
            this.deviceUuid = deviceUuid;
        }

        boolean admin() {
            return Store.bool(user, "admin", false);
        }
    }

    /** A generated file answer (reports and timesheets). */
    static final class FileReply {
        final String contentType;
        final byte[] bytes;

        FileReply(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    private record Route(boolean authenticated, Handler handler) {
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private BackendStub(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4);
        Accounts.register(this);
        Records.register(this);
        Stats.register(this);
        Absences.register(this);
        Reports.register(this);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free one) with the seed found beside it. */
    public static BackendStub start(int port) throws IOException {
        return start(port, null);
    }

    public static BackendStub start(int port, String seedPath) throws IOException {
        Store store = new Store(Store.loadSeed(seedPath));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub stub = new BackendStub(server, store);
        server.start();
        return stub;
    }

    /** The base URL to enter as the app's on-premise server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendStub stub = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Backend stand-in listening on " + stub.url() + " (enter this URL as the on-premise server)");
    }

    /** method is GET, POST or DELETE; action is the path after the last "api/" or "timrapi/" segment. */
    void route(String method, String action, boolean authenticated, Handler handler) {
        routes.put(method + " " + action, new Route(authenticated, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(exchange.getRequestMethod() + " " + action(path));
            if (route == null) {
                send(exchange, 404, "application/json", error("No such endpoint: " + exchange.getRequestMethod() + " " + path, false));
                return;
            }
            Object result;
            try {
                Call call = new Call(store, readBody(exchange), query(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders().getFirst("X-TIMR-UUID"));
                synchronized (store) {
                    if (route.authenticated()) {
                        call.session = store.authenticate(exchange.getRequestHeaders().getFirst("Authorization"),
                                exchange.getRequestHeaders().getFirst("X-TIMR-Identifier"));
                        call.tenant = call.session.tenant;
                        call.user = call.session.user;
                    }
                    result = route.handler().handle(call);
                }
            } catch (Store.ApiError e) {
                send(exchange, e.status, "application/json", error(e.getMessage(), e.refreshNecessary));
                return;
            } catch (RuntimeException e) {
                send(exchange, 500, "application/json", error("Invalid request: " + e, false));
                return;
            }
            if (result == null) {
                exchange.sendResponseHeaders(204, -1);
            } else if (result instanceof FileReply file) {
                send(exchange, 200, file.contentType, file.bytes);
            } else {
                send(exchange, 200, "application/json; charset=utf-8",
                        store.gson.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String action(String path) {
        int api = path.lastIndexOf("/api/");
        int timrapi = path.lastIndexOf("/timrapi/");
        if (timrapi > api) {
            return path.substring(timrapi + "/timrapi/".length());
        }
        if (api >= 0) {
            return path.substring(api + "/api/".length());
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The error body that the app's error mapping parses (message, class_, refreshNecessary, errorId). */
    private byte[] error(String message, boolean refreshNecessary) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        body.addProperty("class_", "com.fenverex.timr.api.JsonException");
        body.addProperty("refreshNecessary", refreshNecessary);
        body.addProperty("errorId", UUID.randomUUID().toString());
        return store.gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                result.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
