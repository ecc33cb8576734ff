/*
 * Part of the stand-in for the app's web services (test code, not the real service): hours,
 * pay history, schedules, absences and volunteering, all computed from each employee's weekly
 * shift pattern in the data file, its absences and what the app requested since the start.
 */
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import static stubs.server.AccountServices.result;
import static stubs.server.AccountServices.trim;
import static stubs.server.StandInData.MDY;

final class ScheduleServices {

    private static final DateTimeFormatter YMD_SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.US);

    private final StandInData d;

    ScheduleServices(StandInData d) {
        this.d = d;
    }

    void register(Map<String, Function<Map<String, String>, String>> m) {
        m.put("MyHoursDetail", this::hours);
        m.put("MyHours_PayHistory", this::payHistory);
        m.put("MyScheduleWithDriverLine", this::schedule);
        m.put("MyAbsences", this::absences);
        m.put("SendAbsenceRequest", this::sendAbsence);
        m.put("MyVolunteering", this::volunteering);
        m.put("SendVolunteeringRequest", this::sendVolunteering);
    }

    private LocalDate dateParam(Map<String, String> p, String name) {
        LocalDate date = StandInData.parseDate(p.get(name));
        return date == null ? d.today : date;
    }

    private static Xml colors(Xml x, Map<String, StandInData.Code> codes) {
        x.open("colorsettings");
        for (Map.Entry<String, StandInData.Code> c : codes.entrySet()) {
            x.empty("colorsetting", "code", c.getKey(), "backcolor", c.getValue().back, "forecolor", c.getValue().fore);
        }
        return x.close();
    }

    /** Pay of a day up to today, code -> seconds: the shift's pay, or its hours under an approved absence's code. */
    private Map<String, Integer> pay(StandInData.Employee e, LocalDate day) {
        Map<String, Integer> out = new LinkedHashMap<>();
        StandInData.Shift s = d.shiftOn(e, day);
        if (s == null || day.isAfter(d.today)) return out;
        StandInData.Group g = d.absenceOn(e, day);
        for (Map.Entry<String, Double> p : s.pay.entrySet()) {
            out.merge(StandInData.approved(g) ? g.type.code : p.getKey(), (int) Math.round(p.getValue() * 3600), Integer::sum);
        }
        return out;
    }

    /** Four weeks of worked hours, day by day, ending with the week holding sDate. */
    private String hours(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return new Xml("emppayhours").el("result", "FAIL").el("message", "Unknown employee.").done();
        LocalDate end = d.weekStart(dateParam(p, "sDate")).plusDays(6);
        LocalDate start = end.minusDays(27);
        Xml x = colors(new Xml("emppayhours").el("result", "OK").el("message", "OK"), d.payCodes);
        x.open("emppayhoursdetail", "employeeid", e.id, "startdate", MDY.format(start), "enddate", MDY.format(end), "startofweek", d.startOfWeek);
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            Map<String, Integer> pay = pay(e, day);
            x.open("dailyhours", "paydate", MDY.format(day)).open("payhours");
            for (Map.Entry<String, Integer> c : pay.entrySet()) {
                StandInData.Code code = d.payCodes.get(c.getKey());
                x.empty("payhour", "paycode", c.getKey(), "paydesc", code == null ? c.getKey() : code.desc, "payhours", String.valueOf(c.getValue()));
            }
            x.close().open("shifts");
            StandInData.Shift s = d.shiftOn(e, day);
            if (s != null && !StandInData.approved(d.absenceOn(e, day))) x.empty("shift", "shiftstarttime", s.start, "shiftendtime", s.end, "shiftname", s.name);
            x.close().close();
        }
        return x.done();
    }

    /** Hours per pay code for six weeks up to the week holding sDate, newest first: rows split by `, cells by |. */
    private String payHistory(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("MyHoursPayHistoryDataResponse", "FAIL", "Unknown employee.");
        LocalDate first = d.weekStart(dateParam(p, "sDate"));
        List<Map<String, Integer>> weeks = new ArrayList<>();
        Map<String, Integer> used = new LinkedHashMap<>();
        for (String code : d.payCodes.keySet()) used.put(code, 0);
        for (int w = 0; w < 6; w++) {
            Map<String, Integer> sum = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) {
                pay(e, first.minusWeeks(w).plusDays(i)).forEach((k, v) -> { sum.merge(k, v, Integer::sum); used.merge(k, v, Integer::sum); });
            }
            weeks.add(sum);
        }
        used.values().removeIf(v -> v == 0);
        StringBuilder table = new StringBuilder("Week");
        for (String code : used.keySet()) table.append('|').append(code);
        table.append("|Total");
        for (int w = 0; w < weeks.size(); w++) {
            LocalDate from = first.minusWeeks(w);
            table.append('`').append(MDY.format(from)).append(" - ").append(MDY.format(from.plusDays(6)));
            int total = 0;
            for (String code : used.keySet()) {
                int s = weeks.get(w).getOrDefault(code, 0);
                total += s;
                table.append('|').append(String.format(Locale.US, "%.2f", s / 3600.0));
            }
            table.append('|').append(String.format(Locale.US, "%.2f", total / 3600.0));
        }
        return new Xml("MyHoursPayHistoryDataResponse").el("Result", "OK").el("Message", "OK")
                .el("EmployeePayHoursHistory", table).done();
    }

    /** The month holding SDate: each day's work code, shift and trips (times in seconds), and the driver lines. */
    private String schedule(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return new Xml("employee").el("result", "FAIL").el("message", "Unknown employee.").done();
        LocalDate start = dateParam(p, "SDate").withDayOfMonth(1);
        LocalDate end = start.plusMonths(1).minusDays(1);
        Xml x = new Xml("employee").el("result", "OK").el("message", "OK").el("employeeid", e.id)
                .el("employeename", e.lastName + ", " + e.firstName).el("startofweek", d.startOfWeek)
                .el("startdate", MDY.format(start)).el("enddate", MDY.format(end));
        colors(x, d.workCodes).open("workdates");
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            String code = d.workCode(e, day);
            StandInData.Shift s = "WRK".equals(code) ? d.shiftOn(e, day) : null;
            x.open("workdate", "workdate", MDY.format(day), "workstatustype", code, "workstatustypedesc", d.workCodes.get(code).desc,
                    "worktotalhours", String.valueOf(s == null ? 0 : StandInData.shiftSeconds(s)));
            if (s != null) {
                x.open("shifts").open("shift", "shiftstarttime", sec(s.start), "shiftendtime", sec(s.end), "shiftname", s.name).open("trips");
                for (StandInData.Trip t : s.trips) {
                    x.empty("trip", "workcode", t.code, "workcodedesc", t.desc, "starttime", sec(t.start), "endtime", sec(t.end),
                            "startlocation", t.from, "endlocation", t.to, "route", t.route, "vehicle", t.vehicle, "block", t.block);
                }
                x.close().close().close();
            }
            x.close();
        }
        x.close().open("EmployeeSchedulesDriverLine");
        for (StandInData.DriverLine line : e.driverLines) {
            LocalDate day = d.today.plusDays(line.day);
            x.open("DriverLine", "Date", YMD_SLASH.format(day));
            for (List<String> s : line.shifts) x.open("Shift").el("Start", s.get(0)).el("End", s.get(1)).close();
            x.close();
        }
        return x.done();
    }

    private static String sec(String hhmm) {
        return String.valueOf(StandInData.seconds(hhmm));
    }

    private boolean selectable(StandInData.Employee e, LocalDate day) {
        return day.isAfter(d.today) && d.shiftOn(e, day) != null && d.absenceOn(e, day) == null;
    }

    /** The month of SDate and the next: day codes (absences shown by type, pending ones as PEN), balances, history. */
    private String absences(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("MyAbsencesDataResponse", "FAIL", "Unknown employee.");
        LocalDate start = dateParam(p, "SDate").withDayOfMonth(1);
        LocalDate end = start.plusMonths(2).minusDays(1);
        Xml x = new Xml("MyAbsencesDataResponse").el("Result", "OK").el("Message", "")
                .open("EmployeeAbsenceSchedule").open("employeeabsencedates", "startdayofweek", d.startOfWeek);
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            StandInData.Group g = d.absenceOn(e, day);
            String code = g == null ? d.workCode(e, day) : StandInData.approved(g) ? g.type.code : "PEN";
            x.empty("schedule", "date", MDY.format(day), "workcode", code, "absencesselectable", selectable(e, day) ? "Y" : "");
        }
        colors(x, d.workCodes).open("absencecodes");
        for (StandInData.AbsenceType t : d.absenceTypes) x.empty("absencecode", "code", t.code);
        x.close().close().close().open("EmployeeAbsenceBalances").el("employeeid", e.id).open("absences");
        for (StandInData.AbsenceType t : d.absenceTypes) {
            x.open("absence").el("absencetype", t.name).el("balance", t.balance).el("absvaluetype", t.unit);
            for (String status : new String[]{"Approved", "Pending"}) {
                List<String[]> items = new ArrayList<>();
                for (StandInData.Group g : e.groups) {
                    if (g.type != t || !status.equalsIgnoreCase(g.status)) continue;
                    for (LocalDate day : g.days) {
                        items.add(new String[]{"groupId", String.valueOf(g.id), "daterequested", MDY.format(g.requested),
                                "requeststatus", status, "absencedate", MDY.format(day)});
                    }
                }
                x.open(status.toLowerCase(Locale.US), "count", String.valueOf(items.size()));
                for (String[] item : items) x.empty("history", item);
                x.close();
            }
            x.close();
        }
        return x.done();
    }

    private static List<String> entries(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : trim(joined).split("\\|")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** sDates "MM/dd/yyyy|…" of sType (name or code) become one pending request, which MyAbsences then shows. */
    private String sendAbsence(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        StandInData.AbsenceType type = d.absenceType(trim(p.get("sType")));
        if (e == null) return result("SendAbsenceResponse", "FAIL", "Unknown employee.");
        if (type == null) return result("SendAbsenceResponse", "FAIL", "Please select an absence type.");
        List<LocalDate> days = new ArrayList<>();
        for (String s : entries(p.get("sDates"))) {
            LocalDate day = StandInData.parseDate(s);
            if (day == null || !selectable(e, day)) return result("SendAbsenceResponse", "FAIL", s + " cannot be requested.");
            if (!days.contains(day)) days.add(day);
        }
        if (days.isEmpty()) return result("SendAbsenceResponse", "FAIL", "Please select at least one date.");
        days.sort(null);
        d.newGroup(e, type, "Pending", p.get("sComment"), d.today).days.addAll(days);
        return result("SendAbsenceResponse", "OK", "Your request for " + days.size() + " day(s) of " + type.name + " was submitted.");
    }

    /** The month of SDate and the next: the coming days off, each open (OPN) or volunteered for (VOL). */
    private String volunteering(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return new Xml("employeevolunteering").el("result", "FAIL").el("message", "Unknown employee.").done();
        LocalDate start = dateParam(p, "SDate").withDayOfMonth(1);
        LocalDate end = start.plusMonths(2).minusDays(1);
        Xml x = new Xml("employeevolunteering", "employeeid", e.id, "employeename", e.lastName + ", " + e.firstName,
                "startofweek", d.startOfWeek, "startdate", MDY.format(start), "enddate", MDY.format(end))
                .el("result", "OK").el("message", "").open("datesvolunteered");
        LocalDate from = start.isAfter(d.today) ? start : d.today.plusDays(1);
        for (LocalDate day : d.openDays(e, from, end)) {
            String code = e.volunteered.contains(day) ? "VOL" : "OPN";
            x.empty("datevolunteered", "volunteeredate", MDY.format(day), "voulunteered", "VOL".equals(code) ? "yes" : "no",
                    "workStatusType", code, "workStatusDescription", d.workCodes.get(code).desc);
        }
        return colors(x.close(), d.workCodes).done();
    }

    /** sDates "yyyy-MM-dd,yes|yyyy-MM-dd,no": yes takes the open day, no gives it back. */
    private String sendVolunteering(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("SendVolunteeringResponse", "FAIL", "Unknown employee.");
        Map<LocalDate, Boolean> answers = new LinkedHashMap<>();
        for (String s : entries(p.get("sDates"))) {
            String[] parts = s.split(",");
            LocalDate day = StandInData.parseDate(parts[0]);
            if (day == null || !day.isAfter(d.today) || d.shiftOn(e, day) != null || d.absenceOn(e, day) != null) {
                return result("SendVolunteeringResponse", "FAIL", parts[0] + " is not open for volunteering.");
            }
            answers.put(day, parts.length < 2 || !"no".equalsIgnoreCase(parts[1].trim()));
        }
        if (answers.isEmpty()) return result("SendVolunteeringResponse", "FAIL", "Please select at least one date.");
        int yes = 0;
        for (Map.Entry<LocalDate, Boolean> a : answers.entrySet()) {
            if (a.getValue()) { e.volunteered.add(a.getKey()); yes++; } else e.volunteered.remove(a.getKey());
        }
        return result("SendVolunteeringResponse", "OK", "Your volunteering was saved: " + yes + " of " + answers.size() + " day(s).");
    }
}
