/*
 * Models the schedule reply, rooted at an Employee reached through the employee key. Employee
 * holds the week bounds, identity, result and message, plus three branches: Workdates lists
 * Workdate days, each with Shifts holding Shift entries whose Trips list Trip legs; Colorsettings
 * lists Colorsetting code-to-color entries; EmployeeSchedulesDriverLine lists DriverLine entries,
 * each pairing a date with its own Shift list. Each wrapper level holds only one list, so reaching
 * a trip means walking getWorkdates().getWorkdate(), getShifts().getShift() and
 * getTrips().getTrip(), with a null check at every level. When Gson is built with
 * excludeFieldsWithoutExposeAnnotation, it reads and writes only @Expose fields, which skips
 * discriprion and both DriverLine fields.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MySchedulesVMResponse implements Serializable {

    /**
     * The outer object has only this field, so the JSON root must carry the whole schedule under
     * the key employee.
     */
    @SerializedName("employee")
    @Expose
    private Employee employee;
    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    /**
     * Maps a code to background and foreground colors, both kept as strings with no color format
     * checked.
     */
    public static class Colorsetting implements Serializable{

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("backcolor")
        @Expose
        private String backcolor;
        @SerializedName("forecolor")
        @Expose
        private String forecolor;

        private String discriprion;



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

        public String getDiscriprion() {
            return discriprion;
        }

        public void setDiscriprion(String discriprion) {
            this.discriprion = discriprion;
        }

        /**
         * A shared, stateless instance; sorting a colorsetting list with it orders the entries by
         * code, ignoring letter case.
         */
        public static Comparator<Colorsetting> codeComparator=new Comparator<Colorsetting>() {
            @Override
            public int compare(Colorsetting colorsetting, Colorsetting t1) {

                // Both codes are upper-cased with the default locale before comparing, so ab and
                // AB compare as 0 and b against A gives a positive result; a null code throws
                // NullPointerException.
                String lname1=colorsetting.getCode().toUpperCase();
                String lname2=t1.getCode().toUpperCase();
                // String.compareTo orders by UTF-16 code units, so digits sort before letters and
                // a prefix sorts before its longer form, for example A before AB.
                return lname1.compareTo(lname2);
            }
        };
    }

    public static class Colorsettings implements Serializable{

        @SerializedName("colorsetting")
        @Expose
        private List<Colorsetting> colorsetting = null;

        public List<Colorsetting> getColorsetting() {
            return colorsetting;
        }

        public void setColorsetting(List<Colorsetting> colorsetting) {
            this.colorsetting = colorsetting;
        }

    }

    /**
     * A wrapper whose only field is the shift list, matching a shifts object that contains a shift
     * array.
     */
    public static class Shifts implements Serializable{

        @SerializedName("shift")
        @Expose
        private ArrayList<Shift> shift = null;

        public ArrayList<Shift> getShift() {
            return shift;
        }

        public void setShift(ArrayList<Shift> shift) {
            this.shift = shift;
        }

    }

    /**
     * One shift: its start, end and name are kept as raw text, together with the trips worked
     * during it.
     */
    public static class Shift implements Serializable{

        @SerializedName("trips")
        @Expose
        private Trips trips;
        @SerializedName("shiftstarttime")
        @Expose
        private String shiftstarttime;
        @SerializedName("shiftname")
        @Expose
        private String shiftname;
        @SerializedName("shiftendtime")
        @Expose
        private String shiftendtime;

        public String getShiftendtime() {
            return shiftendtime;
        }

        public void setShiftendtime(String shiftendtime) {
            this.shiftendtime = shiftendtime;
        }

        public Trips getTrips() {
            return trips;
        }

        public void setTrips(Trips trips) {
            this.trips = trips;
        }

        public String getShiftname() {
            return shiftname;
        }

        public void setShiftname(String shiftname) {
            this.shiftname = shiftname;
        }

        public String getShiftstarttime() {
            return shiftstarttime;
        }

        public void setShiftstarttime(String shiftstarttime) {
            this.shiftstarttime = shiftstarttime;
        }

    }

    /**
     * One leg of a shift; all nine fields, including times, locations and codes, are raw strings
     * with no format checked here.
     */
    public static class Trip implements Serializable{
        @SerializedName("vehicle")
        @Expose
        private String vehicle;
        @SerializedName("startlocation")
        @Expose
        private String startlocation;
        @SerializedName("starttime")
        @Expose
        private String starttime;
        @SerializedName("block")
        @Expose
        private String block;
        @SerializedName("endtime")
        @Expose
        private String endtime;
        @SerializedName("workcodedesc")
        @Expose
        private String workcodedesc;
        @SerializedName("endlocation")
        @Expose
        private String endlocation;
        @SerializedName("workcode")
        @Expose
        private String workcode;
        @SerializedName("route")
        @Expose
        private String route;


        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getWorkcode() {
            return workcode;
        }

        public void setWorkcode(String workcode) {
            this.workcode = workcode;
        }

        public String getEndlocation() {
            return endlocation;
        }

        public void setEndlocation(String endlocation) {
            this.endlocation = endlocation;
        }

        public String getWorkcodedesc() {
            return workcodedesc;
        }

        public void setWorkcodedesc(String workcodedesc) {
            this.workcodedesc = workcodedesc;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getBlock() {
            return block;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStartlocation() {
            return startlocation;
        }

        public void setStartlocation(String startlocation) {
            this.startlocation = startlocation;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

    }

    /**
     * A wrapper whose only field is the trip list, mirroring the trips-then-trip nesting of the
     * reply.
     */
    public static class Trips implements Serializable{
        @SerializedName("trip")
        @Expose
        private List<Trip> trip;

        public List<Trip> getTrip() {
            return trip;
        }

        public void setTrip(List<Trip> trip) {
            this.trip = trip;
        }

    }

    /**
     * One scheduled day: the date, a status code with its description, the day's total hours as
     * text, and the shifts for that day.
     */
    public static class Workdate implements Serializable{
        @SerializedName("workstatustypedesc")
        @Expose
        private String workstatustypedesc;
        @SerializedName("shifts")
        @Expose
        private Shifts shifts;
        @SerializedName("workstatustype")
        @Expose
        private String workstatustype;
        @SerializedName("workdate")
        @Expose
        private String workdate;
        /**
         * Total hours stay a String; nothing here adds up shift times or checks this value against
         * them.
         */
        @SerializedName("worktotalhours")
        @Expose
        private String worktotalhours;

        public String getWorktotalhours() {
            return worktotalhours;
        }

        public void setWorktotalhours(String worktotalhours) {
            this.worktotalhours = worktotalhours;
        }

        public String getWorkdate() {
            return workdate;
        }

        public void setWorkdate(String workdate) {
            this.workdate = workdate;
        }

        public String getWorkstatustypedesc() {
            return workstatustypedesc;
        }

        public void setWorkstatustypedesc(String workstatustypedesc) {
            this.workstatustypedesc = workstatustypedesc;
        }

        public Shifts getShifts() {
            return shifts;
        }

        public void setShifts(Shifts shifts) {
            this.shifts = shifts;
        }

        public String getWorkstatustype() {
            return workstatustype;
        }

        public void setWorkstatustype(String workstatustype) {
            this.workstatustype = workstatustype;
        }

    }

    /**
     * These fields have package access and no annotations. Under exposed-only filtering Gson
     * leaves both null; otherwise Gson expects the keys date and shiftList.
     */
    public static class DriverLine implements Serializable{
        String date;
        List<Shift> shiftList;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Shift> getShiftList() {
            return shiftList;
        }

        public void setShiftList(List<Shift> shiftList) {
            this.shiftList = shiftList;
        }


    }

    public static class EmployeeSchedulesDriverLine implements Serializable{
        /**
         * Under Gson this binds only to DriverLine with a capital D, unlike most keys in this
         * reply.
         */
        @SerializedName("DriverLine")
        @Expose
        private List<DriverLine> driverLine = null;

        public List<DriverLine> getDriverLine() {
            return driverLine;
        }

        public void setDriverLine(List<DriverLine> driverLine) {
            this.driverLine = driverLine;
        }
    }

    /**
     * A wrapper whose only field is the list of days, matching a workdates object that contains a
     * workdate array.
     */
    public static class Workdates implements Serializable{
        @SerializedName("workdate")
        @Expose
        private List<Workdate> workdate = null;

        public List<Workdate> getWorkdate() {
            return workdate;
        }

        public void setWorkdate(List<Workdate> workdate) {
            this.workdate = workdate;
        }

    }


    public static class Employee implements Serializable
    {

        @SerializedName("EmployeeSchedulesDriverLine")
        @Expose
        private EmployeeSchedulesDriverLine employeeSchedulesDriverLine;
        /**
         * Colons are not legal in Java names, so these two namespace keys are mapped explicitly.
         */
        @SerializedName("xmlns:xsd")
        @Expose
        private String xmlnsXsd;
        @SerializedName("enddate")
        @Expose
        private String enddate;
        /**
         * Starts as U. Gson keeps that value when it builds Employee through the default
         * constructor and the reply has no startofweek key; a startofweek key that is present
         * replaces it.
         */
        @SerializedName("startofweek")
        @Expose
        private String startofweek = "U";
        @SerializedName("xmlns:xsi")
        @Expose
        private String xmlnsXsi;
        @SerializedName("workdates")
        @Expose
        private Workdates workdates;
        @SerializedName("startdate")
        @Expose
        private String startdate;
        @SerializedName("employeeid")
        @Expose
        private String employeeid;
        @SerializedName("employeename")
        @Expose
        private String employeename;
        /**
         * Colors sit two levels down, under colorsettings and then colorsetting, before the list
         * itself is reached.
         */
        @SerializedName("colorsettings")
        @Expose
        private Colorsettings colorsettings;
        /**
         * Result and message are plain text; nothing in this class interprets them.
         */
        @SerializedName("result")
        @Expose
        private String result;
        @SerializedName("message")
        @Expose
        private String message;

        public EmployeeSchedulesDriverLine getEmployeeSchedulesDriverLine() {
            return employeeSchedulesDriverLine;
        }

        public void setEmployeeSchedulesDriverLine(EmployeeSchedulesDriverLine employeeSchedulesDriverLine) {
            this.employeeSchedulesDriverLine = employeeSchedulesDriverLine;
        }

        public String getXmlnsXsd() {
            return xmlnsXsd;
        }

        public void setXmlnsXsd(String xmlnsXsd) {
            this.xmlnsXsd = xmlnsXsd;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getStartofweek() {
            return startofweek;
        }

        public void setStartofweek(String startofweek) {
            this.startofweek = startofweek;
        }

        public String getXmlnsXsi() {
            return xmlnsXsi;
        }

        public void setXmlnsXsi(String xmlnsXsi) {
            this.xmlnsXsi = xmlnsXsi;
        }

        public Workdates getWorkdates() {
            return workdates;
        }

        public void setWorkdates(Workdates workdates) {
            this.workdates = workdates;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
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

        public Colorsettings getColorsettings() {
            return colorsettings;
        }

        public void setColorsettings(Colorsettings colorsettings) {
            this.colorsettings = colorsettings;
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

    }
}
