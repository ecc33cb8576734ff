/*
 * Shows a pay summary fragment under a title bar whose share icon exports the summary as a CSV
 * file. On a tap it checks both storage permissions. With both granted, it builds a time-stamped
 * file name and hands it to the fragment's export method. Otherwise it asks the fragment's view
 * model to show a permission alert. requestStoragePermission asks for both permissions under one
 * request code, and the result handler tries the export again by clicking the share icon.
 */
package com.aldaren.transdevconnect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.aldaren.transdevconnect.fragment.MyhoursePaymentSummeryFragment;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class MyHoursePaymentSummeryActivity extends BaseActivity {
    ImageView export;
    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int requestWritePermissionCode = 2909;
    MyhoursePaymentSummeryFragment myhoursePaymentSummeryFragment;
    TextView titletxt;
    Button back_btn;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context= this;
        setContentView(R.layout.activity_myhourse_payment_summery);
        titletxt=findViewById(R.id.title_txt);
        back_btn=findViewById(R.id.back_btn);
        ImageView back_img = findViewById(R.id.back_img);
        export= findViewById(R.id.menu_img2);
        export.setImageResource(R.drawable.ic_menu_share);
        export.setContentDescription(getString(R.string.share_table));
        titletxt.setText(R.string.pay_summery);
        titletxt.setContentDescription(getResources().getString(R.string.pay_summery));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back controls call BaseActivity's onBackPressed directly through the
                // qualified super call.
                MyHoursePaymentSummeryActivity.super.onBackPressed();
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHoursePaymentSummeryActivity.super.onBackPressed();
            }
        });
        myhoursePaymentSummeryFragment = (MyhoursePaymentSummeryFragment) getSupportFragmentManager().findFragmentById(R.id.summery_fragment);
        export.setVisibility(View.VISIBLE);
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoader();
                // Export needs both write and read access; if either is missing, the alert branch
                // runs instead.
                boolean canWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean canRead = ContextCompat.checkSelfPermission(context,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
                if (canWrite && canRead){
                    // The pattern gives eight date digits, an underscore and six time digits, so
                    // the name is payment_summary_ plus those 15 characters; Locale.US keeps the
                    // digits ASCII.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                    String reportDate = sdf.format(Calendar.getInstance().getTimeInMillis());
                    String fileName = "payment_summary" + "_" + reportDate;
                    myhoursePaymentSummeryFragment.exportEmailInCSV(fileName.toLowerCase());
                }else {
                    // The fragment's SHARE_PERMISSION_ALERT constant is passed as the alert's
                    // third argument.
                    myhoursePaymentSummeryFragment.myHoursePaymentSummeryVM.showAlert("Please allow to access file storage permission on your device.", "Permission Alert", myhoursePaymentSummeryFragment.SHARE_PERMISSION_ALERT);
                }

            }
        });


    }
    public void requestStoragePermission() {
        try{
            // Nothing is requested below API 23 or when storage write access is already granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestWritePermissionCode);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MyHoursePaymentSummeryActivity.requestWritePermissionCode:
                try {
                    // Only the first result is checked, which is the write permission because it
                    // comes first in the request. An empty results array throws, the catch prints
                    // it, and control falls through to the default case.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                        // Retry the export now that access was granted
                        export.performClick();
                    } else {
                        Log.d("Permission", "Denied");
                        Toast.makeText(context, "Need read-write permission to export csv!", Toast.LENGTH_LONG).show();
                    }
                    return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            default:break;
        }
    }
    /**
     * Joins the map's keys with "|" in the map's iteration order. For example, keys A, B and C
     * give "A|B|C"; an empty map gives an empty string.
     */
    private String parseDate(   Map<String, ScheduleItem> tempMap) {

        StringBuilder stringBuilder = new StringBuilder();
        boolean isFirst = true;
        for (Map.Entry<String, ScheduleItem> entry : tempMap.entrySet()) {
            if (isFirst) {
                isFirst = false;
                stringBuilder.append(entry.getKey());
            } else {
                stringBuilder.append("|").append(entry.getKey());
            }
        }

        return stringBuilder.toString();
    }
}
