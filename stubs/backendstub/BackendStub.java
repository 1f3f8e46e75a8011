/*
 * Stand-in for the app's backend server, which can't be had here; this is its HTTP front: it
 * serves the paths of the app's Retrofit interfaces (api/..., timrapi/...) under any base path,
 * so the app reaches it through its own on-premise server URL (e.g. http://127.0.0.1:8765/),
 * checks the bearer token (or basic login) on authenticated endpoints, and hands each call to the
 * handlers grouped by resource. It also answers at the app's own addresses, which the app calls
 * without a server setting (signup, the ordinary login): HTTPS on 127.0.0.1:443 with the certificate
 * that build/standin-tls.sh makes, the host JVM mapping android.service.example and
 * android.app.example to this machine. Start: java backendstub.BackendStub [port] [seed.json].
 */
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStub {

    static final int DEFAULT_PORT = 8765;
    /** Where build/standin-tls.sh puts the certificate of the app's own addresses. */
    private static final Path TLS_DIR = Path.of("target", "standin");
    private static final char[] TLS_PASSWORD = "standin".toCharArray();

    /** The context of one request, handed to every handler. */
    static final class Call {
        final Store store;
        final JsonObject body;
        final Map<String, String> query;
        final String deviceUuid;
        final String authorization;
        Store.Session session;
        Store.Tenant tenant;
        JsonObject user;

        Call(Store store, JsonObject body, Map<String, String> query, String deviceUuid, String authorization) {
            this.store = store;
            this.body = body;
            this.query = query;
            this.deviceUuid = deviceUuid;
            this.authorization = authorization;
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
    /** Held while this stand-in has port 443, so that parallel test JVMs take turns. */
    private FileChannel portLock;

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
        return start(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0),
                new Store(Store.loadSeed(seedPath)));
    }

    private static BackendStub start(HttpServer server, Store store) {
        BackendStub stub = new BackendStub(server, store);
        server.start();
        return stub;
    }

    /** Starts the stand-in at the app's own addresses (HTTPS, 127.0.0.1:443), once port 443 is free of other stand-ins. */
    public static BackendStub startAtAppAddress() throws IOException {
        return startAtAppAddress(new Store(Store.loadSeed(null)));
    }

    private static BackendStub startAtAppAddress(Store store) throws IOException {
        FileChannel lock = FileChannel.open(TLS_DIR.resolve("port443.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        lock.lock();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (var in = Files.newInputStream(TLS_DIR.resolve("standin.p12"))) {
                keys.load(in, TLS_PASSWORD);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, TLS_PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            BackendStub stub = start(server, store);
            stub.portLock = lock;
            return stub;
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            lock.close();
            throw e instanceof IOException io ? io : new IOException(e);
        }
    }

    /** The base URL to enter as the app's on-premise server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The link of the verification e-mail that the stand-in would send to this address, or null. */
    public String verificationLink(String email) {
        synchronized (store) {
            for (Store.Tenant tenant : store.tenants.values()) {
                String code = Store.str(Store.userByLogin(tenant, email), "verificationCode");
                if (code != null) {
                    return Accounts.verificationLink(code);
                }
            }
            return null;
        }
    }

    /** The push tokens that the user of this login has registered, each with the UUID of the device that registered it. */
    public Map<String, String> pushTokens(String login) {
        Map<String, String> tokens = new HashMap<>();
        synchronized (store) {
            for (Store.Tenant tenant : store.tenants.values()) {
                for (JsonObject r : tenant.pushRegistrations.getOrDefault(Store.str(Store.userByLogin(tenant, login), "userId"), List.of())) {
                    tokens.put(Store.str(r, "pushToken"), Store.str(r, "deviceUUID"));
                }
            }
        }
        return tokens;
    }

    public void stop() throws IOException {
        server.stop(0);
        executor.shutdownNow();
        if (portLock != null) {
            portLock.close();
        }
    }

    /** Both addresses share one state: the app's own (HTTPS, 443) and http://127.0.0.1:{port}/ for the on-premise setting. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Store store = new Store(Store.loadSeed(args.length > 1 ? args[1] : null));
        BackendStub stub = start(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), store);
        startAtAppAddress(store);
        System.out.println("Backend stand-in listening on https://android.service.example/ and https://android.app.example/"
                + " (127.0.0.1:443), and on " + stub.url() + " (on-premise server URL)");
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
                        exchange.getRequestHeaders().getFirst("X-TIMR-UUID"), exchange.getRequestHeaders().getFirst("Authorization"));
                synchronized (store) {
                    if (route.authenticated()) {
                        call.session = store.authenticate(call.authorization, exchange.getRequestHeaders().getFirst("X-TIMR-Identifier"));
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
