package com.aldaren.transdevconnect.model.ServerResponse.sendvolutneerresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a volunteering request: its result ("OK", "FAIL", ...) and a message for the user.
 */
public class SendVolunteeringResponse{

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
			"SendVolunteeringResponse{" + 
			"result = '" + result + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
