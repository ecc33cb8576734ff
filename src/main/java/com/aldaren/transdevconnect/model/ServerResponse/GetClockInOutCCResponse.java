/*
 * Response bean wrapping an ActionDataResponseBean with Message and Result strings and a list of
 * ActionValueDataBean entries, each holding LSM_URL_Mode, LSM_URL and CostCenters as strings.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.util.List;

public class GetClockInOutCCResponse {


    private ActionDataResponseBean ActionDataResponse;

    public ActionDataResponseBean getActionDataResponse() {
        return ActionDataResponse;
    }

    public void setActionDataResponse(ActionDataResponseBean ActionDataResponse) {
        this.ActionDataResponse = ActionDataResponse;
    }

    public static class ActionDataResponseBean implements Serializable{

        private String Message;
        private String Result;
        /**
         * Stays null until setActionValueData is called, so readers should handle null as well as
         * an empty list; the getter returns the stored reference itself.
         */
        private List<ActionValueDataBean> ActionValueData;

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

        public List<ActionValueDataBean> getActionValueData() {
            return ActionValueData;
        }

        public void setActionValueData(List<ActionValueDataBean> ActionValueData) {
            this.ActionValueData = ActionValueData;
        }

        /**
         * Each entry keeps its values as raw strings; CostCenters is a single string and nothing
         * here splits it into separate cost centers.
         */
        public static class ActionValueDataBean implements Serializable {

            private String LSM_URL_Mode;
            private String LSM_URL;
            private String CostCenters;

            public String getLSM_URL_Mode() {
                return LSM_URL_Mode;
            }

            public void setLSM_URL_Mode(String LSM_URL_Mode) {
                this.LSM_URL_Mode = LSM_URL_Mode;
            }

            public String getLSM_URL() {
                return LSM_URL;
            }

            public void setLSM_URL(String LSM_URL) {
                this.LSM_URL = LSM_URL;
            }

            public String getCostCenters() {
                return CostCenters;
            }

            public void setCostCenters(String CostCenters) {
                this.CostCenters = CostCenters;
            }
        }
    }
}
