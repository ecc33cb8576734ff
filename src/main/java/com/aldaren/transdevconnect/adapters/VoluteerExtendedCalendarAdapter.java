/*
 * Draws a month calendar grid where days the employee volunteered for are colored by work status,
 * and lets the user pick such days into a shared selection while a request is in progress. The
 * first seven cells are weekday headers; later cells come from the parent adapter's dayList. A day
 * cell is matched to a DatevolunteeredItem by formatting its date as MM/dd/yyyy, and the match
 * becomes the view tag that click handling reads. Selected days live in a HashMap keyed by that
 * date string, which is also the LiveData's value. Every change writes the same map back through
 * setValue so observers are notified, and setRequestStared gates whether clicks change anything.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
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
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.ColorsettingItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.DatevolunteeredItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.Employeevolunteering;
import com.aldaren.transdevconnect.widget.extendedcalendarview.Day;
import com.aldaren.transdevconnect.widget.extendedcalendarview.ExtendedCalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class VoluteerExtendedCalendarAdapter extends ExtendedCalendarAdapter {

    /**
     * Same instance as the LiveData's value at construction, so edits made in place here are what
     * setValue republishes.
     */
    HashMap<String, DatevolunteeredItem> selectedScheduleItem;

    /**
     * Every write casts this to MutableLiveData, so it must be one; it stays null with the shorter
     * constructor, which turns off selection highlighting.
     */
    LiveData<HashMap<String, DatevolunteeredItem>> selectedScheduleItemHashMap;

    Employeevolunteering volunteeResponse;
    /**
     * Clicks change the selection only while this is true; it starts false and changes only
     * through setRequestStared.
     */
    boolean isRequestStared;

    public VoluteerExtendedCalendarAdapter(Context context, Calendar selectedDate, int fIRST_DAY_OF_WEEK, MySchedulesVMResponse mySchedulesVMResponse) {
        super(context, selectedDate, fIRST_DAY_OF_WEEK, mySchedulesVMResponse);
        // The schedule response is cast, so it must be an Employeevolunteering or construction
        // throws ClassCastException.
        volunteeResponse = (Employeevolunteering) mySchedulesVMResponse;
    }

    public VoluteerExtendedCalendarAdapter(Context context, Calendar selectedDate, int fIRST_DAY_OF_WEEK, MySchedulesVMResponse mySchedulesVMResponse, LiveData<HashMap<String, DatevolunteeredItem>> selectedScheduleItemHashMap) {
        super(context, selectedDate, fIRST_DAY_OF_WEEK, mySchedulesVMResponse);
        this.selectedScheduleItem = selectedScheduleItemHashMap.getValue();
        volunteeResponse = (Employeevolunteering) mySchedulesVMResponse;
        this.selectedScheduleItemHashMap = selectedScheduleItemHashMap;

    }


    /**
     * Empties the selection, redraws the grid so highlights vanish, and republishes the same map.
     * It needs the constructor that takes the LiveData, since only that one sets the map.
     */
    public void resetSelectedDate() {
        selectedScheduleItem.clear();
        VoluteerExtendedCalendarAdapter.this.notifyDataSetInvalidated();
        ((MutableLiveData<HashMap<String, DatevolunteeredItem>>) selectedScheduleItemHashMap).setValue(selectedScheduleItem);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Positions 0 to 6 form the weekday header row; every other position is a day cell.
        if (position >= 0 && position < 7) {
            v = inflater.inflate(R.layout.extended_cal_day_of_week, null);
            TextView dayTV = v.findViewById(R.id.dayNameTV);
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, where the header row
            // gets less height and smaller text.
            if (context.getResources().getConfiguration().orientation == 2) {
                dayTV.setHeight(15);
                dayTV.setTextSize(13);
            } else {
                dayTV.setHeight(30);
                dayTV.setTextSize(18);
            }
            getDayTitle(dayTV, position, FIRST_DAY_OF_WEEK);

        } else {
            v = inflater.inflate(R.layout.extended_cal_day_view, null);

            TextView dayValueTV = v.findViewById(R.id.dayValueTV);
            TextView dayValueSubTV = v.findViewById(R.id.dayValueSubTV);
            RelativeLayout r2 = v.findViewById(R.id.r2);
            final FrameLayout todayFrame = v.findViewById(R.id.today_frame);
            final View selectedFrame = v.findViewById(R.id.selected_frame);


            // Get current day info from day list
            Day day = (Day) dayList.get(position);
            // Month is compared with Calendar.MONTH below, so it is zero-based like Calendar's.
            int year = day.getYear();
            int month = day.getMonth();
            int dayInt = day.getDay();
            boolean isToday = false;

            Calendar currentDate = Calendar.getInstance();
            // isToday only drives the yellow day number further down.
            if (year == currentDate.get(Calendar.YEAR) &&
                    month == currentDate.get(Calendar.MONTH) &&
                    dayInt == currentDate.get(Calendar.DAY_OF_MONTH)) {
                isToday = true;
                todayFrame.setVisibility(View.GONE);
            } else {
                isToday = false;
                todayFrame.setVisibility(View.GONE);
            }

            // Set day data
            if (day.getDay() == 0) {
                // Day 0 marks a filler cell: it gets no number, no colored area and no click
                // listener.
                r2.setVisibility(View.GONE);
                dayValueTV.setText("");
            } else {
                dayValueTV.setVisibility(View.VISIBLE);
                r2.setVisibility(View.VISIBLE);
                dayValueTV.setText(String.valueOf(day.getDay()));

                // Any exception while matching, for example a null list in the response, is logged
                // and leaves the cell with its layout colors and no tag.
                try {


                    if (mySchedulesVMResponse.getEmployee() != null) {
                        Calendar cal = Calendar.getInstance();
                        // Only day, month and year matter because only the date is formatted; e.g.
                        // day 5 with month index 2 formats as 03/05/ followed by the year.
                        cal.set(Calendar.DAY_OF_MONTH, day.getDay());
                        cal.set(Calendar.MONTH, day.getMonth());
                        cal.set(Calendar.YEAR, day.getYear());
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        // Every volunteered item is checked, so if two share a date the later
                        // one's colors and tag win.
                        for (DatevolunteeredItem volunteered : volunteeResponse.getDatesvolunteered().getDatevolunteered()) {
                            if (sdf.format(cal.getTime()).equalsIgnoreCase(volunteered.getVolunteeredate())) {


                                // The color setting whose code equals the item's work status type,
                                // ignoring case, supplies background and text colors; if none
                                // matches, the cell keeps its layout colors.
                                for (ColorsettingItem colorsettingItem : volunteeResponse.getColorSetting().getColorsetting()) {

                                    if (colorsettingItem.getCode().equalsIgnoreCase(volunteered.getWorkStatusType())) {
                                        // Color.parseColor throws on a string it can't parse; then
                                        // a fixed fallback background with white text is used.
                                        try {
                                            r2.setBackgroundColor(Color.parseColor(colorsettingItem.getBackcolor()));
                                            dayValueTV.setTextColor(Color.parseColor(colorsettingItem.getForecolor()));
                                            dayValueSubTV.setTextColor(Color.BLACK);
                                        } catch (Exception e) {
                                            r2.setBackgroundColor(Color.parseColor("#6765dc"));
                                            dayValueTV.setTextColor(Color.WHITE);
                                            dayValueSubTV.setTextColor(Color.BLACK);
                                        }
                                    }
                                }


                                // An answer of "no" hides the sub text and keeps the status text
                                // color; any other answer forces black text and shows the sub
                                // text. Today's date turns the number yellow in both cases.
                                if (volunteered.getVoulunteered().equalsIgnoreCase("no")) {
                                    if (isToday) {
                                        dayValueTV.setTextColor(Color.YELLOW);
                                    }

                                    dayValueSubTV.setVisibility(View.GONE);

                                } else {
                                    dayValueTV.setTextColor(Color.BLACK);
                                    if (isToday) {
                                        dayValueTV.setTextColor(Color.YELLOW);
                                    }
                                    dayValueSubTV.setVisibility(View.VISIBLE);
                                }

                                // A cell is drawn selected when its date string is a key of the
                                // shared map; the isselect tag records that for the click handler.
                                if (selectedScheduleItemHashMap != null) {
                                    if (selectedScheduleItemHashMap.getValue().get(volunteered.getVolunteeredate()) != null) {
                                        selectedFrame.setVisibility(View.VISIBLE);
                                        v.setTag(R.string.isselect, true);
                                    } else {
                                        selectedFrame.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // This tag makes the cell clickable below; unmatched days keep a
                                // null tag and ignore clicks.
                                v.setTag(volunteered);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The inner v is the clicked cell, so getTag returns the
                        // DatevolunteeredItem stored during binding.
                        if (isRequestStared && v.getTag() != null) {
                            // A selected cell is deselected: flag cleared, frame hidden, date key
                            // removed. Otherwise the item is put under its date. Either way the
                            // same map goes back through setValue so observers see the change.
                            if (v.getTag(R.string.isselect) != null && ((boolean) v.getTag(R.string.isselect))) {
                                v.setTag(R.string.isselect, false);
                                selectedFrame.setVisibility(View.GONE);
                                DatevolunteeredItem bookingRow = (DatevolunteeredItem) v.getTag();
                                selectedScheduleItem.remove(bookingRow.getVolunteeredate());
                                ((MutableLiveData<HashMap<String, DatevolunteeredItem>>) selectedScheduleItemHashMap).setValue(selectedScheduleItem);


                            } else {
                                v.setTag(R.string.isselect, true);
                                selectedFrame.setVisibility(View.VISIBLE);
                                DatevolunteeredItem bookingRow = (DatevolunteeredItem) v.getTag();
                                selectedScheduleItem.put(bookingRow.getVolunteeredate(), bookingRow);
                                ((MutableLiveData<HashMap<String, DatevolunteeredItem>>) selectedScheduleItemHashMap).setValue(selectedScheduleItem);
                            }
                        }

                    }
                });

            }
        }
        //To disable swipe motion listner
        v.setOnTouchListener(null);

        return v;
    }

    /**
     * Allows or blocks selection clicks; it does not redraw the grid.
     */
    public void setRequestStared(boolean requestStared) {
        isRequestStared = requestStared;
    }

}
