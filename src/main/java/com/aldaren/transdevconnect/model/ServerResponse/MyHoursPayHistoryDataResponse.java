/*
 * Carries a pay-history reply in three Gson-mapped strings. @SerializedName binds the lowercase
 * fields to the capitalized keys Message, EmployeePayHoursHistory and Result, and toString prints
 * all three.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import com.google.gson.annotations.SerializedName;

public class MyHoursPayHistoryDataResponse {

	@SerializedName("Message")
	private String message;

	@SerializedName("EmployeePayHoursHistory")
	private String employeePayHoursHistory;

	@SerializedName("Result")
	private String result;

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setEmployeePayHoursHistory(String employeePayHoursHistory){
		this.employeePayHoursHistory = employeePayHoursHistory;
	}

	public String getEmployeePayHoursHistory(){
		return employeePayHoursHistory;
	}

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	@Override
	public String toString(){
		// Null fields print as the word null inside the quotes, for example message = 'null'.
		return 
			"MyHoursPayHistoryDataResponse{" + 
			"message = '" + message + '\'' + 
			",employeePayHoursHistory = '" + employeePayHoursHistory + '\'' + 
			",result = '" + result + '\'' + 
			"}";
		}
}
