/*
 * Wraps the list under the "absencecode" key, so a JSON array of codes maps to AbsencecodeItem
 * objects; the list is null when the key is absent.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Absencecodes {

    @SerializedName("absencecode")
    private List<AbsencecodeItem> absencecode;

    public void setAbsencecode(List<AbsencecodeItem> absencecode) {
        this.absencecode = absencecode;
    }

    public List<AbsencecodeItem> getAbsencecode() {
        return absencecode;
    }

    /**
     * Prints the list through its own toString, which calls each item's toString.
     */
    @Override
    public String toString() {
        return
                "Absencecodes{" +
                        "absencecode = '" + absencecode + '\'' +
                        "}";
    }
}
