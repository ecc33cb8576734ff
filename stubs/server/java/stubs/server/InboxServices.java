/*
 * Part of the stand-in for the app's web services (test code, not the real service): messages,
 * delivery details, alerts, article reads and the clock in/out (my actions) methods.
 */
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static stubs.server.AccountServices.result;
import static stubs.server.AccountServices.trim;

final class InboxServices {

    private final StandInData d;

    InboxServices(StandInData d) {
        this.d = d;
    }

    void register(Map<String, Function<Map<String, String>, String>> m) {
        m.put("GetMyMessageData", this::messages);
        m.put("MarkMSGRead", this::markRead);
        m.put("GetMyMessageDeliveryDetails", this::deliveries);
        m.put("GetMyAlertsData", this::alerts);
        m.put("News_SaveArticleRead", this::articleRead);
        m.put("GetClockInOutCC", this::clockInOutCostCenters);
        m.put("AddZoneGeofencesLog", this::zoneLog);
        m.put("SaveToTCActionLog", this::actionLog);
    }

    /** Records the article (header and address) that the caller read. */
    private String articleRead(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("NewsArticleReadResponse", "FAIL", "Unknown employee.");
        e.articlesRead.add(p.get("sArticleHeader") + " " + p.get("sArticleURL"));
        return result("NewsArticleReadResponse", "OK", "Article read saved.");
    }

    /** Records the screen action (sAction) of the caller. */
    private String actionLog(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (trim(p.get("sAction")).isEmpty()) return result("TCActionLogResponse", "FAIL", "No action given.");
        if (e == null) return result("TCActionLogResponse", "FAIL", "Unknown employee.");
        e.actions.add(p.get("sAction"));
        return result("TCActionLogResponse", "OK", "Action saved.");
    }

    /** The caller's messages created between sStartDate and sEndDate (yyyyMMdd, both included), newest first. */
    private String messages(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        LocalDate from = StandInData.parseDate(p.get("sStartDate"));
        LocalDate to = StandInData.parseDate(p.get("sEndDate"));
        if (e == null) return result("MessageDataResponse", "FAIL", "Unknown employee.");
        if (from == null || to == null) return result("MessageDataResponse", "FAIL", "Please select a valid date range.");
        List<StandInData.Message> list = new ArrayList<>(e.messages);
        list.sort(Comparator.comparing((StandInData.Message m) -> m.created).reversed());
        Xml x = new Xml("MessageDataResponse").el("Result", "OK").el("Message", "");
        for (StandInData.Message m : list) {
            LocalDate day = m.created.toLocalDate();
            if (day.isBefore(from) || day.isAfter(to)) continue;
            String unable = m.unableToSend != null ? m.unableToSend : m.deliveries.isEmpty() ? "N" : "";
            x.open("MessageDetails").el("RowId", m.id).el("Subject", m.subject).el("MessageBody", m.body)
                    .el("MessageBodySMS", m.sms).el("MessageBodyIVR", m.ivr).el("MessageText", m.text)
                    .el("SentOn", StandInData.STAMP.format(m.created)).el("ReadOn", m.readOn)
                    .el("CreatedOn", StandInData.STAMP.format(m.created)).el("CostCenterId", m.costCenter)
                    .el("UnabletoSend", unable).el("SubmittedBy", m.by).el("TypMessageDesc", m.type).close();
        }
        return x.done();
    }

    private StandInData.Message message(Map<String, String> p, String idParam) {
        StandInData.Employee e = d.who(p);
        if (e == null) return null;
        for (StandInData.Message m : e.messages) if (String.valueOf(m.id).equals(trim(p.get(idParam)))) return m;
        return null;
    }

    private String markRead(Map<String, String> p) {
        StandInData.Message m = message(p, "nMessageID");
        if (m == null) return result("MessageReadResponse", "FAIL", "Message not found.");
        if (m.readOn.isEmpty()) m.readOn = StandInData.STAMP.format(LocalDateTime.now());
        return new Xml("MessageReadResponse").el("Result", "OK").el("Message", "").el("ReadOn", m.readOn).done();
    }

    private String deliveries(Map<String, String> p) {
        StandInData.Message m = message(p, "nRowId");
        if (m == null || m.deliveries.isEmpty()) return result("MessageDeliveryDetailsResponse", "FAIL", "No delivery details found.");
        Xml x = new Xml("MessageDeliveryDetailsResponse").el("Result", "OK").el("Message", "");
        int n = 0;
        for (StandInData.Delivery s : m.deliveries) {
            n++;
            x.open("Details").el("Id", n).el("Type", s.type).el("SentOn", StandInData.STAMP.format(m.created.plusMinutes(n)))
                    .el("Message", s.message).el("To", s.to).el("CC", m.costCenter).el("Subject", m.subject).el("RecNo", n).close();
        }
        return x.done();
    }

    private String alerts(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("AlertDataResponse", "FAIL", "Unknown employee.");
        List<StandInData.Alert> list = new ArrayList<>(e.alerts);
        list.sort(Comparator.comparingInt(a -> a.daysAgo));
        Xml x = new Xml("AlertDataResponse").el("Result", "OK").el("Message", "");
        for (StandInData.Alert a : list) {
            LocalDateTime sent = d.today.minusDays(a.daysAgo).atTime(LocalTime.parse(a.time));
            x.open("AlertDetails").el("SendTo", a.sendTo).el("Type", a.type).el("Message", a.message).el("Subject", a.subject)
                    .el("CreatedBy", a.createdBy).el("CostCenter", a.costCenter).el("SentOn", StandInData.STAMP.format(sent)).close();
        }
        return x.done();
    }

    /** The caller's cost centres as "Name:Id", with the clock in/out page (LSM_URL, "" when it has none). */
    private String clockInOutCostCenters(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        if (e == null) return result("ActionDataResponse", "FAIL", "Unknown employee.");
        Xml x = new Xml("ActionDataResponse").el("Result", "OK").el("Message", "");
        for (String id : e.costCenters) {
            StandInData.CostCenter cc = d.costCenter(id);
            if (cc == null) continue;
            x.open("ActionValueData").el("CostCenters", cc.name + ":" + cc.id)
                    .el("LSM_URL", cc.lsm ? d.baseUrl + StandInServer.LSM_PATH : "").el("LSM_URL_Mode", cc.mode).close();
        }
        return x.done();
    }

    /** Records the position for sCCId and hands out the session id the clock in/out page accepts. */
    private String zoneLog(Map<String, String> p) {
        StandInData.Employee e = d.who(p);
        StandInData.CostCenter cc = d.costCenter(p.get("sCCId"));
        if (e == null || cc == null || !e.costCenters.contains(cc.id) || !cc.lsm) {
            return result("ActionDataResponse", "FAIL", "This cost centre has no clock in/out page for you.");
        }
        e.positions.add(cc.id + " " + p.get("sLatitude") + "," + p.get("sLongitude"));
        String id = UUID.randomUUID().toString().replace("-", "");
        d.lsmSessions.put(id, e.id);
        return new Xml("ActionDataResponse").el("Result", "OK").el("Message", "").el("SaveSessionId", id).done();
    }
}
