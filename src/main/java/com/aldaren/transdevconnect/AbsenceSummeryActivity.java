/*
 * Shows a summary of selected absence dates. From the intent it reads a map of date keys to
 * schedule items and a leave type. It copies the map into a TreeMap to order the keys, then joins
 * those keys into one pipe-separated string. The original map, the leave type and that string go
 * to the layout's fragment. Both the back button and the back image run the default back handling.
 */
package com.aldaren.transdevconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldaren.transdevconnect.fragment.AbsentSummeryFragment;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AbsenceSummeryActivity extends BaseActivity {
    TextView titletxt;
    ImageView backImg;
    AbsentSummeryFragment absentSummeryFragment;
    Button back_btn;
    /**
     * Pipe-joined sorted date keys, filled in onCreate; starts empty.
     */
    String selectedDates="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absence_summery);
        titletxt = findViewById(R.id.title_txt);
        back_btn=findViewById(R.id.back_btn);
        ImageView backImg=findViewById(R.id.back_img);
        titletxt.setText(R.string.date_selected);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsenceSummeryActivity.super.onBackPressed();
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbsenceSummeryActivity.super.onBackPressed();
            }
        });
        Intent intent=getIntent();
       // This local shadows the field of the same name, which is assigned separately through
       // this.selectedDates.
       HashMap selectedDates =(HashMap)intent.getSerializableExtra("selectedDates");
        // sorted by date key
        TreeMap<String,ScheduleItem> sortedMap = new TreeMap<String,ScheduleItem>();
        // TreeMap orders keys as strings, so the order is chronological only when the key text
        // sorts that way, such as year-first dates.
        sortedMap.putAll(selectedDates);
        String leaveType=intent.getStringExtra("leaveType");
        absentSummeryFragment=(AbsentSummeryFragment)getSupportFragmentManager().findFragmentById(R.id.summery_fragment);
         this.selectedDates = parseDate(sortedMap);
        absentSummeryFragment.setDates(selectedDates,leaveType, this.selectedDates );
        
    }

    // joins the date keys with "|"
    private String parseDate(Map<String,ScheduleItem>selectedDates)
    {

        StringBuilder stringBuilder=new StringBuilder();
        Set<Map.Entry<String,ScheduleItem>>set=selectedDates.entrySet();
        Iterator<Map.Entry<String,ScheduleItem>>iterator=set.iterator();
        boolean firstItem=true;
        while (iterator.hasNext())
        {
            // For keys "b", "a", "c" the sorted map yields "a", "b", "c", and the separator goes
            // before every key but the first, giving "a|b|c"; an empty map gives "".
            if(!firstItem)
                    stringBuilder.append("|");


            Map.Entry<String,ScheduleItem> entry=iterator.next();

            stringBuilder.append(entry.getKey());
            firstItem=false;

        }
        return stringBuilder.toString();

    }
}
