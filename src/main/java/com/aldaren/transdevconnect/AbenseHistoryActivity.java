/*
 * Displays an absence history screen. The launching intent supplies a title and a serializable
 * map. The title goes into the header, and the map's "history" entry is passed as a list to the
 * fragment declared in the layout. The back image runs the default back handling.
 */
package com.aldaren.transdevconnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldaren.transdevconnect.fragment.AbsentHistoryFragment;

import java.util.HashMap;
import java.util.List;

public class AbenseHistoryActivity extends AppCompatActivity {
    TextView titletxt;
    Button back_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abense_history);
        titletxt =findViewById(R.id.title_txt);
        ImageView backimg=findViewById(R.id.back_img);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbenseHistoryActivity.super.onBackPressed();
            }
        });

        Intent intent=getIntent();
        // The extra must be a HashMap whose "history" value is a List; a missing extra or fragment
        // throws here or at setData below.
        HashMap histrotyData =(HashMap)intent.getSerializableExtra("history");
        String title=intent.getStringExtra("title");
        titletxt.setText(title);
        AbsentHistoryFragment absentHistoryFragment=(AbsentHistoryFragment)getSupportFragmentManager().findFragmentById(R.id.history_fragment);
        absentHistoryFragment.setData((List) histrotyData.get("history"));

    }


}
