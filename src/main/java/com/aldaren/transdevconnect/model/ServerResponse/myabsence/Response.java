/*
 * Maps the "MyAbsencesDataResponse" key to a MyAbsencesResponse, the same shape as
 * MyAbsenceResponse, and labels its toString output "Response".
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

public class Response {

    @SerializedName("MyAbsencesDataResponse")
    private MyAbsencesResponse myAbsencesResponse;

    public void setMyAbsencesResponse(MyAbsencesResponse myAbsencesResponse) {
        this.myAbsencesResponse = myAbsencesResponse;
    }

    public MyAbsencesResponse getMyAbsencesResponse() {
        return myAbsencesResponse;
    }

    @Override
    public String toString() {
        return
                "Response{" +
                        "myAbsencesDataResponse = '" + myAbsencesResponse + '\'' +
                        "}";
    }
}
