/*
 * Holds the registration reply: Gson, matching the capitalised field names as keys, places the
 * "RegisterEmployeeResponse" object into an inner bean. That bean's Result and Message strings are
 * the only data the reply carries.
 */
package com.aldaren.transdevconnect.model.response;

import java.io.Serializable;

public class RegisterEmployeeResponse {

    private RegisterEmployeeResponseBean RegisterEmployeeResponse;

    public RegisterEmployeeResponseBean getRegisterEmployeeResponse() {
        return RegisterEmployeeResponse;
    }

    public void setRegisterEmployeeResponse(RegisterEmployeeResponseBean RegisterEmployeeResponse) {
        this.RegisterEmployeeResponse = RegisterEmployeeResponse;
    }

    /**
     * Only this inner bean implements Serializable, so it is the object to pass when the reply
     * must be serialized. Both fields stay null when their keys are absent.
     */
    public static class RegisterEmployeeResponseBean implements Serializable {

        private String Result;
        private String Message;

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
