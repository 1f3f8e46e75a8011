/*
 * Stand-in for the app's backend server, which can't be had here; these are its report handlers
 * (TimrOfflineAPI): working-time, project-time and drive-log reports and the timesheet download
 * and preview. Each answer is a small PDF generated from the records kept in memory (the same
 * selection as the filter endpoints), with the sums the criteria ask for.
 */
package backendstub;

import static backendstub.Store.bool;
import static backendstub.Store.lng;
import static backendstub.Store.lngOrNull;
import static backendstub.Store.obj;
import static backendstub.Store.str;

import backendstub.BackendStub.Call;
import backendstub.BackendStub.FileReply;
import backendstub.Store.ApiError;
import backendstub.Store.Tenant;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Reports {

    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final int LINES_PER_PAGE = 60;

    private Reports() {
    }

    static void register(BackendStub stub) {
        stub.route("POST", "createWorkingTimeReport", true, Reports::workingTimeReport);
        stub.route("POST", "createProjectTimeReport", true, Reports::projectTimeReport);
        stub.route("POST", "createDriveLogReport", true, Reports::driveLogReport);
        stub.route("POST", "timesheet/download", true, Reports::timesheetDownload);
        stub.route("POST", "timesheet/preview", true, Reports::timesheetPreview);
    }

    // ------------------------------------------------------------------ reports

    private static Object workingTimeReport(Call c) {
        ZoneId zone = Store.zone(str(c.body, "timeZone", "timezone"));
        List<String> lines = header(c, zone);
        long total = 0;
        for (JsonObject wt : Records.filter(c, Store.WORKING_TIME, c.body)) {
            total += lng(wt, "durationNet", 0);
            lines.add(span(wt, zone) + "  " + str(obj(wt, "workingTimeType"), "name") + "  " + hours(lngOrNull(wt, "durationNet"))
                    + "  " + str(obj(wt, "user"), "fullname") + text(str(wt, "description")));
        }
        lines.add("");
        lines.add("Total net working time: " + hours(total));
        return pdf("Working time report", lines);
    }

    private static Object projectTimeReport(Call c) {
        ZoneId zone = Store.zone(str(c.body, "timeZone", "timezone"));
        String grouping = str(c.body, "grouping", "groupedBy");
        List<String> lines = header(c, zone);
        Map<String, long[]> groups = new TreeMap<>();
        long billable = 0;
        long notBillable = 0;
        for (JsonObject pt : Records.filter(c, Store.PROJECT_TIME, c.body)) {
            long net = lng(pt, "durationNet", 0);
            boolean isBillable = bool(pt, "billable", false);
            billable += isBillable ? net : 0;
            notBillable += isBillable ? 0 : net;
            String user = str(obj(pt, "user"), "fullname");
            String task = str(obj(pt, "task"), "breadCrumbs");
            if (grouping == null || "NONE".equals(grouping)) {
                lines.add(span(pt, zone) + "  " + task + "  " + hours(lngOrNull(pt, "durationNet"))
                        + (isBillable ? " billable" : " not billable") + "  " + user + text(str(pt, "description")));
            } else {
                String key = switch (grouping) {
                    case "USER" -> user;
                    case "TASK" -> task;
                    default -> user + " / " + task;
                };
                long[] sums = groups.computeIfAbsent(key, k -> new long[2]);
                sums[isBillable ? 0 : 1] += net;
            }
        }
        groups.forEach((key, sums) -> lines.add(key + ": " + hours(sums[0] + sums[1]) + " (billable " + hours(sums[0]) + ")"));
        lines.add("");
        lines.add("Billable: " + hours(billable) + "   Not billable: " + hours(notBillable) + "   Total: " + hours(billable + notBillable));
        return pdf("Project time report", lines);
    }

    private static Object driveLogReport(Call c) {
        ZoneId zone = Store.zone(str(c.body, "timeZone", "timezone"));
        List<String> lines = header(c, zone);
        long business = 0;
        long personal = 0;
        for (JsonObject dl : Records.filter(c, Store.DRIVE_LOG, c.body)) {
            long distance = lng(dl, "distance", 0);
            boolean isBusiness = bool(dl, "business", true);
            business += isBusiness ? distance : 0;
            personal += isBusiness ? 0 : distance;
            JsonObject car = obj(dl, "car");
            lines.add(span(dl, zone) + "  " + str(car, "name") + " " + str(car, "plate") + "  " + lng(dl, "startMileage", 0) + "-"
                    + (lngOrNull(dl, "endMileage") == null ? "" : lngOrNull(dl, "endMileage")) + "  " + distance + " km "
                    + (isBusiness ? "business" : "private") + text(str(dl, "route")) + text(str(dl, "purpose")));
        }
        lines.add("");
        lines.add("Business: " + business + " km   Private: " + personal + " km   Total: " + (business + personal) + " km");
        return pdf("Drive log", lines);
    }

    private static List<String> header(Call c, ZoneId zone) {
        List<String> lines = new ArrayList<>();
        Long from = lngOrNull(c.body, "startTime");
        Long to = lngOrNull(c.body, "endTime");
        lines.add(c.tenant.company + " - " + (from == null ? "..." : DAY_TIME.format(Instant.ofEpochMilli(from).atZone(zone)))
                + " to " + (to == null ? "..." : DAY_TIME.format(Instant.ofEpochMilli(to).atZone(zone))) + " (" + zone.getId() + ")");
        lines.add("");
        return lines;
    }

    // ------------------------------------------------------------------ timesheets

    private static Object timesheetDownload(Call c) {
        long id = lng(c.body, "timeAccountId", -1);
        JsonObject user = null;
        for (JsonObject u : Accounts.visibleUsers(c.tenant, c.user)) {
            if (lng(u, "id", 0) == id / 1_000_000L) {
                user = u;
            }
        }
        int year = (int) (id / 100 % 10_000);
        int month = (int) (id % 100);
        if (user == null || month < 1 || month > 12) {
            throw ApiError.stale("Unknown time account.");
        }
        return timesheet(c.tenant, user, YearMonth.of(year, month), Store.zone(str(c.body, "timeZone")));
    }

    private static Object timesheetPreview(Call c) {
        return timesheet(c.tenant, c.user, YearMonth.from(LocalDate.parse(str(c.body, "date"))), ZoneId.systemDefault());
    }

    /** One line per day of the month: target, credited time and running balance, then the month's account. */
    private static FileReply timesheet(Tenant t, JsonObject user, YearMonth month, ZoneId zone) {
        List<String> lines = new ArrayList<>();
        lines.add(t.company + " - " + Store.fullName(user) + " - " + month);
        lines.add("");
        long balance = Stats.balanceBefore(t, user, month, LocalDate.now(zone));
        lines.add("Balance carried over: " + hours(balance));
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            long target = Stats.target(t, user, d);
            long credited = Stats.workingTimeSum(t, user, d, d.plusDays(1), Stats.CREDITED);
            balance += credited - target;
            StringBuilder times = new StringBuilder();
            for (JsonObject wt : Records.ofUser(t, Store.WORKING_TIME, user)) {
                if (Stats.day(wt).equals(d) && lngOrNull(wt, "end") != null) {
                    times.append(" ").append(TIME.format(Instant.ofEpochMilli(lng(wt, "start", 0)).atZone(zone))).append("-")
                            .append(TIME.format(Instant.ofEpochMilli(lng(wt, "end", 0)).atZone(zone)))
                            .append(" ").append(str(obj(wt, "workingTimeType"), "name"));
                }
            }
            JsonObject holiday = Stats.holiday(t, d);
            lines.add(d + " " + d.getDayOfWeek().name().substring(0, 3) + "  target " + hours(target) + "  actual " + hours(credited)
                    + "  balance " + hours(balance) + times + (holiday == null ? "" : "  (" + str(holiday, "description") + ")"));
        }
        JsonObject account = Stats.timeAccount(t, user, month, LocalDate.now(zone));
        lines.add("");
        lines.add("Target " + hours(lng(account, "workDurationTarget", 0)) + "   Total " + hours(lng(account, "workDurationTotal", 0))
                + "   Balance " + hours(lng(account, "workDurationBalance", 0)) + "   Total balance " + hours(lng(account, "workDurationTotalBalance", 0)));
        lines.add("Vacation taken " + str(account, "vacationConsumed") + " days, left " + str(account, "vacationTotalBalance") + " days");
        return pdf("Timesheet", lines);
    }

    // ------------------------------------------------------------------ formatting

    private static String span(JsonObject rec, ZoneId zone) {
        Long end = lngOrNull(rec, "end");
        return DAY_TIME.format(Instant.ofEpochMilli(lng(rec, "start", 0)).atZone(zone)) + "-"
                + (end == null ? "running" : TIME.format(Instant.ofEpochMilli(end).atZone(zone)));
    }

    private static String text(String value) {
        return value == null || value.isBlank() ? "" : "  " + value;
    }

    static String hours(Long millis) {
        if (millis == null) {
            return "-";
        }
        long minutes = Math.abs(millis) / 60_000L;
        return (millis < 0 ? "-" : "") + minutes / 60 + ":" + String.format("%02d", minutes % 60);
    }

    /** A plain PDF (Helvetica, A4) with a title and the lines, 60 to a page. */
    static FileReply pdf(String title, List<String> lines) {
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i == 0 || i < lines.size(); i += LINES_PER_PAGE) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + LINES_PER_PAGE)));
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) {
            kids.append(5 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < pages.size(); p++) {
            StringBuilder content = new StringBuilder("BT /F2 13 Tf 40 800 Td (" + escape(title + (pages.size() > 1 ? " (" + (p + 1) + "/" + pages.size() + ")" : ""))
                    + ") Tj ET\nBT /F1 8 Tf 40 780 Td 12 TL\n");
            for (String line : pages.get(p)) {
                content.append("(").append(escape(line)).append(") Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents "
                    + (6 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return new FileReply("application/pdf", out.toByteArray());
    }

    private static String escape(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') {
                out.append('\\');
            }
            out.append(ch > 255 || ch < 32 ? '?' : ch);
        }
        return out.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
