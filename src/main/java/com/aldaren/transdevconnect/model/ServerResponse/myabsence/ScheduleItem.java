/*
 * Maps one day of the absence calendar and doubles as the schedule module's Workdate, which it
 * extends. Its setters for the work code and date also push those values into the inherited
 * workstatustype and workdate, so code reading the item as a Workdate sees them. This happens only
 * when the setters are called, not when Gson writes the fields directly.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class ScheduleItem extends MySchedulesVMResponse.Workdate {
    /**
     * Not annotated; in the shown code these two colors are set only through their setters.
     */
    private String foreGroundColor;
    private String BackGroundColor;

    @SerializedName("_workcode")
    private String workcode;

    @SerializedName("_date")
    private String date;

    @SerializedName("_absencesselectable")
    private String absencesselectable;

    MySchedulesVMResponse.Workdate workdate;

    public String getForeGroundColor() {
        return foreGroundColor;
    }

    public void setForeGroundColor(String foreGroundColor) {
        this.foreGroundColor = foreGroundColor;
    }

    public String getBackGroundColor() {
        return BackGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        BackGroundColor = backGroundColor;
    }

    public void setWorkcode(String workcode) {
        this.workcode = workcode;
        // Keeps the inherited status in step with the code, so the same string is returned as both
        // work code and work status type.
        setWorkstatustype(workcode);
    }

    public String getWorkcode() {
        return workcode;
    }

    public void setDate(String date) {
        this.date = date;
        // Mirrors the date into the inherited workdate value in the same way.
        setWorkdate(date);
    }

    public String getDate() {
        return date;
    }

    public void setAbsencesselectable(String absencesselectable) {
        this.absencesselectable = absencesselectable;
    }

    public String getAbsencesselectable() {
        return absencesselectable;
    }

    @Override
    public String toString() {
        return
                "ScheduleItem{" +
                        "_workcode = '" + workcode + '\'' +
                        ",_date = '" + date + '\'' +
                        ",_absencesselectable = '" + absencesselectable + '\'' +
                        "}";
    }
}
