/*
 * Describes one past absence request: the request date, status, absence date and group id, all
 * read as strings from keys with a leading underscore. It is Serializable, so an entry can be
 * passed whole where a Serializable is needed. The dates keep whatever text format the server
 * sent.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryItem implements Serializable {

    @SerializedName("_daterequested")
    private String daterequested;

    @SerializedName("_requeststatus")
    private String requeststatus;

    @SerializedName("_absencedate")
    private String absencedate;

    /**
     * Keyed "_groupId" with a capital I, unlike the all-lowercase keys of the other fields; Gson
     * matches keys by exact case, so the payload must use that spelling.
     */
    @SerializedName("_groupId")
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setDaterequested(String daterequested) {
        this.daterequested = daterequested;
    }

    public String getDaterequested() {
        return daterequested;
    }

    public void setRequeststatus(String requeststatus) {
        this.requeststatus = requeststatus;
    }

    public String getRequeststatus() {
        return requeststatus;
    }

    public void setAbsencedate(String absencedate) {
        this.absencedate = absencedate;
    }

    public String getAbsencedate() {
        return absencedate;
    }

    @Override
    public String toString() {
        return
                "HistoryItem{" +
                        "_daterequested = '" + daterequested + '\'' +
                        ",_requeststatus = '" + requeststatus + '\'' +
                        ",_absencedate = '" + absencedate + '\'' +
                        "}";
    }
}
