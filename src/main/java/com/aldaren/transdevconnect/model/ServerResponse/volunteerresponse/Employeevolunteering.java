/*
 * Holds the volunteering reply for one employee, with Gson filling the underscore-prefixed
 * attribute keys and the nested date list. It extends MySchedulesVMResponse so it can be passed
 * where that type is expected. The constructor installs an Employee, and the start-date, end-date
 * and start-of-week setters copy their value into that Employee as well as into their own field.
 * The copy happens only through those setters, so fields assigned directly leave the Employee
 * values unset. colorSetting is a separate slot with no JSON annotation and is not printed by
 * toString.
 */
package com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class Employeevolunteering extends MySchedulesVMResponse{

	@SerializedName("result")
	private String result;

	@SerializedName("_enddate")
	private String enddate;

	@SerializedName("datesvolunteered")
	private Datesvolunteered datesvolunteered;

	/**
	 * The colon is part of the literal key Gson matches, so these names must keep their "_xmlns:"
	 * form.
	 */
	@SerializedName("_xmlns:xsd")
	private String xmlnsXsd;

	@SerializedName("_xmlns:xsi")
	private String xmlnsXsi;

	@SerializedName("_employeeid")
	private String employeeid;

	@SerializedName("_startofweek")
	private String startofweek;

	@SerializedName("message")
	private String message;

	@SerializedName("_startdate")
	private String startdate;

	@SerializedName("_employeename")
	private String employeename;

	private com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Colorsettings colorSetting;

	/**
	 * The Employee must exist before any mirroring setter runs, because setEnddate, setStartdate
	 * and setStartofweek call getEmployee() without a null check. Replacing it with null
	 * afterwards would make those setters throw.
	 */
	public Employeevolunteering() {
        super();
        setEmployee(new Employee());
    }

    public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	public void setEnddate(String enddate){
		this.enddate = enddate;
        // The second write goes to the Employee, so setEnddate("x") leaves both this field and the
        // Employee's end date holding the same "x".
        getEmployee().setEnddate(enddate);
	}

	public String getEnddate(){
		return enddate;
	}

	public void setDatesvolunteered(Datesvolunteered datesvolunteered){
		this.datesvolunteered = datesvolunteered;
	}

	public Datesvolunteered getDatesvolunteered(){
		return datesvolunteered;
	}

	public void setXmlnsXsd(String xmlnsXsd){
		this.xmlnsXsd = xmlnsXsd;
	}

	public String getXmlnsXsd(){
		return xmlnsXsd;
	}

	public void setXmlnsXsi(String xmlnsXsi){
		this.xmlnsXsi = xmlnsXsi;
	}

	public String getXmlnsXsi(){
		return xmlnsXsi;
	}

	public void setEmployeeid(String employeeid){
		this.employeeid = employeeid;
	}

	public String getEmployeeid(){
		return employeeid;
	}

	public void setStartofweek(String startofweek){
		this.startofweek = startofweek;
        getEmployee().setStartofweek(startofweek);
	}

	public String getStartofweek(){
		return startofweek;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	public void setStartdate(String startdate){
		this.startdate = startdate;
        getEmployee().setStartdate(startdate);
	}

	public String getStartdate(){
		return startdate;
	}

	public void setEmployeename(String employeename){
		this.employeename = employeename;
	}

	public String getEmployeename(){
		return employeename;
	}

	/**
	 * Lists every annotated field under its JSON-key name, but leaves out colorSetting and the
	 * Employee.
	 */
	@Override
 	public String toString(){
		return 
			"Employeevolunteering{" + 
			"result = '" + result + '\'' + 
			",_enddate = '" + enddate + '\'' + 
			",datesvolunteered = '" + datesvolunteered + '\'' + 
			",_xmlns:xsd = '" + xmlnsXsd + '\'' + 
			",_xmlns:xsi = '" + xmlnsXsi + '\'' + 
			",_employeeid = '" + employeeid + '\'' + 
			",_startofweek = '" + startofweek + '\'' + 
			",message = '" + message + '\'' + 
			",_startdate = '" + startdate + '\'' + 
			",_employeename = '" + employeename + '\'' + 
			"}";
		}

	public void setColorSetting(com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Colorsettings colorSetting) {
		this.colorSetting = colorSetting;
	}

	public com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Colorsettings getColorSetting() {
		return colorSetting;
	}
}
