/*
 * Stand-in for the app's backend server, which can't be had here; these are its record handlers
 * (TimrOfflineAPI): create, synchronize, update, delete and filter of working times, project
 * times and drive logs. Records are kept as the app sends them, completed with what a server adds
 * (owner, version, durations, the full type/task/car, status), and refused while the plan has
 * expired or does not allow that kind of recording.
 */
package backendstub;

import static backendstub.Store.arr;
import static backendstub.Store.bool;
import static backendstub.Store.find;
import static backendstub.Store.lng;
import static backendstub.Store.lngOrNull;
import static backendstub.Store.obj;
import static backendstub.Store.str;

import backendstub.BackendStub.Call;
import backendstub.Store.ApiError;
import backendstub.Store.Tenant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

final class Records {

    private Records() {
    }

    static void register(BackendStub stub) {
        String[][] kinds = {
            {Store.WORKING_TIME, "WorkingTime", "WorkingTimes"},
            {Store.PROJECT_TIME, "ProjectTime", "ProjectTimes"},
            {Store.DRIVE_LOG, "DriveLog", "DriveLogs"}};
        for (String[] k : kinds) {
            String kind = k[0];
            stub.route("POST", "create" + k[1], true, c -> save(c.tenant, kind, c.body, c.user, c.user));
            stub.route("POST", "synchronize" + k[1], true, c -> synchronize(c, kind));
            stub.route("POST", "update" + k[1], true, c -> update(c, kind));
            stub.route("POST", "delete" + k[1], true, c -> delete(c, kind));
            stub.route("POST", "filter" + k[2], true, c -> Store.toArray(filter(c, kind, c.body)));
        }
    }

    // ------------------------------------------------------------------ handlers

    /** Stores the record (or deletes it when flagged deleted) and answers with it, or with the owner's running one. */
    private static Object synchronize(Call c, String kind) {
        if (bool(c.body, "deleted", false)) {
            return delete(c, kind);
        }
        JsonObject saved = save(c.tenant, kind, c.body, c.user, c.user);
        return lngOrNull(saved, "end") != null ? saved : running(c.tenant, ownerOf(c.tenant, saved), kind);
    }

    private static Object update(Call c, String kind) {
        if (!c.tenant.records.get(kind).containsKey(str(c.body, "recordId"))) {
            throw ApiError.stale("The record does not exist any more.");
        }
        return save(c.tenant, kind, c.body, c.user, c.user);
    }

    private static Object delete(Call c, String kind) {
        JsonObject existing = c.tenant.records.get(kind).get(str(c.body, "recordId"));
        if (existing != null) {
            checkMayChange(c.tenant, existing, c.user);
            c.tenant.records.get(kind).remove(str(existing, "recordId"));
        }
        return null;
    }

    // ------------------------------------------------------------------ storing

