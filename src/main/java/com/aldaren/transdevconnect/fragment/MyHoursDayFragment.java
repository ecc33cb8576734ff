/*
 * Shows one day's pay hours, taken from a week of daily records, as a pie chart above a row of
 * seven weekday labels that the user taps to switch days. The host calls setDayOfWeek to order the
 * labels from a given weekday, then setData with the week's list and a day code; a tap on a label
 * repeats the same lookup through onClick. Each lookup walks the whole list once and records three
 * things: today's weekday, the weekdays that have no pay entries, and the record whose date falls
 * on the chosen weekday. The label backgrounds are then repainted from that state. The chosen
 * record's entries are summed per pay code, divided by 3600 into hours and drawn as slices, or an
 * empty-data panel is shown when nothing is found. Day codes are single letters U, M, T, W, H, F
 * and S, matched to Calendar weekday numbers 1 to 7.
 */
package com.aldaren.transdevconnect.fragment;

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

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fragment that is also the click listener for its seven day labels. Its fields carry lookup
 * results from one call to the next, so the order getSelectedDayPayHour, then setSelectedDay, then
 * setPiChart matters in both setData and onClick.
 */
public class MyHoursDayFragment extends Fragment implements View.OnClickListener{

    /***
     * Day of week variables
     * 1 = 'U' = Sunday
     * 2 = 'M' = Monday
     * ....
     * 7 = 'S' = Saturday
     * -1 = none
     * ***/
    private int currentDateDayOfWeek = -1;
    /**
     * Calendar weekday numbers of records whose pay entries are missing or empty. It is rebuilt by
     * every lookup and stays null until the first one, so highlighting must not run before a
     * lookup.
     */
    ArrayList<Integer> noRecordsDayOfWeeks;

    /**
     * Replaced with a new empty map each time calculateHrs runs.
     */
    HashMap<String, String> colorMapList = new HashMap<>();

    /**
     * Day code last passed to setSelectedDay. Picking the same code again in portrait triggers a
     * back press and clears this to "".
     */
    String lasSelectedtDayOfWeek = "";

    /**
     * UI
     */
    TextView txtDay1, txtDay2, txtDay3, txtDay4, txtDay5, txtDay6, txtDay7;
    /**
     * Shows the chosen day's long title, or nothing when no record matches that weekday.
     */
    TextView weekRangeTV;
    ImageView backButton;
    LinearLayout noRecordFoundLayout, selectionDayOfWeekLayout, dataLinLay;

    CardView chartCardview;
    TextView subtitileTxt;

    /**
     * Colors
     */
    int colorList[] = {
            R.color.bluePie, R.color.redPie, R.color.greenPie, R.color.orangePie,
            R.color.brownPie, R.color.purplePie, R.color.lightGreenPie, R.color.pinkPie
    };


