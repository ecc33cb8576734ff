/*
 * Holds the colour list from the reply, plus a second list of the same entries typed as the parent
 * MySchedulesVMResponse.Colorsetting, so schedule code can take them without knowing the subclass.
 * The two lists are linked only through setColorsetting.
 */
package com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.util.ArrayList;
import java.util.List;

public class Colorsettings{

    /**
     * Derived from colorsetting by setColorsetting. It stays null if the colorsetting field is
     * written any other way, such as by direct field assignment during deserialization.
     */
    private List<MySchedulesVMResponse.Colorsetting> colorsettinglist;

    public List<MySchedulesVMResponse.Colorsetting> getColorsettinglist() {
        return colorsettinglist;
    }

    @SerializedName("colorsetting")
	private List<ColorsettingItem> colorsetting;
	public void setColorsetting(List<ColorsettingItem> colorsetting){
		this.colorsetting = colorsetting;

        // Rebuilds the derived list on every call, so both fields describe the same entries after
        // each set.
        this.colorsettinglist=parceColorsetting(colorsetting);
	}

	public List<ColorsettingItem> getColorsetting(){
		return colorsetting;
	}

	@Override
 	public String toString(){
		return 
			"Colorsettings{" + 
			"colorsetting = '" + colorsetting + '\'' + 
			"}";
		}

    /**
     * Copies references, not items: three ColorsettingItem objects in give a new ArrayList that
     * holds the same three objects, typed as the parent class. An empty input gives an empty list.
     * A null input throws inside the loop, and the catch turns that into a null result.
     */
    private List<MySchedulesVMResponse.Colorsetting> parceColorsetting(List<ColorsettingItem> colorsetting) {
        try {
            List<MySchedulesVMResponse.Colorsetting> colorlist = new ArrayList<>();
            for (ColorsettingItem coloritem : colorsetting
                    ) {
                colorlist.add(coloritem);
            }
            return colorlist;
        } catch (Exception e) {
            return null;
        }
    }
}
