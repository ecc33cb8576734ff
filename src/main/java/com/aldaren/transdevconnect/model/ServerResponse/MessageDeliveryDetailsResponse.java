/*
 * Holds a message-delivery reply as a wrapper whose single field carries a bean with a message, a
 * result string and a list of DetailsBean records. Every field is a String or a list, and every
 * method is a plain getter or setter, so values come back exactly as the deserializer or a caller
 * stored them, including null when a key was absent. No annotations are used, so a name-based
 * mapper binds each field to a key spelled exactly like the field, capital first letter included.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.util.List;

public class MessageDeliveryDetailsResponse {

    private MessageDeliveryDetailsResponseBean MessageDeliveryDetailsResponse;

    public MessageDeliveryDetailsResponseBean getMessageDeliveryDetailsResponse() {
        return MessageDeliveryDetailsResponse;
    }

    public void setMessageDeliveryDetailsResponse(MessageDeliveryDetailsResponseBean MessageDeliveryDetailsResponse) {
        this.MessageDeliveryDetailsResponse = MessageDeliveryDetailsResponse;
    }

    /**
     * Serializable, unlike the outer wrapper, so only this bean and its DetailsBean entries can go
     * through Java serialization; serializing the wrapper itself throws NotSerializableException.
     */
    public static class MessageDeliveryDetailsResponseBean implements Serializable {

        private String Message;
        private String Result;
        /**
         * Stays null rather than empty when the reply has no Details key, so callers must check
         * for null before iterating.
         */
        private List<DetailsBean> Details;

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

        public List<DetailsBean> getDetails() {
            return Details;
        }

        public void setDetails(List<DetailsBean> Details) {
            this.Details = Details;
        }

        public static class DetailsBean  implements Serializable {

            /**
             * All eight detail values, including SentOn and RecNo, are kept as raw strings;
             * nothing here parses, trims or validates them.
             */
            private String Id;
            private String Type;
            private String SentOn;
            private String Message;
            private String To;
            private String CC;
            private String RecNo;
            private String Subject;

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getTo() {
                return To;
            }

            public void setTo(String to) {
                To = to;
            }

            public String getRecNo() {
                return RecNo;
            }

            public void setRecNo(String recNo) {
                RecNo = recNo;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String subject) {
                Subject = subject;
            }

            public String getSentOn() {
                return SentOn;
            }

            public void setSentOn(String sentOn) {
                SentOn = sentOn;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String message) {
                Message = message;
            }

            public String getCC() {
                return CC;
            }

            public void setCC(String CC) {
                this.CC = CC;
            }

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }
        }
    }
}
