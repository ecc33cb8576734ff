package com.aldaren.transdevconnect.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.Splash2Avctivity;
import com.aldaren.transdevconnect.repository.LoginRepo;

/**
 * Opened when the app is launched from a push notification. A user signed in during this run goes
 * to the home screen, anyone else to the entry screen to sign in first.
 */
public class NotificationActionMangerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (LoginRepo.getInstance().getEmployeeId() != null) {
            intent = new Intent(this, NavActivity.class);
        } else {
            intent = new Intent(this, Splash2Avctivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
