/*
 * Builds one week of a schedule for display. filterCurrentWeak walks seven days from a start date
 * and takes each day's workdates from the response, or a placeholder when there are none. It then
 * sums their hours and publishes the week bounds, the total and the list through LiveData.
 * parseDriverLineData pairs driver lines with same-day workdates in the same way as
 * MyScheduleDriverLineVM, and parseHours turns a seconds count into the hours string added to the
 * total.
 */
package com.aldaren.transdevconnect.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MySchedulesWeekVM extends BaseViewModel {
    /**
     * These public fields are the same objects that the getters below return as read-only
     * LiveData.
     */
    public MutableLiveData<Integer> fragemetState = new MutableLiveData<>();
    public MutableLiveData<String> firstDayOfWeek = new MutableLiveData<>();
    public MutableLiveData<String> lastDayOfWeek = new MutableLiveData<>();
    public MutableLiveData<String> selectedDate = new MutableLiveData<>();
    public MutableLiveData<String> totalHRSVal = new MutableLiveData<>();
    public MutableLiveData<List<MySchedulesVMResponse.Shift>> shiftsList = new MutableLiveData<>();
    public MutableLiveData<List<MySchedulesVMResponse.Workdate>> weekList = new MutableLiveData<>();
    int totalHrs = 0;

    public LiveData<Integer> getFragmentState() {

        return fragemetState;
    }

    public LiveData<List<MySchedulesVMResponse.Shift>> getShiftsList() {

        return shiftsList;
    }

    public LiveData<List<MySchedulesVMResponse.Workdate>> getWeekList() {

        return weekList;
    }

    public LiveData<String> getFirstDayOfWeek() {

        return firstDayOfWeek;
    }

    public LiveData<String> getLastDayOfWeek() {

        return lastDayOfWeek;
    }

    public LiveData<String> getSelectedDate() {

        return selectedDate;
    }

    public LiveData<String> getTotalHRS() {

        return totalHRSVal;
    }

    /**
     * Builds the seven days starting at the given date; days without a workdate
     * get a "not part of the schedule" placeholder.
     */
    public List<MySchedulesVMResponse.Workdate> filterCurrentWeak(String date, MySchedulesVMResponse response) {
        try {
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // The start date must be yyyy-MM-dd; a parse failure goes to the ParseException
            // handler, which returns null without touching any LiveData.
            Date currentDate = originalFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // Workdate strings in the response are MM/dd/yyyy, so each day is compared in that
            // form.
            String selectedDate = targetFormat.format(currentDate);
            Date lDayOfWeek;
            Float totalHrs = 0f;
            List<MySchedulesVMResponse.Workdate> currentWeekWorkdates = new ArrayList<>();
            int emptyFlags = 0;
            lDayOfWeek = null;
            // i runs from 0 to 6, seven days in all; lDayOfWeek records the current day before the
            // calendar moves on, so after the loop it holds the seventh day.
            for (int i = 0; i <= 6; i++) {
                boolean isFound = false;
                for (MySchedulesVMResponse.Workdate workdate :
                        response.getEmployee().getWorkdates().getWorkdate()) {
                    try {


                        // Every workdate matching the day is added, so one day can give more than
                        // one entry; a workdate with a null date throws and is skipped by the
                        // outer catch.
                        if (workdate.getWorkdate().equalsIgnoreCase(selectedDate)) {
                            try {
                                // worktotalhours holds seconds, so 27000 adds 7.50. A value that
                                // fails to parse adds nothing, but the workdate is still listed.
                                totalHrs += Float.parseFloat(parseHours(Integer.parseInt(workdate.getWorktotalhours())));
                            } catch (Exception exception) {
                            }
                            currentWeekWorkdates.add(workdate);
                            isFound = true;
                        }

                    } catch (Exception e) {

                    }

                }
                if (!isFound) {
                    MySchedulesVMResponse.Workdate workdate = new MySchedulesVMResponse.Workdate();
                    workdate.setWorkdate(selectedDate);
                    workdate.setWorkstatustype("nps");
                    workdate.setWorkstatustypedesc("Not part of the schedule");
                    workdate.setWorktotalhours("0");
                    currentWeekWorkdates.add(workdate);
                    emptyFlags++;
                }
                lDayOfWeek = calendar.getTime();
                calendar.add(Calendar.DATE, 1);
                selectedDate = targetFormat.format(calendar.getTime());
            }
            // All seven days being placeholders means no schedule that week: an empty list is
            // returned and no LiveData is updated.
            if (emptyFlags == 7) {
                return new ArrayList<>();
            }
            if (currentWeekWorkdates.size() == 0) {
                return currentWeekWorkdates;
            }
            // The week bounds are posted in the input's yyyy-MM-dd form.
            this.firstDayOfWeek.setValue(originalFormat.format(currentDate));
            this.lastDayOfWeek.setValue(originalFormat.format(lDayOfWeek));
            // Posted with two decimals and an hr suffix: days of 7.5 and 8.25 give 15.75hr.
            this.totalHRSVal.setValue(String.format(Locale.US, "%.2f", totalHrs) + "hr");
            weekList.setValue(currentWeekWorkdates);
            return currentWeekWorkdates;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException arrayExceptoin) {
            arrayExceptoin.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    public void OnSaveSession(String tag, String sessionID) {

    }

    @Override
    public void OnGetServerTime(boolean isSuccess, String tag) {

    }

    public class DriverLineData {
        MySchedulesVMResponse.DriverLine driverLine;
        MySchedulesVMResponse.Workdate workdate;

        public MySchedulesVMResponse.Workdate getWorkdate() {
            return workdate;
        }

        public void setWorkdate(MySchedulesVMResponse.Workdate workdate) {
            this.workdate = workdate;
        }

        public MySchedulesVMResponse.DriverLine getDriverLine() {
            return driverLine;
        }

        public void setDriverLine(MySchedulesVMResponse.DriverLine driverLine) {
            this.driverLine = driverLine;
        }
    }

    /**
     * Matches in the same way as MyScheduleDriverLineVM.parseDriverLineData: each yyyy/MM/dd line
     * date is reformatted to MM/dd/yyyy, and the last workdate with that text is attached.
     */
    public ArrayList<DriverLineData> parseDriverLineData(MySchedulesVMResponse response) {
        ArrayList<DriverLineData> driverLineDataList = new ArrayList<>();
        List<MySchedulesVMResponse.DriverLine> driverLineArrayList = response.getEmployee().getEmployeeSchedulesDriverLine().getDriverLine();
        for (MySchedulesVMResponse.DriverLine driverLine :
                driverLineArrayList) {
            DriverLineData driverLineData = new DriverLineData();
            driverLineData.setDriverLine(driverLine);
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date oDate = null;
            try {
                oDate = originalFormat.parse(driverLine.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Null when the line date fails to parse, which leaves the pair's workdate null.
            String newDate = oDate == null ? null : targetFormat.format(oDate);

            for (MySchedulesVMResponse.Workdate workdate :
                    response.getEmployee().getWorkdates().getWorkdate()) {
                if (workdate.getWorkdate().equalsIgnoreCase(newDate)) {
                    driverLineData.setWorkdate(workdate);
                }
            }

            driverLineDataList.add(driverLineData);
        }
        return driverLineDataList;
    }

    // Converts seconds to hours, rounded down to two decimals
    private String parseHours(int totalHours) {
        // totalHours is a count of seconds: 5400 / 3600 = 1.5, returned as 1.50. Any exception on
        // the way through Util.formatRoundDown returns 0.00.
        double x = totalHours / (double) 3600;
        try {
            Float val = Float.valueOf(Util.formatRoundDown(Float.valueOf(Double.toString(x))));

            return String.format(Locale.US, "%.2f", val);
        } catch (Exception exception) {
            return "0.00";
        }
    }
}
