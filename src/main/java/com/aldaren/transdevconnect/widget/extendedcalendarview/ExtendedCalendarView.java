package com.aldaren.transdevconnect.widget.extendedcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * One month page: a title with previous and next arrows above a seven-column grid of days. The
 * hosting CalendarView wires the arrows; the grid's cells come from an ExtendedCalendarAdapter.
 */
public class ExtendedCalendarView extends LinearLayout {
    public ImageView prev, next;
    private TextView title;
    private GridView calendarGrid;

    public ExtendedCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View rootView = View.inflate(context, R.layout.extended_calendar_view, this);
        prev = rootView.findViewById(R.id.previous);
        next = rootView.findViewById(R.id.next);
        title = rootView.findViewById(R.id.title);
        calendarGrid = rootView.findViewById(R.id.calendar_grid);
    }

    /**
     * Shows the month of the given calendar for the schedule. The week starts on the response's
     * start-of-week letter (U = Sunday ... S = Saturday); an unknown or missing letter gives
     * Sunday.
     */
    public void setData(MySchedulesVMResponse mySchedulesVMResponse, Calendar calendar) {
        int firstDayOfWeek = 0;
        String startOfWeek = mySchedulesVMResponse.getEmployee().getStartofweek();
        if (startOfWeek != null) {
            switch (startOfWeek.toUpperCase()) {
                case "M":
                    firstDayOfWeek = 1;
                    break;
                case "T":
                    firstDayOfWeek = 2;
                    break;
                case "W":
                    firstDayOfWeek = 3;
                    break;
                case "H":
                    firstDayOfWeek = 4;
                    break;
                case "F":
                    firstDayOfWeek = 5;
                    break;
                case "S":
                    firstDayOfWeek = 6;
                    break;
            }
        }
        setCustomeAdapter(calendar, new ExtendedCalendarAdapter(getContext(), calendar, firstDayOfWeek, mySchedulesVMResponse));
    }

    /**
     * The title is written now, because callers move the same Calendar on to the next month
     * right after this call.
     */
    public void setCustomeAdapter(Calendar calendar, ExtendedCalendarAdapter adapter) {
        title.setText(new SimpleDateFormat("MMMM yyyy").format(calendar.getTime()));
        calendarGrid.setAdapter(adapter);
    }
}
