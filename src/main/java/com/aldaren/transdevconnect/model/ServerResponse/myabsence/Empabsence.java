/*
 * Holds one employee's absence balances: the employee id as a string and the Absences wrapper with
 * the list of entries, nested under EmployeeAbsenceBalances.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

public class Empabsence {

    @SerializedName("absences")
    private Absences absences;

    @SerializedName("employeeid")
    private String employeeid;

    public void setAbsences(Absences absences) {
        this.absences = absences;
    }

    public Absences getAbsences() {
        return absences;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    /**
     * Nests the Absences text, which in turn nests each entry's text.
     */
    @Override
    public String toString() {
        return
                "Empabsence{" +
                        "absences = '" + absences + '\'' +
                        ",employeeid = '" + employeeid + '\'' +
                        "}";
    }
}
