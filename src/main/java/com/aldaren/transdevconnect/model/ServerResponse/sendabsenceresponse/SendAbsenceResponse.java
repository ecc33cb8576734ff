package com.aldaren.transdevconnect.model.ServerResponse.sendabsenceresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an absence request: its result ("OK", "FAIL", ...) and a message for the user.
 */
public class SendAbsenceResponse{

	@SerializedName("Result")
	private String result;

	@SerializedName("Message")
	private String message;

	public void setResult(String result){
		this.result = result;
	}

	public String getResult(){
		return result;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	@Override
 	public String toString(){
		return 
			"SendAbsenceResponse{" + 
			"result = '" + result + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
