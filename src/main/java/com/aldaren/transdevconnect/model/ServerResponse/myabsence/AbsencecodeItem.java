/*
 * Holds one absence code, which Gson reads from the "_code" JSON key.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

/**
 * One absence code offered by the schedule.
 */
public class AbsencecodeItem {

    /**
     * The JSON key and the Java field name differ, so without this annotation the code stays null.
     */
    @SerializedName("_code")
    private String code;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return
                "AbsencecodeItem{" +
                        "code = '" + code + '\'' +
                        "}";
    }
}
