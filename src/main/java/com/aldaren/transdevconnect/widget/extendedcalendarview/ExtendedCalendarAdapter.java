/*
 * Turns one month of a Calendar into a flat list of grid cells and draws them as views: seven
 * weekday labels, then blank cells, then the days of the month, then blank filler. The constructor
 * moves the given Calendar to the 1st and calls refreshDays, which fills dayList; getCount,
 * getItem and getView then read that list by position, with positions 0 to 6 drawn as labels by
 * getDayTitle. Each dated cell is matched by formatted date string against the work dates in the
 * schedule response and coloured from the matching colour settings. A matched cell opens
 * MySchedulesWeekActivity for the surrounding week when clicked. FIRST_DAY_OF_WEEK is set once and
 * shared by the label order, the blank count and the week range, so all three line up.
 */
package com.aldaren.transdevconnect.widget.extendedcalendarview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldaren.transdevconnect.MySchedulesWeekActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * A custom ViewAdapter for rendering a calendar month.
 */
public class ExtendedCalendarAdapter extends BaseAdapter {

    /**
     * Month being shown. refreshDays reads its weekday, month, year and length, so it must still
     * be on the 1st when refreshDays runs. It is the caller's own object, not a copy.
     */
    private Calendar cal;
    /**
     * One entry per grid cell, in row order. After refreshDays it holds 49 entries: positions 0 to
     * 6 are blank placeholders under the header labels, and any Day with day number 0 is an empty
     * cell.
     */
    protected ArrayList<Day> dayList = new ArrayList<Day>();
    /**
     * Text per cell, filled only by refreshDays2.
     */
    private String[] days;
    protected Context context;
    /**
     * Calendar.DAY_OF_WEEK counts Sunday as 1, so DAY_OF_WEEK minus this value gives a weekday's
     * 1-based column when positive. refreshDays and the click handler rely on this, and
     * getDayTitle uses the same value for the label order.
     */
    protected int FIRST_DAY_OF_WEEK; // Sunday = 0, Monday = 1
    protected MySchedulesVMResponse mySchedulesVMResponse;
    /**
     * Copied from the employee record at construction and only returned by the getters, so later
     * changes to the response are not seen here.
     */
    public String startDate,endDate;

    /**
     * Initializes the state for a new calendar with a context, a {@link Calendar}, a First day of
     * the Week and the {@link MySchedulesVMResponse}.
     */
    public ExtendedCalendarAdapter(Context context, Calendar cal,int FirstDayOfWeek,MySchedulesVMResponse mySchedulesVMResponse) {
        this.cal = cal;

        this.context = context;
        this.mySchedulesVMResponse=mySchedulesVMResponse;

        // getEmployee() must be non-null at this point, because its fields are read without the
        // null check that getView makes.
        startDate=mySchedulesVMResponse.getEmployee().getStartdate();
        endDate=mySchedulesVMResponse.getEmployee().getEnddate();

        FIRST_DAY_OF_WEEK = FirstDayOfWeek;
        // Moving to the 1st makes DAY_OF_WEEK in refreshDays the weekday of the 1st. This changes
        // the Calendar the caller passed in.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        refreshDays();
    }
    public String getStartDate(){

        return  startDate ;
    }

    public String getEndDate(){
        return endDate;
    }


    /**
     * 49 once refreshDays has run, header row included.
     */
    public int getCount() {
        return dayList.size();
    }

    /**
     * Returns the Day at that position, including the blank placeholders behind header and padding
     * cells.
     */
    public Object getItem(int position) {
        return dayList.get(position);
    }

    public long getItemId(int position) {
        // Every cell reports id 0, so ids cannot tell cells apart.
        return 0;
    }

    // create a new view for each item referenced by the adapter
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored and every call inflates a fresh view, so no colours or listeners
        // carry over from a recycled cell.
        LayoutInflater li = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View v;
        if (position < 7 && position >= 0) {

            // if it's one of the first 7 cells then we are dealing with the day of week labels
            v = li.inflate(R.layout.extended_cal_day_of_week, null);
            TextView dayTV = v.findViewById(R.id.dayNameTV);

            // Landscape gets a shorter row and a smaller label: height 15 px and text 13 sp,
            // against 30 px and 18 sp in portrait.
            if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                dayTV.setHeight(15);
                dayTV.setTextSize(13);
            }
            else{
                dayTV.setHeight(30);
                dayTV.setTextSize(18);
            }

