/*
 * Shows an employee's pay hours in two panes, a week list and a details view, both fragments
 * driven by one shared MyHoursVM. Button callbacks from the fragments set the selected day and a
 * fragment-state value on the view model, and the observers set up in liveDataObserver push
 * view-model data back into the fragments. State 1 means the week pane and 2 the details pane. In
 * portrait the activity shows one container at a time based on that state, and Back from details
 * returns to the week list. The full daily-hours list from the server is kept here and filtered
 * again for each week.
 */
package com.aldaren.transdevconnect;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.VMFactory.MyHoursVMFactory;
import com.aldaren.transdevconnect.fragment.MyHoursDayFragment;
import com.aldaren.transdevconnect.fragment.MyHoursDetailsFragment;
import com.aldaren.transdevconnect.fragment.MyHoursWeekFragment;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.MyHoursResponse;
import com.aldaren.transdevconnect.viewModel.MyHoursVM;

import java.util.ArrayList;
import java.util.List;

public class MyHoursActivity extends BaseActivity {
    /**
     * Full copy of the daily hours from the latest response; null until the first response
     * arrives, and every week change filters from this list.
     */
    List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeansResponse;
    LinearLayout mainContainer,secondContainer;
    MyHoursWeekFragment myHoursWeekFragment;
    MyHoursDetailsFragment myHoursDetailsFragment;
    MyHoursDayFragment myHoursDayFragment;
    public MyHoursVM myHoursVM;
    /**
     * Static, so shared by every instance; written only by the first/last day observers, and
     * firstWkDay is read when a new response is filtered.
     */
    public static String firstWkDay,lastWkDay;
    /**
     * Last value seen from the fragment-state LiveData, kept so onBackPressed can tell whether
     * portrait is showing the details pane.
     */
    int potraiteFragmentState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hours);
        mainContainer=findViewById(R.id.main_container);
        secondContainer=findViewById(R.id.second_container);
        // Both fragments are declared in the layout, so they exist as soon as setContentView
        // returns and the listeners below can be attached at once.
        myHoursWeekFragment = (MyHoursWeekFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        myHoursDetailsFragment = (MyHoursDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.second_fragment);

        // ViewModelProviders scopes the view model to this activity, so it outlives rotation; the
        // factory receives the activity when the view model is first built.
        myHoursVM = ViewModelProviders.of(MyHoursActivity.this, new MyHoursVMFactory(this)).get(MyHoursVM.class);
        myHoursWeekFragment.setOnNextWeekClickListner(new MyHoursWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String selectedWeek) {
                // A null week means the fragment has no week in that direction; the user gets a
                // toast and the current view stays as it is.
                if (selectedWeek==null){
                    Toast.makeText(MyHoursActivity.this, "No records found", Toast.LENGTH_LONG).show();
                    return;
                }
                // The selected day is reset to "0" before the refilter, then state 1 puts the week
                // pane in front.
                myHoursVM.setSelectedDay("0");
                myHoursVM.filterCurrentWeak(selectedWeek,dailyhoursBeansResponse);
                myHoursVM.fragemetState.setValue(1);

            }
        });
        myHoursWeekFragment.setOnPreviousWeekClickListner(new MyHoursWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String selectedWeek) {
                try {
                    if (selectedWeek==null){
                        Toast.makeText(MyHoursActivity.this, "No records found", Toast.LENGTH_LONG).show();
                        return;
                    }
                    myHoursVM.setSelectedDay("0");
                    myHoursVM.filterCurrentWeak(selectedWeek,dailyhoursBeansResponse);
                    myHoursVM.fragemetState.setValue(1);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // The details fragment uses the same listener type, so paging from details filters the
        // same way; the switch to state 1 also brings the week list back in portrait.
        myHoursDetailsFragment.setOnNextWeekClickListner(new MyHoursWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String selectedWeek) {
                try {
                    if (selectedWeek==null){
                        Toast.makeText(MyHoursActivity.this, "No records found", Toast.LENGTH_LONG).show();
                        return;
                    }
                    myHoursVM.setSelectedDay("0");
                    myHoursVM.filterCurrentWeak(selectedWeek,dailyhoursBeansResponse);
                    myHoursVM.fragemetState.setValue(1);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        myHoursDetailsFragment.setOnPreviousWeekClickListner(new MyHoursWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String selectedWeek) {
                try {
                    if (selectedWeek==null){
                        Toast.makeText(MyHoursActivity.this, "No records found", Toast.LENGTH_LONG).show();
                        return;
                    }
                    myHoursVM.setSelectedDay("0");
                    myHoursVM.filterCurrentWeak(selectedWeek,dailyhoursBeansResponse);
                    myHoursVM.fragemetState.setValue(1);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        myHoursWeekFragment.setOnWeekButtonClickListner(new MyHoursWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String selectedWeek) {
                try {
                    // Picking a day is ignored until a response has filled the list, or when the
                    // response had no daily hours. Here the string passed is the chosen day, and
                    // state 2 opens details.
                    if (dailyhoursBeansResponse == null || dailyhoursBeansResponse.size() == 0) {
                        return;
                    }
                    myHoursVM.setSelectedDay(selectedWeek);
                    myHoursVM.fragemetState.setValue(2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        myHoursWeekFragment.setRefreshButtonClickListner(new MyHoursWeekFragment.WeekButtonListner() {
            @Override
            public void onButtonClick(String selectedWeek) {
                try{
                    // Refresh returns to the week view first, then asks the view model to load
                    // again; the new response comes back through the myhours response observer.
                    myHoursVM.setSelectedDay("0");
                    myHoursVM.fragemetState.setValue(1);
                    myHoursVM.processToMyHours(MyHoursActivity.this);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        liveDataObserver();
    }

    private void liveDataObserver() {
        try{
            myHoursVM.getFragmentState().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Recorded in every orientation, but only portrait toggles the containers; in
                    // landscape both stay as the layout sets them.
                    potraiteFragmentState=integer;
                    // In portrait only one pane is shown at a time: 2 shows the details pane
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        if (integer == 2){
                            mainContainer.setVisibility(View.GONE);
                            secondContainer.setVisibility(View.VISIBLE);
                        }
                        else {
                            mainContainer.setVisibility(View.VISIBLE);
                            secondContainer.setVisibility(View.GONE);
                        }
                    }

                }
            });

            myHoursVM.getMyhoursResponse().observe(this, new Observer<MyHoursResponse.EmppayhoursBean>() {
                @Override
                public void onChanged(MyHoursResponse.EmppayhoursBean emppayhoursBean) {
                    // Each response rebuilds the list from scratch, so old rows are dropped even
                    // when the new response has no daily hours. In that case the list stays empty,
                    // and day selection then returns early.
                    myHoursWeekFragment.setDayOfWeek(MyHoursVM.startDayOfWeek);
                    myHoursDetailsFragment.setDayOfWeek(MyHoursVM.startDayOfWeek);
                    myHoursDetailsFragment.setColorSettingList(emppayhoursBean.getColorsettingList());
                    dailyhoursBeansResponse = new ArrayList<>();
                    if (emppayhoursBean.getDailyhours() == null) {
                        return;
                    }
                    dailyhoursBeansResponse.addAll(emppayhoursBean.getDailyhours());
                    // Filters with whatever firstWkDay the first-day observer last stored, rather
                    // than a week passed in with the response.
                    myHoursVM.filterCurrentWeak(MyHoursActivity.firstWkDay, dailyhoursBeansResponse);
                }
            });
            myHoursVM.getWeekList().observe(this, new Observer<List<MyHoursResponse.EmppayhoursBean.DailyhoursBean>>() {
                @Override
                public void onChanged(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> dailyhoursBeans) {
                    myHoursWeekFragment.setData(dailyhoursBeans);
                }
            });

            myHoursVM.getPayhourList().observe(this, new Observer<List<MyHoursResponse.EmppayhoursBean.DailyhoursBean>>() {
                @Override
                public void onChanged(List<MyHoursResponse.EmppayhoursBean.DailyhoursBean> payhoursBeans) {
                    // The selected day is read from the static field on MyHoursVM, not passed
                    // along with the observed list.
                    myHoursDetailsFragment.setData(payhoursBeans, MyHoursVM.selectedDay);
                }
            });
            myHoursVM.getFirstDayOfWeek().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String firstDayOfWeek) {
                    MyHoursActivity.firstWkDay = firstDayOfWeek;
                }
            });
            myHoursVM.getLastDayOfWeek().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String lastDayOfWeek) {
                    MyHoursActivity.lastWkDay = lastDayOfWeek;
                }
            });
            myHoursVM.isNetworkAvailable().observe(this, new Observer<BaseActivity.InternetError>() {
                @Override
                public void onChanged(BaseActivity.InternetError internetError) {
                    // The dialog appears when isShow is false. Its negative button goes through
                    // this class's onBackPressed, so in portrait with details showing it returns
                    // to the week list instead of closing.
                    if (!internetError.isShow()){
                        showNoInternetDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {

                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                onBackPressed();
                            }
                        });
                    }
                }
            });
            myHoursVM.isLoderShows().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean show) {
                    try{
                        // A null Boolean would throw on unboxing here; the catch prints it and the
                        // loader is left as it was.
                        if (show) showLoader();
                        else hideLoader();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            myHoursVM.isShowNoRecordFound().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean show) {
                    myHoursWeekFragment.showNoRecordLayout(show);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void loadCurrentDateData(){
        // Delegates to the view model's current-date filter.
        myHoursVM.filterCurrentDateWeek();
    }

    @Override
    public void onBackPressed() {
        try{
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                // Example: portrait with state 2 means Back resets the day to "0" and sets state
                // 1, and the activity stays open. Any other state, or landscape, uses the normal
                // back behaviour.
                if (potraiteFragmentState==2){
                    myHoursVM.setSelectedDay("0");
                    myHoursVM.fragemetState.setValue(1);
                }else {
                    super.onBackPressed();
                }
            }else {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
