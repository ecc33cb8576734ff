/*
 * Shows one week of pay hours: a row of seven day cells, a week title, a total and a pie chart of
 * hours per pay code. The host activity calls setDayOfWeek to letter the cells and registers
 * WeekButtonListner callbacks. It then passes each loaded week's daily records to setData, which
 * sums seconds per pay code, marks today and the empty days, draws the chart and reapplies the
 * selected day. The week bounds come from MyHoursActivity.firstWkDay and lastWkDay as yyyy-MM-dd
 * strings, and the next and previous buttons hand back the date seven days either side of
 * firstWkDay. Selection state is shared through static fields of MyHoursVM and the activity's
 * myHoursVM.
 */
package com.aldaren.transdevconnect.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.aldaren.transdevconnect.MyHoursActivity;
import com.aldaren.transdevconnect.MyHoursePaymentSummeryActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.MyHoursVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Day cells hold one-letter codes (U, M, T, W, H, F, S) as their text, and every highlight step
 * reads those letters back, so arrangeWeeks must run before any data is shown.
 */
public class MyHoursWeekFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Week range text, set by setWeekTitleData and read by setPiChart for the chart's content
     * description.
     */
    String title;
    TextView totoHrsTxt;
    LinearLayout noRecordFoundLayout;
    LinearLayout mainLayout;
    LinearLayout noRecordLayout;
    /**
     * Callbacks supplied by the host; each is called without a null check, so the matching set
     * method must run before its button can be tapped.
     */
    private WeekButtonListner nextButtonListner;
    private WeekButtonListner prevButtonListner;
    private WeekButtonListner weekButtonListner;
    private WeekButtonListner refreshButtonListner;
    ImageView backButton, refreshButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching; child views are looked up later in onActivityCreated through
        // getView().
        return inflater.inflate(R.layout.fragment_my_hours_week, container, false);
    }
    /**
     * Calendar day number (Sunday = 1 through Saturday = 7) of today when today is among the
     * loaded records, otherwise -1; reset on each calculateHrs.
     */
    private int currentDateDayOfWeek=-1;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every view reference is taken here, so setDayOfWeek, setData and showNoRecordLayout can
        // only work after this has run.
        next =  getView().findViewById(R.id.next);
        previous = getView().findViewById(R.id.previous);
        txtDay1 = getView().findViewById(R.id.txt_day1);
        txtDay2 = getView().findViewById(R.id.txt_day2);
        txtDay3 = getView().findViewById(R.id.txt_day3);
        txtDay4 = getView().findViewById(R.id.txt_day4);
        txtDay5 = getView().findViewById(R.id.txt_day5);
        txtDay6 = getView().findViewById(R.id.txt_day6);
        txtDay7 = getView().findViewById(R.id.txt_day7);
        totoHrsTxt = getView().findViewById(R.id.total_hrs_txt);
        noRecordFoundLayout = getView().findViewById(R.id.no_record_found_layout);
        noRecordLayout = getView().findViewById(R.id.no_record_found_main_layout);
        mainLayout = getView().findViewById(R.id.main_layout);
        refreshButton = getView().findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh sends null as the code, since it reloads the current week rather than
                // moving to a date.
                refreshButtonListner.onButtonClick(null);
            }
        });
        ImageView tableButton = getView().findViewById(R.id.table_btn);
        tableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment summary screen with no extras.
                Intent intent =  new Intent(getContext(), MyHoursePaymentSummeryActivity.class);
                getContext().startActivity(intent);
            }
        });
        backButton = getView().findViewById(R.id.back_img);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // All seven cells share this fragment's onClick, which reads the tapped cell's letter.
        txtDay1.setOnClickListener(this);
        txtDay2.setOnClickListener(this);
        txtDay3.setOnClickListener(this);
        txtDay4.setOnClickListener(this);
        txtDay5.setOnClickListener(this);
        txtDay6.setOnClickListener(this);
        txtDay7.setOnClickListener(this);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Computes the yyyy-MM-dd date seven days after the shown week's first day; if
                // firstWkDay is missing or unparsable the listener receives null.
                String nextDate = getIntervalDate(MyHoursActivity.firstWkDay,7);
                nextButtonListner.onButtonClick(nextDate);
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same as next but seven days earlier; exceptions from the listener are
                    // printed instead of leaving the click handler.
                    String previousDate = getIntervalDate(MyHoursActivity.firstWkDay,-7);
                    prevButtonListner.onButtonClick(previousDate);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Letters the seven cells starting from the given day code; the highlight methods depend on
     * these letters.
     */
    public void setDayOfWeek(String startDay){
        arrangeWeeks(startDay);
    }

    ImageView next, previous;
    /**
     * Parses a yyyy-MM-dd string, shifts it by offset days and formats it back, returning null on
     * any failure, including a null date. Adding to DAY_OF_WEEK shifts whole days in a Gregorian
     * calendar, so a date rolls across month ends: offset 7 from the 28th of a 30-day month gives
     * the 5th of the next month.
     */
    private String getIntervalDate(String date, int offset) {
        final String OLD_FORMAT = "yyyy-MM-dd";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);

            Date d = sdf.parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            c.add(Calendar.DAY_OF_WEEK,offset );

            sdf = new SimpleDateFormat(OLD_FORMAT);
            d = c.getTime();
            return sdf.format(d);
        }

        catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        catch (NullPointerException e1){
            e1.printStackTrace();
            Log.e("npe","NullPointerException: " + e1.getMessage());
            return null;
        }
        catch (Exception e2){
            e2.printStackTrace();
            Log.e("Exception","Exception: " + e2.getMessage());
            return null;
        }
    }
    TextView txtDay1, txtDay2, txtDay3,txtDay4,txtDay5, txtDay6,txtDay7;
    int []colorList = new int[]{R.color.bluePie,R.color.redPie, R.color.greenPie, R.color.orangePie, R.color.brownPie,R.color.purplePie,R.color.lightGreenPie,
    R.color.pinkPie};
    /**
     * Order matters: calculateHrs must run before setSelectedDay because it fills
     * currentDateDayOfWeek and noRecordsDayOfWeeks, and setWeekTitleData must run before
     * setPiChart because the chart's content description uses title.
     */
    public void setData(final List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> list){
        HashMap<String, Integer> dataList = calculateHrs(list);
        setWeekTitleData();
        setPiChart(dataList);
        // Reapplies the day held in the static MyHoursVM.selectedDay after the highlights were
        // reset by calculateHrs.
        setSelectedDay(MyHoursVM.selectedDay);
    }

    private void setWeekTitleData() {
        try{
            final String PARSE_FORMAT = "yyyy-MM-dd";
            final String SHOW_FORMAT = "MMM dd";
            SimpleDateFormat sdf = new SimpleDateFormat(PARSE_FORMAT);
            SimpleDateFormat sdfShow = new SimpleDateFormat(SHOW_FORMAT);
            // Both bounds are parsed as yyyy-MM-dd and shown as MMM dd joined with a dash; any
            // failure, such as a null bound, is swallowed and leaves the title and text as they
            // were.
            Date firstDate = sdf.parse(MyHoursActivity.firstWkDay);
            Date lastDate = sdf.parse(MyHoursActivity.lastWkDay);
            TextView weekTitle = getView().findViewById(R.id.weekRangeTV);
            weekTitle.setText(sdfShow.format(firstDate) + " - " + sdfShow.format(lastDate));
            title = sdfShow.format(firstDate) + " - " + sdfShow.format(lastDate);
        }catch (Exception e){

        }
    }

    /**
     * Calendar day numbers of the loaded days that have no pay entries; rebuilt by calculateHrs
     * and read by setSelectedDay for highlighting.
     */
    ArrayList<Integer> noRecordsDayOfWeeks;
    /**
     * Sums pay seconds per pay code over the whole week and, as a side effect, records today and
     * the empty days. For example REG entries of 3600 and 1800 give REG = 5400. Payhours that do
     * not parse as an integer count as 0, and a code first seen with an unparsable value still
     * gets an entry of 0, so it still reaches the chart. Keys keep their case here; setPiChart
     * uppercases them later.
     */
    private HashMap<String, Integer> calculateHrs(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> list) {
        currentDateDayOfWeek=-1;
        noRecordsDayOfWeeks = new ArrayList<>();
        HashMap<String, Integer> dataList = new HashMap<>();
        // Clears all day highlights before today is looked for, so a week without today shows no
        // current-date cell.
        dateHighlight(-1);
        for (MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean: list) {
            setCurrentDate(dailyhoursBean);
            int noRecordDay = getDayCodeOfNoRecords(dailyhoursBean);
            if(noRecordDay != -1)
                noRecordsDayOfWeeks.add(noRecordDay);
            // Days with a null pay list add nothing to the sums; they were already recorded as
            // empty days above.
            if(dailyhoursBean.getPayhours()!=null && dailyhoursBean.getPayhours().getPayhourBeanList() != null){
                for (MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean.PayhourBean payhourBean :
                        dailyhoursBean.getPayhours().getPayhourBeanList()) {
                    String payCode = payhourBean.getPaycode();
                    if (dataList.containsKey(payCode)){
                        int seconds = dataList.get(payCode);
                        try {
                            int sec = Integer.parseInt(payhourBean.getPayhours());
                            seconds += sec;
                        }catch (Exception e){}
                        dataList.put(payCode, seconds);
                    }else {
                        int sec = 0;
                        try {
                            sec = Integer.parseInt(payhourBean.getPayhours());
                        }catch (Exception e){}
                        dataList.put(payCode, sec);
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Returns the Calendar day number of a record that has no pay entries (null payhours, null
     * list or empty list), parsing its paydate as MM/dd/yyyy; returns -1 for records with entries
     * or an unparsable date.
     */
    private int getDayCodeOfNoRecords(MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean) {
        if(dailyhoursBean.getPayhours() == null || dailyhoursBean.getPayhours().getPayhourBeanList() == null|| dailyhoursBean.getPayhours().getPayhourBeanList().size() == 0){
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                Date  date = sdf.parse(dailyhoursBean.getPaydate());
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                return c.get(Calendar.DAY_OF_WEEK);
            } catch (ParseException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Matches by string: today formatted as MM/dd/yyyy is compared, ignoring case, with the
     * record's paydate, so a paydate in another format does not mark today.
     */
    private void setCurrentDate(MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean){

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date = new Date();
        String currentDate = sdf.format(date);
        if(currentDate.equalsIgnoreCase(dailyhoursBean.getPaydate())) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            // Highlights at once with no empty-day list; setSelectedDay later redraws with the
            // full list.
            dateHighlight(dayOfWeek);
            currentDateDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            Log.d("MTM", "setCurrentDate: "+dailyhoursBean.getPaydate());
        }
    }
    /**
     * Day letter last applied by setSelectedDay in landscape; selecting it again is treated as
     * deselection.
     */
    String lasSelectedtDayOfWeek="";
    /**
     * Redraws today and empty-day highlights, then, only in landscape, marks the cell whose letter
     * matches selectedDay. In landscape a repeat of the previously selected letter instead clears
     * the selection by setting the view model's selected day to "0" and fragemetState to 1, and
     * resets the remembered letter.
     */
    private void setSelectedDay(String selectedDay){
    int orientation = ((MyHoursActivity)getActivity()).getResources().getConfiguration().orientation;
        // Runs before the orientation check so portrait still gets today and empty-day styling.
        dateHighlight(currentDateDayOfWeek, noRecordsDayOfWeeks);
        if ( orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        } else if (lasSelectedtDayOfWeek.equalsIgnoreCase(selectedDay) && orientation == Configuration.ORIENTATION_LANDSCAPE && selectedDay!="" && selectedDay!="0"){
            lasSelectedtDayOfWeek ="";
            ((MyHoursActivity)getActivity()).myHoursVM.setSelectedDay("0");
            ((MyHoursActivity)getActivity()).myHoursVM.fragemetState.setValue(1);
            return;
        }

        // Only the first cell whose letter matches is marked, and the current-date variant is used
        // when that letter's Calendar day is today. For instance with a Monday start, selecting H
        // marks txtDay4.
        if(txtDay1.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }else if(txtDay2.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }
        else if(txtDay3.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }
        else if(txtDay4.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }
        else if(txtDay5.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }
        else if(txtDay6.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }
        else if(txtDay7.getText().toString().equalsIgnoreCase(selectedDay)){
            if(currentDateDayOfWeek == parseIntDayCode(selectedDay)){
                txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            }else {
                txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
            }
        }
        // Remembered for the toggle check above; portrait returns earlier, so this only changes in
        // landscape.
        lasSelectedtDayOfWeek = selectedDay;
    }

    // Maps a one-letter day code (U = Sunday, H = Thursday) to a Calendar day; unknown codes give Sunday
    private int parseIntDayCode(String dayCode){
        int code = Calendar.SUNDAY;
        // Matching ignores case; dayCode must not be null.
        switch (dayCode.toUpperCase()){
            case "U":
                code = Calendar.SUNDAY;
                break;
            case "M":
                code = Calendar.MONDAY;
                break;
            case "T":
                code = Calendar.TUESDAY;
                break;
            case "W":
                code = Calendar.WEDNESDAY;
                break;
            case "H":
                code = Calendar.THURSDAY;
                break;
            case "F":
                code = Calendar.FRIDAY;
                break;
            case "S":
                code = Calendar.SATURDAY;
                break;
        }
        return code;
    }

    /**
     * Registering a next or previous listener also clears the stored day-of-week selection in
     * MyHoursVM.
     */
    public void setOnNextWeekClickListner(WeekButtonListner nextButtonListner) {
        MyHoursVM.selctedDayOFWeek="";
        this.nextButtonListner = nextButtonListner;
    }
    public void setOnPreviousWeekClickListner(WeekButtonListner prevButtonListner) {
        MyHoursVM.selctedDayOFWeek="";
        this.prevButtonListner = prevButtonListner;
    }
    public void setRefreshButtonClickListner(WeekButtonListner refreshButtonListner) {
        this.refreshButtonListner = refreshButtonListner;
    }

    public void setOnWeekButtonClickListner(WeekButtonListner weekButtonListner) {
        this.weekButtonListner = weekButtonListner;
    }

    @Override
    public void onClick(View v) {
        // Only TextViews, the day cells, are handled; the letter goes to the host first, then is
        // stored in MyHoursVM and highlighted.
        if (v instanceof TextView){
            String selectedDayCode = ((TextView) v).getText().toString();
            weekButtonListner.onButtonClick(selectedDayCode);
            MyHoursVM.selctedDayOFWeek = selectedDayCode;
            setSelectedDay(selectedDayCode);
        }
    }

    /**
     * The code is a day letter for cell taps, a yyyy-MM-dd date (or null if it could not be
     * computed) for next and previous, and null for refresh.
     */
    public interface WeekButtonListner{
        public void onButtonClick(String code);
    }

    /**
     * Styles every cell plainly except today's, with no empty days marked.
     */
    private void dateHighlight(int currentDayOfWeek) {
        dateHighlight(currentDayOfWeek, new ArrayList<Integer>());
    }
    /**
     * Styles all seven cells from their letters: today's cell gets yellow text and the
     * current-date background, or its no-record variant if today is in noRecordList; other cells
     * get black text and the plain background, or the no-record one if listed. For example with
     * today = Calendar.WEDNESDAY (4) and noRecordList [1, 7], W is yellow and U and S get the
     * no-record background. A currentDayOfWeek of -1 matches no cell. Exceptions, such as views
     * not yet found, are logged and leave the remaining cells unchanged.
     */
    private void dateHighlight(int currentDayOfWeek, ArrayList<Integer> noRecordList) {
        try {
            TextView[] dayView = new TextView[]{txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7};
            for (int i = 0; i < 7; i++) {
                int dayCode = parseIntDayCode(dayView[i].getText().toString());
                if (currentDayOfWeek == dayCode) {
                    dayView[i].setTextColor(Color.parseColor("#FFFB00"));
                    dayView[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date));
                    for (int k = 0; k < noRecordList.size(); k++) {
                        if(noRecordList.get(k) == currentDayOfWeek){
                            dayView[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_no_record));
                            break;
                        }
                    }
                } else {
                    dayView[i].setTextColor(Color.BLACK);
                    dayView[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
                    for (int k = 0; k < noRecordList.size(); k++) {
                        if(noRecordList.get(k) == dayCode){
                            dayView[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_no_record));
                            break;
                        }
                    }
                }
            }
        }catch (NullPointerException e1){
            e1.printStackTrace();
            Log.e("npe","NullPointerException: " + e1.getMessage());

        }catch (Exception e2){
            e2.printStackTrace();
            Log.e("Exception","Exception: " + e2.getMessage());

        }
    }

    /**
     * Rotates the seven letters so txtDay1 is startDay and each next cell is the following day,
     * with matching accessibility descriptions. Any code other than M, T, W, H, F or S, in any
     * case, gives the Sunday-first order; startDay must not be null.
     */
    private void arrangeWeeks(String startDay){
        switch (startDay.toUpperCase()){
            case "U":
            default:
                txtDay1.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay1.setText("U");
                txtDay2.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay2.setText("M");
                txtDay3.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay3.setText("T");
                txtDay4.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay4.setText("W");
                txtDay5.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay5.setText("H");
                txtDay6.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay6.setText("F");
                txtDay7.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay7.setText("S");
                break;
            case "M":
                txtDay1.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay1.setText("M");
                txtDay2.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay2.setText("T");
                txtDay3.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay3.setText("W");
                txtDay4.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay4.setText("H");
                txtDay5.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay5.setText("F");
                txtDay6.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay6.setText("S");
                txtDay7.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay7.setText("U");
                break;
            case "T":
                txtDay1.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay1.setText("T");
                txtDay2.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay2.setText("W");
                txtDay3.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay3.setText("H");
                txtDay4.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay4.setText("F");
                txtDay5.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay5.setText("S");
                txtDay6.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay6.setText("U");
                txtDay7.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay7.setText("M");
                break;
            case "W":
                txtDay1.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay1.setText("W");
                txtDay2.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay2.setText("H");
                txtDay3.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay3.setText("F");
                txtDay4.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay4.setText("S");
                txtDay5.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay5.setText("U");
                txtDay6.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay6.setText("M");
                txtDay7.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay7.setText("T");
                break;
            case "H":
                txtDay1.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay1.setText("H");
                txtDay2.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay2.setText("F");
                txtDay3.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay3.setText("S");
                txtDay4.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay4.setText("U");
                txtDay5.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay5.setText("M");
                txtDay6.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay6.setText("T");
                txtDay7.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay7.setText("W");
                break;
            case "F":
                txtDay1.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay1.setText("F");
                txtDay2.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay2.setText("S");
                txtDay3.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay3.setText("U");
                txtDay4.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay4.setText("M");
                txtDay5.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay5.setText("T");
                txtDay6.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay6.setText("W");
                txtDay7.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay7.setText("H");
                break;
            case "S":
                txtDay1.setContentDescription(getContext().getString(R.string.saturday_des));
                txtDay1.setText("S");
                txtDay2.setContentDescription(getContext().getString(R.string.sunday_des));
                txtDay2.setText("U");
                txtDay3.setContentDescription(getContext().getString(R.string.monday_des));
                txtDay3.setText("M");
                txtDay4.setContentDescription(getContext().getString(R.string.tuesday_des));
                txtDay4.setText("T");
                txtDay5.setContentDescription(getContext().getString(R.string.wednesday_des));
                txtDay5.setText("W");
                txtDay6.setContentDescription(getContext().getString(R.string.thursday_des));
                txtDay6.setText("H");
                txtDay7.setContentDescription(getContext().getString(R.string.friday_des));
                txtDay7.setText("F");
                break;
            }
    }

    /**
     * Swaps between the no-record screen and the main content so exactly one of the two is visible
     * after the call.
     */
    public void showNoRecordLayout(boolean show) {
        if (show){
            noRecordLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }else {
            noRecordLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds a pie of hours per pay code plus a screen-reader summary. Entries are copied into a
     * TreeMap so slices follow alphabetical pay-code order whatever the HashMap iteration order,
     * keeping slices and colors stable between loads.
     */
    private void setPiChart(final HashMap<String, Integer> dataList){
        Float totalHours = 0.0f;
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("Hours of week ");
        strBuilder.append(this.title+" is. \n\n");

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Looked up through the activity rather than this fragment's view.
        PieChart chart = getActivity().findViewById(R.id.chart);
        chart.setEntryLabelColor(Color.BLACK);
        Description des = new Description();
        des.setText("");
        chart.setDescription(des);
        chart.setExtraOffsets(25f,0f,25f,0f);

        TreeMap<String, Integer> sortedDataList = new TreeMap<String, Integer>();
        sortedDataList.putAll(dataList);

        List<PieEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : sortedDataList.entrySet()){
            String payCode = entry.getKey().toUpperCase() ;
            // Seconds become hours before rounding through Util.formatRoundDown, e.g. 5400 seconds
            // is 1.5 hours.
            Float hrs =  Float.valueOf(Util.formatRoundDown(Float.valueOf(entry.getValue())/3600));
            // The label always shows two decimals in US format, independent of the device locale,
            // e.g. REG (1.50).
            String labelstr = payCode + " (" + String.format(Locale.US,"%.2f", hrs) + ")";
            strBuilder.append(payCode +" "+ hrs.toString() + " hours \n");
            entries.add(new PieEntry(hrs, labelstr));
            totalHours += hrs;
            // Each slice's color is the hex string MyHoursVM.legendColorList holds for the
            // upper-case code; colors is filled in the same order as entries so the two lists line
            // up.
            colors.add(Color.parseColor(MyHoursVM.legendColorList.get(payCode)));
        }
        // The total is the sum of the already rounded per-code hours, so it matches the labels
        // rather than the raw seconds.
        String totalHrsString = String.format(Locale.US,"%.2f", totalHours) + " hr";
        totoHrsTxt.setText(totalHrsString);
        if(entries.size() == 0){
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
            // On the first load an empty week triggers the previous-week button, so the screen
            // steps back a week; the flag is cleared once a week with entries is drawn.
            if(MyHoursVM.isLoadingFirstTime){
                previous.performClick();
            }
        }else {
            noRecordFoundLayout.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);
            MyHoursVM.isLoadingFirstTime = false;
        }
        PieDataSet pieDataSet = new PieDataSet(entries,"");
        pieDataSet.setColors(colors);
        pieDataSet.setValueLinePart1Length(0.8f);
        pieDataSet.setDrawValues(false);

        Legend l = chart.getLegend();
        l.setTextSize(18f);
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setFormSize(18f);
        l.setXEntrySpace(18f);
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setDrawInside(true);
        l.setTextColor(Util.getAttributeColor(getContext(), 9));

        int orientation = ((MyHoursActivity)getActivity()).getResources().getConfiguration().orientation;
        // Landscape uses a smaller vertical legend at the top right and a wider right offset to
        // leave room for it.
        if ( orientation == Configuration.ORIENTATION_LANDSCAPE) {
            l.setFormSize(12f);
            l.setXEntrySpace(12f);
            l.setTextSize(12f);
            l.setOrientation(Legend.LegendOrientation.VERTICAL);
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            chart.setExtraOffsets(25f,0f,40f,0f);
        }

        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(18f);
        data.setValueTextColor(Color.BLACK);
        chart.setDrawEntryLabels(false);
        chart.setData(data);
        chart.setDrawHoleEnabled(false);
        chart.setUsePercentValues(false);
        chart.invalidate();
        // The description lists each code and its hours after the week title so screen readers can
        // announce the chart.
        chart.setContentDescription(strBuilder.toString());
    }
}