            // The label depends only on position and FIRST_DAY_OF_WEEK. The Day stored at this
            // position is a blank placeholder and is not read.
            getDayTitle(dayTV, position, FIRST_DAY_OF_WEEK);


        } else {

            // render day cells

            v = li.inflate(R.layout.extended_cal_day_view, null);
            final TextView dayTV = (TextView) v.findViewById(R.id.dayValueTV);
            RelativeLayout dayHHInfoLayout = v.findViewById(R.id.r2);
            FrameLayout today_frame = v.findViewById(R.id.today_frame);
            final Day day = dayList.get(position);
            boolean isDateHasData=false;
            // Current date from the device clock, compared field by field with the cell. Both
            // sides use Calendar's 0-based month, and blank cells carry year 0, so they never
            // match.
            Calendar todayscal = Calendar.getInstance();


            // mark today's cell

            if( day.getYear() == todayscal.get(Calendar.YEAR)
                    && day.getMonth() == todayscal.get(Calendar.MONTH)
                    && day.getDay() == todayscal.get(Calendar.DAY_OF_MONTH) ) {
                today_frame.setVisibility(View.VISIBLE);
            } else {
                today_frame.setVisibility(View.GONE);
            }


            // Day number 0 marks a padding cell from refreshDays. It gets no number, no info
            // layout and no click listener.
            if (day.getDay() == 0) {
                dayHHInfoLayout.setVisibility(View.GONE);
                dayTV.setText("");
            }else{
                dayTV.setVisibility(View.VISIBLE);
                dayHHInfoLayout.setVisibility(View.VISIBLE);
                dayTV.setText(String.valueOf(day.getDay()));
                // add indicator if there is data for this day


                try{

                    // Without an employee record the cell keeps its default colours and
                    // isDateHasData stays false, so clicks on it do nothing.
                    if(mySchedulesVMResponse.getEmployee()!=null){
                        // get the calendar for the currently iterated day cell
                        Calendar iterCalendar = Calendar.getInstance();
                        // Starts from the current moment and replaces day, month and year, so only
                        // the date part matters once it is formatted below.
                        iterCalendar.set(Calendar.DAY_OF_MONTH, day.getDay());
                        iterCalendar.set(Calendar.MONTH, day.getMonth());
                        iterCalendar.set(Calendar.YEAR, day.getYear());

                        // Every work date is checked. If several share this date, each one
                        // repaints the cell, and the last one decides the final colours.
                        for(MySchedulesVMResponse.Workdate workdate: mySchedulesVMResponse.getEmployee().getWorkdates().getWorkdate()){


                            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                            String calenderDate=simpleDateFormat.format(iterCalendar.getTime());


                            // The match is by text, so workdate strings must use the same form:
                            // two-digit month, two-digit day and four-digit year, separated by
                            // slashes in that order. Letter case is ignored.
                            if(calenderDate.equalsIgnoreCase(workdate.getWorkdate())){

                                isDateHasData=true;
                                // Every colorsetting is checked in order. A later matching entry
                                // with an empty backcolor repaints an earlier match black, so the
                                // last applicable entry wins.
                                for(MySchedulesVMResponse.Colorsetting colorsetting:mySchedulesVMResponse.getEmployee().getColorsettings().getColorsetting()){
                                    if(colorsetting.getBackcolor().isEmpty() && colorsetting.getCode().equals(workdate.getWorkstatustype())){
                                        dayHHInfoLayout.setBackgroundColor(Color.parseColor("#000000"));
                                        dayTV.setTextColor(Color.WHITE);
                                    }
                                    if(colorsetting.getCode().equals(workdate.getWorkstatustype())){
                                        dayHHInfoLayout.setBackgroundColor(Color.parseColor(colorsetting.getBackcolor()));
                                        dayTV.setTextColor(Color.WHITE);
                                    }
                                }

                                // Runs after the colour loop, so it overrides the white text set
                                // there. The status code is compared in upper case, so any casing
                                // of RDO matches.
                                if(workdate.getWorkstatustype().toUpperCase().equals("RDO")){
                                    dayTV.setTextColor(Color.BLACK);
                                }
                            }


                        }

                    }
                }catch(Exception e){
                    // Any exception, for instance from a null list or a colour string
                    // Color.parseColor cannot read, is only printed. The cell keeps the colours
                    // and the isDateHasData value reached before the failure.
                    e.printStackTrace();
                }


                // Copied into a final local because the anonymous listener can only capture
                // effectively final variables. Its value is fixed when the view is bound.
                final  boolean finalIsDateHasData=isDateHasData;
                // set event handler for cell click
                v.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {

                        Calendar calClicked=Calendar.getInstance();
                        // The clicked Calendar keeps the current time of day; only its formatted
                        // date is used.
                        calClicked.set(day.getYear(), day.getMonth(), day.getDay());


                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MM/dd/yyyy");
                        String clickedDate=simpleDateFormat.format(calClicked.getTime());
                        // Cells without a matching work date ignore the click.
                        if(!finalIsDateHasData){
                            return;
                        }
                        // Week bounds use yyyy-MM-dd while selectedDate keeps MM/dd/yyyy, so the
                        // receiving screen gets two different formats.
                        SimpleDateFormat sdfWeek = new SimpleDateFormat("yyyy-MM-dd");

                        Calendar ccal = Calendar.getInstance();
                        ccal.set(Calendar.DAY_OF_MONTH, day.getDay());
                        ccal.set(Calendar.MONTH,day.getMonth());
                        ccal.set(Calendar.YEAR,day.getYear());

                        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so diff is the clicked
                        // day's 1-based column in a week starting on FIRST_DAY_OF_WEEK. With a
                        // Monday start (1), a Wednesday gives 4 - 1 = 3 and steps back 2 days to
                        // Monday. A Sunday gives 0, which becomes 7 and steps back 6 days to the
                        // previous Monday.
                        int diff =ccal.get(Calendar.DAY_OF_WEEK) - FIRST_DAY_OF_WEEK;
                        if (diff <= 0) {
                            diff += 7;
                        }
                        ccal.add(Calendar.DAY_OF_MONTH, -(diff - 1));
                        String firstWkDay = sdfWeek.format(ccal.getTime());
                        // Six days after the first day closes the seven-day week.
                        ccal.add(Calendar.DAY_OF_MONTH, 6);
                        String lastWkDay = sdfWeek.format(ccal.getTime());


                        System.out.println("firstWkDay "+firstWkDay);
                        System.out.println("lastWkDay "+lastWkDay);

                        Intent intent=new Intent(context,MySchedulesWeekActivity.class);
                        // The four extra keys are the contract with MySchedulesWeekActivity.
                        // Renaming one here needs the same change where that activity reads it.
                        intent.putExtra("firstWkDay",firstWkDay);
                        intent.putExtra("lastWkDay",lastWkDay);
                        intent.putExtra("mySchedulesVMResponse",mySchedulesVMResponse);
                        intent.putExtra("selectedDate",clickedDate);
                        context.startActivity(intent);


                    }

                });
            }
        }

        v.setOnTouchListener(null);
        return v;
    }

    /**
     * Sets the day-of-week label of a header cell, based on its position and the first day of the week.
     */
    protected void getDayTitle(TextView dayTV, int position, int firstDayOfWeek) {

        // Every label gets the same colour, taken from Util.getAttributeColor.
        dayTV.setTextColor(Util.getAttributeColor(context, 10));
        // Each case is a rotation: position p shows weekday (firstDayOfWeek + p) mod 7, with 0 as
        // Sunday. For example, a Wednesday start (3) shows Monday at position 5, since 3 + 5 = 8
        // and 8 mod 7 = 1. A value outside 0 to 6 reaches default and leaves the inflated label
        // text unchanged.
        switch (firstDayOfWeek) {
            case 0: {
                // Only the Sunday-start case makes its labels non-clickable and disabled; the
                // other cases leave those settings as inflated.
                dayTV.setClickable(false);
                dayTV.setEnabled(false);
                dayTV.setOnClickListener(null);
                if (position == 0) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                }
            }
            break;
            case 1: {
                if (position == 0) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                }
            }
            break;
            case 2: {
                if (position == 0) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                }
            }
            break;
            case 3: {

                if (position == 0) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                }
            }
            break;
            case 4: {

                if (position == 0) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                }

            }
            break;
            case 5: {
                if (position == 0) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                }
            }
            break;
            case 6: {

                if (position == 0) {
                    dayTV.setText(R.string.saturday);
                    dayTV.setContentDescription(context.getString(R.string.saturday_des));
                } else if (position == 1) {
                    dayTV.setText(R.string.sunday);
                    dayTV.setContentDescription(context.getString(R.string.sunday_des));
                } else if (position == 2) {
                    dayTV.setText(R.string.monday);
                    dayTV.setContentDescription(context.getString(R.string.monday_des));
                } else if (position == 3) {
                    dayTV.setText(R.string.tuesday);
                    dayTV.setContentDescription(context.getString(R.string.tuesday_des));
                } else if (position == 4) {
                    dayTV.setText(R.string.wednesday);
                    dayTV.setContentDescription(context.getString(R.string.wednesday_des));
                } else if (position == 5) {
                    dayTV.setText(R.string.thursday);
                    dayTV.setContentDescription(context.getString(R.string.thursday_des));
                } else if (position == 6) {
                    dayTV.setText(R.string.friday);
                    dayTV.setContentDescription(context.getString(R.string.friday_des));
                }

            }
            break;
            default:
                break;
        }

    }

    /**
     * Calculates the proper amount of {@link Day} cells to display for each day of the weeks in a
     * month.
     */
    public void refreshDays() {
        // clear items
        dayList.clear();

        // lastDay is the month length, 28 to 31. firstDay is the weekday of the 1st only because
        // the constructor put cal on day 1. Example with a Monday start (1) and the 1st on a
        // Wednesday (4): jLastcell is 4 + 7 - 1 - 1 = 9, the 7 headers plus Monday and Tuesday
        // blanks, so day 1 lands at position 9, the third column.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = cal.get(Calendar.DAY_OF_WEEK);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        // number of blank cells (including the header row) before the 1st of the month
        int jLastcell = firstDay + 7 - 1 - FIRST_DAY_OF_WEEK;
        // A value under 7 happens when the 1st falls before the chosen first weekday, for example
        // a Sunday 1st with a Saturday start gives 1. Adding 7 moves it past the header row.
        // Exactly 7, meaning the 1st is in the first column, is kept, so day 1 follows the header.
        if (jLastcell < 7) {
            jLastcell += 7;
        }

        // 49 cells are 7 header cells plus 6 weeks. The largest case, 13 leading cells and 31
        // days, uses 44 of them, so a month always fits.
        int j = 49;

        Day day;
        // Cells are appended in order, so list position equals grid position. Indices 0 to
        // jLastcell - 1 are blank, the next lastDay entries hold days 1 to lastDay, and the rest
        // up to index 48 are blank filler.
        for (int i = 1; i <= j; i++) {

            if (i <= jLastcell) {
                // Blank cells use 0 for day, year and month, which getView treats as empty.
                day = new  Day(context, 0, 0, 0);
                dayList.add(day);

            } else if (i > jLastcell && i <= (jLastcell + lastDay)) {

                // i - jLastcell is 1 at the first dated cell. month keeps Calendar's 0-based
                // value, which getView and the click handler expect.
                day = new Day(context, ( (i) - (jLastcell)), year, month);

                dayList.add(day);
            }else{
                day = new  Day(context, 0, 0, 0);
                dayList.add(day);

            }
        }
    }

    /**
     * Alternative fill that also builds the days text array and gives each dated Day a Julian day
     * and a link to this adapter; the constructor calls refreshDays instead. Example with a Monday
     * start (1), the 1st on a Wednesday (4) and a 30-day month: days gets 37 + 4 - 2 = 39 slots,
     * the blank loop adds 10 cells and sets v to 10, one blank is removed to leave 9, and days 1
     * to 30 fill slots 9 to 38.
     */
    public void refreshDays2() {
		// clear items
        dayList.clear();
        // Month length plus the 7 header cells. The array size below adds the leading blanks to
        // this.
        int jLastcell = cal.getActualMaximum(Calendar.DATE) + 7;
         int firstDay = cal.get(Calendar.DAY_OF_WEEK);
         int year = cal.get(Calendar.YEAR);
         int month = cal.get(Calendar.MONTH);
        TimeZone tz = TimeZone.getDefault();

        int S = 1;
        if (firstDay == 1) {
            days = new String[jLastcell + (FIRST_DAY_OF_WEEK * 6)];
        } else {
            days = new String[jLastcell + (firstDay - (FIRST_DAY_OF_WEEK + 1))];
        }

        // populate empty days before first real day
        int v = 0;
        if (firstDay > 1) {
            for (int i = 0; i < firstDay - FIRST_DAY_OF_WEEK + 7; i++) {
                days[i] = "";
                Day day = new Day(context, 0, 0, 0);
                dayList.add(day);
                v++;
            }
        } else {
            for (int i = 0; i < FIRST_DAY_OF_WEEK * 6+7; i++) {
                days[i] = "";
                Day day = new Day(context, 0, 0, 0);
                dayList.add(day);
            }
            v = FIRST_DAY_OF_WEEK * 6 + 1;
        }

        if (v > 0) {
            if (dayList.size() > 0) {
                if (v != 1) {
                    // In the firstDay > 1 branch the blank loop adds one cell more than the array
                    // reserves before day 1. Removing one blank keeps list positions aligned with
                    // array slots.
                    dayList.remove(v - 1); // remove one blank day
                }
            }
        }
        // populate days
        for (int i = v - 1; i < days.length; i++) {
            Day day = new Day(context, (S), year, month);
            Calendar today = Calendar.getInstance();
            // Keeps the current time of day and replaces only the date.
            today.set(year, month, S);
            long millisSinceEpoch = today.getTimeInMillis();
            // Julian day number of that date. Time.getJulianDay expects the default zone's offset
            // in seconds, so the offset in milliseconds at that moment is converted first.
            int daysSinceEpoch = Time.getJulianDay(millisSinceEpoch, TimeUnit.MILLISECONDS.toSeconds(tz.getOffset(millisSinceEpoch)));
            day.setAdapter(this);
            day.setStartDay(daysSinceEpoch);

            days[i] = "" + S;


            S++;
            dayList.add(day);
        }

    }



}
