/*
 * Wraps the pay-history reply under the key MyHoursPayHistoryDataResponse and prints it through
 * toString.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import com.google.gson.annotations.SerializedName;

public class PaymentSummeryResponse {

	@SerializedName("MyHoursPayHistoryDataResponse")
	private MyHoursPayHistoryDataResponse myHoursPayHistoryDataResponse;

	public void setMyHoursPayHistoryDataResponse(MyHoursPayHistoryDataResponse myHoursPayHistoryDataResponse){
		this.myHoursPayHistoryDataResponse = myHoursPayHistoryDataResponse;
	}

	public MyHoursPayHistoryDataResponse getMyHoursPayHistoryDataResponse(){
		return myHoursPayHistoryDataResponse;
	}

	@Override
	public String toString(){
		// The inner object's own toString is embedded inside quotes; with no inner object the
		// output is PaymentSummeryResponse{myHoursPayHistoryDataResponse = 'null'}.
		return 
			"PaymentSummeryResponse{" + 
			"myHoursPayHistoryDataResponse = '" + myHoursPayHistoryDataResponse + '\'' + 
			"}";
		}
}
