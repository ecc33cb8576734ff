/*
 * Holds one colour entry from the volunteering reply, read by Gson from keys that carry a leading
 * underscore. Because it extends MySchedulesVMResponse.Colorsetting, an entry can be passed
 * wherever that parent type is expected, and Colorsettings relies on this when it upcasts its
 * items.
 */
package com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class ColorsettingItem extends MySchedulesVMResponse.Colorsetting{

	@SerializedName("_backcolor")
	private String backcolor;

	@SerializedName("_code")
	private String code;

	@SerializedName("_forecolor")
	private String forecolor;

	private String discriprion;

	/**
	 * These overrides route reads and writes of the description to this class's own field.
	 */
	@Override
	public String getDiscriprion() {
		return discriprion;
	}

	@Override
	public void setDiscriprion(String discriprion) {
		this.discriprion = discriprion;
	}

	public void setBackcolor(String backcolor){
		this.backcolor = backcolor;
	}

	public String getBackcolor(){
		return backcolor;
	}

	public void setCode(String code){
		this.code = code;
	}

	public String getCode(){
		return code;
	}

	public void setForecolor(String forecolor){
		this.forecolor = forecolor;
	}

	public String getForecolor(){
		return forecolor;
	}

	@Override
 	public String toString(){
		return 
			"ColorsettingItem{" + 
			"_backcolor = '" + backcolor + '\'' + 
			",_code = '" + code + '\'' + 
			",_forecolor = '" + forecolor + '\'' + 
			"}";
		}
}
