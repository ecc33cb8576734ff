/*
 * Maps one color setting, read from keys with a leading underscore, onto a subclass of the
 * schedule module's Colorsetting type. Because it is a subclass, Colorsettings can place these
 * objects straight into a list of the base type without copying them.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class ColorsettingItem extends MySchedulesVMResponse.Colorsetting{

    @SerializedName("_backcolor")
    private String backcolor;

    @SerializedName("_code")
    private String code;

    @SerializedName("_forecolor")
    private String forecolor;

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setForecolor(String forecolor) {
        this.forecolor = forecolor;
    }

    public String getForecolor() {
        return forecolor;
    }

    /**
     * Prints the JSON key names rather than the field names, so log output reads like the payload.
     */
    @Override
    public String toString() {
        return
                "ColorsettingItem{" +
                        "_backcolor = '" + backcolor + '\'' +
                        ",_code = '" + code + '\'' +
                        ",_forecolor = '" + forecolor + '\'' +
                        "}";
    }
}
