/*
 * Part of the stand-in for the app's web services (test code, not the real service): the data
 * file read into memory, plus the state that the app's calls change (sessions, registrations,
 * agreements, device tokens, read marks, articles read, screen actions, positions, absence and
 * volunteering requests, profile settings).
 * Day numbers in the file are offsets from the day the server starts, so the data stays current.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

final class StandInData {

    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);

    // ---- the file's shape (Gson fills these by field name) ----
    static class Code { String desc, back, fore; }
    static class Trip { String code, desc, start, end, from, to, route, vehicle, block; }
    static class Shift { String name, start, end; Map<String, Double> pay = new LinkedHashMap<>(); List<Trip> trips = new ArrayList<>(); }
    static class AbsenceType { String code, name, unit; int balance; }
    static class CostCenter { String id, name, location, mode; boolean lsm; }
    static class Notifications { String optOut = "N", email = "", sms = "", voice = ""; }
    static class DriverLine { int day; List<List<String>> shifts = new ArrayList<>(); }
    static class Absence { String type, status, comment; List<Integer> days = new ArrayList<>(); int requestedDaysAgo; }
    static class Delivery { String type, to, message; }
    static class Message {
        int id, daysAgo; String time, subject, body, sms, ivr, text, by, type, costCenter, unableToSend;
        boolean read; List<Delivery> deliveries = new ArrayList<>();
        transient LocalDateTime created; transient String readOn = "";
    }
    static class Alert { int daysAgo; String time, type, sendTo, subject, message, createdBy, costCenter; }
    static class Employee {
        String id, firstName, lastName, zip, birthDate, password;
        boolean agreed;
        List<String> costCenters = new ArrayList<>();
        List<String> week = new ArrayList<>();
        String fileNumber, dept, address1, address2, city, state, homePhone, cellPhone, email1, email2,
                hireDate, rehireDate, license, licenseState, licenseExpires;
        Notifications notifications = new Notifications();
        List<DriverLine> driverLines = new ArrayList<>();
        List<Absence> absences = new ArrayList<>();
        List<Integer> volunteeredDaysOff = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Alert> alerts = new ArrayList<>();
        transient String passwordCipher;        // what RegisterEmployee received
        transient String deviceToken;
        transient List<Group> groups = new ArrayList<>();
        transient Set<LocalDate> volunteered = new TreeSet<>();
        transient List<String> articlesRead = new ArrayList<>(), actions = new ArrayList<>();   // News_SaveArticleRead, SaveToTCActionLog
        transient List<String> positions = new ArrayList<>();   // AddZoneGeofencesLog: cost centre, latitude and longitude
    }
    static class NetworkUser { String userName, password, employeeId; boolean agreed; transient String deviceToken; }
    static class News { int id, daysAgo, days; String costCenter, by, time, text; }
    static class RssItem { String title, creator, category, description, content, time, image; int daysAgo; }   // image: a file in images/
    static class Rss { String title, description, language; List<RssItem> items = new ArrayList<>(); }

    /** An absence request: the days asked for together, of one type, approved or pending. */
    static class Group {
        int id; AbsenceType type; List<LocalDate> days = new ArrayList<>(); LocalDate requested; String status, comment;
    }

    String startOfWeek = "U";
    Map<String, Code> workCodes = new LinkedHashMap<>();
    Map<String, Code> payCodes = new LinkedHashMap<>();
    Map<String, Shift> shifts = new LinkedHashMap<>();
    List<AbsenceType> absenceTypes = new ArrayList<>();
    List<CostCenter> costCenters = new ArrayList<>();
    List<Employee> employees = new ArrayList<>();
    List<NetworkUser> networkUsers = new ArrayList<>();
    List<News> news = new ArrayList<>();
    Rss rss = new Rss();

    // ---- state kept while the server runs ----
    transient LocalDate today;
    transient String baseUrl = "";
    transient Map<String, String> sessions = new HashMap<>();       // SaveSessiondId token -> sUserName
    transient Map<String, String> lsmSessions = new HashMap<>();    // AddZoneGeofencesLog id -> employee id
    transient List<Map<String, String>> log = new ArrayList<>();    // every request, with "method"
    transient int nextGroupId = 1;

    static StandInData load(Path file) throws IOException {
        StandInData d = new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), StandInData.class);
        d.today = LocalDate.now();
        d.sessions = new HashMap<>();
        d.lsmSessions = new HashMap<>();
        d.log = new ArrayList<>();
        d.nextGroupId = 1;
        for (Employee e : d.employees) {
            e.groups = new ArrayList<>();
            e.volunteered = new TreeSet<>();
            for (Absence a : e.absences) {
                Group g = d.newGroup(e, d.absenceType(a.type), a.status, a.comment, d.today.minusDays(a.requestedDaysAgo));
                for (int day : a.days) g.days.add(d.today.plusDays(day));
            }
            for (Message m : e.messages) {
                m.created = d.today.minusDays(m.daysAgo).atTime(LocalTime.parse(m.time));
                m.readOn = m.read ? STAMP.format(m.created.plusHours(1)) : "";
            }
            // the n-th coming days off that the employee has already volunteered for
            List<LocalDate> open = d.openDays(e, d.today.plusDays(1), d.today.plusDays(120));
            for (int n : e.volunteeredDaysOff) if (n >= 1 && n <= open.size()) e.volunteered.add(open.get(n - 1));
        }
        return d;
    }

    // ---- sessions ----
    String newSession(String userName) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
        sessions.put(token, userName == null ? "" : userName);
        return token;
    }

    boolean validSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    // ---- who is calling ----
    Employee employee(String id) {
        if (id == null) return null;
        for (Employee e : employees) if (e.id.equalsIgnoreCase(id.trim())) return e;
        return null;
    }

    NetworkUser networkUser(String name) {
        if (name == null) return null;
        for (NetworkUser n : networkUsers) if (n.userName.equalsIgnoreCase(name.trim())) return n;
        return null;
    }

    /** The employee a call is about: sEmployeeId if known, else the network user in sUserName. */
    Employee who(Map<String, String> p) {
        Employee e = employee(p.get("sEmployeeId"));
        if (e != null) return e;
        NetworkUser n = networkUser(p.get("sUserName"));
        if (n != null) return employee(n.employeeId);
        return employee(p.get("sUserName"));
    }

    CostCenter costCenter(String id) {
        for (CostCenter c : costCenters) if (c.id.equalsIgnoreCase(id == null ? "" : id.trim())) return c;
        return null;
    }

    AbsenceType absenceType(String codeOrName) {
        for (AbsenceType t : absenceTypes) {
            if (t.code.equalsIgnoreCase(codeOrName.trim()) || t.name.equalsIgnoreCase(codeOrName.trim())) return t;
        }
        return null;
    }

    Group newGroup(Employee e, AbsenceType type, String status, String comment, LocalDate requested) {
        Group g = new Group();
        g.id = nextGroupId++;
        g.type = type;
        g.status = status;
        g.comment = comment == null ? "" : comment;
        g.requested = requested;
        e.groups.add(g);
        return g;
    }

    // ---- an employee's day ----
    Shift shiftOn(Employee e, LocalDate d) {
        int i = d.getDayOfWeek().getValue() % 7;                 // Sunday = 0
        return i < e.week.size() ? shifts.get(e.week.get(i)) : null;
    }

    Group absenceOn(Employee e, LocalDate d) {
        for (Group g : e.groups) if (g.days.contains(d)) return g;
        return null;
    }

    static boolean approved(Group g) {
        return g != null && "Approved".equalsIgnoreCase(g.status);
    }

    /** Days off without an absence between from and to: the days open to volunteers. */
    List<LocalDate> openDays(Employee e, LocalDate from, LocalDate to) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (shiftOn(e, d) == null && absenceOn(e, d) == null) out.add(d);
        }
        return out;
    }

    /** The work code the schedule shows for a day: an approved absence, work, volunteering or a day off. */
    String workCode(Employee e, LocalDate d) {
        Group g = absenceOn(e, d);
        if (approved(g)) return g.type.code;
        if (shiftOn(e, d) != null) return "WRK";
        return e.volunteered.contains(d) ? "VOL" : "RDO";
    }

    // ---- dates and times ----
    static int seconds(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return t.toSecondOfDay();
    }

    static int shiftSeconds(Shift s) {
        int len = seconds(s.end) - seconds(s.start);
        return len < 0 ? len + 86400 : len;
    }

    /** The first day of the week holding d, by the data's start-of-week letter (U M T W H F S). */
    LocalDate weekStart(LocalDate d) {
        DayOfWeek first = DayOfWeek.SUNDAY;
        switch (startOfWeek.toUpperCase(Locale.US)) {
            case "M": first = DayOfWeek.MONDAY; break;
            case "T": first = DayOfWeek.TUESDAY; break;
            case "W": first = DayOfWeek.WEDNESDAY; break;
            case "H": first = DayOfWeek.THURSDAY; break;
            case "F": first = DayOfWeek.FRIDAY; break;
            case "S": first = DayOfWeek.SATURDAY; break;
        }
        int back = (d.getDayOfWeek().getValue() - first.getValue() + 7) % 7;
        return d.minusDays(back);
    }

    /** Reads a date the way the app sends them (yyyy/MM/dd, yyyy-M-d, MM/dd/yyyy, yyyyMMdd); null if none fits. */
    static LocalDate parseDate(String s) {
        if (s == null) return null;
        String t = s.trim();
        String[] patterns = {"yyyy/M/d", "yyyy-M-d", "M/d/yyyy", "yyyyMMdd"};
        for (String p : patterns) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(p, Locale.US));
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
