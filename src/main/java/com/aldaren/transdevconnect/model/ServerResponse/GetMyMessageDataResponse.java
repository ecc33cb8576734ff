/*
 * Response bean wrapping a MessageDataResponseBean with Message and Result strings and a list of
 * MessageDetailsBean, one per message. Each detail carries the message in several forms (body, SMS
 * body, IVR body and plain text) together with ids, sender, type description and timestamps, each
 * as a String. Getters and setters only store and return values; nothing here parses, validates or
 * converts them.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.util.List;

public class GetMyMessageDataResponse {

    private MessageDataResponseBean MessageDataResponse;

    public MessageDataResponseBean getMessageDataResponse() {
        return MessageDataResponse;
    }

    public void setMessageDataResponse(MessageDataResponseBean MessageDataResponse) {
        this.MessageDataResponse = MessageDataResponse;
    }

    public static class MessageDataResponseBean implements  Serializable{

        private String Message;
        private String Result;
        /**
         * Stays null until setMessageDetails runs; the getter hands back the stored reference
         * itself.
         */
        private List<MessageDetailsBean> MessageDetails;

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

        public List<MessageDetailsBean> getMessageDetails() {
            return MessageDetails;
        }

        public void setMessageDetails(List<MessageDetailsBean> MessageDetails) {
            this.MessageDetails = MessageDetails;
        }

        /**
         * This detail bean and its parent implement Serializable; the outer wrapper does not, so
         * only the inner beans can go through Java serialization.
         */
        public static class MessageDetailsBean implements Serializable {

            private String Subject;
            /**
             * MessageBody, MessageBodySMS, MessageBodyIVR and MessageText are independent fields;
             * setting one leaves the others unchanged.
             */
            private String MessageBody;
            private String TypMessageDesc;
            private String SubmittedBy;
            private String SentOn;
            private String MessageText;
            /**
             * ReadOn, SentOn and CreatedOn are kept as strings, with no date parsing here.
             */
            private String ReadOn;
            private String CostCenterId;
            private String MessageBodySMS;
            /**
             * RowId and CostCenterId are strings, so any numeric comparison needs the caller to
             * convert them first.
             */
            private String RowId;
            private String CreatedOn;
            private String MessageBodyIVR;
            /**
             * UnabletoSend is a String rather than a boolean, and its value is not checked here.
             */
            private String UnabletoSend;

            public String getRowId() {
                return RowId;
            }

            public void setRowId(String rowId) {
                RowId = rowId;
            }

            public String getMessageText() {
                return MessageText;
            }

            public void setMessageText(String messageText) {
                MessageText = messageText;
            }

            public String getTypMessageDesc() {
                return TypMessageDesc;
            }

            public void setTypMessageDesc(String typMessageDesc) {
                TypMessageDesc = typMessageDesc;
            }

            public String getSubmittedBy() {
                return SubmittedBy;
            }

            public void setSubmittedBy(String submittedBy) {
                SubmittedBy = submittedBy;
            }

            public String getMessageBodySMS() {
                return MessageBodySMS;
            }

            public void setMessageBodySMS(String messageBodySMS) {
                MessageBodySMS = messageBodySMS;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public String getCostCenterId() {
                return CostCenterId;
            }

            public void setCostCenterId(String CostCenterId) {
                this.CostCenterId = CostCenterId;
            }

            public String getSentOn() {
                return SentOn;
            }

            public void setSentOn(String SentOn) {
                this.SentOn = SentOn;
            }

            public String getCreatedOn() {
                return CreatedOn;
            }

            public void setCreatedOn(String CreatedOn) {
                this.CreatedOn = CreatedOn;
            }

            public String getMessageBody() {
                return MessageBody;
            }

            public void setMessageBody(String MessageBody) {
                this.MessageBody = MessageBody;
            }

            public String getUnabletoSend() {
                return UnabletoSend;
            }

            public void setUnabletoSend(String unabletoSend) {
                UnabletoSend = unabletoSend;
            }


            public String getMessageBodyIVR() {
                return MessageBodyIVR;
            }

            public void setMessageBodyIVR(String messageBodyIVR) {
                MessageBodyIVR = messageBodyIVR;
            }

            public String getReadOn() {
                return ReadOn;
            }

            public void setReadOn(String ReadOn) {
                this.ReadOn = ReadOn;
            }
        }
    }
}
