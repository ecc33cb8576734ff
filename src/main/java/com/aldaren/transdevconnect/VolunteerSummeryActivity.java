/*
 * Builds a summary of the dates the user volunteered for. The selected dates arrive as a map in
 * the launching intent, and the schedule response comes from a view model created through its
 * factory. Each time a response arrives, every volunteered item is paired with the work date that
 * has the same date text, or with a made-up "Not scheduled" work date, and the resulting list goes
 * to the summary fragment declared in the layout. Separate observers show a no-internet dialog and
 * drive the loader.
 */
package com.aldaren.transdevconnect;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.aldaren.transdevconnect.VMFactory.MyScheduleVMFactory;
import com.aldaren.transdevconnect.fragment.VolunteerSummeryFragment;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.model.ServerResponse.volunteerresponse.DatevolunteeredItem;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MySchedulesVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VolunteerSummeryActivity extends BaseActivity {

    TextView titletxt;
    Button back_btn;
    ImageView backImg;
    MySchedulesVM mySchedulesVM;
    VolunteerSummeryFragment volunteerSummeryFragment;
    String selectedDates="";
    /**
     * Volunteered items keyed by string, read from the "selectedDates" extra; only the values are
     * used when pairing.
     */
    HashMap<String , DatevolunteeredItem> stringDatevolunteeredItemHashMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_summery);
        // The factory receives this activity so the view model can be built with it.
        mySchedulesVM = ViewModelProviders.of(VolunteerSummeryActivity.this,new MyScheduleVMFactory(VolunteerSummeryActivity.this)).get(MySchedulesVM.class);
        titletxt = findViewById(R.id.title_txt);
        back_btn = findViewById(R.id.back_btn);
        backImg = findViewById(R.id.back_img);
        titletxt.setText(R.string.date_selected);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolunteerSummeryActivity.super.onBackPressed();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VolunteerSummeryActivity.super.onBackPressed();
            }
        });

        // Unchecked cast of the extra. If the extra is missing the map is null, and the pairing
        // loop's exception is swallowed, which produces an empty summary.
        stringDatevolunteeredItemHashMap =(HashMap<String, DatevolunteeredItem>) getIntent().getSerializableExtra("selectedDates");

        // The fragment comes from the layout, so it already exists when the schedule observer
        // first delivers data.
        volunteerSummeryFragment = (VolunteerSummeryFragment) getSupportFragmentManager().findFragmentById(R.id.summery_fragment);
        mysheduleLiveDataObserver();
    }

    private void mysheduleLiveDataObserver(){

        mySchedulesVM.getMySchedulesResponse().observe(VolunteerSummeryActivity.this, new Observer< MySchedulesVMResponse>() {
            @Override
            public void onChanged(MySchedulesVMResponse mySchedulesVMResponse) {
                // Each response rebuilds the whole list from the intent's map, which replaces the
                // fragment's data instead of merging with it.
                ArrayList<VolunteerSummeryData> volunteerSummeryData = parseVounteerSummeryData(mySchedulesVMResponse);
                volunteerSummeryFragment.setData(volunteerSummeryData);
            }
        });

        mySchedulesVM.isNetworkAvailable().observe(VolunteerSummeryActivity.this, new Observer<InternetError>() {
            @Override
            public void onChanged(InternetError internetError) {

                // A false show flag means no connection; the positive choice runs no code here,
                // while cancelling leaves the screen through back navigation.
                if(internetError.isShow() == false) {

                    showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {

                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            // Cancel

                            onBackPressed();
                        }
                    });
                }
            }
        });

        mySchedulesVM.isLoderShows().observe(VolunteerSummeryActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // Loader failures are only printed, so a bad loader update cannot end the observer
                // callback with an exception.
                try {
                    if (aBoolean) {
                        showLoader();

                    } else {
                        hideLoader();

                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Joins the map's keys with "|" in iteration order, with no separator before the first key;
     * keys "a" and "b" give "a|b", and an empty map gives "".
     */
    private String parseDate(Map<String , ScheduleItem> m){
        StringBuilder permalinkBuilder = new StringBuilder();
       boolean isFirst =true;
        for(Map.Entry<String,ScheduleItem> entry : m.entrySet()){
            if(!isFirst){
                permalinkBuilder.append("|");
            }
            String dataOnly = entry.getKey();
            permalinkBuilder.append(dataOnly);
            isFirst = false;
        }
        return permalinkBuilder.toString();
    }

    /**
     * For each item, a linear scan finds the first work date whose text equals the item's date
     * ignoring case. Each item is marked "yes" in place, so the map's objects are changed too. The
     * output order follows HashMap iteration, not date order.
     */
    private ArrayList<VolunteerSummeryData> parseVounteerSummeryData(MySchedulesVMResponse mySchedulesVMResponse){
        ArrayList<VolunteerSummeryData> volunteerSummeryData =new ArrayList<>();
        try {
            for (DatevolunteeredItem item : stringDatevolunteeredItemHashMap.values()) {
                boolean isFound =false;
                // If the response has no employee or work-date list, the exception is caught below
                // and the items paired so far are returned, which can mean an empty list.
                for(MySchedulesVMResponse.Workdate workdate : mySchedulesVMResponse.getEmployee().getWorkdates().getWorkdate()){
                    if(workdate.getWorkdate().equalsIgnoreCase(item.getVolunteeredate())){
                        VolunteerSummeryData volunteerSummeryData1=new VolunteerSummeryData();
                        item.setVoulunteered("yes");
                        volunteerSummeryData1.setItem(item);
                        volunteerSummeryData1.setWorkdate(workdate);
                        volunteerSummeryData.add(volunteerSummeryData1);
                        isFound = true;
                        break;
                    }
                }
                // An item with no matching work date still appears in the summary, paired with a
                // new work date that carries its date and the status "Not scheduled".
                if(!isFound){
                    MySchedulesVMResponse.Workdate workdate = new MySchedulesVMResponse.Workdate();
                    workdate.setWorkdate(item.getVolunteeredate());
                    workdate.setWorkstatustype("Not scheduled");
                    VolunteerSummeryData volunteerSummeryData1=new VolunteerSummeryData();
                    item.setVoulunteered("yes");
                    volunteerSummeryData1.setItem(item);
                    volunteerSummeryData1.setWorkdate(workdate);
                    volunteerSummeryData.add(volunteerSummeryData1);
                }

            }
        }catch(Exception e){

        }

        return volunteerSummeryData;
    }


    /**
     * Inner, non-static holder that pairs one volunteered item with its work date; each instance
     * therefore keeps a reference to the enclosing activity.
     */
    public class VolunteerSummeryData{

        DatevolunteeredItem item;
        MySchedulesVMResponse.Workdate  workdate;

        public DatevolunteeredItem getItem() {
            return item;
        }

        public void setItem(DatevolunteeredItem item) {
            this.item = item;
        }

        public MySchedulesVMResponse.Workdate getWorkdate() {
            return workdate;
        }

        public void setWorkdate(MySchedulesVMResponse.Workdate workdate) {
            this.workdate = workdate;
        }
    }
}
