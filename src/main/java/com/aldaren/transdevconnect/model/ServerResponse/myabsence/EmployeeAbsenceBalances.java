/*
 * Wraps the single "empabsence" object, so the path from the reply to an absence entry runs
 * EmployeeAbsenceBalances, then Empabsence, then Absences, then its list.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

public class EmployeeAbsenceBalances {

    @SerializedName("empabsence")
    private Empabsence empabsence;

    public void setEmpabsence(Empabsence empabsence) {
        this.empabsence = empabsence;
    }

    public Empabsence getEmpabsence() {
        return empabsence;
    }

    @Override
    public String toString() {
        return
                "EmployeeAbsenceBalances{" +
                        "empabsence = '" + empabsence + '\'' +
                        "}";
    }
}
