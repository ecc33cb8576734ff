/*
 * Holds the color settings of the absence schedule in two forms: the Gson-mapped list of
 * ColorsettingItem and a derived list typed as the base Colorsetting class, which
 * MyAbsencesResponse passes on to the employee. setColorsetting keeps both in step. Gson writes
 * the annotated field directly without calling setters, so the derived list is only built when
 * setColorsetting runs.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.util.ArrayList;
import java.util.List;

public class Colorsettings {

    @SerializedName("colorsetting")
    private List<ColorsettingItem> colorsetting;

    /**
     * Holds the same item objects as colorsetting, not copies, and is set only by setColorsetting;
     * null when that setter got null.
     */
    private List<MySchedulesVMResponse.Colorsetting> colorsettinglist;

    public List<MySchedulesVMResponse.Colorsetting> getColorsettinglist() {
        return colorsettinglist;
    }

    public void setColorsetting(List<ColorsettingItem> colorsetting) {
        this.colorsetting = colorsetting;
        this.colorsettinglist = parceColorsetting(colorsetting);
    }

    public List<ColorsettingItem> getColorsetting() {
        return colorsetting;
    }

    @Override
    public String toString() {
        return
                "Colorsettings{" +
                        "colorsetting = '" + colorsetting + '\'' +
                        "}";
    }

    // Copies the items into a list of the base Colorsetting type; null if that fails (e.g. null input).
    private List<MySchedulesVMResponse.Colorsetting> parceColorsetting(List<ColorsettingItem> colorsetting){
       try {
           List<MySchedulesVMResponse.Colorsetting> result = new ArrayList<>();
           for (ColorsettingItem item : colorsetting) {
               // Upcast only: two items give a two-element list holding the same two references in
               // the same order.
               MySchedulesVMResponse.Colorsetting setting = item;
               result.add(setting);
           }
           return result;
       }
       catch (Exception e){
           return null;
       }
    }

}
