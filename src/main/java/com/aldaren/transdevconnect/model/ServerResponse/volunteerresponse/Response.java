/*
 * Top-level wrapper for the volunteering reply: Gson puts the "employeevolunteering" object into
 * one field. getEmployeevolunteering is the way in to the dates, colours and employee data beneath
 * it.
 */
package com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse;

import com.google.gson.annotations.SerializedName;

public class Response{

	@SerializedName("employeevolunteering")
	private Employeevolunteering employeevolunteering;

	public void setEmployeevolunteering(Employeevolunteering employeevolunteering){
		this.employeevolunteering = employeevolunteering;
	}

	public Employeevolunteering getEmployeevolunteering(){
		return employeevolunteering;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"employeevolunteering = '" + employeevolunteering + '\'' + 
			"}";
		}
}