    /** Checks plan and rights, completes the record, ends the owner's other running record of that kind, stores it. */
    static JsonObject save(Tenant t, String kind, JsonObject in, JsonObject owner, JsonObject actor) {
        if (t.accountClosed) {
            throw ApiError.json("This account is closed.");
        }
        if (Accounts.planExpired(t)) {
            throw ApiError.json("The plan of this account has expired; recording is not possible.");
        }
        if (!Accounts.recordingAllowed(t, kind)) {
            throw ApiError.json("Recording " + kind.toLowerCase(Locale.ROOT).replace('_', ' ') + "s is not allowed in this account.");
        }
        String recordId = str(in, "recordId") == null ? UUID.randomUUID().toString() : str(in, "recordId");
        JsonObject existing = t.records.get(kind).get(recordId);
        if (existing != null) {
            checkMayChange(t, existing, actor);
            owner = ownerOf(t, existing);
        }
        JsonObject rec = in.deepCopy();
        rec.addProperty("recordId", recordId);
        Long start = lngOrNull(rec, "start");
        Long end = lngOrNull(rec, "end");
        if (start == null) {
            throw ApiError.json("A record needs a start time.");
        }
        if (end != null && end < start) {
            throw ApiError.json("The end of a record cannot lie before its start.");
        }
        rec.add("user", Store.publicUser(owner));
        rec.addProperty("version", existing == null ? Math.max(0, lng(in, "version", 0))
                : Math.max(lng(existing, "version", 0) + 1, lng(in, "version", 0)));
        rec.addProperty("type", kind);
        if (lngOrNull(rec, "lastModified") == null) {
            rec.addProperty("lastModified", System.currentTimeMillis());
        }
        for (String key : new String[] {"breakTimeManual", "breakTimeAutomatic"}) {
            rec.addProperty(key, lng(rec, key, 0));
        }
        if (str(rec, "startTimeZone") == null) {
            rec.addProperty("startTimeZone", "");
        }
        rec.addProperty("changed", bool(rec, "changed", false));
        rec.addProperty("deleted", false);
        if (!rec.has("customFields") || rec.get("customFields").isJsonNull()) {
            rec.add("customFields", new JsonArray());
        }
        String status = existing != null && !bool(actor, "admin", false) ? str(existing, "status") : str(rec, "status");
        rec.addProperty("status", status == null ? "CHANGEABLE" : status);
        switch (kind) {
            case Store.WORKING_TIME -> completeWorkingTime(t, rec);
            case Store.PROJECT_TIME -> completeProjectTime(t, rec);
            default -> completeDriveLog(t, rec);
        }
        computeDurations(t, kind, rec);
        if (end == null) {
            for (JsonObject other : ofUser(t, kind, owner)) {
                if (!recordId.equals(str(other, "recordId")) && lngOrNull(other, "end") == null) {
                    other.addProperty("end", Math.max(lng(other, "start", 0), start));
                    other.addProperty("endTimeZone", str(rec, "startTimeZone"));
                    computeDurations(t, kind, other);
                }
            }
        }
        t.records.get(kind).put(recordId, rec);
        return rec.deepCopy();
    }

    private static void completeWorkingTime(Tenant t, JsonObject rec) {
        JsonObject type = find(t.workingTimeTypes, "workingTimeTypeId", str(obj(rec, "workingTimeType"), "workingTimeTypeId"));
        if (type == null) {
            throw ApiError.stale("Unknown working time type.");
        }
        rec.add("workingTimeType", type.deepCopy());
        if (str(rec, "editUnit") == null) {
            rec.addProperty("editUnit", str(type, "editUnit"));
        }
        defaultArray(rec, "validationResults");
    }

    private static void completeProjectTime(Tenant t, JsonObject rec) {
        JsonObject task = find(t.tasks, "taskId", str(obj(rec, "task"), "taskId"));
        if (task == null) {
            throw ApiError.stale("Unknown task.");
        }
        if (!bool(task, "bookable", true)) {
            throw ApiError.json("Task '" + str(task, "name") + "' cannot be booked.");
        }
        rec.add("task", Store.publicTask(t, task, false));
        if (!rec.has("billable") || rec.get("billable").isJsonNull()) {
            rec.addProperty("billable", bool(task, "billable", false));
        }
        defaultArray(rec, "validations");
        defaultArray(rec, "validationResults");
    }

    private static void completeDriveLog(Tenant t, JsonObject rec) {
        JsonObject car = find(t.cars, "carId", str(obj(rec, "car"), "carId"));
        if (car == null) {
            throw ApiError.stale("Unknown car.");
        }
        rec.add("car", publicCar(t, car));
        rec.addProperty("startMileage", lng(rec, "startMileage", 0));
        JsonObject category = find(t.driveLogCategories, "categoryId", str(obj(rec, "category"), "categoryId"));
        if (category != null) {
            rec.add("category", category.deepCopy());
        }
        if (category != null) {
            rec.addProperty("business", bool(category, "business", true));
        } else if (!rec.has("business") || rec.get("business").isJsonNull()) {
            rec.addProperty("business", true);
        }
        Long endMileage = lngOrNull(rec, "endMileage");
        if (endMileage != null && lngOrNull(rec, "distance") == null) {
            rec.addProperty("distance", endMileage - lng(rec, "startMileage", 0));
        }
    }

    private static void defaultArray(JsonObject rec, String key) {
        if (!rec.has(key) || rec.get(key).isJsonNull()) {
            rec.add(key, new JsonArray());
        }
    }

