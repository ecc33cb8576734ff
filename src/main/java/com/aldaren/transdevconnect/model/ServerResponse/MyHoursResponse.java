/*
 * Models the employee pay-hours reply. The outer object holds one EmppayhoursBean with the
 * employee id and name, the period bounds, result and message strings, and two lists:
 * DailyhoursBean days and Colorsetting entries. Each day holds a paydate, a PayhoursBean whose
 * list holds per-code hours, and a list of ShiftBean start, end and name strings. Only the two
 * xmlns fields carry @SerializedName; under Gson every other field binds to a key spelled exactly
 * as the field. Every value is kept as text and every member is a plain accessor, so nothing is
 * parsed, sorted or defaulted, and absent keys leave null.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * class used to retrive data from aldaren server
 */

public class MyHoursResponse {

    /**
     * Under Gson this binds to the key emppayhours, in lowercase exactly as written.
     */
    private EmppayhoursBean emppayhours;

    public EmppayhoursBean getEmppayhours() {
        return emppayhours;
    }

    public void setEmppayhours(EmppayhoursBean emppayhours) {
        this.emppayhours = emppayhours;
    }

    public static class EmppayhoursBean implements Serializable {
        @SerializedName("xmlns:xsi")
        private String xmlnsXsi;
        @SerializedName("xmlns:xsd")
        private String xmlnsXsd;
        private String employeeid;
        private String employeename;
        private String startofweek;
        private String startdate;
        private String enddate;
        private String result;
        private String message;
        private List<DailyhoursBean> dailyhours;
        /**
         * With no annotation, Gson fills this only from a key named colorsettingList; when that
         * key is absent the list stays null rather than empty.
         */
        private List<Colorsetting>colorsettingList;
        public List<Colorsetting> getColorsettingList() {
            return colorsettingList;
        }

        public void setColorsettingList(List<Colorsetting> colorsettingList) {
            this.colorsettingList = colorsettingList;
        }
        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the xmlns:xsd value; the accessor names do not follow the field names, so
         * callers must use these exact method names.
         */
        public String get_$XmlnsXsd273() {
            return xmlnsXsd;
        }

        public void set_$XmlnsXsd273(String xmlnsXsd) {
            this.xmlnsXsd = xmlnsXsd;
        }

        /**
         * Returns the xmlns:xsi value through its own accessor name.
         */
        public String get_$XmlnsXsi105() {
            return xmlnsXsi;
        }

        public void set_$XmlnsXsi105(String xmlnsXsi) {
            this.xmlnsXsi = xmlnsXsi;
        }

        public String getEmployeeid() {
            return employeeid;
        }

        public void setEmployeeid(String employeeid) {
            this.employeeid = employeeid;
        }

        public String getEmployeename() {
            return employeename;
        }

        public void setEmployeename(String employeename) {
            this.employeename = employeename;
        }

        public String getStartofweek() {
            return startofweek;
        }

        public void setStartofweek(String startofweek) {
            this.startofweek = startofweek;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public List<DailyhoursBean> getDailyhours() {
            return dailyhours;
        }

        public void setDailyhours(List<DailyhoursBean> dailyhours) {
            this.dailyhours = dailyhours;
        }


        /**
         * The fields have package access and no annotations, so Gson binds them by name, and
         * classes in this package can read them directly as well as through the getters.
         */
        public static class Colorsetting implements Serializable{
             String code;
             String backcolor;
             String forecolor;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getBackcolor() {
                return backcolor;
            }

            public void setBackcolor(String backcolor) {
                this.backcolor = backcolor;
            }

            public String getForecolor() {
                return forecolor;
            }

            public void setForecolor(String forecolor) {
                this.forecolor = forecolor;
            }
        }

        /**
         * One day of hours: paydate identifies the day, payhours holds the per-code totals, and
         * shifList holds the shifts for that day.
         */
        public static class DailyhoursBean implements Serializable{

            private String paydate;
            private PayhoursBean payhours;
            /**
             * Declared as ArrayList, so the setter accepts only that type, and Gson builds an
             * ArrayList when the key is present.
             */
            private ArrayList<ShiftBean> shifList;
            public PayhoursBean getPayhours() {
                return payhours;
            }

            public void setPayhours(PayhoursBean payhours) {
                this.payhours = payhours;
            }


            public String getPaydate() {
                return paydate;
            }

            public void setPaydate(String paydate) {
                this.paydate = paydate;
            }
            public void setShifList(ArrayList<ShiftBean> shifList) {
                this.shifList = shifList;
            }

            public ArrayList<ShiftBean> getShifList() {
                return shifList;
            }

            public static class ShiftBean implements Serializable{

                /**
                 * Shift times and names are plain strings; no time format is enforced here.
                 */
                private String shiftEndTime;
                private String shiftStartTime;
                private String shiftName;

                public void setShiftStartTime(String shiftStartTime) {
                    this.shiftStartTime = shiftStartTime;
                }

                public String getShiftStartTime() {
                    return shiftStartTime;
                }



                public void setShiftEndTime(String shiftEndTime) {
                    this.shiftEndTime = shiftEndTime;
                }

                public String getShiftEndTime() {
                    return shiftEndTime;
                }

                public void setShiftName(String shiftName) {
                    this.shiftName = shiftName;
                }

                public String getShiftName() {
                    return shiftName;
                }


            }


            /**
             * An extra level whose only content is the list, so reaching a day's code lines takes
             * getPayhours().getPayhourBeanList(), with a null check at each step.
             */
            public static class PayhoursBean implements Serializable{
                private List<PayhourBean> payhourBeanList;

                public List<PayhourBean> getPayhourBeanList() {
                    return payhourBeanList;
                }

                public void setPayhourBeanList(List<PayhourBean> payhourBeanList) {
                    this.payhourBeanList = payhourBeanList;
                }

                public static class PayhourBean implements Serializable{

                    private String paycode;
                    private String paydesc;
                    /**
                     * Hours stay a String; any conversion to a number is left to the reader, who
                     * must handle null or non-numeric text.
                     */
                    private String payhours;

                    public String getPaycode() {
                        return paycode;
                    }

                    public void setPaycode(String paycode) {
                        this.paycode = paycode;
                    }

                    public String getPaydesc() {
                        return paydesc;
                    }

                    public void setPaydesc(String paydesc) {
                        this.paydesc = paydesc;
                    }

                    public String getPayhours() {
                        return payhours;
                    }

                    public void setPayhours(String payhours) {
                        this.payhours = payhours;
                    }
                }
            }
        }
    }
}
