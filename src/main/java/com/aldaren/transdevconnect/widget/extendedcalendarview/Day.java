package com.aldaren.transdevconnect.widget.extendedcalendarview;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * One cell of a month grid. A blank cell has day, year and month 0. The month is 0-based, as in
 * Calendar.MONTH.
 */
public class Day {
    private Context context;
    private int day;
    private int year;
    private int month;
    private int startDay;
    private BaseAdapter adapter;

    public Day(Context context, int day, int year, int month) {
        this.context = context;
        this.day = day;
        this.year = year;
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * The Julian day number of this date.
     */
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