    /** Gross duration, net of breaks (minutes), and rounded by the account's rounding options, in milliseconds. */
    static void computeDurations(Tenant t, String kind, JsonObject rec) {
        computeDurations(t, kind, rec, lngOrNull(rec, "end"));
    }

    /** The durations up to the given end (now, for a running record); none without an end. */
    static void computeDurations(Tenant t, String kind, JsonObject rec, Long end) {
        if (end == null) {
            rec.add("duration", JsonNull.INSTANCE);
            rec.add("durationNet", JsonNull.INSTANCE);
            rec.add("durationNetRounded", JsonNull.INSTANCE);
            return;
        }
        long duration = end - lng(rec, "start", end);
        long breaks = Store.DRIVE_LOG.equals(kind) ? 0
                : (lng(rec, "breakTimeManual", 0) + lng(rec, "breakTimeAutomatic", 0)) * 60_000L;
        long net = Math.max(0, duration - breaks);
        String suffix = switch (kind) {
            case Store.WORKING_TIME -> "WorkingTime";
            case Store.PROJECT_TIME -> "ProjectTime";
            default -> "DriveLog";
        };
        long rounded = net;
        long minutes = lng(t.options, "roundToMinutes" + suffix, 0);
        String mode = str(t.options, "roundingMode" + suffix);
        if (minutes > 0 && mode != null) {
            BigDecimal unit = BigDecimal.valueOf(minutes * 60_000L);
            rounded = BigDecimal.valueOf(net).divide(unit, 0, RoundingMode.valueOf(mode)).multiply(unit).longValue();
        }
        rec.addProperty("duration", duration);
        rec.addProperty("durationNet", net);
        rec.addProperty("durationNetRounded", rounded);
    }

    /** The owner, a team leader of a shared group or an admin may change a record that is not closed. */
    static void checkMayChange(Tenant t, JsonObject existing, JsonObject actor) {
        JsonObject owner = ownerOf(t, existing);
        boolean admin = bool(actor, "admin", false);
        boolean lead = bool(actor, "teamLeader", false) && owner != null && Accounts.shareGroup(actor, owner);
        if (owner != actor && !admin && !lead) {
            throw ApiError.json("You are not allowed to change this record.");
        }
        String status = str(existing, "status");
        if ("CLOSED".equals(status) || "ARCHIVED".equals(status) || "CLEARED".equals(status)
                || (("APPROVED".equals(status) || "LOCKED".equals(status)) && !admin && !lead)) {
            throw ApiError.stale("This record can no longer be changed (status " + status + ").");
        }
    }

    // ------------------------------------------------------------------ queries

    static JsonObject ownerOf(Tenant t, JsonObject rec) {
        return Store.userByUserId(t, str(obj(rec, "user"), "userId"));
    }

    static boolean belongsTo(JsonObject rec, JsonObject user) {
        return str(user, "userId").equals(str(obj(rec, "user"), "userId"));
    }

