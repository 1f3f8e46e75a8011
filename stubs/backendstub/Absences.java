/*
 * Stand-in for the app's backend server, which can't be had here; these are its absence
 * handlers (TimrOfflineAPI): working-time date spans, working-time requests and their approval,
 * the vacation calculation and the substitute look-ups. A date span (or an approved request)
 * books one working time per working day of its owner, which the time account then counts.
 */
package backendstub;

import static backendstub.Store.bool;
import static backendstub.Store.find;
import static backendstub.Store.lng;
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
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

final class Absences {

    private static final Set<String> ABSENCE = Set.of("VACATION", "PAID_TIME_OFF", "UNPAID_TIME_OFF", "SUSPENSION");

    private Absences() {
    }

    static void register(BackendStub stub) {
        stub.route("POST", "createWorkingTimeDateSpan", true, Absences::createDateSpan);
        stub.route("POST", "updateWorkingTimeDateSpan", true, Absences::updateDateSpan);
        stub.route("POST", "deleteWorkingTimeDateSpan", true, Absences::deleteDateSpan);
        stub.route("POST", "createWorkingTimeRequest", true, Absences::createRequest);
        stub.route("POST", "updateWorkingTimeRequest", true, Absences::updateRequest);
        stub.route("POST", "deleteWorkingTimeRequest", true, Absences::deleteRequest);
        stub.route("POST", "getWorkingTimeRequests", true, Absences::requests);
        stub.route("POST", "setWorkingTimeRequestStatus", true, Absences::setRequestStatus);
        stub.route("POST", "calculateVacation", true, Absences::calculateVacation);
        stub.route("POST", "findSubstituteUsers", true, Absences::findSubstitutes);
        stub.route("POST", "getSubstituteAbsencePeriods", true, Absences::substituteAbsences);
        stub.route("POST", "getSubstitutionsForUser", true, Absences::substitutionsForUser);
    }

    // ------------------------------------------------------------------ date spans

    private static JsonObject type(Call c, JsonObject b) {
        String typeId = str(b, "workingTimeTypeId");
        JsonObject type = find(c.tenant.workingTimeTypes, "workingTimeTypeId", typeId != null ? typeId : str(obj(b, "workingTimeType"), "workingTimeTypeId"));
        if (type == null) {
            throw ApiError.stale("Unknown working time type.");
        }
        return type;
    }

    private static JsonObject substitute(Call c, JsonObject b, JsonObject type) {
        String id = str(b, "substituteId", "userId");
        JsonObject substitute = id == null ? null : Store.userByUserId(c.tenant, id);
        if (id != null && (substitute == null || substitute == c.user)) {
            throw ApiError.json("Unknown substitute.");
        }
        if (substitute == null && bool(type, "requiresSubstitute", false)) {
            throw ApiError.json("A substitute is required for " + str(type, "name") + ".");
        }
        return substitute;
    }

    private static Object createDateSpan(Call c) {
        JsonObject type = type(c, c.body);
        String mode = str(type, "recordingModeUser");
        if (!c.admin() && ("BY_REQUEST".equals(mode) || "NOT_ALLOWED".equals(mode))) {
            throw ApiError.json(str(type, "name") + " can only be entered " + ("BY_REQUEST".equals(mode) ? "by request." : "by an administrator."));
        }
        return bookSpan(c.tenant, UUID.randomUUID().toString(), c.user, type, c.body, substitute(c, c.body, type));
    }

    private static Object updateDateSpan(Call c) {
        String id = str(c.body, "workingTimeDateSpanId");
        JsonObject old = c.tenant.dateSpans.get(id);
        if (old == null) {
            throw ApiError.stale("The date span does not exist any more.");
        }
        JsonObject owner = Store.userByUserId(c.tenant, str(obj(old, "user"), "userId"));
        if (owner != c.user && !c.admin()) {
            throw ApiError.json("You are not allowed to change this date span.");
        }
        JsonObject type = type(c, c.body);
        dates(c.body);
        removeSpan(c.tenant, id);
        return bookSpan(c.tenant, id, owner, type, c.body, substitute(c, c.body, type));
    }

