/*
 * Builds the cells of an absence month grid: positions 0 to 6 become weekday header labels and the
 * rest become day squares taken from the inherited day list. Each real day is formatted as
 * MM/dd/yyyy and compared with the work date of every absence schedule item. A matching item takes
 * its colours from the employee's colour settings and is stored as the cell's tag. While request
 * mode is on, tapping a tagged, selectable day toggles it in a selection map keyed by the item's
 * date. The map is then republished through the shared LiveData, and the casts require that
 * LiveData to be a MutableLiveData.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsencesResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.widget.extendedcalendarview.Day;
import com.aldaren.transdevconnect.widget.extendedcalendarview.ExtendedCalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AbsentExtendedCalendarAdapter extends ExtendedCalendarAdapter {
    /**
     * The map read from the LiveData at construction. Clicks and resetSelectedDate change this
     * same instance and then set it back as the LiveData's value, so observers always receive this
     * one map object.
     */
    HashMap<String, ScheduleItem> selectedScheduleItem;
    MyAbsencesResponse myAbsencesResponse;
    LiveData<HashMap<String, ScheduleItem>> selectedScheduleItemHashMap;
    /**
     * Gate for tap handling, false by default. Until setRequestStared(true) is called, taps on day
     * squares do nothing.
     */
    boolean isRequestStared;

    /**
     * This constructor leaves the selection map and its LiveData null, so getView skips the step
     * that shows or hides the selection frame.
     */
    public AbsentExtendedCalendarAdapter(Context context, Calendar currentCalendar, int firstDayOfWeek, MySchedulesVMResponse mySchedulesVMResponse) {
        super(context, currentCalendar, firstDayOfWeek, mySchedulesVMResponse);
        // The response is cast to the absence subtype, so passing any other MySchedulesVMResponse
        // throws ClassCastException here.
        this.myAbsencesResponse = (MyAbsencesResponse) mySchedulesVMResponse;
    }

    public AbsentExtendedCalendarAdapter(Context context, Calendar currentCalendar, int firstDayOfWeek, MySchedulesVMResponse mySchedulesVMResponse, LiveData<HashMap<String, ScheduleItem>> selectedScheduleItemHashMap) {
        super(context, currentCalendar, firstDayOfWeek, mySchedulesVMResponse);
        // getValue() is read only once, here. The LiveData must already hold a map, because the
        // click handler and resetSelectedDate use this reference directly.
        this.selectedScheduleItem = selectedScheduleItemHashMap.getValue();
        this.myAbsencesResponse = (MyAbsencesResponse) mySchedulesVMResponse;
        this.selectedScheduleItemHashMap = selectedScheduleItemHashMap;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Positions 0 to 6 form the header row. The label is 15 high with text size 13 in
        // landscape, and 30 high with size 18 otherwise.
        if (position >= 0 && position < 7) { // We're constructing the day row
            v = inflater.inflate(R.layout.extended_cal_day_of_week, null);

            TextView dayOfWeekLabel = v.findViewById(R.id.dayNameTV);
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dayOfWeekLabel.setHeight(15);
                dayOfWeekLabel.setTextSize(13);
            } else {
                dayOfWeekLabel.setHeight(30);
                dayOfWeekLabel.setTextSize(18);
            }
            getDayTitle(dayOfWeekLabel, position, FIRST_DAY_OF_WEEK);
        } else { // We're constructing a day square

            v = inflater.inflate(R.layout.extended_cal_day_view, null);
            //Initialize the individual views
            TextView dayValueTextView = v.findViewById(R.id.dayValueTV);
            RelativeLayout relativeLayout = v.findViewById(R.id.r2);
            FrameLayout todayFrame = v.findViewById(R.id.today_frame);
            View selectedFrame = v.findViewById(R.id.selected_frame);
            Day day = dayList.get(position);


            // Check if today's date; the today frame stays hidden either way
            Calendar todayCalendar = Calendar.getInstance();
            if (day.getYear() == todayCalendar.get(Calendar.YEAR) && day.getMonth() == todayCalendar.get(Calendar.MONTH) && day.getDay() == todayCalendar.get(Calendar.DAY_OF_MONTH)) {
                todayFrame.setVisibility(View.GONE);
            } else {
                todayFrame.setVisibility(View.GONE);
            }

            // A day value of 0 marks a padding cell. Its square is hidden and it gets no click
            // listener, because the listener is only attached in the else branch.
            if (day.getDay() == 0) {
                relativeLayout.setVisibility(View.GONE);
                dayValueTextView.setText("");
            } else {
                dayValueTextView.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.VISIBLE);
                dayValueTextView.setText(String.valueOf(day.getDay()));

                try {
                    if (mySchedulesVMResponse.getEmployee() != null ) {

                        // Builds the cell's date by overwriting day, month and year on today's
                        // Calendar. Day's month is 0-based like Calendar.MONTH, as the today check
                        // above also assumes, so day 5 of month index 2 formats as 03/05/ followed
                        // by the year.
                        Calendar toCalendatObject = Calendar.getInstance();
                        toCalendatObject.set(Calendar.DAY_OF_MONTH, day.getDay());
                        toCalendatObject.set(Calendar.MONTH, day.getMonth());
                        toCalendatObject.set(Calendar.YEAR, day.getYear());
                        // Locale.US keeps the digits ASCII, so the string can match the schedule's
                        // work-date text; the comparison ignores case.
                        String toCheckDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(toCalendatObject.getTime());

                        // The loop never breaks. If several items share this date, the last one
                        // decides the cell's final colours and tag.
                        List<ScheduleItem> scheduleItemList = myAbsencesResponse.getEmployeeAbsenceSchedule().getEmployeeabsencedates().getSchedule();
                        for (ScheduleItem scheduleItem : scheduleItemList) {
                            if (toCheckDate.equalsIgnoreCase(scheduleItem.getWorkdate())) {
                                if (selectedScheduleItemHashMap != null) {
                                    // The selection lookup uses the item's getDate() key, the same
                                    // key the click handler stores. The frame is shown if that key
                                    // is present and made INVISIBLE otherwise.
                                    if (selectedScheduleItemHashMap.getValue().get(scheduleItem.getDate()) != null) {
                                        selectedFrame.setVisibility(View.VISIBLE);
                                    } else {
                                        selectedFrame.setVisibility(View.INVISIBLE);
                                    }
                                }

                                // Every setting is visited. An entry with an empty backcolor
                                // paints the day black only when its code is the day's status.
                                for (MySchedulesVMResponse.Colorsetting colorsetting : mySchedulesVMResponse.getEmployee().getColorsettings().getColorsetting()) {
                                    if (colorsetting.getBackcolor().isEmpty() && colorsetting.getCode().equals(scheduleItem.getWorkstatustype())) {
                                        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
                                        dayValueTextView.setTextColor(Color.WHITE);
                                        // The chosen colours are also written onto the schedule
                                        // item, so they travel with it through the tag and the
                                        // selection map.
                                        scheduleItem.setBackGroundColor("#000000");
                                        scheduleItem.setForeGroundColor("#ffffff");
                                    }
                                    if (colorsetting.getCode().equals(scheduleItem.getWorkstatustype())) {
                                        // An empty or malformed backcolor makes parseColor throw.
                                        // The outer catch then ends work on this cell, so the
                                        // remaining settings, the RDO override and setTag are not
                                        // applied.
                                        relativeLayout.setBackgroundColor(Color.parseColor(colorsetting.getBackcolor()));
                                        dayValueTextView.setTextColor(Color.WHITE);
                                        scheduleItem.setForeGroundColor("#ffffff");
                                        scheduleItem.setBackGroundColor(colorsetting.getBackcolor());
                                    }

                                }
                                // An RDO status, in any letter case, forces black text and records
                                // a white background on the item. The cell background already
                                // painted above is left as it is.
                                if (scheduleItem.getWorkstatustype().toUpperCase().equals("RDO")) {
                                    dayValueTextView.setTextColor(Color.BLACK);
                                    scheduleItem.setForeGroundColor("#000000");
                                    scheduleItem.setBackGroundColor("#ffffff");

                                }
                                // The tag marks the cell as a schedule day and carries its item to
                                // the click handler; cells without a tag ignore taps.
                                v.setTag(scheduleItem);
                            }

                        }
                    }


                } catch (Exception e) {
                    // Failures are only logged. The cell keeps its day number and still receives
                    // the click listener below.
                    e.printStackTrace();
                }
                final View selectedFrame1 = selectedFrame;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {

                        // A tap counts only while a request is in progress, on a tagged cell whose
                        // absencesselectable value is not empty.
                        if(isRequestStared){
                            if (clickedView.getTag() != null) {
                                if(!((ScheduleItem) clickedView.getTag()).getAbsencesselectable().equals("")){
                                    // The shared selection map decides the state, so it holds
                                    // across redraws.
                                    if (selectedScheduleItem.containsKey(((ScheduleItem) clickedView.getTag()).getDate())) {
                                        // R.string.isselect is used as the key of a keyed tag,
                                        // kept apart from the ScheduleItem stored in the plain
                                        // tag.
                                        clickedView.setTag(R.string.isselect, false);
                                        // Deselecting hides the frame with GONE, whereas a redraw
                                        // hides unselected days with INVISIBLE.
                                        selectedFrame1.setVisibility(View.GONE);
                                        ScheduleItem toRemoveItem = (ScheduleItem) clickedView.getTag();
                                        selectedScheduleItem.remove(toRemoveItem.getDate());
                                        ((MutableLiveData<HashMap<String, ScheduleItem>>) selectedScheduleItemHashMap).setValue(selectedScheduleItem);
                                    }
                                    else {

                                        clickedView.setTag(R.string.isselect, true);
                                        selectedFrame1.setVisibility(View.VISIBLE);
                                        ScheduleItem itemSet = (ScheduleItem) clickedView.getTag();
                                        // Stored under getDate(), the key that getView checks when
                                        // it redraws the cell.
                                        selectedScheduleItem.put(itemSet.getDate(), itemSet);
                                        ((MutableLiveData<HashMap<String, ScheduleItem>>) selectedScheduleItemHashMap).setValue(selectedScheduleItem);

                                    }
                                }
                            }
                        }
                    }
                });
            }

        }
        v.setOnTouchListener(null);
        return v;
    }

    /**
     * Empties the shared map, invalidates the adapter so every cell is rebuilt with no selection
     * frame, and then republishes the empty map. This needs the LiveData constructor, because the
     * other one leaves the map null.
     */
    public void resetSelectedDate() {
        selectedScheduleItem.clear();
        notifyDataSetInvalidated();
        ((MutableLiveData<HashMap<String, ScheduleItem>>) selectedScheduleItemHashMap).setValue(selectedScheduleItem);
    }


    /**
     * Must be called with true before any tap can change the selection.
     */
    public void setRequestStared(boolean requestStared) {
        this.isRequestStared = requestStared;
    }
}