    static List<JsonObject> ofUser(Tenant t, String kind, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : t.records.get(kind).values()) {
            if (belongsTo(rec, user)) {
                out.add(rec);
            }
        }
        return out;
    }

    /** The user's running record of this kind (no end), or null. */
    static JsonObject running(Tenant t, JsonObject user, String kind) {
        for (JsonObject rec : ofUser(t, kind, user)) {
            if (lngOrNull(rec, "end") == null) {
                return rec.deepCopy();
            }
        }
        return null;
    }

    /** A task by its taskId or its numeric id. */
    static JsonObject task(Tenant t, String anyId) {
        for (JsonObject task : t.tasks) {
            if (anyId.equals(str(task, "taskId")) || anyId.equals(str(task, "id"))) {
                return task;
            }
        }
        return null;
    }

    static Set<String> taskAndChildren(Tenant t, String taskId) {
        Set<String> out = new HashSet<>();
        out.add(taskId);
        for (JsonObject child : Store.childTasks(t, taskId)) {
            out.addAll(taskAndChildren(t, str(child, "taskId")));
        }
        return out;
    }

    /** The car as the app sees it; its last end mileage follows the finished drive logs. */
    static JsonObject publicCar(Tenant t, JsonObject car) {
        JsonObject out = Store.strip(car, Set.of("initialMileage"));
        long last = lng(car, "initialMileage", lng(car, "lastEndMileage", 0));
        for (JsonObject log : t.records.get(Store.DRIVE_LOG).values()) {
            Long endMileage = lngOrNull(log, "endMileage");
            if (endMileage != null && str(car, "carId").equals(str(obj(log, "car"), "carId"))) {
                last = Math.max(last, endMileage);
            }
        }
        out.addProperty("lastEndMileage", last);
        return out;
    }

    /**
     * The records matching a WorkingTimeCriteria, ProjectTimeCriteria or DriveLogCriteria (or their
     * report variants): users (default: all the caller may see), finished records overlapping the
     * days of startTime..endTime (the app sends each day at noon), changed, statuses, description
     * and the kind's own filters; newest first.
     */
    static List<JsonObject> filter(Call c, String kind, JsonObject crit) {
        Tenant t = c.tenant;
        Set<String> userIds = new HashSet<>();
        Set<Long> wanted = new HashSet<>();
        for (JsonElement u : arr(crit, "users")) {
            wanted.add(lng(u.getAsJsonObject(), "id", -1));
        }
        for (JsonObject user : Accounts.visibleUsers(t, c.user)) {
            if (wanted.isEmpty() || wanted.contains(lng(user, "id", -1))) {
                userIds.add(str(user, "userId"));
            }
        }
        ZoneId zone = Store.zone(str(crit, "timeZone", "timezone"));
        Long from = dayStart(lngOrNull(crit, "startTime"), zone, 0);
        Long to = dayStart(lngOrNull(crit, "endTime"), zone, 1);
        Set<String> uuids = strings(arr(crit, "uuids"), null);
        Set<String> statuses = strings(arr(crit, "statuses"), null);
        String text = str(crit, "description", "routePurposeVisited");
        Set<String> types = strings(arr(crit, "workingTimeTypes"), "workingTimeTypeId");
        Set<String> cars = strings(arr(crit, "cars"), "carId");
        String taskId = str(obj(crit, "task"), "taskId");
        Set<String> tasks = taskId == null ? Set.of() : bool(crit, "includeChildTasks", true) ? taskAndChildren(t, taskId) : Set.of(taskId);
        String business = str(crit, "business", "businessType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : t.records.get(kind).values()) {
            long start = lng(rec, "start", 0);
            Long end = lngOrNull(rec, "end");
            boolean match = end != null && userIds.contains(str(obj(rec, "user"), "userId"))
                    && (from == null || end >= from) && (to == null || start < to)
                    && (isNull(crit, "changed") || bool(crit, "changed", false) == bool(rec, "changed", false))
                    && (uuids.isEmpty() || uuids.contains(str(rec, "recordId")))
                    && (statuses.isEmpty() || statuses.contains(str(rec, "status")))
                    && (text == null || text.isBlank() || contains(rec, text, "description", "route", "purpose", "visited"))
                    && (types.isEmpty() || types.contains(str(obj(rec, "workingTimeType"), "workingTimeTypeId")))
                    && (cars.isEmpty() || cars.contains(str(obj(rec, "car"), "carId")))
                    && (tasks.isEmpty() || tasks.contains(str(obj(rec, "task"), "taskId")))
                    && (isNull(crit, "billable") || bool(crit, "billable", false) == bool(rec, "billable", false))
                    && (business == null || business.equals(str(rec, "business")));
            if (match) {
                out.add(rec.deepCopy());
            }
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "start", 0)).reversed());
        return out;
    }

    /** The start of the day of the given instant, plus the given days. */
    private static Long dayStart(Long millis, ZoneId zone, int plusDays) {
        return millis == null ? null : Instant.ofEpochMilli(millis).atZone(zone).toLocalDate().plusDays(plusDays)
                .atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static boolean isNull(JsonObject o, String key) {
        return !o.has(key) || o.get(key).isJsonNull();
    }

    private static boolean contains(JsonObject rec, String text, String... keys) {
        for (String key : keys) {
            String value = str(rec, key);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> strings(JsonArray items, String key) {
        Set<String> out = new HashSet<>();
        for (JsonElement e : items) {
            if (!e.isJsonNull()) {
                out.add(key == null ? e.getAsString() : str(e.getAsJsonObject(), key));
            }
        }
        return out;
    }
}
