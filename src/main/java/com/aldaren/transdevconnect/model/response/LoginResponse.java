/*
 * Models the login reply as a tree. LoginResponse holds a ValidateUserResponseBean, which carries
 * the result, the message, the user's names, two numeric IDs and a CostCenterListBean wrapping a
 * list of CostCenterBean entries. No field has @SerializedName, so with Gson's default naming each
 * JSON key must equal the capitalised field name exactly, such as "ValidateUserResponse" or
 * "CostCenter". The nested beans implement Serializable but the outer LoginResponse does not, so
 * the bean is the object that can be written with Java serialization.
 */
package com.aldaren.transdevconnect.model.response;

import java.io.Serializable;
import java.util.List;

public class LoginResponse {

    /**
     * The field name doubles as the JSON key, so renaming it to lower camel case would stop Gson
     * from filling it.
     */
    private ValidateUserResponseBean ValidateUserResponse;

    public ValidateUserResponseBean getValidateUserResponse() {
        return ValidateUserResponse;
    }

    public void setValidateUserResponse(ValidateUserResponseBean ValidateUserResponse) {
        this.ValidateUserResponse = ValidateUserResponse;
    }

    public static class ValidateUserResponseBean implements Serializable {

        private String Result;
        private String Message;
        /**
         * Stored as an int but returned as a String by getAlertId. A missing key leaves the
         * default 0, which reads back as "0".
         */
        private int AlertId;
        private String FName;
        private String LName;
        private int PatronId;
        private CostCenterListBean CostCenterList;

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

        /**
         * The getter returns a String while the setter takes an int, so code that copies the value
         * must convert it, for example setAlertId(Integer.parseInt(getAlertId())).
         */
        public String getAlertId() {
            return String.valueOf(AlertId);
        }

        public void setAlertId(int AlertId) {
            this.AlertId = AlertId;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public String getLName() {
            return LName;
        }

        public void setLName(String LName) {
            this.LName = LName;
        }

        /**
         * Uses the same int-to-String conversion: a PatronId of 1234 comes back as "1234". An
         * absent PatronId gives "0" rather than null, so this getter cannot tell a missing ID from
         * zero.
         */
        public String getPatronId() {
            return String.valueOf(PatronId);
        }

        public void setPatronId(int PatronId) {
            this.PatronId = PatronId;
        }

        public CostCenterListBean getCostCenterList() {
            return CostCenterList;
        }

        public void setCostCenterList(CostCenterListBean CostCenterList) {
            this.CostCenterList = CostCenterList;
        }

        public static class CostCenterListBean implements Serializable {
            /**
             * Stays null when the JSON has no "CostCenter" key, so callers must check it before
             * iterating.
             */
            private List<CostCenterBean> CostCenter;

            public List<CostCenterBean> getCostCenter() {
                return CostCenter;
            }

            public void setCostCenter(List<CostCenterBean> CostCenter) {
                this.CostCenter = CostCenter;
            }

            /**
             * Every member is a String, Lat, Lon and Id included. Numeric use therefore needs
             * parsing by the caller, and a malformed value is not caught here.
             */
            public static class CostCenterBean implements Serializable {

                private String Name;
                private String Fixed;
                private String Para;
                private String Id;
                private String Lat;
                private String Lon;
                private String LogoImage1;

                public String getLat() {
                    return Lat;
                }

                public void setLat(String Lat) {
                    this.Lat = Lat;
                }

                public String getLon() {
                    return Lon;
                }

                public void setLon(String Lon) {
                    this.Lon = Lon;
                }

                public String getLogoImage1() {
                    return LogoImage1;
                }

                public void setLogoImage1(String LogoImage1) {
                    this.LogoImage1 = LogoImage1;
                }

                public String getPara() {
                    return Para;
                }

                public void setPara(String Para) {
                    this.Para = Para;
                }

                public String getFixed() {
                    return Fixed;
                }

                public void setFixed(String Fixed) {
                    this.Fixed = Fixed;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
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
}
