/*
 * Wraps the "employeeabsencedates" object; MyAbsencesResponse.setEmployeeAbsenceSchedule reads the
 * schedule, color settings and start of week through this wrapper and throws a
 * NullPointerException if it holds null.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

public class EmployeeAbsenceSchedule {

    @SerializedName("employeeabsencedates")
    private Employeeabsencedates employeeabsencedates;

    public void setEmployeeabsencedates(Employeeabsencedates employeeabsencedates) {
        this.employeeabsencedates = employeeabsencedates;
    }

    public Employeeabsencedates getEmployeeabsencedates() {
        return employeeabsencedates;
    }

    @Override
    public String toString() {
        return
                "EmployeeAbsenceSchedule{" +
                        "employeeabsencedates = '" + employeeabsencedates + '\'' +
                        "}";
    }
}
