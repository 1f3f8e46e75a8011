/*
 * Stand-in for the app's backend server, which can't be had here; these are its account
 * handlers: identifier checks and auth methods (TimrClientAPI), access tokens (GetAccessTokenAPI,
 * DeleteAccessTokenAPI), account info, refresh and full refresh, push registration and add task
 * (TimrOfflineAPI), registration (RegistrationAPI) and the setup wizard (SetupWizardAPI).
 * The plan and its expiry come from the tenant's data in seed.json.
 */
package backendstub;

import static backendstub.Store.arr;
import static backendstub.Store.bool;
import static backendstub.Store.find;
import static backendstub.Store.obj;
import static backendstub.Store.publicUser;
import static backendstub.Store.str;

import backendstub.BackendStub.Call;
import backendstub.Store.ApiError;
import backendstub.Store.Tenant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class Accounts {

    private Accounts() {
    }

    static void register(BackendStub stub) {
        stub.route("GET", "client/identifier/validate", false, Accounts::validateIdentifier);
        stub.route("GET", "client/identifier/authmethods", false, Accounts::authMethods);
        stub.route("POST", "token", false, Accounts::createToken);
        stub.route("DELETE", "token", false, Accounts::deleteToken);
        stub.route("POST", "registrationWithoutSetup", false, Accounts::registration);
        stub.route("GET", "verify", false, Accounts::verify);
        stub.route("POST", "getAccountInfo", true, Accounts::accountInfo);
        stub.route("POST", "fullRefresh", true, Accounts::refreshStatus);
        stub.route("POST", "refresh", true, Accounts::refreshStatus);
        stub.route("POST", "registerDeviceForPush", true, Accounts::registerDeviceForPush);
        stub.route("POST", "saveSetupWizardInfoForTimeAccount", true, Accounts::saveSetupWizard);
        stub.route("POST", "addTask", true, Accounts::addTask);
    }

    // ------------------------------------------------------------------ identifier and login

    private static Object validateIdentifier(Call c) {
        String identifier = c.query.getOrDefault("identifier", "").trim().toLowerCase();
        String message = null;
        if (!identifier.matches("[a-z0-9][a-z0-9-]{2,39}")) {
            message = "The identifier must have 3 to 40 characters: lower-case letters, digits and hyphens.";
        } else if (c.store.tenants.containsKey(identifier)) {
            message = "This identifier is already taken.";
        }
        JsonObject out = new JsonObject();
        out.addProperty("valid", message == null);
        out.addProperty("message", message);
        return out;
    }

    private static Object authMethods(Call c) {
        Tenant tenant = c.store.tenants.get(c.query.getOrDefault("identifier", "").trim().toLowerCase());
        if (tenant == null) {
            throw ApiError.json("Unknown identifier");
        }
        JsonObject out = new JsonObject();
        out.addProperty("passwordEnabled", tenant.users.stream().anyMatch(u -> str(u, "password") != null));
        out.add("mobileAuthProviders", Store.toArray(tenant.mobileAuthProviders));
        return out;
    }

    /** A token for login+password (+identifier), for a user's login token (link/QR), or for a valid access token. */
    private static Object createToken(Call c) {
        JsonObject b = c.body;
        String alias = str(b, "alias", "deviceAlias");
        String token = str(b, "token");
        String login = str(b, "login", "username");
        String identifier = str(b, "identifier");
        Tenant foundTenant = null;
        JsonObject foundUser = null;
        if (token != null) {
            Store.Session session = c.store.sessions.get(token);
            if (session != null) {
                foundTenant = session.tenant;
                foundUser = session.user;
            }
            for (Tenant tenant : c.store.tenants.values()) {
                JsonObject user = find(tenant.users, "loginToken", token);
                if (user != null) {
                    foundTenant = tenant;
                    foundUser = user;
                }
            }
        } else if (login != null) {
            String password = str(b, "password");
            for (Tenant tenant : c.store.tenants.values()) {
                if (identifier != null && !identifier.equalsIgnoreCase(tenant.identifier)) {
                    continue;
                }
                JsonObject user = Store.userByLogin(tenant, login);
                if (user != null && password != null && password.equals(str(user, "password"))) {
                    foundTenant = tenant;
                    foundUser = user;
                    break;
                }
            }
        }
        if (foundUser == null) {
            throw new ApiError(401, "Invalid login", false);
        }
        JsonObject out = new JsonObject();
        out.addProperty("uuid", c.store.createSession(foundTenant, foundUser, alias));
        return out;
    }

    /** Deletes the token that authenticates the call, also while its user has not verified the account yet. */
    private static Object deleteToken(Call c) {
        String auth = c.authorization;
        if (auth == null || !auth.startsWith("Bearer ") || c.store.sessions.remove(auth.substring(7).trim()) == null) {
            throw new ApiError(401, "User not allowed", false);
        }
        return null;
    }

    // ------------------------------------------------------------------ registration

    /** Opens a new tenant with a trial plan; its owner must verify first when withEmailVerification is set. */
    private static Object registration(Call c) {
        JsonObject b = c.body;
        String identifier = str(b, "identifier");
        String email = str(b, "email");
        String password = str(b, "password");
        if (identifier == null || !identifier.toLowerCase().matches("[a-z0-9][a-z0-9-]{2,39}")) {
            throw ApiError.json("Invalid identifier");
        }
        if (c.store.tenants.containsKey(identifier.toLowerCase())) {
            throw ApiError.json("This identifier is already taken.");
        }
        if (email == null || !email.contains("@")) {
            throw ApiError.json("A valid e-mail address is required.");
        }
        if (password == null || password.length() < 6) {
            throw ApiError.json("The password must have at least 6 characters.");
        }
        if (!bool(b, "acceptTerms", false)) {
            throw ApiError.json("The terms must be accepted.");
        }
        Tenant template = c.store.tenants.values().iterator().next();
        JsonObject defaults = c.store.registrationDefaults;
        Tenant tenant = new Tenant();
        tenant.identifier = identifier.toLowerCase();
        tenant.company = str(b, "company") == null ? identifier : str(b, "company");
        tenant.plan = obj(defaults, "plan") == null ? template.plan.deepCopy() : obj(defaults, "plan").deepCopy();
        tenant.options = template.options.deepCopy();
        if (str(b, "language") != null) {
            tenant.options.addProperty("language", str(b, "language"));
        }
        tenant.setupWizardStatus = "OPEN";
        tenant.planValidUntil = LocalDate.now().plusDays(Store.lng(defaults, "trialDays", 14));
        tenant.analyticsEnabled = template.analyticsEnabled;
        tenant.workingTimeTypes = copies(template.workingTimeTypes);
        tenant.driveLogCategories = copies(template.driveLogCategories);
        tenant.holidays = copies(template.holidays);

        JsonObject user = new JsonObject();
        user.addProperty("id", c.store.nextId());
        user.addProperty("userId", UUID.randomUUID().toString());
        user.addProperty("login", str(b, "login") == null ? email : str(b, "login"));
        user.addProperty("email", email);
        user.addProperty("firstname", str(b, "firstname") == null ? "" : str(b, "firstname"));
        user.addProperty("lastname", str(b, "lastname") == null ? "" : str(b, "lastname"));
        user.addProperty("fullname", (str(user, "firstname") + " " + str(user, "lastname")).trim());
        user.addProperty("password", password);
        user.addProperty("admin", true);
        user.addProperty("owner", true);
        user.addProperty("teamLeader", true);
        user.add("workingDays", workWeek());
        user.addProperty("dailyTargetMinutes", 480);
        user.addProperty("vacationDaysPerYear", Store.lng(defaults, "vacationDaysPerYear", 25));
        user.add("groups", new JsonArray());
        user.addProperty("terminalToken", UUID.randomUUID().toString());
        boolean verify = bool(b, "withEmailVerification", true);
        user.addProperty("verified", !verify);
        if (verify) {
            String code = UUID.randomUUID().toString();
            user.addProperty("verificationCode", code);
            System.out.println("Backend stand-in: verification link for " + email + ": " + verificationLink(code));
        }
        tenant.users.add(user);
        c.store.tenants.put(tenant.identifier, tenant);
        return null;
    }

    static String verificationLink(String code) {
        return "https://android.service.example/api/verify?code=" + code;
    }

    /** The stand-in's replacement for the e-mailed verification link. */
    private static Object verify(Call c) {
        String code = c.query.get("code");
        for (Tenant tenant : c.store.tenants.values()) {
            JsonObject user = find(tenant.users, "verificationCode", code);
            if (user != null) {
                user.addProperty("verified", true);
                user.remove("verificationCode");
                JsonObject out = new JsonObject();
                out.addProperty("verified", true);
                out.addProperty("login", str(user, "login"));
                return out;
            }
        }
        throw ApiError.json("Unknown verification code");
    }

    private static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        items.forEach(item -> out.add(item.deepCopy()));
        return out;
    }

    private static JsonArray workWeek() {
        JsonArray days = new JsonArray();
        for (String day : new String[] {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY"}) {
            days.add(day);
        }
        return days;
    }

    // ------------------------------------------------------------------ account info and refresh

    static boolean planExpired(Tenant tenant) {
        return LocalDate.now().isAfter(tenant.planValidUntil);
    }

    /** The plan's flag wins over the account option, as the app reads them. */
    static boolean recordingAllowed(Tenant tenant, String kind) {
        String planKey = switch (kind) {
            case Store.WORKING_TIME -> "workingTimeRecordingAllowed";
            case Store.PROJECT_TIME -> "projectTimeRecordingAllowed";
            default -> "driveLogRecordingAllowed";
        };
        String optionKey = switch (kind) {
            case Store.WORKING_TIME -> "workTimeEnabled";
            case Store.PROJECT_TIME -> "projectTimeEnabled";
            default -> "driveLogEnabled";
        };
        return bool(tenant.plan, planKey, true) && bool(tenant.options, optionKey, false);
    }

    static JsonObject options(Tenant tenant, JsonObject user) {
        JsonObject o = tenant.options.deepCopy();
        o.addProperty("admin", bool(user, "admin", false));
        o.addProperty("teamLeader", bool(user, "teamLeader", false));
        o.addProperty("owner", bool(user, "owner", false));
        o.addProperty("planExpired", planExpired(tenant));
        o.addProperty("freeUntil", freeUntil(tenant));
        o.addProperty("accountClosed", tenant.accountClosed);
        o.add("plan", tenant.plan.deepCopy());
        o.addProperty("workTimeAllowed", bool(tenant.plan, "workingTimeRecordingAllowed", true));
        o.addProperty("projectTimeAllowed", bool(tenant.plan, "projectTimeRecordingAllowed", true));
        o.addProperty("driveLogAllowed", bool(tenant.plan, "driveLogRecordingAllowed", true));
        o.addProperty("activeUsers", activeUsers(tenant));
        o.addProperty("setupWizardStatus", tenant.setupWizardStatus);
        o.addProperty("identifier", tenant.identifier);
        if (!o.has("subscription")) {
            o.add("subscription", JsonNull.INSTANCE);
        }
        return o;
    }

    private static long freeUntil(Tenant tenant) {
        return tenant.planValidUntil.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
    }

    private static int activeUsers(Tenant tenant) {
        int count = 0;
        for (JsonObject user : tenant.users) {
            count += bool(user, "verified", true) && !bool(user, "disabled", false) ? 1 : 0;
        }
        return count;
    }

    private static Object accountInfo(Call c) {
        Tenant t = c.tenant;
        JsonObject out = new JsonObject();
        out.addProperty("admin", bool(c.user, "admin", false));
        out.addProperty("owner", bool(c.user, "owner", false));
        out.addProperty("planExpired", planExpired(t));
        out.addProperty("freeUntil", freeUntil(t));
        out.addProperty("accountClosed", t.accountClosed);
        out.addProperty("analyticsEnabled", t.analyticsEnabled);
        out.addProperty("workingTimeAllowed", recordingAllowed(t, Store.WORKING_TIME));
        out.addProperty("projectTimeAllowed", recordingAllowed(t, Store.PROJECT_TIME));
        out.addProperty("driveLogAllowed", recordingAllowed(t, Store.DRIVE_LOG));
        out.addProperty("tourSyncAllowed", bool(t.plan, "tourSyncAllowed", false));
        out.add("plan", t.plan.deepCopy());
        JsonElement subscription = t.options.get("subscription");
        out.add("subscription", subscription == null ? JsonNull.INSTANCE : subscription.deepCopy());
        out.addProperty("activeUsers", activeUsers(t));
        out.addProperty("deviceUUID", c.deviceUuid == null ? UUID.randomUUID().toString() : c.deviceUuid);
        out.add("currentUser", publicUser(c.user));
        out.addProperty("setupWizardStatus", t.setupWizardStatus);
        out.addProperty("identifier", t.identifier);
        return out;
    }

    /** Both refresh and full refresh send the complete state: master data, running records, options. */
    private static Object refreshStatus(Call c) {
        Tenant t = c.tenant;
        JsonObject defs = t.customFieldDefinitions;
        JsonObject out = new JsonObject();
        out.add("workTimeCustomFieldDefinitions", arr(defs, "workingTime").deepCopy());
        out.add("projectTimeCustomFieldDefinitions", arr(defs, "projectTime").deepCopy());
        out.add("driveLogCustomFieldDefinitions", arr(defs, "driveLog").deepCopy());
        out.add("workingTime", orNull(Records.running(t, c.user, Store.WORKING_TIME)));
        out.add("projectTime", orNull(Records.running(t, c.user, Store.PROJECT_TIME)));
        out.add("driveLog", orNull(Records.running(t, c.user, Store.DRIVE_LOG)));
        out.add("driveLogCategories", Store.toArray(t.driveLogCategories).deepCopy());
        out.add("workingTimeTypes", Store.toArray(t.workingTimeTypes).deepCopy());
        out.add("tasks", Store.taskTree(t));
        JsonArray cars = new JsonArray();
        t.cars.forEach(car -> cars.add(Records.publicCar(t, car)));
        out.add("cars", cars);
        out.add("groups", Store.toArray(t.groups).deepCopy());
        JsonArray reportUsers = new JsonArray();
        JsonArray team = new JsonArray();
        for (JsonObject u : visibleUsers(t, c.user)) {
            reportUsers.add(publicUser(u));
            if (u != c.user) {
                team.add(publicUser(u));
            }
        }
        out.add("reportUsers", reportUsers);
        out.add("teamMembers", team);
        out.add("currentUser", publicUser(c.user));
        out.addProperty("deviceUUID", c.deviceUuid == null ? UUID.randomUUID().toString() : c.deviceUuid);
        out.addProperty("analyticsEnabled", t.analyticsEnabled);
        out.add("lastUsedInfo", lastUsedInfo(t, c.user));
        out.add("options", options(t, c.user));
        out.add("holidays", Store.toArray(t.holidays).deepCopy());
        out.addProperty("terminalToken", str(c.user, "terminalToken"));
        return out;
    }

    private static JsonElement orNull(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : o;
    }

    /** Admins see everybody, team leaders the members of their groups, everybody else only themselves. */
    static List<JsonObject> visibleUsers(Tenant t, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : t.users) {
            if (other == user || bool(user, "admin", false)
                    || (bool(user, "teamLeader", false) && shareGroup(user, other))) {
                out.add(other);
            }
        }
        return out;
    }

    static boolean shareGroup(JsonObject a, JsonObject b) {
        for (JsonElement group : arr(a, "groups")) {
            if (arr(b, "groups").contains(group)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject lastUsedInfo(Tenant t, JsonObject user) {
        JsonObject out = new JsonObject();
        String[][] kinds = {
            {Store.PROJECT_TIME, "lastUsedTaskId", "task", "taskId", "lastProjectTimeEnd"},
            {Store.WORKING_TIME, "lastUsedWorkingTimeTypeId", "workingTimeType", "workingTimeTypeId", "lastWorkingTimeEnd"},
            {Store.DRIVE_LOG, "lastUsedCarId", "car", "carId", "lastDriveLogEnd"}};
        for (String[] k : kinds) {
            JsonObject latest = null;
            Long lastEnd = null;
            for (JsonObject rec : Records.ofUser(t, k[0], user)) {
                if (latest == null || Store.lng(rec, "start", 0) > Store.lng(latest, "start", 0)) {
                    latest = rec;
                }
                Long end = Store.lngOrNull(rec, "end");
                if (end != null && (lastEnd == null || end > lastEnd)) {
                    lastEnd = end;
                }
            }
            out.addProperty(k[1], latest == null ? null : str(obj(latest, k[2]), k[3]));
            out.addProperty(k[4], lastEnd);
        }
        return out;
    }

    // ------------------------------------------------------------------ push, setup wizard, tasks

    private static Object registerDeviceForPush(Call c) {
        String pushToken = str(c.body, "pushToken");
        JsonObject out = new JsonObject();
        if (pushToken == null || pushToken.isBlank()) {
            out.addProperty("success", false);
            out.addProperty("message", "No push token given");
            return out;
        }
        List<JsonObject> list = c.tenant.pushRegistrations.computeIfAbsent(str(c.user, "userId"), k -> new ArrayList<>());
        list.removeIf(r -> pushToken.equals(str(r, "pushToken")));
        JsonObject registration = c.body.deepCopy();
        registration.addProperty("deviceUUID", c.deviceUuid);
        list.add(registration);
        out.addProperty("success", true);
        out.add("message", JsonNull.INSTANCE);
        return out;
    }

    /** Applies the wizard's choices to the tenant and starts the records from the given start time. */
    private static Object saveSetupWizard(Call c) {
        Tenant t = c.tenant;
        JsonObject b = c.body;
        if (!bool(c.user, "owner", false) && !bool(c.user, "admin", false)) {
            throw ApiError.json("Only the account owner can complete the setup wizard.");
        }
        if (!"OPEN".equals(t.setupWizardStatus) && !"POSTPONED".equals(t.setupWizardStatus)) {
            throw ApiError.stale("The setup wizard has already been completed.");
        }
        t.options.addProperty("workTimeEnabled", bool(b, "workingTimeEnabled", true));
        t.options.addProperty("projectTimeEnabled", bool(b, "projectTimeEnabled", false));
        t.options.addProperty("driveLogEnabled", bool(b, "driveLogEnabled", false));
        if (str(b, "language") != null) {
            t.options.addProperty("language", str(b, "language"));
        }
        if (b.has("workingHoursPerWeek") && !b.get("workingHoursPerWeek").isJsonNull()) {
            int days = Math.max(1, arr(c.user, "workingDays").size());
            c.user.addProperty("dailyTargetMinutes", Math.round(b.get("workingHoursPerWeek").getAsDouble() * 60 / days));
        }
        JsonObject car = obj(b, "car");
        if (car != null && str(car, "name") != null && !str(car, "name").isBlank()) {
            JsonObject newCar = new JsonObject();
            newCar.addProperty("carId", UUID.randomUUID().toString());
            newCar.addProperty("id", c.store.nextId());
            newCar.addProperty("plate", str(car, "plate") == null ? "" : str(car, "plate"));
            newCar.addProperty("name", str(car, "name"));
            newCar.addProperty("usable", true);
            newCar.addProperty("initialMileage", 0);
            t.cars.add(newCar);
        }
        JsonObject leaf = addTaskTree(c, obj(b, "taskStructure"), null);
        t.setupWizardStatus = "MOBILE_DONE";

        Long start = Store.lngOrNull(b, "startTimeToday");
        String zone = str(b, "startTimeTodayTimeZone");
        JsonObject type = find(t.workingTimeTypes, "category", "ATTENDANCE_TIME");
        if (start != null && recordingAllowed(t, Store.WORKING_TIME) && type != null
                && Records.running(t, c.user, Store.WORKING_TIME) == null) {
            JsonObject wt = runningRecord(start, zone);
            wt.add("workingTimeType", type.deepCopy());
            wt.addProperty("editUnit", str(type, "editUnit"));
            Records.save(t, Store.WORKING_TIME, wt, c.user, c.user);
        }
        if (start != null && leaf != null && recordingAllowed(t, Store.PROJECT_TIME)
                && Records.running(t, c.user, Store.PROJECT_TIME) == null) {
            JsonObject pt = runningRecord(start, zone);
            pt.add("task", Store.publicTask(t, leaf, false));
            pt.addProperty("billable", bool(leaf, "billable", false));
            Records.save(t, Store.PROJECT_TIME, pt, c.user, c.user);
        }
        JsonObject out = new JsonObject();
        out.addProperty("authenticated", true);
        out.addProperty("softwareUpdateAvailable", "false");
        out.addProperty("obligatoryUpdate", false);
        out.addProperty("uuid", c.deviceUuid == null ? UUID.randomUUID().toString() : c.deviceUuid);
        return out;
    }

    private static JsonObject runningRecord(long start, String zone) {
        JsonObject rec = new JsonObject();
        rec.addProperty("recordId", UUID.randomUUID().toString());
        rec.addProperty("start", start);
        rec.addProperty("startTimeZone", zone == null ? "" : zone);
        rec.addProperty("lastModified", System.currentTimeMillis());
        rec.addProperty("version", 0);
        return rec;
    }

    /** Adds the wizard's customer > project > task structure; returns the deepest task added. */
    private static JsonObject addTaskTree(Call c, JsonObject node, String parentTaskId) {
        if (node == null || str(node, "name") == null || str(node, "name").isBlank()) {
            return null;
        }
        JsonObject task = newTask(c, str(node, "name"), parentTaskId);
        JsonObject leaf = task;
        for (JsonElement sub : arr(node, "subtasks")) {
            JsonObject added = addTaskTree(c, sub.getAsJsonObject(), str(task, "taskId"));
            leaf = added == null ? leaf : added;
        }
        task.addProperty("bookable", leaf == task);
        return leaf;
    }

    private static JsonObject newTask(Call c, String name, String parentTaskId) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", UUID.randomUUID().toString());
        task.addProperty("id", c.store.nextId());
        task.addProperty("name", name);
        task.addProperty("parentTaskId", parentTaskId);
        task.addProperty("bookable", true);
        task.addProperty("billable", false);
        task.addProperty("descriptionRequired", false);
        task.addProperty("version", 0);
        c.tenant.tasks.add(task);
        return task;
    }

    private static Object addTask(Call c) {
        JsonObject b = c.body;
        if (!bool(c.tenant.options, "addTaskAllowed", false) && !c.admin()) {
            throw ApiError.json("Adding tasks is not allowed.");
        }
        String name = str(b, "name");
        if (name == null || name.isBlank()) {
            throw ApiError.json("A task needs a name.");
        }
        String parentId = str(b, "parentTaskId");
        JsonObject parent = parentId == null ? null : Records.task(c.tenant, parentId);
        if (parentId != null && parent == null) {
            throw ApiError.stale("The parent task does not exist.");
        }
        JsonObject task = newTask(c, name, parent == null ? null : str(parent, "taskId"));
        for (String key : new String[] {"description", "customField1", "customField2", "customField3", "externalId", "start", "end"}) {
            task.addProperty(key, str(b, key));
        }
        task.addProperty("billable", bool(b, "billable", false));
        task.addProperty("bookable", bool(b, "bookable", true));
        task.addProperty("descriptionRequired", bool(b, "descriptionRequired", false));
        return Store.publicTask(c.tenant, task, true);
    }
}
