/*
 * Stand-in for the app's backend server, which can't be had here; these are its statistics
 * handlers (TimrOfflineAPI): working-time day stats, project-time stats and period stats, time
 * account status and time accounts, task budget, presence board, now active, and the
 * working-time validations. Every figure is summed from the records kept in memory and the
 * users' targets (working days, daily minutes, holidays) and the overtime rules from seed.json; durations in ms.
 */
package backendstub;

import static backendstub.Store.arr;
import static backendstub.Store.bool;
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
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

final class Stats {

    static final Set<String> CREDITED = Set.of("ATTENDANCE_TIME", "VACATION", "PAID_TIME_OFF");
    private static final long HOUR = 3_600_000L;

    private Stats() {
    }

    static void register(BackendStub stub) {
        stub.route("POST", "getWorkingTimeDayStats", true, Stats::dayStats);
        stub.route("POST", "getProjectTimeStats", true, Stats::projectTimeStats);
        stub.route("POST", "getProjectTimePeriodStats", true, Stats::projectTimePeriodStats);
        stub.route("POST", "getTimeAccountStatus", true, Stats::timeAccountStatus);
        stub.route("POST", "getTimeAccounts", true, Stats::timeAccounts);
        stub.route("POST", "getTaskBudgetInfo", true, Stats::taskBudget);
        stub.route("POST", "getPresenceBoardInfo", true, Stats::presenceBoard);
        stub.route("POST", "getNowActive", true, Stats::nowActive);
        stub.route("POST", "validateRecordings", true, Stats::validateRecordings);
        stub.route("POST", "validateWorkingTimesForReports", true, Stats::validateForReports);
        stub.route("POST", "setRecordingValidationStatus", true, Stats::setValidationStatus);
    }

    // ------------------------------------------------------------------ shared sums

    /** The local date of a record's start, in the record's own time zone. */
    static LocalDate day(JsonObject rec) {
        return Instant.ofEpochMilli(lng(rec, "start", 0)).atZone(Store.zone(str(rec, "startTimeZone"))).toLocalDate();
    }

    static LocalDate today(String zone) {
        return LocalDate.now(Store.zone(zone));
    }

    static JsonObject holiday(Tenant t, LocalDate date) {
        return Store.find(t.holidays, "date", date.toString());
    }

    static boolean workingDay(Tenant t, JsonObject user, LocalDate date) {
        JsonObject holiday = holiday(t, date);
        return arr(user, "workingDays").contains(new JsonPrimitive(date.getDayOfWeek().name()))
                && (holiday == null || bool(holiday, "halfDay", false));
    }

    static long dailyTarget(JsonObject user) {
        return lng(user, "dailyTargetMinutes", 480) * 60_000L;
    }

    /** The target of one day: the daily target on working days, half of it on half holidays, nothing else. */
    static long target(Tenant t, JsonObject user, LocalDate date) {
        if (!workingDay(t, user, date)) {
            return 0;
        }
        JsonObject holiday = holiday(t, date);
        return holiday != null ? dailyTarget(user) / 2 : dailyTarget(user);
    }

    static long target(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        long sum = 0;
        for (LocalDate d = from; d.isBefore(toExclusive); d = d.plusDays(1)) {
            sum += target(t, user, d);
        }
        return sum;
    }

    static String category(JsonObject workingTime) {
        return str(obj(workingTime, "workingTimeType"), "category");
    }

    /** Net milliseconds of the user's finished working times of the given categories starting in from..toExclusive. */
    static long workingTimeSum(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive, Set<String> categories) {
        return workingTimeSum(t, user, from, toExclusive, wt -> categories.contains(category(wt)));
    }

    static long workingTimeSum(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive, Predicate<JsonObject> counts) {
        long sum = 0;
        for (JsonObject wt : Records.ofUser(t, Store.WORKING_TIME, user)) {
            LocalDate d = day(wt);
            if (lngOrNull(wt, "end") != null && !d.isBefore(from) && d.isBefore(toExclusive) && counts.test(wt)) {
                sum += lng(wt, "durationNet", 0);
            }
        }
        return sum;
    }

