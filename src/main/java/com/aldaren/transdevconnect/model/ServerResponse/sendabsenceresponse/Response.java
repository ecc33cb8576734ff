/*
 * Wraps the server reply to an absence submission. Gson fills the single field from the top-level
 * "SendAbsenceResponse" key.
 */
package com.aldaren.transdevconnect.model.ServerResponse.sendabsenceresponse;

import com.google.gson.annotations.SerializedName;

public class Response{

	@SerializedName("SendAbsenceResponse")
	private SendAbsenceResponse sendAbsenceResponse;

	public void setSendAbsenceResponse(SendAbsenceResponse sendAbsenceResponse){
		this.sendAbsenceResponse = sendAbsenceResponse;
	}

	public SendAbsenceResponse getSendAbsenceResponse(){
		return sendAbsenceResponse;
	}

	@Override
 	public String toString(){
		// A missing key leaves the field null, which this concatenation prints as the text 'null'.
		return 
			"Response{" + 
			"sendAbsenceResponse = '" + sendAbsenceResponse + '\'' + 
			"}";
		}
}
