/*
 * Holds a reply whose single bean carries AlreadyAgreed, Result and Message, all kept as strings
 * and exposed through plain accessors.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;

public class TCAppAgreedResponse {

    private TCAppAgreedResponseBean TCAppAgreedResponse;

    public TCAppAgreedResponseBean getTCAppAgreedResponse() {
        return TCAppAgreedResponse;
    }

    public void setTCAppAgreedResponse(TCAppAgreedResponseBean TCAppAgreedResponse) {
        this.TCAppAgreedResponse = TCAppAgreedResponse;
    }

    /**
     * Only this inner bean implements Serializable; the outer wrapper does not.
     */
    public static class TCAppAgreedResponseBean implements Serializable {

        /**
         * The flag is text, not a boolean, so callers compare the string themselves and must allow
         * for null when the key is missing.
         */
        private String AlreadyAgreed;
        private String Result;

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getAlreadyAgreed() {
            return AlreadyAgreed;
        }

        public void setAlreadyAgreed(String AlreadyAgreed) {
            this.AlreadyAgreed = AlreadyAgreed;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }


    }
}
