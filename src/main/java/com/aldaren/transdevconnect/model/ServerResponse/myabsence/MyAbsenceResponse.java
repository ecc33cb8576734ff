/*
 * Top-level wrapper that maps the "MyAbsencesDataResponse" key to a MyAbsencesResponse. Response
 * in the same package has the same field, key and methods, so either one can read the same reply.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;

public class MyAbsenceResponse {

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
