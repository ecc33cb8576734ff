/*
 * Response bean wrapping an AlertDataResponseBean: Message and Result strings plus a list of
 * AlertDetailsBean, one per alert. Every value is a String or a list, stored and returned by plain
 * getters and setters with no validation or conversion.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.util.List;

public class GetMyAlertsDataResponse {

    private AlertDataResponseBean AlertDataResponse;

    public AlertDataResponseBean getAlertDataResponse() {
        return AlertDataResponse;
    }

    public void setAlertDataResponse(AlertDataResponseBean AlertDataResponse) {
        this.AlertDataResponse = AlertDataResponse;
    }

    public static class AlertDataResponseBean implements Serializable {

        private String Message;
        private String Result;
        /**
         * Null until setAlertDetails runs; the getter returns the same list reference that was
         * stored, so changes made to that list show up in the bean.
         */
        private List<AlertDetailsBean> AlertDetails;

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

        public List<AlertDetailsBean> getAlertDetails() {
            return AlertDetails;
        }

        public void setAlertDetails(List<AlertDetailsBean> AlertDetails) {
            this.AlertDetails = AlertDetails;
        }

        /**
         * One alert: subject, body, sender, cost center, type, recipients and send time, each kept
         * as a String.
         */
        public static class AlertDetailsBean  implements Serializable{

            private String Subject;
            /**
             * SentOn is a String, not a date; no date parsing is done here.
             */
            private String SentOn;
            private String Message;
            private String CostCenter;
            private String CreatedBy;
            private String Type;
            private String SendTo;

            /**
             * SendTo and Type setters assign the field without this., which works because their
             * parameter names start lower-case and differ from the capitalised fields.
             */
            public String getSendTo() {
                return SendTo;
            }

            public void setSendTo(String sendTo) {
                SendTo = sendTo;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getMessage() {
                return Message;
            }

            public void setMessage(String Message) {
                this.Message = Message;
            }

            public String getSubject() {
                return Subject;
            }

            public void setSubject(String Subject) {
                this.Subject = Subject;
            }

            public String getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(String CreatedBy) {
                this.CreatedBy = CreatedBy;
            }

            public String getCostCenter() {
                return CostCenter;
            }

            public void setCostCenter(String CostCenter) {
                this.CostCenter = CostCenter;
            }

            public String getSentOn() {
                return SentOn;
            }

            public void setSentOn(String SentOn) {
                this.SentOn = SentOn;
            }
        }
    }
}
