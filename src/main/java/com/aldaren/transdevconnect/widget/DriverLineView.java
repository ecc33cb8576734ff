/*
 * Shows one day of a driver's schedule: a date label above a container holding one
 * DriverLineShiftView per shift of the given driver line. The constructor stores the line and then
 * calls setupView, which inflates the layout into this view and builds the child rows in list
 * order.
 */
package com.aldaren.transdevconnect.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

public class DriverLineView extends LinearLayout implements View.OnClickListener {
    protected Context context;
    protected TextView dateTextView;
    protected LinearLayout shiftContainer;

    protected MySchedulesVMResponse.DriverLine driverLine;

    public DriverLineView(Context context, MySchedulesVMResponse.DriverLine driverLine) {
        super(context);
        this.context = context;
        this.driverLine = driverLine;
        setupView();
    }

    public void setupView() {
        View rootView = View.inflate(context, R.layout.view_driver_line, this);
        dateTextView = rootView.findViewById(R.id.date);
        shiftContainer = rootView.findViewById(R.id.shift_container);

        dateTextView.setText(driverLine.getDate());

        // Clearing first leaves only the rows built by this pass in the container.
        shiftContainer.removeAllViews();
        // A null or empty shift list leaves the container empty, so only the date is shown.
        if (driverLine.getShiftList() != null && driverLine.getShiftList().size() > 0) {
            for (int i = 0; i < driverLine.getShiftList().size(); i++) {
                DriverLineShiftView view = new DriverLineShiftView(context,
                        (MySchedulesVMResponse.Shift) driverLine.getShiftList().get(i));
                shiftContainer.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
