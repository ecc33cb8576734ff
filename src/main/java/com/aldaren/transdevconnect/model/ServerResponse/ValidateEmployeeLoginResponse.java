/*
 * Holds the reply to an employee login check as an outer class wrapping one nested Serializable
 * bean of five String fields. It has the same result, message and two id fields as the
 * network-user reply, plus TimeOffValidated. Code handling both kinds of login can therefore read
 * those shared values the same way from either bean.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;

public class ValidateEmployeeLoginResponse
{
    private ValidateEmployeeLoginResponseBean ValidateEmployeeLoginResponse;

    public ValidateEmployeeLoginResponseBean getValidateEmployeeLoginResponse() {
        return ValidateEmployeeLoginResponse;
    }

    public void setValidateEmployeeLoginResponse(ValidateEmployeeLoginResponseBean ValidateEmployeeLoginResponse) {
        this.ValidateEmployeeLoginResponse = ValidateEmployeeLoginResponse;
    }

    /**
     * Declared static, so instances exist without an outer object and can be built or restored on
     * their own.
     */
    public static class ValidateEmployeeLoginResponseBean implements Serializable
    {
        private String TimeOffUserId;
        private String Message;
        private String Result;
        /**
         * Kept as a String like the other fields; any flag meaning has to be read from its text by
         * the caller.
         */
        private String TimeOffValidated;
        private String TimeOffUniqueADPID;

        public String getTimeOffUserId() {
            return TimeOffUserId;
        }

        public void setTimeOffUserId(String TimeOffUserId) {
            this.TimeOffUserId = TimeOffUserId;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public String getTimeOffValidated() {
            return TimeOffValidated;
        }

        public void setTimeOffValidated(String TimeOffValidated) {
            this.TimeOffValidated = TimeOffValidated;
        }

        public String getTimeOffUniqueADPID() {
            return TimeOffUniqueADPID;
        }

        public void setTimeOffUniqueADPID(String TimeOffUniqueADPID) {
            this.TimeOffUniqueADPID = TimeOffUniqueADPID;
        }
    }
}
