/*
 * Shows one week of pay-hour records as a row of seven day buttons above a vertical list with one
 * card per day, each card holding that day's shifts and its pay codes with hours. The host loads a
 * week through setData, which stores the day list, rebuilds the outer list and highlights the
 * chosen day; a tap on a day button repeats the lookup and highlighting for that day's letter. Day
 * letters (U, M, T, W, H, F, S) are the shared key: arrangeWeeks writes them as button text,
 * parseIntDayCode maps them to Calendar weekday numbers, and paydates in MM/dd/yyyy are parsed to
 * weekdays to match them. getSelectedDayPayHour must run before setSelectedDay, because it fills
 * the today and empty-day state that dateHighlight reads. The previous and next arrows shift the
 * week start held statically in MyHoursActivity by seven days and hand the result to listeners the
 * host installs.
 */
package com.aldaren.transdevconnect.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.MyHoursActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.MyHoursVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyHoursDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyHoursDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Time of the last accepted day-button tap, from SystemClock.elapsedRealtime, used to drop
     * taps that come within 1000 ms of it.
     */
    private long mLastClickTime = 0;
    /**
     * Holds the shift adapter created for the most recently bound day card; each bind in
     * HoursDetailsAdapter replaces it.
     */
    ShiftAdapter shiftAdapter = null;
    RecyclerView shiftsRecyclerview = null;

    TextView txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7, weekRangeTV, subtitileTxt;
    ImageView backButton, next, previous;

    RecyclerView mainRecyclerview = null;
    RecyclerView workCodeRecyclerview = null;
    /**
     * Calendar weekday number of today (Calendar.SUNDAY is 1 through Calendar.SATURDAY 7) when
     * today's date is in the loaded week, or -1; getSelectedDayPayHour resets it on each pass and
     * setCurrentDate sets it.
     */
    private int currentDateDayOfWeek = -1;

    HoursDetailsAdapter hoursDetailsAdapter;
    RecyclerView.LayoutManager mainLayoutManager;
    LinearLayout noRecordFoundlayout, mainLayout, dataLinLay, selectionDayOfWeekLayout, noRecordFoundDaylayout;
    NestedScrollView mainDataLayout;
    /**
     * Day letter last passed to setSelectedDay, compared there to detect a second tap on the same
     * day; it starts empty, so the first real selection never counts as a repeat.
     */
    String lasSelectedtDayOfWeek = "";
    /**
     * Listeners supplied by the host through setOnNextWeekClickListner and
     * setOnPreviousWeekClickListner; the arrow handlers call them without a null check, so both
     * must be set before the arrows are tapped.
     */
    private MyHoursWeekFragment.WeekButtonListner nextButtonListner, prevButtonListner;
    /**
     * The day list last given to setData; null until then, which onClick checks before doing any
     * lookup.
     */
    List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans;

    /**
     * Builds the fragment with both strings in its arguments Bundle, which the framework keeps
     * when it recreates the fragment, unlike constructor parameters.
     */
    public static MyHoursDetailsFragment newInstance(String param1, String param2) {
        MyHoursDetailsFragment fragment = new MyHoursDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only present when the fragment was built through newInstance; otherwise
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Looks up every view once the activity exists and wires the click handlers; getView() is
     * non-null here because onCreateView has already returned the inflated layout. Each day button
     * routes to this fragment's onClick, while back and the two arrows get their own handlers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectionDayOfWeekLayout = getView().findViewById(R.id.selection_day_of_week_layout);
        next = getView().findViewById(R.id.next);
        previous = getView().findViewById(R.id.previous);
        txtDay1 = getView().findViewById(R.id.txt_day1);
        txtDay2 = getView().findViewById(R.id.txt_day2);
        txtDay3 = getView().findViewById(R.id.txt_day3);
        txtDay4 = getView().findViewById(R.id.txt_day4);
        txtDay5 = getView().findViewById(R.id.txt_day5);
        txtDay6 = getView().findViewById(R.id.txt_day6);
        txtDay7 = getView().findViewById(R.id.txt_day7);
        shiftsRecyclerview = getView().findViewById(R.id.shifts_recyclerview);
        workCodeRecyclerview = getView().findViewById(R.id.work_code_recyclerview);
        mainRecyclerview = getView().findViewById(R.id.main_recycle_view);
        noRecordFoundlayout = getView().findViewById(R.id.no_record_found_layout);
        mainDataLayout = getView().findViewById(R.id.scrollView);
        noRecordFoundDaylayout = getView().findViewById(R.id.no_record_found_day_layout);
        mainLayout = getView().findViewById(R.id.main_layout);
        weekRangeTV = getView().findViewById(R.id.weekRangeTV);
        txtDay1.setOnClickListener(this);
        txtDay2.setOnClickListener(this);
        txtDay3.setOnClickListener(this);
        txtDay4.setOnClickListener(this);
        txtDay5.setOnClickListener(this);
        txtDay6.setOnClickListener(this);
        txtDay7.setOnClickListener(this);
        backButton = getView().findViewById(R.id.back_img);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back defers to the hosting activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward one week: seven days after the week start held in
                // MyHoursActivity.firstWkDay, in yyyy-MM-dd form; getIntervalDate returns null if
                // that value does not parse, and the null is passed on to the listener as is.
                String nextDate = getIntervalDate(MyHoursActivity.firstWkDay, 7);
                nextButtonListner.onButtonClick(nextDate);
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the next arrow but with -7, giving the start of the week before.
                String previousDate = getIntervalDate(MyHoursActivity.firstWkDay, -7);
                prevButtonListner.onButtonClick(previousDate);
            }
        });


    }

    private String mParam1;
    private String mParam2;

    public MyHoursDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_hours_details, container, false);
    }


    /**
     * Shows a week. The second argument is used as a day letter (such as "M") that picks the
     * highlighted day; the value "0" instead hides the main layout and shows the no-record layout
     * together with the day buttons. The list must hold at least one day, since
     * getSelectedDayPayHour reads its first and last entries.
     */
    public void setData(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans, String freshWeekFirstDate) {

        if (freshWeekFirstDate.equalsIgnoreCase("0")) {
            mainLayout.setVisibility(View.GONE);
            noRecordFoundlayout.setVisibility(View.VISIBLE);
            selectionDayOfWeekLayout.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            noRecordFoundlayout.setVisibility(View.GONE);
            selectionDayOfWeekLayout.setVisibility(View.GONE);
        }

        // Must be stored before getSelectedDayPayHour, which reads this.dailyhoursBeans for its
        // size, and before any later onClick, which works from this field.
        this.dailyhoursBeans = dailyhoursBeans;
        // Writes the week range into weekRangeTV; getSelectedDayPayHour below overwrites it with
        // the selected day's full date when a day matches.
        setWeekTitleData();
        HoursDetailsAdapter adapter = new HoursDetailsAdapter(dailyhoursBeans, freshWeekFirstDate);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        // A fresh manager and adapter replace any earlier ones, so the list always shows the
        // latest week passed in.
        mainRecyclerview.setLayoutManager(manager);
        mainRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mainRecyclerview.setAdapter(adapter);
        // Runs before setSelectedDay because it recomputes currentDateDayOfWeek and
        // noRecordsDayOfWeeks, which the highlighting reads; its returned day is not needed here.
        getSelectedDayPayHour(dailyhoursBeans, freshWeekFirstDate);
        setSelectedDay(freshWeekFirstDate);
    }

    /**
     * Reorders the day buttons so the given letter comes first; see arrangeWeeks.
     */
    public void setDayOfWeek(String dayOfWeek) {
        arrangeWeeks(dayOfWeek);
    }


    /*
     * @Note: pull out the current selected Day payhour info and show
     * */

    private MyHoursResponse.EmppayhoursBean.DailyhoursBean getSelectedDayPayHour(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans, String selectedDayString) {
        // Walks the whole list once and, for each day, checks whether it is today, records it if
        // it has no pay hours, and compares its weekday with the selected letter. Returns the last
        // day whose weekday matches, or null when none does, as with "0" or any letter that
        // parseIntDayCode maps to -1.
        MyHoursResponse.EmppayhoursBean.DailyhoursBean catchedDailyhoursBean = null;
        int selectedDaylDate = parseIntDayCode(selectedDayString);
        // Resets the per-week state so the previous week's today and empty days do not carry over;
        // setCurrentDate and getDayCodeOfNoRecords fill it again in the loop.
        currentDateDayOfWeek = -1;
        noRecordsDayOfWeeks = new ArrayList<>();
        // These two reads throw IndexOutOfBoundsException on an empty list, and the second one
        // takes its index from the stored field this.dailyhoursBeans, so setData must store the
        // list before calling here.
        dailyhoursBeans.get(0).getPaydate();
        dailyhoursBeans.get(this.dailyhoursBeans.size() - 1).getPaydate();
        for (MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean : dailyhoursBeans) {
            setCurrentDate(dailyhoursBean);
            // -1 means the day has pay hours or its date did not parse; any other value is the
            // weekday number of a day without pay hours.
            int dayOfNoRecord = getDayCodeOfNoRecords(dailyhoursBean);
            if (dayOfNoRecord != -1) {
                noRecordsDayOfWeeks.add(dayOfNoRecord);
            }
            //selectedDay comparison
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                // Example: a paydate that falls on a Thursday gives DAY_OF_WEEK 5, which matches
                // when the selected letter is "H".
                Date date = sdf.parse(dailyhoursBean.getPaydate());
                cal.setTime(date);
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == selectedDaylDate) {
                    catchedDailyhoursBean = dailyhoursBean;
                    // Built without a Locale, so month and weekday names follow the device's
                    // default locale: full month name, two-digit day, year and the short weekday
                    // in parentheses.
                    SimpleDateFormat outDf = new SimpleDateFormat("MMMM dd, yyyy (EEE)");
                    String outDateStr = outDf.format(cal.getTime());
                    weekRangeTV.setText(outDateStr);
                }
            } catch (ParseException e) {
                // A paydate that fails to parse is skipped for selection and for the heading, but
                // setCurrentDate has already compared it as text.
                e.printStackTrace();
            }
        }
        return catchedDailyhoursBean;
    }

    /**
     * Maps a day letter, case-insensitively, to its Calendar weekday constant; H is Thursday and U
     * is Sunday, so T means only Tuesday and S only Saturday. Anything else, including "0" or "",
     * returns -1, which matches no weekday.
     */
    private int parseIntDayCode(String selectedDayString) {
        int selectedDaylDate = -1;
        switch (selectedDayString.toUpperCase()) {
            case "U":
                selectedDaylDate = Calendar.SUNDAY;
                break;
            case "M":
                selectedDaylDate = Calendar.MONDAY;
                break;
            case "T":
                selectedDaylDate = Calendar.TUESDAY;
                break;
            case "W":
                selectedDaylDate = Calendar.WEDNESDAY;
                break;
            case "H":
                selectedDaylDate = Calendar.THURSDAY;
                break;
            case "F":
                selectedDaylDate = Calendar.FRIDAY;
                break;
            case "S":
                selectedDaylDate = Calendar.SATURDAY;
                break;

        }
        return selectedDaylDate;
    }

    /**
     * Weekday numbers of the loaded week's days that have no pay hours, rebuilt by
     * getSelectedDayPayHour; null until that first runs, so dateHighlight must not be reached
     * earlier.
     */
    ArrayList<Integer> noRecordsDayOfWeeks;

    /**
     * Returns the weekday of a day whose payhours object is null or whose list is null or empty,
     * judged by pay hours only, so a day with shifts but no pay hours still counts; returns -1
     * when pay hours exist or the paydate does not parse.
     */
    private int getDayCodeOfNoRecords(MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean) {
        if (dailyhoursBean.getPayhours() == null
                || dailyhoursBean.getPayhours().getPayhourBeanList() == null
                || dailyhoursBean.getPayhours().getPayhourBeanList().size() == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            try {
                Date date = sdf.parse(dailyhoursBean.getPaydate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                return cal.get(Calendar.DAY_OF_WEEK);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Writes the seven day letters and their accessibility descriptions into the buttons in
     * weekday order, starting from the given letter and wrapping around. Example: "W" gives W H F
     * S U M T. The value "U", an unknown string or an empty one falls to the default, which starts
     * on Sunday. The button text is what onClick, setSelectedDay and dateHighlight read back, so
     * the letters written here must match parseIntDayCode.
     */
    private void arrangeWeeks(String freshWeekFirstDate) {
        switch (freshWeekFirstDate.toUpperCase()) {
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
        }
    }

    /**
     * Handles taps on the seven day buttons; the other clickable views set their own listeners,
     * and the instanceof check keeps anything else out.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            // Debounce: a tap within 1000 ms of the last accepted one is ignored, and the clock is
            // only updated for accepted taps.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            String selecetdDay = ((TextView) v).getText().toString();
            // The selection is published to the shared MyHoursVM before the null check, so it is
            // recorded even when no week has been loaded yet.
            MyHoursVM.selectedDay = selecetdDay;
            if (dailyhoursBeans == null) return;
            // Recomputes today and the empty days for the stored week and finds the tapped day's
            // record; setSelectedDay needs those results, so this call comes first.
            MyHoursResponse.EmppayhoursBean.DailyhoursBean catchedDailyhoursBean = getSelectedDayPayHour(dailyhoursBeans, selecetdDay);
            // In portrait, tapping the already selected day makes setSelectedDay call
            // onBackPressed; this method still continues and updates the views afterwards.
            setSelectedDay(selecetdDay);
            // No record for that weekday in the week: the per-day empty message replaces the
            // scroll area.
            if (catchedDailyhoursBean == null) {
                noRecordFoundDaylayout.setVisibility(View.VISIBLE);
                mainDataLayout.setVisibility(View.GONE);
                return;
            }
            noRecordFoundDaylayout.setVisibility(View.GONE);
            mainDataLayout.setVisibility(View.VISIBLE);
            // A new adapter is built instead of updating the old one because HoursDetailsAdapter
            // fixes the highlighted weekday in its constructor.
            hoursDetailsAdapter = new HoursDetailsAdapter(dailyhoursBeans, selecetdDay.toUpperCase());
            mainLayoutManager = new LinearLayoutManager(getContext());

            mainRecyclerview.setLayoutManager(mainLayoutManager);
            mainRecyclerview.setItemAnimator(new DefaultItemAnimator());
            mainRecyclerview.setAdapter(hoursDetailsAdapter);
        }
    }

    /**
     * Paints the day buttons for a selection: resets all of them, lets dateHighlight mark today
     * and the empty days, then gives the button whose text equals the letter a selected
     * background, using the today-and-selected variant when it is also today's weekday. A value
     * that matches no button, such as "0", leaves only the today and empty-day marks.
     */
    private void setSelectedDay(String freshWeekFirstDate) {
        txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        // Reads noRecordsDayOfWeeks, so getSelectedDayPayHour must have run at least once before
        // this.
        dateHighlight(currentDateDayOfWeek, noRecordsDayOfWeeks);
        // The cast means this fragment must be hosted by MyHoursActivity.
        int orientation = ((MyHoursActivity) getActivity()).getResources().getConfiguration().orientation;
        // Selecting the same letter again in portrait orientation
        // (Configuration.ORIENTATION_PORTRAIT is 1) clears the remembered letter and goes back
        // instead of marking the selection, so the buttons keep only the marks from dateHighlight.
        if (lasSelectedtDayOfWeek.equalsIgnoreCase(freshWeekFirstDate)) {
            if (orientation == 1 && freshWeekFirstDate != "" && freshWeekFirstDate != "0") {
                lasSelectedtDayOfWeek = "";
                ((MyHoursActivity) getActivity()).onBackPressed();
                return;

            }

        }


        // Only the first button whose letter matches gets the selected background; arrangeWeeks
        // writes each letter once, so at most one button matches.
        if (txtDay1.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        } else if (txtDay2.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        } else if (txtDay3.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        } else if (txtDay4.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        } else if (txtDay5.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        } else if (txtDay6.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        } else if (txtDay7.getText().toString().equalsIgnoreCase(freshWeekFirstDate)) {
            if (currentDateDayOfWeek == parseIntDayCode(freshWeekFirstDate))
                txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        // Remembered for the repeat check above on the next call.
        lasSelectedtDayOfWeek = freshWeekFirstDate;
    }

    /**
     * For each of the seven buttons, decodes its letter and styles it: today's weekday gets the
     * highlight text color and the today background, switched to the today-without-record
     * background when that weekday is in the empty list; every other day gets the plain text color
     * and background, or the no-record background when empty. Example: with today a Tuesday (3)
     * and Sunday (1) empty, the T button gets the today style and the U button the no-record
     * background.
     */
    private void dateHighlight(int currentDateDayOfWeek, ArrayList<Integer> noRecordsDayOfWeeks) {
        TextView[] arrays = new TextView[]{txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7};
        for (int i = 0; i < 7; i++) {
            int dayOfWeekOfDatePicker = parseIntDayCode(arrays[i].getText().toString());
            if (currentDateDayOfWeek == dayOfWeekOfDatePicker) {
                arrays[i].setTextColor(Color.parseColor("#FFFB00"));
                arrays[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date));
                for (int j = 0; j < noRecordsDayOfWeeks.size(); j++) {
                    // The Integer from the list is unboxed for this comparison because the other
                    // side is an int, so weekdays compare by value.
                    if (noRecordsDayOfWeeks.get(j) == currentDateDayOfWeek) {
                        arrays[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_no_record));
                        break;
                    }
                }
            } else {
                arrays[i].setTextColor(Color.parseColor("#000000"));
                arrays[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
                for (int j = 0; j < noRecordsDayOfWeeks.size(); j++) {
                    if (noRecordsDayOfWeeks.get(j) == dayOfWeekOfDatePicker) {
                        arrays[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_no_record));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Lists one day's shifts, one row each, with the whole line written into startText.
     */
    private class ShiftAdapter extends RecyclerView.Adapter<ShiftAdapter.MyViewHolder> {
        List<MyHoursResponse.EmppayhoursBean.DailyhoursBean.ShiftBean> shiftList;

        class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView startText, endText, shiftName;

            public MyViewHolder(View view) {
                super(view);

                startText = view.findViewById(R.id.start_date_txt);
                endText = view.findViewById(R.id.end_date_txt);
                shiftName = view.findViewById(R.id.shift_name);
            }
        }

        /**
         * A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
         */
        ShiftAdapter(ArrayList<MyHoursResponse.EmppayhoursBean.DailyhoursBean.ShiftBean> shiftList) {
            if (shiftList == null) {
                this.shiftList = new ArrayList<>();
            } else {
                this.shiftList = shiftList;
            }
        }

        @Override
        public ShiftAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shift_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShiftAdapter.MyViewHolder holder, int position) {

            // Picks one of three formats by which times are present, treating null and "" alike:
            // neither gives only the uppercased name; exactly one gives that time, a bullet and
            // the name; both give start, a dash, end, a bullet and the name. Example: start
            // "08:00" with no end shows "08:00 • NAME". getShiftName must be non-null in every
            // case because it is uppercased.
            if ((shiftList.get(position).getShiftStartTime() == null || shiftList.get(position).getShiftStartTime().equalsIgnoreCase(""))
                    && (shiftList.get(position).getShiftEndTime() == null || shiftList.get(position).getShiftEndTime().equalsIgnoreCase(""))) {
                holder.startText.setText(shiftList.get(position).getShiftName().toUpperCase());
            } else {
                if (shiftList.get(position).getShiftStartTime() == null || shiftList.get(position).getShiftStartTime().equalsIgnoreCase("")
                        || shiftList.get(position).getShiftEndTime() == null || shiftList.get(position).getShiftEndTime().equalsIgnoreCase("")) {
                    // The text goes through Html.fromHtml, so any markup-like characters in the
                    // times or the name are read as HTML too.
                    holder.startText.setText(Html.fromHtml(
                            (shiftList.get(position).getShiftStartTime() == null ? "" : shiftList.get(position).getShiftStartTime())
                                    + (shiftList.get(position).getShiftEndTime() == null ? "" : shiftList.get(position).getShiftEndTime())
                                    + " &#8226; " +
                                    shiftList.get(position).getShiftName().toUpperCase()));
                } else {
                    // &#8226; is the HTML bullet entity, which Html.fromHtml turns into a bullet
                    // character.
                    holder.startText.setText(Html.fromHtml(
                            shiftList.get(position).getShiftStartTime()
                                    + " - "
                                    + shiftList.get(position).getShiftEndTime()
                                    + " &#8226; " +
                                    shiftList.get(position).getShiftName().toUpperCase()));
                }
            }

        }

        @Override
        public int getItemCount() {
            return shiftList.size();
        }
    }

    /**
     * Shows one card per day, in list order, and highlights the card whose paydate falls on the
     * weekday chosen by the letter given to the constructor.
     */
    private class HoursDetailsAdapter extends RecyclerView.Adapter<HoursDetailsAdapter.MyViewHolder> {
        List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans;
        /**
         * Calendar weekday to highlight, or -1 for "0" or an unknown letter, in which case no card
         * is highlighted and no scroll is posted.
         */
        int dayCode = -1;

        class MyViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView shiftsRecyclerview;
            public RecyclerView workCodeRecyclerview;
            public TextView titleTXT, noRecordFoundTXT;
            public CardView selectedFrame;

            public MyViewHolder(View view) {
                super(view);
                shiftsRecyclerview = view.findViewById(R.id.shifts_recyclerview);
                workCodeRecyclerview = view.findViewById(R.id.work_code_recyclerview);
                titleTXT = view.findViewById(R.id.title);
                noRecordFoundTXT = view.findViewById(R.id.no_record_found_layout);
                selectedFrame = view.findViewById(R.id.selected_frame);
            }
        }

        /**
         * A null list becomes an empty one, so the outer list simply shows no cards.
         */
        public HoursDetailsAdapter(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans, String freshWeekFirstDate) {
            if (dailyhoursBeans == null) {
                this.dailyhoursBeans = new ArrayList<>();
            } else {
                this.dailyhoursBeans = dailyhoursBeans;
            }
            dayCode = parseIntDayCode(freshWeekFirstDate);
        }

        @Override
        public HoursDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hourse_detail_cell, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Binds one day card: the date heading and highlight first, then nested lists for the
         * day's shifts and pay codes, then the empty message when both are empty.
         */
        @Override
        public void onBindViewHolder(HoursDetailsAdapter.MyViewHolder holder, int position) {

            try {
                Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dailyhoursBeans.get(position).getPaydate());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                if (dayOfWeek == dayCode) {
                    // The highlight color comes from Util.getAttributeColor with the index shown;
                    // unselected cards are set transparent below so recycled holders lose an
                    // earlier highlight.
                    holder.selectedFrame.setCardBackgroundColor(Util.getAttributeColor(getContext(), 9));
                    // The scroll is delayed 200 ms so the outer NestedScrollView moves only after
                    // the list has laid out its rows; the Handler is created during bind on the
                    // main thread, so it posts there.
                    Handler handler = new Handler();
                    // scroll the selected day into view once the list is laid out
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            float y = mainRecyclerview.getY();
                            try {
                                // getChildAt counts laid-out children, not adapter positions, and
                                // returns null past the last one; the catch then keeps the list's
                                // own top as the scroll target.
                                y = mainRecyclerview.getY() + mainRecyclerview.getChildAt(position).getY();
                            } catch (Exception e) {
                            }
                            mainDataLayout.smoothScrollTo(0, (int) y);
                        }
                    }, 200);

                } else {
                    holder.selectedFrame.setCardBackgroundColor(Color.TRANSPARENT);
                }
                // Same default-locale long date as the heading set in getSelectedDayPayHour.
                SimpleDateFormat outDf = new SimpleDateFormat("MMMM dd, yyyy (EEE)");
                String outDateStr = outDf.format(date);
                holder.titleTXT.setText(outDateStr);
                holder.titleTXT.setTextColor(Util.getAttributeColor(getContext(), 12));
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparsable paydate is shown as its raw text.
                holder.titleTXT.setText(dailyhoursBeans.get(position).getPaydate());
            }


            // Each bind builds fresh adapters for the nested lists; the fragment's shiftAdapter
            // field ends up pointing at the last one built.
            shiftAdapter = new ShiftAdapter(dailyhoursBeans.get(position).getShifList());
            RecyclerView.LayoutManager mainLayoutManager = new LinearLayoutManager(getContext());

            holder.shiftsRecyclerview.setLayoutManager(mainLayoutManager);
            holder.shiftsRecyclerview.setItemAnimator(new DefaultItemAnimator());
            holder.shiftsRecyclerview.setAdapter(shiftAdapter);

            // getPayhours() is dereferenced without a null check here and below, so every day
            // passed in needs a non-null payhours object; a null list inside it is fine because
            // HoursAdapter replaces it with an empty one.
            HoursAdapter hoursAdapter = new HoursAdapter(dailyhoursBeans.get(position).getPayhours().getPayhourBeanList());
            RecyclerView.LayoutManager mainLayoutManager2 = new LinearLayoutManager(getContext());
            holder.workCodeRecyclerview.setLayoutManager(mainLayoutManager2);

            holder.workCodeRecyclerview.setItemAnimator(new DefaultItemAnimator());
            holder.workCodeRecyclerview.setAdapter(hoursAdapter);

            // The empty message appears only when both shifts and pay codes are missing or empty;
            // a day with either list keeps both nested lists visible, even if one of them has no
            // rows.
            if ((dailyhoursBeans.get(position).getShifList() == null
                    || dailyhoursBeans.get(position).getShifList().size() == 0)
                    && (dailyhoursBeans.get(position).getPayhours().getPayhourBeanList() == null
                    || dailyhoursBeans.get(position).getPayhours().getPayhourBeanList().size() == 0)
            ) {
                holder.noRecordFoundTXT.setVisibility(View.VISIBLE);
                holder.shiftsRecyclerview.setVisibility(View.GONE);
                holder.workCodeRecyclerview.setVisibility(View.GONE);

            } else {
                holder.noRecordFoundTXT.setVisibility(View.GONE);
                holder.shiftsRecyclerview.setVisibility(View.VISIBLE);
                holder.workCodeRecyclerview.setVisibility(View.VISIBLE);
            }
            // Rewrites weekRangeTV with the week range on every bind, so once rows bind the
            // heading shows the range rather than the selected date set by getSelectedDayPayHour.
            setWeekTitleData();
        }

        @Override
        public int getItemCount() {
            return dailyhoursBeans.size();
        }

    }

    /**
     * Lists one day's pay codes with their hours, each row colored by that code's legend color.
     */
    private class HoursAdapter extends RecyclerView.Adapter<HoursAdapter.MyViewHolder> {
        List<MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean.PayhourBean> payhourBeanList;

        class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView codeTxt, hoursTxt;

            public MyViewHolder(View view) {
                super(view);
                codeTxt = view.findViewById(R.id.code_txt);
                hoursTxt = view.findViewById(R.id.hours_txt);

            }
        }

        /**
         * A null list becomes an empty one, so a day without pay codes shows no rows.
         */
        public HoursAdapter(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean.PayhourBean> payhourBeanList) {
            if (payhourBeanList == null) {
                this.payhourBeanList = new ArrayList<>();
            } else {
                this.payhourBeanList = payhourBeanList;
            }
        }

        @Override
        public HoursAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hours_layout, parent, false);
            return new HoursAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HoursAdapter.MyViewHolder holder, int position) {
            // getPaycode must be non-null; it is uppercased both for display and as the key into
            // the color map.
            holder.codeTxt.setText(payhourBeanList.get(position).getPaycode().toUpperCase());
            // pay hours arrive in seconds
            Float DefaultHours = Float.valueOf(payhourBeanList.get(position).getPayhours()) / 3600;
            // Example: a value of 27000 gives 27000 / 3600 = 7.5; Util.formatRoundDown turns that
            // into a string, which is parsed back and printed with two decimals in parentheses, so
            // a string reading 7.5 shows "(7.50)".
            Float hrs = Float.valueOf(Util.formatRoundDown(DefaultHours));
            holder.hoursTxt.setText("(" + String.format(Locale.US, "%.2f", hrs) + ")");
            // Looked up by the uppercased code in the shared MyHoursVM.legendColorList; a code
            // that is not in the map yields null.
            String cellColor = MyHoursVM.legendColorList.get(payhourBeanList.get(position).getPaycode().toUpperCase());

            // Color.parseColor throws for a null or malformed string, and the catch then applies
            // the fallback color to both texts.
            try {
                holder.codeTxt.setTextColor(Color.parseColor(cellColor));
                holder.hoursTxt.setTextColor(Color.parseColor(cellColor));
            } catch (Exception e) {
                holder.codeTxt.setTextColor(Color.parseColor("#000000"));
                holder.hoursTxt.setTextColor(Color.parseColor("#000000"));
            }


        }

        @Override
        public int getItemCount() {
            return payhourBeanList.size();
        }

    }

    /**
     * Parses a yyyy-MM-dd date, moves it by interval days and formats it back the same way; adding
     * to DAY_OF_WEEK moves whole days and carries into month and year, so +7 from the last days of
     * a month lands in the next month. Returns null when the input does not parse.
     */
    private String getIntervalDate(String freshWeekFirstDate, int interval) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat outputFormat = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = outputFormat.parse(freshWeekFirstDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_WEEK, interval);
            return outputFormat.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the heading to the week range from MyHoursActivity.firstWkDay and lastWkDay, each shown
     * as short month name and two-digit day joined by " - ". Any failure, such as a null or
     * unparsable value or no view yet, is swallowed and the heading keeps its old text.
     */
    private void setWeekTitleData() {
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf3 = new SimpleDateFormat("MMM dd");

            Date d1 = sdf2.parse(MyHoursActivity.firstWkDay);
            Date d2 = sdf2.parse(MyHoursActivity.lastWkDay);

            ((TextView) getView().findViewById(R.id.weekRangeTV)).setText(sdf3.format(d1) + " - " + sdf3.format(d2));
        } catch (Exception e) {
        }
    }

    public void setColorSettingList(List<MyHoursResponse.EmppayhoursBean.Colorsetting> colorsettings) {

    }

    /**
     * Clears the shared MyHoursVM.selctedDayOFWeek before storing the listener the next arrow
     * calls.
     */
    public void setOnNextWeekClickListner(MyHoursWeekFragment.WeekButtonListner nextWeekListner) {
        MyHoursVM.selctedDayOFWeek = "";
        this.nextButtonListner = nextWeekListner;
    }

    /**
     * Clears the shared MyHoursVM.selctedDayOFWeek before storing the listener the previous arrow
     * calls.
     */
    public void setOnPreviousWeekClickListner(MyHoursWeekFragment.WeekButtonListner previousWeekListner) {
        MyHoursVM.selctedDayOFWeek = "";
        this.prevButtonListner = previousWeekListner;
    }

    /**
     * Marks today: formats the current date as MM/dd/yyyy and, when it equals this day's paydate
     * text (ignoring case), stores today's weekday in currentDateDayOfWeek. Paydates must use
     * exactly that form, with leading zeros, for the match to succeed; otherwise the field stays
     * at -1 and no button gets today's style.
     */
    private void setCurrentDate(MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBeans) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date date = new Date();
        String currentDate = sdf.format(date);

        if (currentDate.equalsIgnoreCase(dailyhoursBeans.getPaydate())) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            currentDateDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            // Debug log of the matched paydate under the tag "MTM".
            Log.d("MTM", "setCurrentDate: " + dailyhoursBeans.getPaydate());
        }

    }
}
