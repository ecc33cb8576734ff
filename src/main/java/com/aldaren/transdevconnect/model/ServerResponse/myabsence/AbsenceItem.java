/*
 * Describes one absence entry of an employee's balances, mapped by Gson from the lower-case keys
 * in the annotations. Approved and Pending are nested objects of their own types, while balance,
 * absence type and value type stay raw strings, so any number in balance has to be parsed by the
 * caller.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

public class AbsenceItem {

    @SerializedName("approved")
    private Approved approved;

    @SerializedName("balance")
    private String balance;

    @SerializedName("pending")
    private Pending pending;

    @SerializedName("absencetype")
    private String absencetype;

    @SerializedName("absvaluetype")
    private String absvaluetype;

    public void setApproved(Approved approved) {
        this.approved = approved;
    }

    public Approved getApproved() {
        return approved;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setPending(Pending pending) {
        this.pending = pending;
    }

    public Pending getPending() {
        return pending;
    }

    public void setAbsencetype(String absencetype) {
        this.absencetype = absencetype;
    }

    public String getAbsencetype() {
        return absencetype;
    }

    public void setAbsvaluetype(String absvaluetype) {
        this.absvaluetype = absvaluetype;
    }

    public String getAbsvaluetype() {
        return absvaluetype;
    }

    /**
     * Relies on the toString of Approved and Pending for the nested parts; a missing one prints as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return
                "AbsenceItem{" +
                        "approved = '" + approved + '\'' +
                        ",balance = '" + balance + '\'' +
                        ",pending = '" + pending + '\'' +
                        ",absencetype = '" + absencetype + '\'' +
                        ",absvaluetype = '" + absvaluetype + '\'' +
                        "}";
    }
}
