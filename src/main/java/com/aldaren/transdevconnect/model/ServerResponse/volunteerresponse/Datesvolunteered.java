/*
 * Mirrors the "datevolunteered" array of the reply as a list of DatevolunteeredItem. The setter
 * stores the caller's list and the getter returns that same reference, so any change made through
 * one is visible through the other.
 */
package com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datesvolunteered{

	@SerializedName("datevolunteered")
	private List<DatevolunteeredItem> datevolunteered;

	public void setDatevolunteered(List<DatevolunteeredItem> datevolunteered){
		this.datevolunteered = datevolunteered;
	}

	public List<DatevolunteeredItem> getDatevolunteered(){
		return datevolunteered;
	}

	@Override
 	public String toString(){
		return 
			"Datesvolunteered{" + 
			"datevolunteered = '" + datevolunteered + '\'' + 
			"}";
		}
}
