/*
 * Shows a schedule either as a week list or as a driver-line list, with a details pane for the
 * chosen day's shifts. The mode is picked in onCreate by whether a first-week-day extra is
 * present, and the schedule response itself arrives as a serializable extra. Click and week-button
 * listeners write into MySchedulesWeekVM, and the observers set up in liveDataObserver push those
 * values back into the fragments and switch container visibility. In portrait one container shows
 * at a time, chosen by the fragment-state value (2 details, 3 driver line, anything else the week
 * list); in landscape two panes show side by side.
 */
package com.aldaren.transdevconnect;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.adapters.MySchedulesWeekAdapter;
import com.aldaren.transdevconnect.fragment.MyScheduleDetailsFragment;
import com.aldaren.transdevconnect.fragment.MyScheduleDriverLineFragment;
import com.aldaren.transdevconnect.fragment.MySchedulesWeekFragment;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.viewModel.MySchedulesWeekVM;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MySchedulesWeekActivity extends BaseActivity{
    MySchedulesWeekFragment mySchedulesWeekFragment;
    MyScheduleDetailsFragment scheduleDetailsFragment;
    /**
     * Static copies of the shown week bounds and the selected day, kept in step by the ViewModel
     * observers; setSelectedDate reads selectedDate whenever a new week list arrives.
     */
    public static String firstWkDay;
    public static String lastWkDay;
    public static String selectedDate;
    MySchedulesWeekVM mySchedulesWeekVM;
    MySchedulesVMResponse mySchedulesVMResponse;
    LinearLayout mainContainer, secondContainer,thirdContainer;
    /**
     * Last fragment-state value seen by the observer, recorded in every orientation; onBackPressed
     * reads it to decide whether back leaves the details pane or the activity.
     */
    int potraiteFragmentState;
    MyScheduleDriverLineFragment myScheduleDriverLineFragment;
    /**
     * True when no first-week-day extra was passed, so the driver-line fragment takes the place of
     * the week list.
     */
    boolean isDriverLine = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedules_week);

        // The ViewModel survives rotation, so its values tell a first start apart from a
        // recreation.
        mySchedulesWeekVM = ViewModelProviders.of(this).get(MySchedulesWeekVM.class);
        mySchedulesVMResponse =(MySchedulesVMResponse) getIntent().getSerializableExtra("mySchedulesVMResponse");

        mainContainer = findViewById(R.id.main_container);
        secondContainer = findViewById(R.id.second_container);
        thirdContainer = findViewById(R.id.third_container);

        mySchedulesWeekFragment = (MySchedulesWeekFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        scheduleDetailsFragment = (MyScheduleDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.second_fragment);
        myScheduleDriverLineFragment = (MyScheduleDriverLineFragment) getSupportFragmentManager().findFragmentById(R.id.third_fragment);
        firstWkDay = getIntent().getStringExtra("firstWkDay");

        if(firstWkDay!=null) {
            // The ViewModel is seeded from the extras only while its first day is null or empty;
            // after rotation it already holds the week the user may have paged to, and reseeding
            // would jump back to the launch week.
            if (mySchedulesWeekVM.firstDayOfWeek.getValue()==null|| mySchedulesWeekVM.firstDayOfWeek.getValue().equals("")){
                firstWkDay = getIntent().getStringExtra("firstWkDay");
                lastWkDay = getIntent().getStringExtra("lastWkDay");
                selectedDate = getIntent().getStringExtra("selectedDate");

                mySchedulesWeekVM.firstDayOfWeek.setValue(firstWkDay);
                mySchedulesWeekVM.lastDayOfWeek.setValue(lastWkDay);
                mySchedulesWeekVM.filterCurrentWeak(firstWkDay,mySchedulesVMResponse);
            }
            isDriverLine =false;
        }else {
            isDriverLine = true;
            // Driver-line mode parses the response and hands it to the third fragment on each
            // onCreate, then sets state 3 so portrait shows that fragment alone.
            ArrayList<MySchedulesWeekVM.DriverLineData> list=  mySchedulesWeekVM.parseDriverLineData(mySchedulesVMResponse);
            myScheduleDriverLineFragment.setData(list);
            mySchedulesWeekVM.fragemetState.setValue(3);
        }


        mySchedulesWeekFragment.setOnItemClickListner(new MySchedulesWeekAdapter.ItemClickListner() {
            @Override
            public void onItemClickListner(View view, MySchedulesVMResponse.Workdate workdate) {
                // A day opens the details pane only if it has at least one shift and the first
                // shift's trips are non-null; otherwise a toast is shown and the state is left as
                // it was.
                if(workdate.getShifts()!= null &&
                        workdate.getShifts().getShift()!=null && workdate.getShifts().getShift().size()!=0 &&
                        workdate.getShifts().getShift().get(0).getTrips()!=null){
                    // State 2 shows only the details container in portrait, and the selectedDate
                    // and shiftsList updates reach its heading and list through the observers.
                    mySchedulesWeekVM.fragemetState.setValue(2);
                    mySchedulesWeekVM.selectedDate.setValue(workdate.getWorkdate());
                    mySchedulesWeekVM.shiftsList.setValue(workdate.getShifts().getShift());
                }else{
                    Toast.makeText(MySchedulesWeekActivity.this,getResources().getString(R.string.No_record_found),Toast.LENGTH_LONG).show();
                }
            }
        });
        // Same rule as the week list, so a day picked here opens the same details pane; back from
        // it then returns to state 3.
        myScheduleDriverLineFragment.setOnItemClickListner(new MySchedulesWeekAdapter.ItemClickListner() {
            @Override
            public void onItemClickListner(View view, MySchedulesVMResponse.Workdate workdate) {
                if(workdate.getShifts()!= null &&
                        workdate.getShifts().getShift()!=null && workdate.getShifts().getShift().size()!=0 &&
                        workdate.getShifts().getShift().get(0).getTrips()!=null){
                    mySchedulesWeekVM.fragemetState.setValue(2);
                    mySchedulesWeekVM.selectedDate.setValue(workdate.getWorkdate());
                    mySchedulesWeekVM.shiftsList.setValue(workdate.getShifts().getShift());
                }else{
                    Toast.makeText(MySchedulesWeekActivity.this,getResources().getString(R.string.No_record_found),Toast.LENGTH_LONG).show();
                }
            }
        });

        mySchedulesWeekFragment.setOnNextWeekClickListner(new MySchedulesWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String firstdayOfWeek) {
                // A null first day means the fragment has no adjacent week to move to; otherwise
                // the ViewModel refilters the response and the week list observer redraws.
                if(firstdayOfWeek==null) {
                    Toast.makeText(MySchedulesWeekActivity.this,"No records found",Toast.LENGTH_LONG).show();
                }else{
                    mySchedulesWeekVM.filterCurrentWeak(firstdayOfWeek,mySchedulesVMResponse);

                }
            }
        });

        mySchedulesWeekFragment.setOnPreviousWeekClickListner(new MySchedulesWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String firstdayOfWeek) {
                if(firstdayOfWeek==null) {
                    Toast.makeText(MySchedulesWeekActivity.this,"No records found",Toast.LENGTH_LONG).show();
                }else{
                    mySchedulesWeekVM.filterCurrentWeak(firstdayOfWeek,mySchedulesVMResponse);
                }
            }
        });

        liveDataObserver();
    }

    private void liveDataObserver(){

        mySchedulesWeekVM.getFragmentState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer fragmentState) {
                potraiteFragmentState = fragmentState;
                // In portrait the state picks a single visible container; any value other than 2
                // or 3, including 1, shows the main week list.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    if(fragmentState==2) {
                        mainContainer.setVisibility(View.GONE);
                        secondContainer.setVisibility(View.VISIBLE);
                        thirdContainer.setVisibility(View.GONE);
                    }
                    else if(fragmentState == 3){
                        mainContainer.setVisibility(View.GONE);
                        secondContainer.setVisibility(View.GONE);
                        thirdContainer.setVisibility(View.VISIBLE);
                    }
                    else {
                        mainContainer.setVisibility(View.VISIBLE);
                        secondContainer.setVisibility(View.GONE);
                        thirdContainer.setVisibility(View.GONE);
                    }
                }else{
                    // Landscape ignores the state value and shows the details pane beside
                    // whichever list the mode uses.
                    if(isDriverLine){
                        mainContainer.setVisibility(View.GONE);
                        secondContainer.setVisibility(View.VISIBLE);
                        thirdContainer.setVisibility(View.VISIBLE);
                    }else{
                        mainContainer.setVisibility(View.VISIBLE);
                        secondContainer.setVisibility(View.VISIBLE);
                        thirdContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

        mySchedulesWeekVM.getWeekList().observe(this, new Observer<List<MySchedulesVMResponse.Workdate>>() {
            @Override
            public void onChanged(List<MySchedulesVMResponse.Workdate> data) {
                if(data==null){
                    return;
                }
                mySchedulesWeekFragment.loadWeekData(data);
                // Reapplies the static selected day to the new week, so a day chosen earlier, such
                // as the launch extra, is highlighted and its shifts reloaded when it falls in the
                // shown week.
                setSelectedDate(data, selectedDate);
            }
        });
        mySchedulesWeekVM.getFirstDayOfWeek().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String firstDay) {
                firstWkDay = firstDay;
            }
        });
        mySchedulesWeekVM.getLastDayOfWeek().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String lastDay) {
                lastWkDay = lastDay;
            }
        });

        mySchedulesWeekVM.getShiftsList().observe(this, new Observer<List<MySchedulesVMResponse.Shift>>() {
            @Override
            public void onChanged(List<MySchedulesVMResponse.Shift> data) {
                scheduleDetailsFragment.refreshData(data);
            }
        });

        mySchedulesWeekVM.getSelectedDate().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String date) {
                // A null date clears both the week highlight and the details heading; a non-null
                // one is also kept in the static field so later week loads can reselect it.
                if(date==null){
                    mySchedulesWeekFragment.setSelectedDate("");
                    scheduleDetailsFragment.setHeading("");
                }else{
                    selectedDate =date;
                    mySchedulesWeekFragment.setSelectedDate(date);
                    scheduleDetailsFragment.setHeading(formatDate(date));
                }
            }
        });

        mySchedulesWeekVM.getTotalHRS().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String totalHrs) {
                mySchedulesWeekFragment.setTotalHrs(totalHrs);
            }
        });
    }

    /**
     * Looks for the day whose date matches selectedDate ignoring case; String.equalsIgnoreCase
     * returns false for a null argument, so with no selected day nothing changes. A match with
     * trips selects the day, sets state 1 and loads its shifts; a match without trips still
     * selects it and sets state 1, but shows a no-trips toast and stops the loop.
     */
    private void setSelectedDate(List<MySchedulesVMResponse.Workdate> data, String selectedDate) {
        for(MySchedulesVMResponse.Workdate workdate : data){
            if(workdate.getWorkdate().equalsIgnoreCase(selectedDate)) {
                if(workdate.getShifts()!= null &&
                        workdate.getShifts().getShift()!=null && workdate.getShifts().getShift().size()!=0 &&
                        workdate.getShifts().getShift().get(0).getTrips()!=null
                ) {
                    mySchedulesWeekVM.selectedDate.setValue(workdate.getWorkdate());
                    mySchedulesWeekVM.fragemetState.setValue(1);
                    mySchedulesWeekVM.shiftsList.setValue(workdate.getShifts().getShift());
                }
                else {
                    mySchedulesWeekVM.fragemetState.setValue(1);
                    mySchedulesWeekVM.selectedDate.setValue(workdate.getWorkdate());
                    Toast.makeText(this,getString(R.string.no_trips_available), Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // In portrait, back from the details pane (state 2) returns to the list it came from,
        // state 3 in driver-line mode or 1 otherwise, instead of closing; any other state, or
        // landscape where both panes already show, uses the default back handling.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if (potraiteFragmentState==2){
                if(isDriverLine){
                    mySchedulesWeekVM.fragemetState.setValue(3);
                }else {
                    mySchedulesWeekVM.fragemetState.setValue(1);
                }
            }
            else
                super.onBackPressed();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Turns a month/day/year string into a day without leading zero, short month name, four-digit
     * year and short weekday in parentheses; parsing uses US rules while the output names follow
     * the device's default locale. Unparseable input returns an empty string.
     */
    private String formatDate(String dateString){
        String newDateString ="";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date d = sdf.parse(dateString);
            newDateString = new SimpleDateFormat("d-MMM-yyyy (EEE)").format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDateString;
    }


}
