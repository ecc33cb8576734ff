/*
 * Part of the stand-in for the app's web services (test code, not the real service): sign-in,
 * registration, device tokens, terms agreement, news and profile methods.
 */
package stubs.server;

import com.aldaren.transdevconnect.utils.Util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

final class AccountServices {

    /** The registration replies in English and, for nLanguageID 3, in Spanish: the app compares them with its own strings. */
    static final String REGISTERED = "Registered successfully", REGISTERED_ES = "Registro completado";
    static final String ALREADY_REGISTERED = "You were already registered", ALREADY_REGISTERED_ES = "Ya estaba registrado";
    private static final DateTimeFormatter NEWS_STAMP = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.US);

    private final StandInData d;

    AccountServices(StandInData d) {
        this.d = d;
    }

    void register(Map<String, Function<Map<String, String>, String>> m) {
        m.put("RegisterEmployee", this::registerEmployee);
        m.put("ValidateConnectedDriverUser", this::validateEmployee);
        m.put("ValidateNetworkUser", this::validateNetworkUser);
        m.put("RegisterDeviceToken", p -> deviceToken(p, p.get("sAppDeviceToken")));
        m.put("RegisterDeviceTokenRemove", p -> deviceToken(p, null));
        m.put("MyNews", this::myNews);
        m.put("TCAppAgreed", this::tcAppAgreed);
        m.put("GetProfile", this::getProfile);
        m.put("UpdateProfile", this::updateProfile);
    }

    static String result(String root, String result, String message) {
        return new Xml(root).el("Result", result).el("Message", message).done();
    }

    /** The app's AES (Util.AES.encrypt with key2) of a plain password, as the app sends it. */
    static String cipher(String plain) {
        try {
            return Util.AES.encrypt(plain, Util.key2);
        } catch (Exception e) {
            throw new IllegalStateException("Util.AES.encrypt failed", e);
        }
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.replaceAll("\\s", "").equals(b.replaceAll("\\s", ""));
    }

    private static boolean passwordOk(StandInData.Employee e, String sent) {
        if (e.passwordCipher != null) return same(e.passwordCipher, sent);
        return e.password != null && same(cipher(e.password), sent);
    }

    private String registerEmployee(Map<String, String> p) {
        StandInData.Employee e = d.employee(p.get("sEmployeeId"));
        LocalDate born = StandInData.parseDate(p.get("sBirthdate"));
        if (e == null || !e.lastName.equalsIgnoreCase(trim(p.get("sLastName"))) || !e.zip.equals(trim(p.get("sZipCode")))
                || born == null || !born.equals(LocalDate.parse(e.birthDate))) {
            return result("RegisterEmployeeResponse", "FAIL", "The details you entered do not match our records.");
        }
        if (trim(p.get("sPassword")).isEmpty()) return result("RegisterEmployeeResponse", "FAIL", "Please enter a password.");
        boolean already = e.password != null || e.passwordCipher != null;
        // A new registration of a known employee (also the app's password reset) sets the new password.
        e.passwordCipher = p.get("sPassword");
        e.password = null;
        boolean spanish = "3".equals(p.get("nLanguageID"));
        return result("RegisterEmployeeResponse", "OK", already ? (spanish ? ALREADY_REGISTERED_ES : ALREADY_REGISTERED)
                : (spanish ? REGISTERED_ES : REGISTERED));
    }

    private String validateEmployee(Map<String, String> p) {
        StandInData.Employee e = d.employee(p.get("sEmployeeId"));
        if (e == null || !passwordOk(e, p.get("sPassword"))) {
            return result("ValidateEmployeeLoginResponse", "FAIL", "Invalid employee id or password.");
        }
        return new Xml("ValidateEmployeeLoginResponse").el("Result", "OK").el("Message", "").el("TimeOffUserId", e.id)
                .el("TimeOffValidated", "Y").el("TimeOffUniqueADPID", e.id).done();
    }

    private String validateNetworkUser(Map<String, String> p) {
        StandInData.NetworkUser n = d.networkUser(p.get("sUserName"));
        if (n == null || !same(cipher(n.password), p.get("sPassword"))) {
            return result("ValidateNetworkUserResponse", "FAIL", "Invalid user name or password.");
        }
        return new Xml("ValidateNetworkUserResponse").el("Result", "OK").el("Message", "").el("TimeOffUserId", n.userName)
                .el("TimeOffUniqueADPID", n.employeeId).done();
    }

    /** Keeps (or with null drops) the device token of the login: the network user, else the employee. */
    private String deviceToken(Map<String, String> p, String token) {
        StandInData.NetworkUser n = "NETWORK".equalsIgnoreCase(p.get("sUserType")) ? d.networkUser(p.get("sUserName")) : null;
        StandInData.Employee e = n == null ? d.employee(p.get("sEmployeeId")) : null;
        if (n == null && e == null) return result("RegisterDeviceTokenResponse", "FAIL", "Unknown user.");
        if (n != null) n.deviceToken = token;
        else e.deviceToken = token;
        return result("RegisterDeviceTokenResponse", "OK", token == null ? "Device token removed." : "Device token registered.");
    }

    private String myNews(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("MyNewsDataResponse", "FAIL", "Unknown employee.");
        Xml x = new Xml("MyNewsDataResponse").el("Result", "OK").el("Message", "").el("RSSURL", d.baseUrl + StandInServer.RSS_PATH);
        for (StandInData.News n : d.news) {
            LocalDateTime created = d.today.minusDays(n.daysAgo).atTime(LocalTime.parse(n.time));
            LocalDate ends = created.toLocalDate().plusDays(n.days);
            boolean mine = n.costCenter.isEmpty() || e.costCenters.contains(n.costCenter);
            if (!mine || ends.isBefore(d.today)) continue;
            StandInData.CostCenter cc = d.costCenter(n.costCenter);
            x.open("NewsData").el("RowId", n.id).el("Costcenters", cc == null ? "" : cc.name).el("CreatedBy", n.by)
                    .el("CreatedOn", NEWS_STAMP.format(created)).el("MessageDesc", n.text)
                    .el("MessageStart", StandInData.MDY.format(created)).el("MessageEnds", StandInData.MDY.format(ends)).close();
        }
        return x.done();
    }

    /** sLookupdateonly Y looks the agreement up; N records it. Kept per login (network user, else employee). */
    private String tcAppAgreed(Map<String, String> p) {
        StandInData.NetworkUser n = d.networkUser(p.get("sUserName"));
        StandInData.Employee e = n == null ? d.employee(p.get("sEmployeeId")) : null;
        if (n == null && e == null) return result("TCAppAgreedResponse", "FAIL", "Unknown user.");
        if ("N".equalsIgnoreCase(trim(p.get("sLookupdateonly")))) {
            if (n != null) n.agreed = true;
            else e.agreed = true;
        }
        boolean agreed = n != null ? n.agreed : e.agreed;
        return new Xml("TCAppAgreedResponse").el("Result", "OK").el("Message", "").el("AlreadyAgreed", agreed ? "Y" : "").done();
    }

    private String getProfile(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("ProfileDataResponse", "FAIL", "Unknown employee.");
        List<String> places = new ArrayList<>();
        for (String id : e.costCenters) {
            StandInData.CostCenter cc = d.costCenter(id);
            if (cc != null) places.add(cc.location);
        }
        Xml x = new Xml("ProfileDataResponse").el("Result", "OK").el("Message", "").open("CostCenterList");
        // The app turns one Location text into [{"content":…}] itself; several need the content element.
        if (places.size() == 1) x.el("Location", places.get(0));
        else if (places.isEmpty()) x.el("Location", "");
        else for (String place : places) x.open("Location").el("content", place).close();
        x.close().open("ProfileDetails").el("FirstName", e.firstName).el("LastName", e.lastName).el("EmplID", e.id)
                .el("FileNumber", e.fileNumber).el("DeptDescription", e.dept).el("Address1", e.address1).el("Address2", e.address2)
                .el("City", e.city).el("State", e.state).el("Postal_Zip", e.zip).el("HomePhoneNumber", e.homePhone)
                .el("CellPhone", e.cellPhone).el("EmailAddress1", e.email1).el("EmailAddress2", e.email2)
                .el("HireDate", stamp(e.hireDate)).el("RehireDate", stamp(e.rehireDate)).el("DriversLicense", e.license)
                .el("DriversLicenseState", e.licenseState).el("ExpirationDate", stamp(e.licenseExpires)).close();
        StandInData.Notifications s = e.notifications;
        return x.open("Notifications").el("NotificationOptOut", s.optOut).el("NotificationEmail1", s.email)
                .el("chkNotificationEmail", yn(s.email)).el("NotificationVoice1", s.voice).el("chkNotificationVoice", yn(s.voice))
                .el("NotificationSMS1", s.sms).el("chkNotificationSMS", yn(s.sms)).close().done();
    }

    private String updateProfile(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("UpdateProfileDataResponse", "FAIL", "Unknown employee.");
        StandInData.Notifications s = e.notifications;
        s.email = trim(p.get("sNotificationEmail1"));
        s.sms = trim(p.get("sNotificationSMS1"));
        s.voice = trim(p.get("sNotificationVoice1"));
        s.optOut = "Y".equalsIgnoreCase(trim(p.get("sNotificationOptOut"))) ? "Y" : "N";
        return result("UpdateProfileDataResponse", "OK", "Profile updated successfully.");
    }

    private static String yn(String value) {
        return value == null || value.isEmpty() ? "N" : "Y";
    }

    /** yyyy-MM-dd from the data as the service's "MM/dd/yyyy hh:mm:ss a"; empty stays empty. */
    private static String stamp(String isoDate) {
        return isoDate == null || isoDate.isEmpty() ? "" : StandInData.STAMP.format(LocalDate.parse(isoDate).atStartOfDay());
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
