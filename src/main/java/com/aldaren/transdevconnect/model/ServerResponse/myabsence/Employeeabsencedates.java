/*
 * Holds the absence calendar: the day entries, color settings, absence codes and start of week,
 * each mapped by Gson from its key. setSchedule also derives workdatesList, which holds the same
 * ScheduleItem objects typed as the schedule module's Workdate so that MyAbsencesResponse can give
 * them to the employee. Gson fills the schedule field without calling setSchedule, so
 * workdatesList stays null until that setter is called.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.util.ArrayList;
import java.util.List;

public class Employeeabsencedates {

    @SerializedName("schedule")
    private List<ScheduleItem> schedule;

    @SerializedName("colorsettings")
    private Colorsettings colorsettings;

    @SerializedName("absencecodes")
    private Absencecodes absencecodes;

    /**
     * Read from a key with a leading underscore and passed unchanged as the employee's start of
     * week.
     */
    @SerializedName("_startdayofweek")
    private String startdayofweek;

    /**
     * Has no annotation and is set only by setSchedule in this class.
     */
    private List<MySchedulesVMResponse.Workdate> workdatesList;

    public List<MySchedulesVMResponse.Workdate> getWorkdatesList() {
        return workdatesList;
    }

    public void setSchedule(List<ScheduleItem> schedule) {
        this.schedule = schedule;
        // Rebuilt from the new list on each call, so it matches schedule right after this setter;
        // a null list gives null.
        this.workdatesList = parceScheduleItemList(schedule);

    }

    public List<ScheduleItem> getSchedule() {
        return schedule;
    }

    public void setColorsettings(Colorsettings colorsettings) {
        this.colorsettings = colorsettings;
    }

    public Colorsettings getColorsettings() {
        return colorsettings;
    }

    public void setAbsencecodes(Absencecodes absencecodes) {
        this.absencecodes = absencecodes;
    }

    public Absencecodes getAbsencecodes() {
        return absencecodes;
    }

    public void setStartdayofweek(String startdayofweek) {
        this.startdayofweek = startdayofweek;
    }

    public String getStartdayofweek() {
        return startdayofweek;
    }

    // Copies the items into a list of the base Workdate type; null if that fails (e.g. null input).
    private List<MySchedulesVMResponse.Workdate> parceScheduleItemList(List<ScheduleItem> schedule){
        try {
            List<MySchedulesVMResponse.Workdate> result = new ArrayList<>();
            for (ScheduleItem item : schedule) {
                // Upcast only; a schedule of 30 items gives a 30-element list of the same objects
                // in the same order.
                MySchedulesVMResponse.Workdate workdate = item;
                result.add(workdate);
            }
            return result;
        }
        catch (Exception e){
            return null;
        }
    }

    @Override
    public String toString() {
        return
                "Employeeabsencedates{" +
                        "schedule = '" + schedule + '\'' +
                        ",colorsettings = '" + colorsettings + '\'' +
                        ",absencecodes = '" + absencecodes + '\'' +
                        ",_startdayofweek = '" + startdayofweek + '\'' +
                        "}";
    }

}
