/*
 * Wraps the server reply to a volunteering submission by mapping the top-level
 * "SendVolunteeringResponse" key onto one field. It shares the simple name Response with the
 * wrappers in sibling packages, so imports decide which one a caller gets.
 */
package com.aldaren.transdevconnect.model.ServerResponse.sendvolutneerresponse;

import com.google.gson.annotations.SerializedName;

public class Response{

	@SerializedName("SendVolunteeringResponse")
	private SendVolunteeringResponse sendVolunteeringResponse;

	public void setSendVolunteeringResponse(SendVolunteeringResponse sendVolunteeringResponse){
		this.sendVolunteeringResponse = sendVolunteeringResponse;
	}

	public SendVolunteeringResponse getSendVolunteeringResponse(){
		return sendVolunteeringResponse;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"sendVolunteeringResponse = '" + sendVolunteeringResponse + '\'' + 
			"}";
		}
}
