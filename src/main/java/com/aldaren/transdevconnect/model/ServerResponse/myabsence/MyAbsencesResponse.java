/*
 * Holds the absence reply and presents it through the schedule response type it extends, so
 * absence data can go through code written for schedules. The constructor puts a fresh Employee
 * into the parent. setEmployeeAbsenceSchedule then copies the start of week and the derived
 * workdate and color setting lists from the nested schedule into that employee. Balances, result
 * and message stay in their own fields and are not copied.
 */
package com.aldaren.transdevconnect.model.ServerResponse.myabsence;

import com.google.gson.annotations.SerializedName;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class MyAbsencesResponse extends MySchedulesVMResponse {

    @SerializedName("Message")
    private String message;

    @SerializedName("EmployeeAbsenceBalances")
    private EmployeeAbsenceBalances employeeAbsenceBalances;

    @SerializedName("EmployeeAbsenceSchedule")
    private EmployeeAbsenceSchedule employeeAbsenceSchedule;

    @SerializedName("Result")
    private String result;

    /**
     * Created by the constructor and handed to the parent; the methods below reach the employee
     * through getEmployee().
     */
    MySchedulesVMResponse.Employee employee = null;

    /**
     * Building the employee here gives setEmployeeAbsenceSchedule an employee to fill.
     */
    public MyAbsencesResponse() {
        super();
        employee = new MySchedulesVMResponse.Employee();
        super.setEmployee(employee);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setEmployeeAbsenceBalances(EmployeeAbsenceBalances employeeAbsenceBalances) {
        this.employeeAbsenceBalances = employeeAbsenceBalances;
    }

    public EmployeeAbsenceBalances getEmployeeAbsenceBalances() {
        return employeeAbsenceBalances;
    }

    // Also fills the inherited employee with the schedule's start of week, workdates and color settings.
    public void setEmployeeAbsenceSchedule(EmployeeAbsenceSchedule employeeAbsenceSchedule) {
        this.employeeAbsenceSchedule = employeeAbsenceSchedule;
        // Needs a non-null schedule, dates object and Colorsettings; a missing level throws a
        // NullPointerException after the field above is already set, which can leave the employee
        // partly filled.
        getEmployee().setStartofweek(employeeAbsenceSchedule.getEmployeeabsencedates().getStartdayofweek());
        MySchedulesVMResponse.Workdates workdates = new MySchedulesVMResponse.Workdates();
        // Passes the list built by Employeeabsencedates.setSchedule, so it is null if the schedule
        // was filled without that setter.
        workdates.setWorkdate(employeeAbsenceSchedule.getEmployeeabsencedates().getWorkdatesList());
        getEmployee().setWorkdates(workdates);
        MySchedulesVMResponse.Colorsettings colorsettings = new MySchedulesVMResponse.Colorsettings();
        // Uses the base-typed list that Colorsettings builds in its setter; new Workdates and
        // Colorsettings wrappers are made and handed to the employee on each call.
        colorsettings.setColorsetting(employeeAbsenceSchedule.getEmployeeabsencedates().getColorsettings().getColorsettinglist());
        getEmployee().setColorsettings(colorsettings);
    }

    public EmployeeAbsenceSchedule getEmployeeAbsenceSchedule() {
        return employeeAbsenceSchedule;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return
                "MyAbsencesDataResponse{" +
                        "message = '" + message + '\'' +
                        ",employeeAbsenceBalances = '" + employeeAbsenceBalances + '\'' +
                        ",employeeAbsenceSchedule = '" + employeeAbsenceSchedule + '\'' +
                        ",result = '" + result + '\'' +
                        "}";
    }
}
