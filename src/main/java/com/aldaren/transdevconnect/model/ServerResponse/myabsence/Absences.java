/*
 * Wraps the "absence" array of absence entries; Empabsence holds one of these, and the list stays
 * null if the key is missing.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Absences {

    @SerializedName("absence")
    private List<AbsenceItem> absence;

    public void setAbsence(List<AbsenceItem> absence) {
        this.absence = absence;
    }

    public List<AbsenceItem> getAbsence() {
        return absence;
    }

    @Override
    public String toString() {
        return
                "Absences{" +
                        "absence = '" + absence + '\'' +
                        "}";
    }
}