    /**
     * Week of daily records last passed to setData. onClick ignores taps while it is still null.
     */
    List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_my_hours_day, container, false);
    }

    /**
     * Turns two "MM/dd/yyyy" strings into a "MMM dd - MMM dd" range. The output formatter uses the
     * default locale, so month abbreviations follow the device language.
     */
    private String setWeekTitleData(String strDateFrom, String strDateTo) {
        String strWeekRangeData = "";
        SimpleDateFormat spf = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat outSPF = new SimpleDateFormat("MMM dd");
        try {
            Date dateFrom = spf.parse(strDateFrom);
            Date dateTo = spf.parse(strDateTo);

            strWeekRangeData = outSPF.format(dateFrom) + " - " + outSPF.format(dateTo);
        } catch (Exception e) {
            // Unparsable dates give an empty title
        }

        return strWeekRangeData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The views are looked up here, once the fragment's view exists. setData and setDayOfWeek
        // write to these fields, so they must not be called before this has run.
        super.onActivityCreated(savedInstanceState);

        weekRangeTV = getView().findViewById(R.id.weekRangeTV);

        txtDay1 = getView().findViewById(R.id.txt_day1);
        txtDay2 = getView().findViewById(R.id.txt_day2);
        txtDay3 = getView().findViewById(R.id.txt_day3);
        txtDay4 = getView().findViewById(R.id.txt_day4);
        txtDay5 = getView().findViewById(R.id.txt_day5);
        txtDay6 = getView().findViewById(R.id.txt_day6);
        txtDay7 = getView().findViewById(R.id.txt_day7);


        subtitileTxt = getView().findViewById(R.id.subtitile_txt);

        noRecordFoundLayout = getView().findViewById(R.id.no_record_found_layout);
        selectionDayOfWeekLayout = getView().findViewById(R.id.selection_day_of_week_layout);
        dataLinLay = getView().findViewById(R.id.dataLinLay);
        chartCardview = getView().findViewById(R.id.chart_cardview);

        backButton = getView().findViewById(R.id.back_img);
        // The back image hands off to the activity's own back handling.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // All seven labels share this fragment's onClick, which reads the tapped label's text as
        // the day code. The letters set by arrangeWeeks therefore decide which day each label
        // loads.
        txtDay1.setOnClickListener(this);
        txtDay2.setOnClickListener(this);
        txtDay3.setOnClickListener(this);
        txtDay4.setOnClickListener(this);
        txtDay5.setOnClickListener(this);
        txtDay6.setOnClickListener(this);
        txtDay7.setOnClickListener(this);
    }

    /**
     * Entry point for new data. The code "0" means no day is chosen: the day section and chart are
     * hidden and the prompt to pick a day is shown, while any other code shows them. Because "0"
     * maps to no weekday, the lookup then finds no record and the chart falls back to the
     * no-record panel.
     */
    public void setData(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans, String selectedDay) {

        if(selectedDay.equalsIgnoreCase("0"))  //No day selected
        {
            dataLinLay.setVisibility(View.GONE);
            chartCardview.setVisibility(View.GONE);
            selectionDayOfWeekLayout.setVisibility(View.VISIBLE);

        }else
        {
            dataLinLay.setVisibility(View.VISIBLE);
            chartCardview.setVisibility(View.VISIBLE);
            selectionDayOfWeekLayout.setVisibility(View.GONE);
        }

        // Kept so that later taps can rerun the lookup without the caller supplying the list
        // again.
        this.dailyhoursBeans = dailyhoursBeans;

        // This must run before setSelectedDay. It refreshes currentDateDayOfWeek and
        // noRecordsDayOfWeeks, which the highlighting reads.
        MyHoursResponse.EmppayhoursBean.DailyhoursBean data = getSelectedDayPayHour(dailyhoursBeans, selectedDay);
        setSelectedDay(selectedDay);
        // No record falls on that weekday, so the title is cleared and an empty map makes
        // setPiChart show the no-record panel.
        if (data == null) {
            weekRangeTV.setText("");
            HashMap<String, Integer> map = new HashMap<>();
            setPiChart(map);
            return;
        }

        // Get Data for selected date and calculate hrs
        HashMap<String, Integer> map = calculateHrs(data.getPayhours() == null ? null : data.getPayhours().getPayhourBeanList());

        setPiChart(map);

    }

    /**
     * Long title of the last matched day. getSelectedDayPayHour writes it and setPiChart reads it
     * for the spoken chart text; only a matching day overwrites it.
     */
    String title;

    /**
     * Returns the record whose paydate falls on the weekday of selectedDay, or null. If two
     * records share that weekday, the later one in the list wins, both for the return value and
     * for the title. The list must hold at least one record, since its first and last paydates are
     * read.
     */
    private MyHoursResponse.EmppayhoursBean.DailyhoursBean getSelectedDayPayHour(
            List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans,
            String selectedDay) {
        int dayOfWeek =parseIntDayCode(selectedDay);

        // Reset for each lookup. If today's date is not in this list, currentDateDayOfWeek stays
        // -1, which no label's code equals.
        currentDateDayOfWeek = -1;
        noRecordsDayOfWeeks = new ArrayList<>();

        MyHoursResponse.EmppayhoursBean.DailyhoursBean selectedDailyhours = null;

        String dayStart = dailyhoursBeans.get(0).getPaydate();
        String dayEnd = dailyhoursBeans.get(dailyhoursBeans.size() - 1).getPaydate();

        for (MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean : dailyhoursBeans) {
            // The today check and the no-record check run before the date parse below. A record
            // whose date fails to parse is therefore still seen by them, but can never be the
            // match.
            setCurrentDate(dailyhoursBean);

            int noRecordDayOfWeek = getDayCodeOfNoRecords(dailyhoursBean);
            if(noRecordDayOfWeek != -1)
                noRecordsDayOfWeeks.add(noRecordDayOfWeek);


            // Each record gets a fresh calendar and US-locale parser. The parsed date's
            // DAY_OF_WEEK is compared with the code from parseIntDayCode; for example, "H" gives
            // 5, which matches a Thursday paydate.
            Calendar c= Calendar.getInstance();
            SimpleDateFormat  sdf= new SimpleDateFormat("MM/dd/yyyy",Locale.US);
            Date d1;
            try {
                d1=sdf.parse(dailyhoursBean.getPaydate());
                c.setTime(d1);

                if(c.get(Calendar.DAY_OF_WEEK)==dayOfWeek)
                {
                    // The title uses the default locale, with the full month name, day, year and
                    // full weekday name in brackets.
                    SimpleDateFormat spf = new SimpleDateFormat("MMMM dd, yyyy (EEEE)");
                    title =spf.format(c.getTime());
                    weekRangeTV.setText(title);
                    selectedDailyhours = dailyhoursBean;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return selectedDailyhours;
    }

    /**
     * Maps a day letter, in either case, to the matching Calendar.DAY_OF_WEEK value, with Sunday
     * as 1 through Saturday as 7. "U" and "H" keep Sunday and Thursday distinct from "S" and "T".
     * Any other input, including "0" and "", gives -1, which matches no date and no label.
     */
    private int parseIntDayCode(String day)
    {
        switch (day.toUpperCase())
        {
            case "T": return 3; //Tuesday
            case "W": return 4; //Wednesday
            case "H": return 5; //Thursday
            case "F": return 6; //Friday
            case "S": return 7; //Saturday
            case "U": return 1; //Sunday
            case "M": return 2; //Monday

            default: return -1;

        }
    }

    /**
     * Public hook for the host to set the label order. It only relabels the views and leaves their
     * backgrounds as they are.
     */
    public void setDayOfWeek(String selectedDayOfWeek)
    {
        arrangeWeeks(selectedDayOfWeek);
    }


    /**
     * Sets currentDateDayOfWeek to today's weekday when this record's paydate equals today
     * formatted as "MM/dd/yyyy". The comparison is textual, so a paydate must use the same
     * zero-padded layout to count as today.
     */
    private void setCurrentDate(MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBean) {
        SimpleDateFormat ssf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date currnetDate = new Date();
        String strCurrentDate = ssf.format(currnetDate);

        if(strCurrentDate.equalsIgnoreCase(dailyhoursBean.getPaydate())){
            Calendar c= Calendar.getInstance();
            c.setTime(currnetDate);
            currentDateDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
            Log.d("MTM", "setCurrentDate: " + dailyhoursBean.getPaydate());
        }
    }

    /**
     * Returns the Calendar weekday of a record with no pay entries, meaning a null wrapper, a null
     * list or an empty list. It returns -1 for a record that has entries, and also for an empty
     * record whose date fails to parse, after printing the stack trace.
     */
    private int getDayCodeOfNoRecords(
            MyHoursResponse.EmppayhoursBean.DailyhoursBean dailyhoursBeans
    ) {
        if (dailyhoursBeans.getPayhours() == null || dailyhoursBeans.getPayhours().getPayhourBeanList() == null ||
        dailyhoursBeans.getPayhours().getPayhourBeanList().size() == 0) {
            //Need to detect whether or not the dayOfweek does not exist objects or not.
            SimpleDateFormat ssf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            Date d = null;
            try {
                d = ssf.parse(dailyhoursBeans.getPaydate());
                Calendar c= Calendar.getInstance();
                c.setTime(d);

                return c.get(Calendar.DAY_OF_WEEK);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /***
     * Function to calculated the total hr for a specific paycode
     *
     * @param dailyhoursBeanList
     * @return
     */
    private HashMap<String, Integer> calculateHrs(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean.PayhourBean> dailyhoursBeanList) {

        // Builds totals per pay code. Each entry's payhours string is parsed as an int and added
        // to its code's sum; a value that fails to parse adds nothing, and a code whose first
        // value fails starts at 0. Example: REG "3600", REG "1800" and OT "abc" give REG 5400 and
        // OT 0. A null list gives an empty map. Codes are compared exactly here, so "reg" and
        // "REG" are kept as separate keys.
        HashMap<String, Integer> hrsMap = new HashMap<>();
        colorMapList = new HashMap<>();
        if (dailyhoursBeanList != null)
            for (MyHoursResponse.EmppayhoursBean.DailyhoursBean.PayhoursBean.PayhourBean dailyhours : dailyhoursBeanList) {
                String paycode = dailyhours.getPaycode();

                if (hrsMap.containsKey(paycode)) {
                    int hrs = hrsMap.get(paycode);
                    try {
                        hrs = hrs + Integer.parseInt(dailyhours.getPayhours());
                    } catch (Exception ex) {
                    }
                    hrsMap.put(paycode, hrs);
                } else {
                    int hrs = 0;
                    try {
                        hrs = Integer.parseInt(dailyhours.getPayhours());
                    } catch (Exception ex) {
                    }

                    hrsMap.put(paycode, hrs);
                }
            }
        return hrsMap;
    }


    /**
     * Function to configure the data for the chart and build Pichart by `MPAndroidChart`
     *
     * @param hrsMap
     */
    private void setPiChart(HashMap<String, Integer> hrsMap) {
        // Slice colours, added in step with the entries so that index i colours slice i.
        ArrayList<Integer> colorList = new ArrayList<>();

        // Spoken description of the chart: a header with the day's title, then one "CODE value
        // hours" line per pay code. It is set as the chart's content description at the end.
        StringBuilder accessibleText = new StringBuilder();

        accessibleText.append("Hours of day ");
        accessibleText.append(title + " is. \n\n");


        PieChart pieChart;
        // The chart is found through the activity's view tree, not through this fragment's view.
        pieChart = getActivity().findViewById(R.id.chart1);

        pieChart.setEntryLabelColor(R.color.black);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);

        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setExtraOffsets(25.f, 0.f, 25.f, 0.f);//left, top, right, bottom


        // Data
        Map<String, Integer> treeMap = new TreeMap<>();
        // TreeMap sorts the pay codes alphabetically, so slice, colour and legend order stay the
        // same from day to day; HashMap order is not defined.
        treeMap.putAll(hrsMap);

        List<PieEntry> entries = new ArrayList<PieEntry>();


        for (Map.Entry<String, Integer> entry : treeMap.entrySet()) {

            // Keys are upper-cased both for the label and for the colour lookup below.
            String key = entry.getKey().toUpperCase();
            // The summed values are divided by 3600, so they are treated as seconds. For example,
            // 5400 gives 1.5, which is labelled "REG (1.50)".
            Float value1 = entry.getValue() / 3600.0f;
            // Rounding of the float value to 2 decimal digit
            Float value = Float.parseFloat(Util.formatRoundDown(value1));

            String valueStr = key + " (" + String.format(Locale.US,"%.2f", value) + ")";

            accessibleText.append(key + " " + value.toString() + " hours \n");


            entries.add(new PieEntry(value, valueStr));
            // The colour comes from the shared MyHoursVM.legendColorList keyed by the upper-cased
            // code, so each pay code keeps its colour across days. The stored string is converted
            // by Color.parseColor.
            colorList.add(Color.parseColor(MyHoursVM.legendColorList.get(key)));
        }

        // Handle no Data Found case
        if (entries.size() == 0) {
            // An empty map, from no match or from a day without entries, ends up here with the
            // chart hidden.
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            noRecordFoundLayout.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }

        // The data set label is empty; the legend lists each entry's own label, such as "CODE
        // (h.hh)".
        PieDataSet pieDataSet = new PieDataSet(entries, "");

        pieDataSet.setColors(colorList);

        pieDataSet.setValueLinePart1Length(.8f);

        // Slice values are not drawn, and entry labels are turned off further down. The legend is
        // therefore the only place the hours appear as text on screen.
        pieDataSet.setDrawValues(false);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());

        pieData.setValueTextSize(18);
        pieData.setValueTextColor(Color.BLACK);
        pieChart.setData(pieData);
        // Portrait legend layout: size 18 circles and text, wrapped and centred below the pie.
        Legend legend = pieChart.getLegend();


        legend.setTextSize(18);

        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(18);
        legend.setXEntrySpace(18);
        legend.setWordWrapEnabled(true);

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        legend.setTextColor(Util.getAttributeColor(getContext(), 9));

        // In landscape the legend moves to a vertical column at the top right with size 12 forms
        // and text. The offsets are reset to a 50 right margin so the pie stays clear of the
        // legend. The host activity must be a MyHoursActivity for this cast.
        if (((MyHoursActivity) getActivity()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pieChart.setExtraOffsets(0, 0, 50.f, 0);
            legend.setFormSize(12);
            legend.setXEntrySpace(12);
            legend.setTextSize(12);
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        }
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawHoleEnabled(false);

        pieChart.setUsePercentValues(false);

        // Redraws the chart with the new data and legend settings.
        pieChart.invalidate();

        pieChart.setContentDescription(accessibleText.toString());

    }


    /**
     * Relabels the seven day views so the row starts at the given day and runs in calendar order,
     * wrapping after Saturday. Each view gets its letter and the spoken day name. Example: "W"
     * gives W H F S U M T. "U" and any unknown code fall to the default Sunday start. Because
     * onClick and setSelectedDay read these texts, this order decides which view stands for which
     * weekday.
     */
    private void arrangeWeeks(String dayCode) {
        switch (dayCode.toUpperCase()) {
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

            // Week starts on Sunday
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

        }

    }

    /**
     * Repaints the row. Every label is reset, dateHighlight then marks today and the no-record
     * days, and the label whose text equals selectedDay gets a selected background, or a distinct
     * one if it is also today. It relies on currentDateDayOfWeek and noRecordsDayOfWeeks from the
     * lookup that ran just before.
     */
    private void setSelectedDay(String selectedDay) {
        txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
        txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));



        // The no-record list must be non-null here, which a prior getSelectedDayPayHour call
        // ensures.
        dateHighlight(currentDateDayOfWeek, noRecordsDayOfWeeks);

        // The host activity must be a MyHoursActivity for this cast.
        int orientation = ((MyHoursActivity) getActivity()).getResources().getConfiguration().orientation;

        // Selecting the same day again in portrait goes back
        if (lasSelectedtDayOfWeek.equalsIgnoreCase(selectedDay)
                && orientation == Configuration.ORIENTATION_PORTRAIT
                && !"".equals(selectedDay) && !"0".equals(selectedDay)) {
            // Cleared before going back, so a later pick of the same day is not treated as a
            // repeat. The return skips marking any label.
            lasSelectedtDayOfWeek = "";

            ((MyHoursActivity) getActivity()).onBackPressed();
            return;
        }

        // The seven letters are distinct, so at most one branch matches; "0" or "" matches none
        // and leaves only the dateHighlight colours.
        if (txtDay1.getText().toString().equalsIgnoreCase(selectedDay)) {
            // A valid letter maps to 1 through 7, so when today is not in the list (-1) the plain
            // selected background is used.
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay1.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        else if (txtDay2.getText().toString().equalsIgnoreCase(selectedDay)) {
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay2.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        else if (txtDay3.getText().toString().equalsIgnoreCase(selectedDay)) {
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay3.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        else if (txtDay4.getText().toString().equalsIgnoreCase(selectedDay)) {
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay4.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        else if (txtDay5.getText().toString().equalsIgnoreCase(selectedDay)) {
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay5.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        else if (txtDay6.getText().toString().equalsIgnoreCase(selectedDay)) {
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay6.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }
        else if (txtDay7.getText().toString().equalsIgnoreCase(selectedDay)) {
            if (currentDateDayOfWeek == parseIntDayCode(selectedDay))
                txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_selected));
            else
                txtDay7.setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_selected));
        }

        // Remembered for the repeat check on the next call.
        lasSelectedtDayOfWeek = selectedDay;
    }

    /**
     * Highlights only today's label, passing an empty list so no day is marked as having no
     * records.
     */
    private void dateHighlight(int dayOfWeek) {
        dateHighlight(dayOfWeek, new ArrayList<>());
    }
    /**
     * Parses each label's letter back into a weekday. Today's label gets the current-date
     * background, or the current-date-no-record one if today also has no entries. Other labels get
     * the plain background, or the no-record one if their weekday is listed. Example: with today a
     * Tuesday (3) and the list [3, 7], T gets current-date-no-record, S gets no-record and the
     * rest stay plain. Each list item unboxes to an int, so the comparison is by number.
     */
    private void dateHighlight(int dayOfWeek, ArrayList<Integer> noRecordsDayOfWeeks) {
        TextView[] textViews = new TextView[] {txtDay1,txtDay2,txtDay3,txtDay4,txtDay5,txtDay6,txtDay7};
        for (int i = 0; i < 7; i++){
            int day = parseIntDayCode(textViews[i].getText().toString());
            if(dayOfWeek == day) {
                textViews[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date));
                for(int j = 0; j < noRecordsDayOfWeeks.size(); j++){

                    if(noRecordsDayOfWeeks.get(j) == dayOfWeek)
                    {
                        textViews[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_current_date_no_record));
                        break;
                    }
                }
            }
            else {
                textViews[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background));
                for(int j = 0; j < noRecordsDayOfWeeks.size(); j++){
                    if(noRecordsDayOfWeeks.get(j) == day) {
                        textViews[i].setBackground(getContext().getDrawable(R.drawable.my_hours_day_week_background_no_record));
                        break;
                    }
                }
            }
        }


    }

    /***
     *  Get Selected Day => Calculate Hrs => Set piChart => Highlight selected day
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        // Only TextView clicks are handled, and the tapped label's letter becomes the selected day
        // code.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;

            // Get the selected Day
            String selectedId = textView.getText().toString();

            // Written to the shared static MyHoursVM.selectedDay before the null check, so the
            // choice is recorded even if setData has not yet supplied any records.
            MyHoursVM.selectedDay = selectedId;

            if(dailyhoursBeans == null){
                return;
            }

            // The same order as in setData: lookup first, then highlighting, then the chart.
            MyHoursResponse.EmppayhoursBean.DailyhoursBean data = getSelectedDayPayHour(dailyhoursBeans, selectedId);

            // Highlight the selected day
            setSelectedDay(selectedId);

            // No record falls on that weekday, so the title is cleared and an empty map brings up
            // the no-record panel.
            if (data == null) {
                weekRangeTV.setText("");

                HashMap<String, Integer> warningData = new HashMap<>();

                setPiChart(warningData);
                return;
            }
            setPiChart(calculateHrs(data.getPayhours() == null ? null : data.getPayhours().getPayhourBeanList()));
        }
    }

    /**
     * Holder pairing a pay code with a colour string and an hour count, with plain getters and
     * setters.
     */
    class PiData {
        String code;
        String color;
        int hr;


        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getHr() {
            return hr;
        }

        public void setHr(int hr) {
            this.hr = hr;
        }
    }
}