    /** Vacation days of the user's vacation working times starting in from..toExclusive. */
    static BigDecimal vacationDays(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject wt : Records.ofUser(t, Store.WORKING_TIME, user)) {
            LocalDate d = day(wt);
            if ("VACATION".equals(category(wt)) && !d.isBefore(from) && d.isBefore(toExclusive)) {
                sum = sum.add(wt.has("durationDays") && !wt.get("durationDays").isJsonNull() ? wt.get("durationDays").getAsBigDecimal()
                        : BigDecimal.valueOf(lng(wt, "durationNet", 0)).divide(BigDecimal.valueOf(dailyTarget(user)), 1, RoundingMode.HALF_UP));
            }
        }
        return sum;
    }

    static LocalDate weekStart(Tenant t, LocalDate date) {
        int calendarDay = (int) lng(t.options, "firstDayOfWeek", 2);
        DayOfWeek first = DayOfWeek.of((calendarDay + 5) % 7 + 1);
        return date.with(TemporalAdjusters.previousOrSame(first));
    }

    private static JsonObject workDuration(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        JsonObject out = new JsonObject();
        out.addProperty("workDurationTarget", target(t, user, from, toExclusive));
        out.addProperty("workDurationActual", workingTimeSum(t, user, from, toExclusive, CREDITED));
        return out;
    }

    // ------------------------------------------------------------------ handlers

    private static Object dayStats(Call c) {
        LocalDate today = today(str(c.body, "timeZone"));
        return workDuration(c.tenant, c.user, today, today.plusDays(1));
    }

    /** Billable, non-billable and attendance sums of finished records starting in from..toExclusive. */
    private static long[] projectSums(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        long billable = 0;
        long notBillable = 0;
        for (JsonObject pt : Records.ofUser(t, Store.PROJECT_TIME, user)) {
            LocalDate d = day(pt);
            if (lngOrNull(pt, "end") != null && !d.isBefore(from) && d.isBefore(toExclusive)) {
                if (bool(pt, "billable", false)) {
                    billable += lng(pt, "durationNet", 0);
                } else {
                    notBillable += lng(pt, "durationNet", 0);
                }
            }
        }
        return new long[] {billable, notBillable, workingTimeSum(t, user, from, toExclusive, Set.of("ATTENDANCE_TIME"))};
    }

    private static Object projectTimeStats(Call c) {
        LocalDate today = today(str(c.body, "timeZone"));
        LocalDate week = weekStart(c.tenant, today);
        LocalDate month = today.withDayOfMonth(1);
        long[][] sums = {
            projectSums(c.tenant, c.user, today, today.plusDays(1)),
            projectSums(c.tenant, c.user, week, week.plusWeeks(1)),
            projectSums(c.tenant, c.user, month, month.plusMonths(1))};
        String[] names = {"Day", "Week", "Month"};
        JsonObject out = new JsonObject();
        for (int i = 0; i < 3; i++) {
            out.addProperty("durationBillable" + names[i], sums[i][0]);
            out.addProperty("durationNotBillable" + names[i], sums[i][1]);
            out.addProperty("duration" + names[i], sums[i][0] + sums[i][1]);
            out.addProperty("attendanceTimeDuration" + names[i], sums[i][2]);
        }
        return out;
    }

    private static Object projectTimePeriodStats(Call c) {
        LocalDate start = LocalDate.parse(str(c.body, "start"));
        LocalDate end = LocalDate.parse(str(c.body, "end"));
        long[] sums = projectSums(c.tenant, c.user, start, end.plusDays(1));
        JsonObject out = new JsonObject();
        out.addProperty("durationBillable", sums[0]);
        out.addProperty("durationNonBillable", sums[1]);
        out.addProperty("duration", sums[0] + sums[1]);
        out.addProperty("attendanceTimeDuration", sums[2]);
        return out;
    }

    private static long millis(LocalDate date, ZoneId zone) {
        return date.atStartOfDay(zone).toInstant().toEpochMilli();
    }

    /** The first month that counts for the time account: that of the user's first working time, else this one. */
    static YearMonth firstMonth(Tenant t, JsonObject user, LocalDate today) {
        YearMonth first = YearMonth.from(today);
        for (JsonObject wt : Records.ofUser(t, Store.WORKING_TIME, user)) {
            YearMonth m = YearMonth.from(day(wt));
            first = m.isBefore(first) ? m : first;
        }
        return first;
    }

    /** Balance (credited minus target) of the whole months from the first month up to, not including, the given one. */
    static long balanceBefore(Tenant t, JsonObject user, YearMonth month, LocalDate today) {
        long balance = 0;
        for (YearMonth m = firstMonth(t, user, today); m.isBefore(month); m = m.plusMonths(1)) {
            LocalDate from = m.atDay(1);
            LocalDate to = m.plusMonths(1).atDay(1);
            balance += workingTimeSum(t, user, from, to, CREDITED) - target(t, user, from, to);
        }
        return balance;
    }

    static BigDecimal vacationLeft(Tenant t, JsonObject user, int year) {
        LocalDate from = LocalDate.of(year, 1, 1);
        return BigDecimal.valueOf(lng(user, "vacationDaysPerYear", 25)).subtract(vacationDays(t, user, from, from.plusYears(1)));
    }

    /**
     * An overtime or travelling-time account of from..toExclusive: the counted working times of the
     * period, those before it carried over, and the allowance at the percentage on both.
     */
    private static JsonObject baseAccount(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive, BigDecimal percentage,
            Predicate<JsonObject> counts) {
        long last = workingTimeSum(t, user, LocalDate.MIN, from, counts);
        long current = workingTimeSum(t, user, from, toExclusive, counts);
        long lastAllowance = BigDecimal.valueOf(last).multiply(percentage).movePointLeft(2).longValue();
        long allowance = BigDecimal.valueOf(current).multiply(percentage).movePointLeft(2).longValue();
        JsonObject a = new JsonObject();
        a.addProperty("percentage", percentage);
        a.addProperty("lastAccountDurationTotal", last);
        a.addProperty("lastAllowanceDurationTotal", lastAllowance);
        a.addProperty("accountDuration", current);
        a.addProperty("allowanceDuration", allowance);
        a.addProperty("accountDurationTotal", last + current);
        a.addProperty("allowanceDurationTotal", lastAllowance + allowance);
        a.addProperty("totalDuration", last + current + lastAllowance + allowance);
        return a;
    }

    /** One account per active overtime rule: credited working time on the rule's weekdays (and holidays, if it says so). */
    static JsonArray overtimes(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        JsonArray out = new JsonArray();
        for (JsonObject rule : t.overtimeRules) {
            if (bool(rule, "active", false)) {
                JsonObject a = baseAccount(t, user, from, toExclusive, rule.get("percentage").getAsBigDecimal(), wt -> CREDITED.contains(category(wt))
                        && (bool(rule, day(wt).getDayOfWeek().name().toLowerCase(), false) || bool(rule, "holiday", false) && holiday(t, day(wt)) != null));
                a.add("overtimeRule", rule.deepCopy());
                out.add(a);
            }
        }
        return out;
    }

    /** One account per travelling sub-category that the user's working times have. */
    static JsonArray travellingTimes(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        JsonArray out = new JsonArray();
        for (String sub : new String[] {"ACTIVE_DRIVING_TIME", "PASSIVE_TRAVELLING_TIME"}) {
            Predicate<JsonObject> counts = wt -> sub.equals(str(obj(wt, "workingTimeType"), "subCategory"));
            if (Records.ofUser(t, Store.WORKING_TIME, user).stream().anyMatch(counts)) {
                JsonObject a = baseAccount(t, user, from, toExclusive, BigDecimal.ZERO, counts);
                a.addProperty("subCategory", sub);
                out.add(a);
            }
        }
        return out;
    }

    private static long sum(JsonArray accounts, String... keys) {
        long sum = 0;
        for (JsonElement a : accounts) {
            for (String key : keys) {
                sum += lng(a.getAsJsonObject(), key, 0);
            }
        }
        return sum;
    }

    private static Object timeAccountStatus(Call c) {
        Tenant t = c.tenant;
        ZoneId zone = Store.zone(str(c.body, "timeZone"));
        LocalDate today = LocalDate.now(zone);
        LocalDate week = weekStart(t, today);
        YearMonth month = YearMonth.from(today);
        JsonObject out = new JsonObject();
        out.add("day", workDuration(t, c.user, today, today.plusDays(1)));
        out.add("week", workDuration(t, c.user, week, week.plusWeeks(1)));
        out.add("month", workDuration(t, c.user, month.atDay(1), month.plusMonths(1).atDay(1)));

        YearMonth last = month.minusMonths(1);
        long lastTotal = balanceBefore(t, c.user, month, today);
        long lastBalance = last.isBefore(firstMonth(t, c.user, today)) ? 0
                : workingTimeSum(t, c.user, last.atDay(1), month.atDay(1), CREDITED) - target(t, c.user, last.atDay(1), month.atDay(1));
        JsonObject lastPeriod = new JsonObject();
        lastPeriod.addProperty("startDate", millis(last.atDay(1), zone));
        lastPeriod.addProperty("endDate", millis(last.atEndOfMonth(), zone));
        lastPeriod.addProperty("workDurationBalance", lastBalance);
        lastPeriod.addProperty("workDurationTotalBalance", lastTotal);
        lastPeriod.addProperty("vacationTotalBalance", vacationLeft(t, c.user, last.getYear()));
        out.add("lastPeriod", lastPeriod);

        long target = target(t, c.user, month.atDay(1), today.plusDays(1));
        long actual = workingTimeSum(t, c.user, month.atDay(1), today.plusDays(1), CREDITED);
        long total = lastTotal + actual - target;
        JsonObject current = new JsonObject();
        current.addProperty("startDate", millis(month.atDay(1), zone));
        current.addProperty("workDurationTarget", target);
        current.addProperty("workDurationActual", actual);
        current.addProperty("workDurationBalance", actual - target);
        current.addProperty("workDurationTotalBalance", total);
        current.addProperty("flexTimeIndicator", total >= 0 ? "GREEN" : total > -10 * HOUR ? "YELLOW" : "RED");
        current.add("overtimes", overtimes(t, c.user, month.atDay(1), today.plusDays(1)));
        current.addProperty("allowancesOnly", false);
        current.add("travellingTimes", travellingTimes(t, c.user, month.atDay(1), today.plusDays(1)));
        out.add("currentPeriod", current);

        LocalDate yearStart = LocalDate.of(today.getYear(), 1, 1);
        BigDecimal consumed = vacationDays(t, c.user, yearStart, today.plusDays(1));
        BigDecimal planned = vacationDays(t, c.user, today.plusDays(1), yearStart.plusYears(1));
        JsonObject vacation = new JsonObject();
        vacation.addProperty("startDate", millis(yearStart, zone));
        vacation.addProperty("endDate", millis(yearStart.plusYears(1).minusDays(1), zone));
        vacation.addProperty("consumed", consumed);
        vacation.addProperty("planned", planned);
        vacation.addProperty("left", BigDecimal.valueOf(lng(c.user, "vacationDaysPerYear", 25)).subtract(consumed).subtract(planned));
        vacation.addProperty("unit", "DAYS");
        out.add("currentVacationYear", vacation);
        return out;
    }

    /** One time account entry per month (a balancing), from the user's first recorded month to this one, newest first, paged. */
    private static Object timeAccounts(Call c) {
        Tenant t = c.tenant;
        LocalDate today = LocalDate.now();
        List<JsonObject> months = new ArrayList<>();
        for (YearMonth m = YearMonth.from(today); !m.isBefore(firstMonth(t, c.user, today)); m = m.minusMonths(1)) {
            months.add(timeAccount(t, c.user, m, today));
        }
        int startIndex = (int) lng(c.body, "startIndex", 0);
        int results = (int) lng(c.body, "results", months.size());
        JsonObject out = new JsonObject();
        out.add("data", Store.toArray(months.subList(Math.min(startIndex, months.size()), Math.min(months.size(), startIndex + results))));
        out.addProperty("total", months.size());
        return out;
    }

    static long timeAccountId(JsonObject user, YearMonth month) {
        return lng(user, "id", 0) * 1_000_000L + month.getYear() * 100L + month.getMonthValue();
    }

    static JsonObject timeAccount(Tenant t, JsonObject user, YearMonth m, LocalDate today) {
        LocalDate from = m.atDay(1);
        LocalDate to = m.equals(YearMonth.from(today)) ? today.plusDays(1) : m.plusMonths(1).atDay(1);
        long target = target(t, user, from, to);
        long attendance = workingTimeSum(t, user, from, to, Set.of("ATTENDANCE_TIME"));
        long paid = workingTimeSum(t, user, from, to, Set.of("PAID_TIME_OFF"));
        long unpaid = workingTimeSum(t, user, from, to, Set.of("UNPAID_TIME_OFF"));
        long vacation = workingTimeSum(t, user, from, to, Set.of("VACATION"));
        long holidays = 0;
        for (LocalDate d = from; d.isBefore(to); d = d.plusDays(1)) {
            if (holiday(t, d) != null && arr(user, "workingDays").contains(new JsonPrimitive(d.getDayOfWeek().name()))) {
                holidays += dailyTarget(user) - target(t, user, d);
            }
        }
        long before = balanceBefore(t, user, m, today);
        long total = attendance + paid + vacation;
        BigDecimal vacationDays = vacationDays(t, user, from, to);
        BigDecimal vacationYear = BigDecimal.valueOf(lng(user, "vacationDaysPerYear", 25));
        BigDecimal vacationBefore = vacationYear.subtract(vacationDays(t, user, LocalDate.of(m.getYear(), 1, 1), from));
        JsonObject a = new JsonObject();
        a.addProperty("id", timeAccountId(user, m));
        a.addProperty("version", 0);
        a.addProperty("date", m.atEndOfMonth().toString());
        a.addProperty("dateFrom", from.toString());
        a.addProperty("workScheduleModelName", arr(user, "workingDays").size() + "-day week, " + lng(user, "dailyTargetMinutes", 480) / 60.0 + " h per day");
        a.addProperty("workDurationTarget", target);
        a.addProperty("workDurationActual", attendance);
        a.addProperty("paidTimeOffDuration", paid);
        a.addProperty("unpaidTimeOffDuration", unpaid);
        a.addProperty("holidayDuration", holidays);
        a.addProperty("vacationDuration", vacation);
        a.addProperty("workDurationTotal", total);
        a.addProperty("workDurationBalance", total - target);
        for (String zero : new String[] {"deductedOvertimeDuration", "workBalanceCorrections", "workBalanceTransfers", "workBalancePayoffs"}) {
            a.addProperty(zero, 0L);
        }
        a.addProperty("workDurationTotalBalance", before + total - target);
        a.addProperty("lastWorkDurationTotalBalance", before);
        a.addProperty("vacationNew", m.getMonthValue() == 1 ? vacationYear : BigDecimal.ZERO);
        a.addProperty("vacationConsumed", vacationDays);
        a.addProperty("vacationCorrections", BigDecimal.ZERO);
        a.addProperty("vacationPayoffs", BigDecimal.ZERO);
        a.addProperty("vacationTotalBalance", vacationBefore.subtract(vacationDays));
        a.addProperty("lastVacationTotalBalance", vacationBefore);
        a.addProperty("vacationUnit", "DAYS");
        a.add("description", JsonNull.INSTANCE);
        a.addProperty("timeAccountEntryType", "BALANCING");
        JsonArray overtimes = overtimes(t, user, from, to);
        JsonArray travellingTimes = travellingTimes(t, user, from, to);
        a.add("overtimes", overtimes);
        a.addProperty("overtimeSum", sum(overtimes, "accountDuration", "allowanceDuration"));
        a.addProperty("overtimeAllowanceBalanceSum", sum(overtimes, "totalDuration"));
        a.addProperty("allowancesOnly", false);
        a.add("overtimeSums", JsonNull.INSTANCE);
        a.addProperty("created", Math.min(System.currentTimeMillis(), to.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
        a.addProperty("createdTimeZone", ZoneId.systemDefault().getId());
        a.add("createdByUserName", JsonNull.INSTANCE);
        a.addProperty("trustBasedWorkingTime", false);
        a.add("travellingTimes", travellingTimes);
        a.addProperty("travellingTimeSum", sum(travellingTimes, "accountDuration", "allowanceDuration"));
        a.addProperty("travellingTimeBalanceSum", sum(travellingTimes, "totalDuration"));
        a.add("travellingTimeSums", JsonNull.INSTANCE);
        return a;
    }

    /** Planned minutes of the task versus all users' project times on it and its subtasks. */
    private static Object taskBudget(Call c) {
        JsonObject task = Records.task(c.tenant, String.valueOf(str(c.body, "taskId")));
        if (task == null) {
            throw ApiError.stale("Unknown task.");
        }
        boolean countNotBillable = bool(task, "budgetCountNotBillableHours", true);
        Set<String> tasks = Records.taskAndChildren(c.tenant, str(task, "taskId"));
        long consumed = 0;
        long breaks = 0;
        for (JsonObject pt : c.tenant.records.get(Store.PROJECT_TIME).values()) {
            if (lngOrNull(pt, "end") != null && tasks.contains(str(obj(pt, "task"), "taskId"))
                    && (countNotBillable || bool(pt, "billable", false))) {
                consumed += lng(pt, "duration", 0);
                breaks += lng(pt, "breakTimeManual", 0) + lng(pt, "breakTimeAutomatic", 0);
            }
        }
        Long planned = lngOrNull(task, "budgetMinutes");
        JsonObject out = new JsonObject();
        out.addProperty("budgetCountNotBillableHours", countNotBillable);
        out.addProperty("budgetSpecified", planned != null);
        out.addProperty("durationPlanned", planned == null ? 0 : planned * 60_000L);
        out.addProperty("durationConsumed", consumed);
        out.addProperty("breakTime", breaks);
        return out;
    }

    // ------------------------------------------------------------------ who is where

    private static Object presenceBoard(Call c) {
        Tenant t = c.tenant;
        String visibility = str(t.options, "presenceBoardVisibility");
        if (!bool(t.plan, "presenceBoardAllowed", false) || visibility == null || "OFF".equals(visibility)) {
            throw ApiError.json("The presence board is not available in this account.");
        }
        boolean all = "ALL".equals(visibility) || (bool(c.body, "findAllUsers", false) && c.admin());
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonObject user : t.users) {
            if (!all && user != c.user && !Accounts.shareGroup(user, c.user)) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("fullName", Store.fullName(user));
            JsonArray groups = new JsonArray();
            for (JsonElement groupId : arr(user, "groups")) {
                JsonObject group = Store.find(t.groups, "groupId", groupId.getAsString());
                if (group != null) {
                    JsonObject g = new JsonObject();
                    g.addProperty("groupId", str(group, "groupId"));
                    g.addProperty("name", str(group, "name"));
                    groups.add(g);
                }
            }
            entry.add("groups", groups);
            JsonObject wt = Records.running(t, user, Store.WORKING_TIME);
            JsonObject pt = Records.running(t, user, Store.PROJECT_TIME);
            JsonObject absence = Absences.absenceOn(t, user, today);
            JsonObject holiday = holiday(t, today);
            if (wt != null || pt != null) {
                JsonObject type = obj(wt, "workingTimeType");
                entry.addProperty("presenceBoardUserType", "NOW_ACTIVE");
                entry.addProperty("workingTimeTypeName", str(type, "name"));
                entry.addProperty("workingTimeTypeSubCategory", str(type, "subCategory"));
                entry.addProperty("paused", lngOrNull(wt != null ? wt : pt, "pausedAt") != null);
                entry.addProperty("taskName", str(obj(pt, "task"), "name"));
                entry.addProperty("taskBreadcrumbs", str(obj(pt, "task"), "breadCrumbs"));
                entry.add("projectTimeBillable", pt == null ? JsonNull.INSTANCE : pt.get("billable"));
            } else if (absence != null) {
                entry.addProperty("presenceBoardUserType", "ABSENT");
                entry.addProperty("end", str(absence, "end"));
                entry.addProperty("substituteFullName", str(obj(absence, "substitute"), "fullname"));
            } else if (holiday != null && !bool(holiday, "halfDay", false)) {
                entry.addProperty("presenceBoardUserType", "HOLIDAY");
                entry.addProperty("holidayDescription", str(holiday, "description"));
            } else if (!workingDay(t, user, today)) {
                entry.addProperty("presenceBoardUserType", "NO_WORK_DAY");
                entry.add("workingDays", arr(user, "workingDays").deepCopy());
            } else {
                boolean activeToday = false;
                for (JsonObject rec : Records.ofUser(t, Store.WORKING_TIME, user)) {
                    activeToday |= day(rec).equals(today) && CREDITED.contains(category(rec));
                }
                entry.addProperty("presenceBoardUserType", "INACTIVE");
                entry.addProperty("wasActiveToday", activeToday);
            }
            out.add(entry);
        }
        return out;
    }

    /** The visible users with a running record, each record's durations running up to now. */
    private static Object nowActive(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject user : Accounts.visibleUsers(c.tenant, c.user)) {
            JsonObject entry = new JsonObject();
            entry.add("user", Store.publicUser(user));
            boolean active = false;
            String[][] kinds = {{Store.WORKING_TIME, "workingTime"}, {Store.PROJECT_TIME, "projectTime"}, {Store.DRIVE_LOG, "driveLog"}};
            for (String[] k : kinds) {
                JsonObject rec = Records.running(c.tenant, user, k[0]);
                if (rec != null) {
                    Records.computeDurations(c.tenant, k[0], rec, Math.max(lng(rec, "start", 0), System.currentTimeMillis()));
                }
                entry.add(k[1], rec == null ? JsonNull.INSTANCE : rec);
                active |= rec != null;
            }
            if (active) {
                out.add(entry);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ validations

    private static Object validateRecordings(Call c) {
        LocalDate date = LocalDate.parse(str(c.body, "date"));
        LocalDate end = bool(c.body, "lastDayIsIncomplete", false) ? date : date.plusDays(1);
        return Store.toArray(validations(c.tenant, c.user, date.minusDays(31), end));
    }

    private static Object validateForReports(Call c) {
        LocalDate start = LocalDate.parse(str(c.body, "start"));
        LocalDate end = LocalDate.parse(str(c.body, "end"));
        return Store.toArray(validations(c.tenant, c.user, start, end.plusDays(1)));
    }

    private static Object setValidationStatus(Call c) {
        String id = str(c.body, "validationId");
        String status = str(c.body, "status");
        String[] parts = id == null ? new String[0] : id.split("\\|");
        JsonObject rec = null;
        String kind = null;
        for (String k : new String[] {Store.WORKING_TIME, Store.PROJECT_TIME}) {
            if (parts.length > 1 && c.tenant.records.get(k).containsKey(parts[1])) {
                rec = c.tenant.records.get(k).get(parts[1]);
                kind = k;
            }
        }
        if (rec == null || kind == null) {
            throw ApiError.stale("Unknown validation.");
        }
        JsonObject owner = Records.ownerOf(c.tenant, rec);
        LocalDate d = day(rec);
        for (JsonObject result : validations(c.tenant, owner, d, d.plusDays(1))) {
            if (id.equals(str(result, "validationId"))) {
                if (!result.get("allowedTargetStatuses").getAsJsonArray().contains(new JsonPrimitive(status))) {
                    throw ApiError.json("A validation in status " + str(result, "status") + " cannot be set to " + status + ".");
                }
                c.tenant.validationStatuses.put(id, status);
                return validations(c.tenant, owner, d, d.plusDays(1)).stream()
                        .filter(r -> id.equals(str(r, "validationId"))).findFirst().orElseThrow();
            }
        }
        throw ApiError.stale("This validation no longer applies.");
    }

    /**
     * The user's findings per day in from..toExclusive: overlapping working times, more than 10 hours
     * of attendance, less than 30 minutes of break after more than 6 hours, and project times that
     * no working time covers.
     */
    static List<JsonObject> validations(Tenant t, JsonObject user, LocalDate from, LocalDate toExclusive) {
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d = from; d.isBefore(toExclusive); d = d.plusDays(1)) {
            LocalDate date = d;
            List<JsonObject> day = new ArrayList<>();
            for (JsonObject wt : Records.ofUser(t, Store.WORKING_TIME, user)) {
                if (lngOrNull(wt, "end") != null && "ATTENDANCE_TIME".equals(category(wt)) && day(wt).equals(date)) {
                    day.add(wt);
                }
            }
            day.sort(Comparator.comparingLong(r -> lng(r, "start", 0)));
            long net = 0;
            long gross = 0;
            long breaks = 0;
            for (int i = 0; i < day.size(); i++) {
                JsonObject a = day.get(i);
                net += lng(a, "durationNet", 0);
                gross += lng(a, "duration", 0);
                breaks += (lng(a, "breakTimeManual", 0) + lng(a, "breakTimeAutomatic", 0)) * 60_000L;
                if (i > 0) {
                    breaks += Math.max(0, lng(a, "start", 0) - lng(day.get(i - 1), "end", 0));
                }
                for (int j = i + 1; j < day.size(); j++) {
                    if (lng(day.get(j), "start", 0) < lng(a, "end", 0)) {
                        out.add(result(t, date, "CRITICAL", "OVERLAPPING_WORKING_TIMES", "Working times overlap.", a, day.get(j)));
                    }
                }
            }
            if (net > 10 * HOUR) {
                out.add(result(t, date, "MAJOR", "MAX_DAILY_WORKING_TIME_EXCEEDED", "More than 10 hours of working time on one day.", day.get(0), null));
            }
            if (gross > 6 * HOUR && breaks < 30 * 60_000L) {
                out.add(result(t, date, "MINOR", "MIN_BREAK_TIME_NOT_REACHED", "Less than 30 minutes of break after more than 6 hours of work.", day.get(0), null));
            }
            for (JsonObject pt : Records.ofUser(t, Store.PROJECT_TIME, user)) {
                if (lngOrNull(pt, "end") != null && day(pt).equals(date) && day.stream().noneMatch(wt ->
                        lng(wt, "start", 0) <= lng(pt, "start", 0) && lng(wt, "end", 0) >= lng(pt, "end", 0))) {
                    out.add(result(t, date, "MINOR", "PROJECT_TIME_WITHOUT_WORKING_TIME", "Project time outside of any working time.", pt, null));
                }
            }
        }
        return out;
    }

    private static JsonObject result(Tenant t, LocalDate date, String severity, String code, String message, JsonObject rec, JsonObject ref) {
        String id = code + "|" + str(rec, "recordId") + (ref == null ? "" : "|" + str(ref, "recordId"));
        String status = t.validationStatuses.getOrDefault(id, "OPEN");
        JsonObject out = new JsonObject();
        out.addProperty("validationId", id);
        out.addProperty("date", date.toString());
        out.addProperty("severity", severity);
        out.addProperty("messageCode", code);
        out.addProperty("message", message);
        out.add("record", rec.deepCopy());
        out.add("recordRef", ref == null ? JsonNull.INSTANCE : ref.deepCopy());
        out.addProperty("status", status);
        JsonArray allowed = new JsonArray();
        for (String s : new String[] {"OPEN", "ACKNOWLEDGED", "CONFIRMED", "CLOSED"}) {
            if (!s.equals(status) && !"CLOSED".equals(status)) {
                allowed.add(s);
            }
        }
        out.add("allowedTargetStatuses", allowed);
        return out;
    }
}
