/*
 * Shows one month as a grid of whole weeks, where each cell is a date string in dayString and days
 * with scheduled work are shaded green. The constructor pins the calendar to day 1. setData then
 * records the month's first weekday and collects the work dates that fall inside the month.
 * refreshDays fills the grid starting from the last days of the previous month, and it reads
 * firstDay, so setData has to run first. Cells from neighbouring months are blanked in white, and
 * tapping a date opens the week view for the Sunday-to-Saturday week that contains it.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldaren.transdevconnect.MySchedulesWeekActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.utils.FilterStartAndEndDate;
import com.aldaren.transdevconnect.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CalendarAdapterOld extends BaseAdapter {
    /**
     * Per instance, so each adapter keeps the days of its own month.
     */
    private List<String> dayString;
    /**
     * Every work date from the response, reformatted with Util.yyyyMMddDF so it can be compared
     * directly with dayString entries.
     */
    private Collection<String> dateList = new ArrayList<String>();
    private TextView dayView;
    private Calendar month;
    private GregorianCalendar pmonth;
    private int maxWeeknumber;
    private int maxP;
    private int calMaxP;
    private int mnthlength;
    private String itemvalue;
    private int firstDay;
    private Context mContext;
    private String start = null;
    private String end = null;
    /**
     * The work dates that fall between the month's start and end. getView shades a cell green only
     * when its string appears in this list.
     */
    private ArrayList<String> datesInMonth;

    private MySchedulesVMResponse mySchedulesVMResponse;


    public CalendarAdapterOld(Context mContext, GregorianCalendar monthCalendar, MySchedulesVMResponse mySchedulesVMResponse) {
        this.mySchedulesVMResponse = mySchedulesVMResponse;
        this.month = monthCalendar;
        this.mContext = mContext;
        this.dayString = new ArrayList<>();
        this.datesInMonth = new ArrayList<>();

        // Pinning the calendar to day 1 makes the DAY_OF_WEEK read in setData the weekday on which
        // the month begins.
        this.month.set(GregorianCalendar.DAY_OF_MONTH, 1);
        this.setData();
        this.refreshDays();
    }

    public void setData() {
        try {

            // DAY_OF_WEEK runs from 1 (Sunday) to 7. refreshDays leads the grid with firstDay
            // minus 1 cells from the previous month.
            this.firstDay = month.get(GregorianCalendar.DAY_OF_WEEK);
            Log.e("firstDay", "G: " + firstDay);

            dateList.clear();
            datesInMonth.clear();
            for (MySchedulesVMResponse.Workdate workdate : mySchedulesVMResponse.getEmployee().getWorkdates().getWorkdate()) {
                // Work dates arrive as MM/dd/yyyy. A parse failure jumps to the catch, leaving
                // datesInMonth empty after the clear above, so no day is shaded.
                Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(workdate.getWorkdate());
                String s = Util.yyyyMMddDF.format(date);
                dateList.add(s);
            }


            // The calendar is moved to the first and then the last day to build the filter range,
            // and it is left on the last day afterwards. refreshDays only clones it and reads its
            // week count.
            month.set(GregorianCalendar.DAY_OF_MONTH, month.getActualMinimum(GregorianCalendar.DAY_OF_MONTH));
            Date date = month.getTime();
            start = Util.yyyyMMddDF.format(date);
            Log.e("Calendar start", ": " + start);

            month.set(GregorianCalendar.DAY_OF_MONTH, month.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
            date = month.getTime();
            end = Util.yyyyMMddDF.format(date);
            Log.e("Calendar end", ": " + end);
            FilterStartAndEndDate filterStartAndEndDate = new FilterStartAndEndDate(dateList, start, end);
            datesInMonth = filterStartAndEndDate.getDatesBetweenStartAndFinish(); // get dates from dateList which exists in calendar
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getCount() {
        return dayString.size();
    }

    public Object getItem(int position) {
        return dayString.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Text colour and background are set on every branch
        // below, so values from a previous cell do not carry over.
        View v = convertView;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null);

        }

        // This field holds only the text view of the cell bound most recently.
        dayView = v.findViewById(R.id.date);
        // separates daystring into parts.
        String date = dayString.get(position);

        String[] separatedTime = date.split("-");
        // Leading zeros are dropped because the value is both displayed and parsed as an int
        // below.
        String gridvalue = separatedTime[2].replaceFirst("^0*", "");// taking last part of date. ie; 2 from 2012-12-02.

        // checking whether the day is in current month or not.
        if (Integer.parseInt(gridvalue) > 1 && position < firstDay) {
            // setting offdays to white color.
            dayView.setTextColor(Color.WHITE);
            // A cell placed before firstDay whose day is above 1 belongs to the previous month.
            // With firstDay 4, positions 0 to 2 show that month's last days, while position 3
            // holds day 1.
            dayView.setClickable(false);
            dayView.setFocusable(false);
            v.setBackgroundColor(Color.WHITE);
        } else if (Integer.parseInt(gridvalue) < 7 && position > 28) {
            // In the last rows a day below 7 can only be an early day of the next month, so it is
            // blanked in the same way.
            dayView.setTextColor(Color.WHITE);
            dayView.setClickable(false);
            dayView.setFocusable(false);
            v.setBackgroundColor(Color.WHITE);
        } else {
            // setting current month's days in black color.
            dayView.setTextColor(mContext.getResources().getColor(R.color.black));
            Log.e("dateAtIndex", ": " + date + "\n\n\n");

            // Green is applied only to days present in the month's work-date list; every other
            // current-month day is white.
            if (datesInMonth.size() > 0) {
                if (datesInMonth.contains(date)) {
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.scheduleGreen));
                } else {
                    v.setBackgroundColor(Color.WHITE);
                }
            } else {
                v.setBackgroundColor(Color.WHITE);
            }
        }
        dayView.setText(gridvalue);

        // set up a click listener for all dates
        dayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // Calendar months are 0-based, hence the minus one. The parts come from the
                // year-month-day string split above.
                c.set(Integer.parseInt(separatedTime[0]), Integer.parseInt(separatedTime[1]) - 1, Integer.parseInt(separatedTime[2]));
                // Subtracting DAY_OF_WEEK minus 1 moves back to that week's Sunday, and adding 6
                // afterwards gives its Saturday.
                c.add(Calendar.DAY_OF_WEEK, -c.get(Calendar.DAY_OF_WEEK) + 1);
                CharSequence firstWkDay;
                firstWkDay = DateFormat.format("yyyy-MM-dd", c.getTime());

                c.add(Calendar.DAY_OF_WEEK, +6);
                CharSequence lastWkDay;
                lastWkDay = DateFormat.format("yyyy-MM-dd", c.getTime());

                System.out.println("firstWkDay " + firstWkDay);
                System.out.println("lastWkDay " + lastWkDay);

                Intent i = new Intent(mContext, MySchedulesWeekActivity.class);
                i.putExtra("firstWkDay", "" + firstWkDay);
                i.putExtra("lastWkDay", "" + lastWkDay);
                mContext.startActivity(i);
            }
        });

        return v;
    }

    public void refreshDays() {
        dayString.clear();
        pmonth = (GregorianCalendar) month.clone();

        // The grid length is the number of weeks the month spans times 7, so 5 weeks give 35
        // cells.
        maxWeeknumber = month.getActualMaximum(GregorianCalendar.WEEK_OF_MONTH);
        // maximum week number for a month

        mnthlength = maxWeeknumber * 7;
        // calculating length of the month to display

        maxP = getMaxP(); // previous month maximum day 31,30....
        // Example: a month that starts on a Wednesday (firstDay 4) after a 30-day month gives
        // calMaxP 27, so the grid opens on days 28, 29 and 30.
        calMaxP = maxP - (firstDay - 1);// calendar offday starting 24,25 ...

        GregorianCalendar cal = (GregorianCalendar) pmonth.clone();
        cal.set(GregorianCalendar.DAY_OF_MONTH, calMaxP + 1);// setting calendar starting day. ie; 2,3,4...
        // Each cell advances the date by one day, so the run continues into the next month to fill
        // the final week.
        for (int n = 0; n < mnthlength; n++) {

            itemvalue = Util.yyyyMMddDF.format(cal.getTime());
            cal.add(GregorianCalendar.DATE, 1);
            dayString.add(itemvalue);

        }

    }

    private int getMaxP() {
        int maxP;
        // January rolls back to December of the previous year; any other month steps back by one.
        // Either way pmonth lands on day 1 of that month.
        if (month.get(GregorianCalendar.MONTH) == month.getActualMinimum(GregorianCalendar.MONTH)) {
            pmonth.set((month.get(GregorianCalendar.YEAR) - 1), month.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            pmonth.set(month.get(GregorianCalendar.YEAR), month.get(GregorianCalendar.MONTH) - 1, 1);
        }
        maxP = pmonth.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);

        return maxP;
    }

}
