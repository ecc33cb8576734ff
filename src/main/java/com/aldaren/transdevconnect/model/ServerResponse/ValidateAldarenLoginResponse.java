/*
 * Holds the reply to a network-user login check. The outer class wraps one nested bean whose four
 * String fields carry a result, a message and two identifiers. The field and getter are named
 * after the network-user bean rather than after this class, so readers go through
 * getValidateNetworkUserResponse.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;

public class ValidateAldarenLoginResponse
{
    private ValidateNetworkUserResponseBean ValidateNetworkUserResponse;

    public ValidateNetworkUserResponseBean getValidateNetworkUserResponse() {
        return ValidateNetworkUserResponse;
    }

    public void setValidateNetworkUserResponse(ValidateNetworkUserResponseBean ValidateNetworkUserResponse) {
        this.ValidateNetworkUserResponse = ValidateNetworkUserResponse;
    }

    /**
     * All four values stay Strings as received; nothing here parses the result into a boolean or
     * the ids into numbers, so callers compare them as text.
     */
    public static class ValidateNetworkUserResponseBean implements Serializable
    {
        private String Result;
        private String Message;
        private String TimeOffUserId;
        private String TimeOffUniqueADPID;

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

        public String getTimeOffUserId() {
            return TimeOffUserId;
        }

        public void setTimeOffUserId(String TimeOffUserId) {
            this.TimeOffUserId = TimeOffUserId;
        }

        public String getTimeOffUniqueADPID() {
            return TimeOffUniqueADPID;
        }

        public void setTimeOffUniqueADPID(String TimeOffUniqueADPID) {
            this.TimeOffUniqueADPID = TimeOffUniqueADPID;
        }
    }
}
