package com.aldaren.transdevconnect.widget.extendedcalendarview;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * One cell of a month grid. A blank cell has day, year and month 0. The month is 0-based, as in
 * Calendar.MONTH.
 */
public class Day {
    private int day;
    private int year;
    private int month;

    public Day(Context context, int day, int year, int month) {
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

    /** The adapter passes the date's Julian day number and itself; nothing reads them. */
    public void setStartDay(int startDay) {
    }

    public void setAdapter(BaseAdapter adapter) {
    }
}