    private static Object deleteDateSpan(Call c) {
        JsonObject span = c.tenant.dateSpans.get(str(c.body, "workingTimeDateSpanId"));
        if (span != null) {
            if (!Records.belongsTo(span, c.user) && !c.admin()) {
                throw ApiError.json("You are not allowed to delete this date span.");
            }
            removeSpan(c.tenant, str(span, "workingTimeDateSpanId"));
        }
        return null;
    }

    private static void removeSpan(Tenant t, String spanId) {
        JsonObject span = t.dateSpans.remove(spanId);
        if (span != null) {
            for (JsonElement id : Store.arr(span, "recordIds")) {
                t.records.get(Store.WORKING_TIME).remove(id.getAsString());
            }
        }
    }

    /** Books one working time per working day of the span (half a day at half-day ends) and stores the span. */
    static JsonObject bookSpan(Tenant t, String spanId, JsonObject owner, JsonObject type, JsonObject b, JsonObject substitute) {
        LocalDate[] dates = dates(b);
        LocalDate start = dates[0];
        LocalDate end = dates[1];
        boolean startHalf = bool(b, "startHalfDay", false);
        boolean endHalf = bool(b, "endHalfDay", false);
        String description = str(b, "description", "details");
        JsonArray recordIds = new JsonArray();
        BigDecimal days = BigDecimal.ZERO;
        ZoneId zone = ZoneId.systemDefault();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            long target = Stats.target(t, owner, d);
            if (target == 0) {
                continue;
            }
            boolean half = (d.equals(start) && startHalf) || (d.equals(end) && endHalf);
            ZonedDateTime from = d.atTime(8, 0).atZone(zone);
            JsonObject rec = new JsonObject();
            rec.addProperty("recordId", UUID.randomUUID().toString());
            rec.addProperty("start", from.toInstant().toEpochMilli());
            rec.addProperty("startTimeZone", from.getOffset().getId().replace("Z", "+00:00"));
            rec.addProperty("end", from.toInstant().toEpochMilli() + (half ? target / 2 : target));
            rec.addProperty("endTimeZone", from.getOffset().getId().replace("Z", "+00:00"));
            rec.addProperty("description", description);
            rec.add("workingTimeType", type.deepCopy());
            rec.addProperty("editUnit", half ? "HALF_DAYS" : "DAYS");
            BigDecimal share = half ? new BigDecimal("0.5") : BigDecimal.ONE;
            rec.addProperty("durationDays", share);
            days = days.add(share);
            recordIds.add(str(Records.save(t, Store.WORKING_TIME, rec, owner, owner), "recordId"));
        }
        JsonObject span = new JsonObject();
        span.addProperty("workingTimeDateSpanId", spanId);
        span.add("workingTimeType", type.deepCopy());
        span.add("user", Store.publicUser(owner));
        span.addProperty("description", description);
        span.addProperty("start", start.toString());
        span.addProperty("end", end.toString());
        span.addProperty("startHalfDay", startHalf);
        span.addProperty("endHalfDay", endHalf);
        span.add("recordIds", recordIds);
        span.addProperty("duration", days);
        String mode = str(type, "recordingModeUser");
        span.addProperty("editable", bool(owner, "admin", false) || !("BY_REQUEST".equals(mode) || "NOT_ALLOWED".equals(mode)));
        span.add("substitute", substitute == null ? JsonNull.INSTANCE : Store.publicUser(substitute));
        span.addProperty("requiresSubstitute", bool(type, "requiresSubstitute", false));
        t.dateSpans.put(spanId, span);
        for (JsonElement id : recordIds) {
            t.records.get(Store.WORKING_TIME).get(id.getAsString()).add("workingTimeDateSpan", span.deepCopy());
        }
        return span.deepCopy();
    }

    /** The start and end day of a span or request ("start"/"end", or "startDate"/"endDate"). */
    private static LocalDate[] dates(JsonObject b) {
        LocalDate start = LocalDate.parse(str(b, "start", "startDate"));
        LocalDate end = LocalDate.parse(str(b, "end", "endDate"));
        if (end.isBefore(start)) {
            throw ApiError.json("The end cannot lie before the start.");
        }
        return new LocalDate[] {start, end};
    }

    // ------------------------------------------------------------------ requests

    static BigDecimal workingDays(Tenant t, JsonObject user, LocalDate start, LocalDate end, boolean startHalf, boolean endHalf) {
        BigDecimal days = BigDecimal.ZERO;
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            if (Stats.target(t, user, d) > 0) {
                boolean half = (d.equals(start) && startHalf) || (d.equals(end) && endHalf);
                days = days.add(half ? new BigDecimal("0.5") : BigDecimal.ONE);
            }
        }
        return days;
    }

    private static Object createRequest(Call c) {
        JsonObject b = c.body;
        JsonObject type = type(c, b);
        if ("NOT_ALLOWED".equals(str(type, "recordingModeUser")) && !c.admin()) {
            throw ApiError.json(str(type, "name") + " can only be entered by an administrator.");
        }
        if (!bool(c.tenant.plan, "workingTimeRequestsAllowed", true) || !bool(c.tenant.options, "workingTimeRequestsEnabled", true)) {
            throw ApiError.json("Working time requests are not available in this account.");
        }
        JsonObject request = new JsonObject();
        request.addProperty("workingTimeRequestId", UUID.randomUUID().toString());
        request.add("user", Store.publicUser(c.user));
        request.addProperty("status", "APPROVAL_REQUESTED");
        request.add("recordIds", new JsonArray());
        fillRequest(c, request, type, b);
        c.tenant.requests.put(str(request, "workingTimeRequestId"), request);
        return request.deepCopy();
    }

    private static void fillRequest(Call c, JsonObject request, JsonObject type, JsonObject b) {
        JsonObject owner = Store.userByUserId(c.tenant, str(obj(request, "user"), "userId"));
        LocalDate[] dates = dates(b);
        LocalDate start = dates[0];
        LocalDate end = dates[1];
        JsonObject substitute = substitute(c, b, type);
        request.addProperty("workingTimeTypeId", str(type, "workingTimeTypeId"));
        request.add("workingTimeType", type.deepCopy());
        request.addProperty("description", str(b, "description", "details"));
        request.addProperty("start", start.toString());
        request.addProperty("end", end.toString());
        request.addProperty("startHalfDay", bool(b, "startHalfDay", false));
        request.addProperty("endHalfDay", bool(b, "endHalfDay", false));
        request.addProperty("statusComment", str(b, "statusComment"));
        request.addProperty("duration", workingDays(c.tenant, owner, start, end, bool(b, "startHalfDay", false), bool(b, "endHalfDay", false)));
        request.add("substitute", substitute == null ? JsonNull.INSTANCE : Store.publicUser(substitute));
        request.addProperty("requiresSubstitute", bool(type, "requiresSubstitute", false));
    }

    private static JsonObject request(Call c, String id) {
        JsonObject request = id == null ? null : c.tenant.requests.get(id);
        if (request == null) {
            throw ApiError.stale("The request does not exist any more.");
        }
        return request;
    }

    private static boolean mayApprove(Call c, JsonObject request) {
        JsonObject owner = Store.userByUserId(c.tenant, str(obj(request, "user"), "userId"));
        return c.admin() || (owner != c.user && bool(c.user, "teamLeader", false) && Accounts.shareGroup(c.user, owner));
    }

    private static Object updateRequest(Call c) {
        JsonObject request = request(c, str(c.body, "workingTimeRequestId"));
        if (!Records.belongsTo(request, c.user) && !mayApprove(c, request)) {
            throw ApiError.json("You are not allowed to change this request.");
        }
        if (!"APPROVAL_REQUESTED".equals(str(request, "status"))) {
            throw ApiError.stale("Only requests awaiting approval can be changed.");
        }
        fillRequest(c, request, type(c, c.body), c.body);
        return request.deepCopy();
    }

    private static Object deleteRequest(Call c) {
        JsonObject request = request(c, str(c.body, "workingTimeRequestId"));
        if (!Records.belongsTo(request, c.user) && !c.admin()) {
            throw ApiError.json("You are not allowed to delete this request.");
        }
        String status = str(request, "status");
        if ("APPROVED".equals(status) || "CANCELLATION_REQUESTED".equals(status)) {
            throw ApiError.json("An approved request can only be cancelled.");
        }
        c.tenant.requests.remove(str(request, "workingTimeRequestId"));
        return null;
    }

    /** The caller's own requests and those the caller may approve, newest first, paged. */
    private static Object requests(Call c) {
        String typeId = str(c.body, "workingTimeTypeId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject request : c.tenant.requests.values()) {
            if ((Records.belongsTo(request, c.user) || mayApprove(c, request))
                    && (typeId == null || typeId.equals(str(request, "workingTimeTypeId")))) {
                out.add(request.deepCopy());
            }
        }
        out.sort(Comparator.comparing((JsonObject r) -> str(r, "start")).reversed());
        int from = (int) Math.min(out.size(), lng(c.body, "startIndex", 0));
        int to = (int) Math.min(out.size(), from + lng(c.body, "results", out.size()));
        return Store.toArray(out.subList(from, to));
    }

    private static Object setRequestStatus(Call c) {
        JsonObject request = request(c, str(c.body, "workingTimeRequestId"));
        String status = str(c.body, "status");
        String current = str(request, "status");
        boolean own = Records.belongsTo(request, c.user);
        boolean approver = mayApprove(c, request);
        boolean allowed = switch (status == null ? "" : status) {
            case "APPROVED", "REJECTED" -> approver && ("APPROVAL_REQUESTED".equals(current) || "CANCELLATION_REQUESTED".equals(current));
            case "CANCELLATION_REQUESTED" -> own && "APPROVED".equals(current);
            case "CANCELLED" -> (own && "APPROVAL_REQUESTED".equals(current))
                    || (approver && ("APPROVED".equals(current) || "CANCELLATION_REQUESTED".equals(current)));
            default -> false;
        };
        if (!allowed) {
            throw ApiError.json("A request in status " + current + " cannot be set to " + status + ".");
        }
        JsonObject owner = Store.userByUserId(c.tenant, str(obj(request, "user"), "userId"));
        String spanId = str(request, "workingTimeDateSpanId");
        if ("APPROVED".equals(status) && spanId == null) {
            JsonObject type = find(c.tenant.workingTimeTypes, "workingTimeTypeId", str(request, "workingTimeTypeId"));
            JsonObject substitute = Store.userByUserId(c.tenant, str(obj(request, "substitute"), "userId"));
            JsonObject span = bookSpan(c.tenant, UUID.randomUUID().toString(), owner, type, request, substitute);
            request.addProperty("workingTimeDateSpanId", str(span, "workingTimeDateSpanId"));
            request.add("recordIds", span.get("recordIds").deepCopy());
        } else if ("CANCELLED".equals(status) && spanId != null) {
            removeSpan(c.tenant, spanId);
            request.remove("workingTimeDateSpanId");
            request.add("recordIds", new JsonArray());
        }
        request.addProperty("status", status);
        request.addProperty("statusComment", str(c.body, "statusComment"));
        return null;
    }

    // ------------------------------------------------------------------ vacation and substitutes

    private static Object calculateVacation(Call c) {
        JsonObject b = c.body;
        JsonObject user = Store.userByUserId(c.tenant, str(b, "userId"));
        user = user == null ? c.user : user;
        LocalDate start = LocalDate.parse(str(b, "startDate", "start"));
        LocalDate end = LocalDate.parse(str(b, "endDate", "end"));
        BigDecimal required = workingDays(c.tenant, user, start, end, bool(b, "startHalfDay", false), bool(b, "endHalfDay", false));
        BigDecimal left = Stats.vacationLeft(c.tenant, user, start.getYear());
        JsonObject own = str(b, "workingTimeRequestId") == null ? null : c.tenant.requests.get(str(b, "workingTimeRequestId"));
        if (own != null && str(own, "workingTimeDateSpanId") != null) {
            left = left.add(new BigDecimal(str(own, "duration")));
        }
        boolean account = bool(c.tenant.options, "vacationAccountEnabled", true);
        JsonObject out = new JsonObject();
        out.addProperty("vacationRequired", required);
        out.addProperty("vacationLeft", account ? left : null);
        out.addProperty("vacationUnit", "DAYS");
        out.addProperty("warningText", account && required.compareTo(left) > 0
                ? "Only " + left.toPlainString() + " vacation days are left, " + required.toPlainString() + " are required." : null);
        out.addProperty("vacationAccount", account);
        return out;
    }

    private static void checkSubstitutesAllowed(Call c) {
        if (!bool(c.tenant.plan, "substitutesAllowed", false)) {
            throw ApiError.json("Substitutes are not available in this account.");
        }
    }

    private static Object findSubstitutes(Call c) {
        checkSubstitutesAllowed(c);
        String userId = str(c.body, "userId");
        JsonArray out = new JsonArray();
        for (JsonObject user : c.tenant.users) {
            if (!str(user, "userId").equals(userId) && bool(user, "verified", true) && !bool(user, "disabled", false)) {
                out.add(Store.publicUser(user));
            }
        }
        return out;
    }

    private static Object substituteAbsences(Call c) {
        checkSubstitutesAllowed(c);
        JsonObject substitute = Store.userByUserId(c.tenant, str(c.body, "substituteId"));
        return ranges(c.tenant, c.body, r -> substitute != null && Records.belongsTo(r, substitute));
    }

    private static Object substitutionsForUser(Call c) {
        checkSubstitutesAllowed(c);
        String userId = str(c.body, "userId");
        return ranges(c.tenant, c.body, r -> userId != null && userId.equals(str(obj(r, "substitute"), "userId")));
    }

    /** Absences (date spans) and pending absence requests overlapping from..to that pass the filter. */
    private static JsonArray ranges(Tenant t, JsonObject b, Predicate<JsonObject> filter) {
        String from = str(b, "from");
        String to = str(b, "to");
        List<JsonObject> candidates = new ArrayList<>(t.dateSpans.values());
        for (JsonObject request : t.requests.values()) {
            if ("APPROVAL_REQUESTED".equals(str(request, "status"))) {
                candidates.add(request);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : candidates) {
            if (ABSENCE.contains(str(obj(r, "workingTimeType"), "category")) && filter.test(r)
                    && (to == null || str(r, "start").compareTo(to) <= 0) && (from == null || str(r, "end").compareTo(from) >= 0)) {
                JsonObject range = new JsonObject();
                range.addProperty("userFullname", str(obj(r, "user"), "fullname"));
                range.addProperty("start", str(r, "start"));
                range.addProperty("end", str(r, "end"));
                range.addProperty("absenceType", r.has("workingTimeRequestId") ? "ABSENCE_REQUESTED" : "ABSENT");
                out.add(range);
            }
        }
        return out;
    }

    /** The user's absence date span covering the date, or null. */
    static JsonObject absenceOn(Tenant t, JsonObject user, LocalDate date) {
        for (JsonObject span : t.dateSpans.values()) {
            if (Records.belongsTo(span, user) && ABSENCE.contains(str(obj(span, "workingTimeType"), "category"))
                    && !LocalDate.parse(str(span, "start")).isAfter(date) && !LocalDate.parse(str(span, "end")).isBefore(date)) {
                return span;
            }
        }
        return null;
    }
}
