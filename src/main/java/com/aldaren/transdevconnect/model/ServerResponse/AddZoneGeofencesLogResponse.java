/*
 * Response bean wrapping one ActionDataResponseBean whose Message, Result and SaveSessionId are
 * plain strings, stored and returned by setters and getters without any checks.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;

public class AddZoneGeofencesLogResponse {

    


    private ActionDataResponseBean ActionDataResponse;

    public ActionDataResponseBean getActionDataResponse() {
        return ActionDataResponse;
    }

    public void setActionDataResponse(ActionDataResponseBean ActionDataResponse) {
        this.ActionDataResponse = ActionDataResponse;
    }

    /**
     * Only this nested bean implements Serializable, so it can go through Java serialization or a
     * Bundle on its own while the wrapper cannot.
     */
    public static class ActionDataResponseBean implements Serializable {

        private String Message;
        private String Result;
        private String SaveSessionId;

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

        public String getSaveSessionId() {
            return SaveSessionId;
        }

        public void setSaveSessionId(String SaveSessionId) {
            this.SaveSessionId = SaveSessionId;
        }
    }
}
