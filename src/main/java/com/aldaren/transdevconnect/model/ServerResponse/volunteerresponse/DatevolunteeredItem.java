/*
 * Holds one volunteered date from the reply, with Gson reading the two underscore-prefixed keys.
 * It implements Serializable, so instances can be written with Java serialization together with
 * their string fields.
 */
package com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DatevolunteeredItem implements Serializable{

    /**
     * These two fields are not annotated, so Gson fills them only from keys named exactly like the
     * fields. Otherwise they stay null until their setters run, and neither appears in toString.
     */
    private String workStatusType;

    private String workStatusDescription;

	/**
	 * The annotation value decides which JSON key is read, so "_voulunteered" must match the sent
	 * key letter for letter.
	 */
	@SerializedName("_voulunteered")
	private String voulunteered;

	@SerializedName("_volunteeredate")
	private String volunteeredate;

	public void setVoulunteered(String voulunteered){
		this.voulunteered = voulunteered;
	}

	public String getVoulunteered(){
		return voulunteered;
	}

	public void setVolunteeredate(String volunteeredate){
		this.volunteeredate = volunteeredate;
	}

	public String getVolunteeredate(){
		return volunteeredate;
	}

	@Override
 	public String toString(){
		return 
			"DatevolunteeredItem{" + 
			"_voulunteered = '" + voulunteered + '\'' + 
			",_volunteeredate = '" + volunteeredate + '\'' + 
			"}";
		}

    public void setWorkStatusType(String workStatusType){
        this.workStatusType = workStatusType;
    }

    public String getWorkStatusType(){
        return workStatusType;
    }

    public void setWorkStatusDescription(String workStatusDescription){
        this.workStatusDescription = workStatusDescription;
    }

    public String getWorkStatusDescription(){
        return workStatusDescription;
    }
}
