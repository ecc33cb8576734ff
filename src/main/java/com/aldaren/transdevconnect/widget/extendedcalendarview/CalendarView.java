/*
 * Wraps an ExtendedCalendarView for the given schedule response and calendar, and forwards taps on
 * its prev and next controls to a listener. setClickListener must be called before the user taps
 * either control, because with no listener set a tap dereferences null and throws
 * NullPointerException. The listener decides what to show for the earlier or later period.
 */
package com.aldaren.transdevconnect.widget.extendedcalendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.util.Calendar;

public class CalendarView extends LinearLayout{
    protected ClickListner clickListener;
    protected Context context;
    protected ExtendedCalendarView extendedCalendarView;
    protected ViewGroup rootView;
    protected MySchedulesVMResponse mySchedulesVMResponse;
    protected Calendar calendar;

    public CalendarView(Context context, MySchedulesVMResponse mySchedulesVMResponse, Calendar calendar) {
        super(context);
        this.context = context;
        this.mySchedulesVMResponse = mySchedulesVMResponse;
        this.calendar = calendar;
        // The field points at this view itself; the local rootView in setupView shadows it.
        this.rootView = this;

        setupView();
    }

    public void setupView() {
        View rootView = View.inflate(context, R.layout.view_calendar, this);
        extendedCalendarView = rootView.findViewById(R.id.extendedCalendarViewID);
        // setData receives the response and calendar given to the constructor before the tap
        // handlers are attached.
        extendedCalendarView.setData(mySchedulesVMResponse, calendar);

        extendedCalendarView.prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.moveBackListner();
            }
        });

        extendedCalendarView.next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.moveNextListner();
            }
        });
    }

    public void setClickListener(ClickListner clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Callback for the two navigation controls: moveBackListner runs on a prev tap and
     * moveNextListner on a next tap.
     */
    public interface ClickListner{
        void moveBackListner();

        void moveNextListner();
    }
}
