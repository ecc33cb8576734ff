/*
 * Holds the reply to a profile update as an outer object wrapping one nested bean with a Result
 * and a Message string. Callers reach the two values through getUpdateProfileDataResponse, which
 * returns null until something sets the bean.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;

public class UpdateProfileResponse
{
    private UpdateProfileDataResponseBean UpdateProfileDataResponse;

    public UpdateProfileDataResponseBean getUpdateProfileDataResponse() {
        return UpdateProfileDataResponse;
    }

    public void setUpdateProfileDataResponse(UpdateProfileDataResponseBean UpdateProfileDataResponse) {
        this.UpdateProfileDataResponse = UpdateProfileDataResponse;
    }

    /**
     * Only this nested bean is Serializable, not the outer class, so the bean alone can be passed
     * where a Serializable is required.
     */
    public static class UpdateProfileDataResponseBean implements Serializable
    {
        private String Result;
        private String Message;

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
    }
}
