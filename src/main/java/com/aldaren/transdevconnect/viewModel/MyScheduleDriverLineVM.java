/*
 * Pairs each driver line in a schedules response with the workdate of the same day, for screens
 * that list driver lines. The session and server-time callbacks do nothing here, so base-class
 * requests only update the LiveData streams.
 */
package com.aldaren.transdevconnect.viewModel;

import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyScheduleDriverLineVM extends BaseViewModel {
    @Override
    public void OnSaveSession(String tag, String sessionID) {

    }

    @Override
    public void OnGetServerTime(boolean isSuccess, String tag) {

    }

    /**
     * Holds one driver line and its matching workdate; workdate stays null when no day matches.
     */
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
     * Driver line dates arrive as yyyy/MM/dd and workdate strings as MM/dd/yyyy, so each line date
     * is reformatted before it is compared.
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
            // If the line date fails to parse, newDate is null; equalsIgnoreCase(null) returns
            // false, so no workdate is attached.
            String newDate = oDate == null ? null : targetFormat.format(oDate);

            for (MySchedulesVMResponse.Workdate workdate :
                    response.getEmployee().getWorkdates().getWorkdate()) {
                // The loop does not break, so when several workdates match, the last one is kept.
                if (workdate.getWorkdate().equalsIgnoreCase(newDate)) {
                    driverLineData.setWorkdate(workdate);
                }
            }

            driverLineDataList.add(driverLineData);
        }
        return driverLineDataList;
    }
}
