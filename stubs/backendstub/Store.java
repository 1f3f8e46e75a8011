/*
 * Stand-in for the app's backend server, which can't be had here; this file holds its state: the
 * tenants loaded from seed.json, the access tokens handed out, and every record, date span and
 * request that the app sends, kept in memory. It also holds the JSON helpers the handlers share.
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    static final String WORKING_TIME = "WORKING_TIME";
    static final String PROJECT_TIME = "PROJECT_TIME";
    static final String DRIVE_LOG = "DRIVE_LOG";

    /** Seed keys that stay on the server and are never sent to the app. */
    private static final Set<String> INTERNAL_USER_KEYS = Set.of("password", "admin", "owner", "teamLeader",
            "loginToken", "workingDays", "dailyTargetMinutes", "vacationDaysPerYear", "groups", "verified",
            "verificationCode", "email", "terminalToken", "disabled");
    private static final Set<String> INTERNAL_TASK_KEYS = Set.of("parentTaskId", "budgetMinutes", "budgetCountNotBillableHours");

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Map<String, Tenant> tenants = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final JsonObject registrationDefaults;
    private long nextId = 100_000;

    /** One customer account (the "identifier") with its master data and everything recorded in it. */
    static final class Tenant {
        String identifier;
        String company;
        JsonObject plan;
        JsonObject options;
        String setupWizardStatus;
        LocalDate planValidUntil;
        boolean accountClosed;
        boolean analyticsEnabled;
        List<JsonObject> users = new ArrayList<>();
        List<JsonObject> tasks = new ArrayList<>();
        List<JsonObject> workingTimeTypes = new ArrayList<>();
        List<JsonObject> cars = new ArrayList<>();
        List<JsonObject> driveLogCategories = new ArrayList<>();
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> holidays = new ArrayList<>();
        List<JsonObject> overtimeRules = new ArrayList<>();
        List<JsonObject> mobileAuthProviders = new ArrayList<>();
        JsonObject customFieldDefinitions = new JsonObject();
        final Map<String, Map<String, JsonObject>> records = Map.of(
                WORKING_TIME, new LinkedHashMap<>(), PROJECT_TIME, new LinkedHashMap<>(), DRIVE_LOG, new LinkedHashMap<>());
        final Map<String, JsonObject> dateSpans = new LinkedHashMap<>();
        final Map<String, JsonObject> requests = new LinkedHashMap<>();
        final Map<String, String> validationStatuses = new HashMap<>();
        final Map<String, List<JsonObject>> pushRegistrations = new HashMap<>();
    }

    /** An access token handed out by POST api/token (or a basic login of one request). */
    static final class Session {
        final Tenant tenant;
        final JsonObject user;
        final String alias;

        Session(Tenant tenant, JsonObject user, String alias) {
            this.tenant = tenant;
            this.user = user;
            this.alias = alias;
        }
    }

    /** An error answer: 401 for authentication, 500 with the JsonException body for the rest. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final boolean refreshNecessary;

        ApiError(int status, String message, boolean refreshNecessary) {
            super(message);
            this.status = status;
            this.refreshNecessary = refreshNecessary;
        }

        static ApiError json(String message) {
            return new ApiError(500, message, false);
        }

        /** An error after which the app should refresh its data (the thing asked for changed or vanished). */
        static ApiError stale(String message) {
            return new ApiError(500, message, true);
        }
    }

    Store(JsonObject seed) {
        for (JsonElement t : seed.getAsJsonArray("tenants")) {
            Tenant tenant = tenantFrom(t.getAsJsonObject());
            tenants.put(tenant.identifier.toLowerCase(), tenant);
        }
        registrationDefaults = seed.has("registration") ? seed.getAsJsonObject("registration") : new JsonObject();
    }

    /** Reads the seed from the given path, else from the class path, else from stubs/backendstub/seed.json. */
    static JsonObject loadSeed(String path) throws IOException {
        if (path != null) {
            return parse(Files.newBufferedReader(Path.of(path), StandardCharsets.UTF_8));
        }
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in != null) {
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return parse(Files.newBufferedReader(Path.of("stubs", "backendstub", "seed.json"), StandardCharsets.UTF_8));
    }

    private static JsonObject parse(Reader reader) throws IOException {
        try (reader) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private Tenant tenantFrom(JsonObject t) {
        Tenant tenant = new Tenant();
        tenant.identifier = str(t, "identifier");
        tenant.company = str(t, "company");
        tenant.plan = t.getAsJsonObject("plan").deepCopy();
        tenant.options = t.getAsJsonObject("options").deepCopy();
        tenant.setupWizardStatus = str(t, "setupWizardStatus") == null ? "DONE" : str(t, "setupWizardStatus");
        tenant.planValidUntil = LocalDate.parse(str(t, "planValidUntil"));
        tenant.accountClosed = bool(t, "accountClosed", false);
        tenant.analyticsEnabled = bool(t, "analyticsEnabled", false);
        tenant.users = list(t, "users");
        tenant.tasks = list(t, "tasks");
        tenant.workingTimeTypes = list(t, "workingTimeTypes");
        tenant.cars = list(t, "cars");
        tenant.driveLogCategories = list(t, "driveLogCategories");
        tenant.groups = list(t, "groups");
        tenant.holidays = list(t, "holidays");
        tenant.overtimeRules = list(t, "overtimeRules");
        tenant.mobileAuthProviders = list(t, "mobileAuthProviders");
        if (t.has("customFieldDefinitions")) {
            tenant.customFieldDefinitions = t.getAsJsonObject("customFieldDefinitions").deepCopy();
        }
        for (JsonObject user : tenant.users) {
            if (!user.has("terminalToken")) {
                user.addProperty("terminalToken", UUID.randomUUID().toString());
            }
        }
        return tenant;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> result = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                result.add(e.getAsJsonObject().deepCopy());
            }
        }
        return result;
    }

    synchronized long nextId() {
        return ++nextId;
    }

    // ------------------------------------------------------------------ authentication

    String createSession(Tenant tenant, JsonObject user, String alias) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(tenant, user, alias));
        return token;
    }

    /**
     * Resolves the caller from "Bearer {token}" or from "Basic base64({login}@{identifier}.domain:{password})"
     * (plus X-TIMR-Identifier). Throws 401 when neither names a known, enabled user.
     */
    Session authenticate(String authorization, String identifierHeader) {
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Session session = sessions.get(authorization.substring(7).trim());
            if (session != null) {
                checkEnabled(session.user);
                return session;
            }
        } else if (authorization != null && authorization.startsWith("Basic ")) {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            String name = colon < 0 ? decoded : decoded.substring(0, colon);
            String password = colon < 0 ? "" : decoded.substring(colon + 1);
            int at = name.lastIndexOf('@');
            String login = at < 0 ? name : name.substring(0, at);
            String identifier = identifierHeader;
            if ((identifier == null || identifier.isBlank()) && at >= 0) {
                String domain = name.substring(at + 1);
                identifier = domain.contains(".") ? domain.substring(0, domain.indexOf('.')) : domain;
            }
            Tenant tenant = identifier == null ? null : tenants.get(identifier.toLowerCase());
            JsonObject user = tenant == null ? null : userByLogin(tenant, login);
            if (user != null && password.equals(str(user, "password"))) {
                checkEnabled(user);
                return new Session(tenant, user, null);
            }
        }
        throw new ApiError(401, "User not allowed", false);
    }

    /** An unverified or disabled user gets the 401 text that the app maps to "verification not completed". */
    static void checkEnabled(JsonObject user) {
        if (!bool(user, "verified", true) || bool(user, "disabled", false)) {
            throw new ApiError(401, "User is disabled", false);
        }
    }

    static JsonObject userByLogin(Tenant tenant, String login) {
        for (JsonObject user : tenant.users) {
            if (login != null && (login.equalsIgnoreCase(str(user, "login")) || login.equalsIgnoreCase(str(user, "email")))) {
                return user;
            }
        }
        return null;
    }

    static JsonObject userByUserId(Tenant tenant, String userId) {
        for (JsonObject user : tenant.users) {
            if (userId != null && (userId.equals(str(user, "userId")) || userId.equals(str(user, "id")))) {
                return user;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ views sent to the app

    static JsonObject publicUser(JsonObject user) {
        JsonObject out = strip(user, INTERNAL_USER_KEYS);
        if (!out.has("fullname")) {
            out.addProperty("fullname", fullName(user));
        }
        return out;
    }

    static String fullName(JsonObject user) {
        String full = str(user, "fullname");
        return full != null ? full : (str(user, "firstname") + " " + str(user, "lastname")).trim();
    }

    static JsonObject publicTask(Tenant tenant, JsonObject task, boolean withSubtasks) {
        JsonObject out = strip(task, INTERNAL_TASK_KEYS);
        out.addProperty("breadCrumbs", breadCrumbs(tenant, task));
        out.addProperty("budgetSpecified", task.has("budgetMinutes") && !task.get("budgetMinutes").isJsonNull());
        JsonArray subtasks = new JsonArray();
        if (withSubtasks) {
            for (JsonObject child : childTasks(tenant, str(task, "taskId"))) {
                subtasks.add(publicTask(tenant, child, true));
            }
        }
        out.add("subtasks", subtasks);
        return out;
    }

    /** The tasks as the app expects them: the top-level tasks, each with its subtasks nested. */
    static JsonArray taskTree(Tenant tenant) {
        JsonArray roots = new JsonArray();
        for (JsonObject task : tenant.tasks) {
            if (str(task, "parentTaskId") == null) {
                roots.add(publicTask(tenant, task, true));
            }
        }
        return roots;
    }

    static List<JsonObject> childTasks(Tenant tenant, String taskId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject task : tenant.tasks) {
            if (taskId.equals(str(task, "parentTaskId"))) {
                children.add(task);
            }
        }
        return children;
    }

    static String breadCrumbs(Tenant tenant, JsonObject task) {
        String parentId = str(task, "parentTaskId");
        JsonObject parent = parentId == null ? null : find(tenant.tasks, "taskId", parentId);
        return parent == null ? str(task, "name") : breadCrumbs(tenant, parent) + " > " + str(task, "name");
    }

    static JsonObject strip(JsonObject source, Set<String> keys) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            if (!keys.contains(e.getKey())) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (value != null && value.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    /** The first of the keys that holds a non-null value, as a string. */
    static String str(JsonObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    static long lng(JsonObject o, String key, long fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsLong();
    }

    static Long lngOrNull(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /** A zone from "+01:00", "Europe/Vienna" or "UTC"; the machine's zone when absent or unknown. */
    static ZoneId zone(String value) {
        try {
            return value == null || value.isBlank() ? ZoneId.systemDefault() : ZoneId.of(value.trim());
        } catch (RuntimeException e) {
            return ZoneId.systemDefault();
        }
    }
}
