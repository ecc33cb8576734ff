/*
 * Opens the driver-line schedule screen. It reads a serialized MySchedulesVMResponse from the
 * launching intent and passes it to a view model for parsing, while the fragment declared in the
 * layout is held as a field.
 */
package com.aldaren.transdevconnect;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.fragment.MyScheduleDriverLineFragment;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.viewModel.MyScheduleDriverLineVM;

public class MyScheduleDriverLineActivity extends BaseActivity {
    MyScheduleDriverLineFragment myScheduleDriverLineFragment;
    MyScheduleDriverLineVM myScheduleDriverLineVM;
    MySchedulesVMResponse mySchedulesVMResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule_driver_line);
        myScheduleDriverLineFragment = (MyScheduleDriverLineFragment) getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment);
        // getSerializableExtra returns null when the extra is absent, and that null then goes
        // straight into parseDriverLineData.
        mySchedulesVMResponse = (MySchedulesVMResponse) getIntent().
                getSerializableExtra("mySchedulesVMResponse");
        myScheduleDriverLineVM = ViewModelProviders.of(this)
                .get(MyScheduleDriverLineVM.class);
        // Parsing runs on every onCreate, including after rotation, even though the view model
        // itself is kept.
        myScheduleDriverLineVM.parseDriverLineData(mySchedulesVMResponse);
    }
}
