/*
 * Shows one schedule shift as a row with its start time and end time, inflating a layout into
 * itself and filling two text views from the shift. The constructor stores the shift before
 * calling setupView, so the text is in place as soon as the view is built.
 */
package com.aldaren.transdevconnect.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class DriverLineShiftView extends LinearLayout implements View.OnClickListener {
    protected Context context;
    protected TextView startTextView, endTextView;

    MySchedulesVMResponse.Shift shift;

    public DriverLineShiftView(Context context, MySchedulesVMResponse.Shift shift) {
        super(context);
        this.context = context;
        this.shift = shift;
        setupView();
    }

    public void setupView() {
        View rootView = View.inflate(context, R.layout.view_driver_line_shift_container, this);
        startTextView = rootView.findViewById(R.id.start);
        endTextView = rootView.findViewById(R.id.end);
        // Times appear exactly as the shift getters return them, with no formatting here.
        startTextView.setText(shift.getShiftstarttime());
        endTextView.setText(shift.getShiftendtime());
    }

    @Override
    public void onClick(View v) {
    }
}
