package com.aldaren.transdevconnect.fcm;

import android.content.Context;
import android.util.Log;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push registration of this device: topic subscription and the device token, which is kept in
 * pref fcmToken (SharedPrefManager) for RegisterDeviceToken to send at login.
 */
public class FCMManager {

    private static final String TAG = "FCMManager";
    private static FCMManager fcmManager;
    private final Context context;

    private FCMManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FCMManager getFcmManager(Context context) {
        if (fcmManager == null)
            fcmManager = new FCMManager(context);
        return fcmManager;
    }

    public void subScribeTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    /** Asks the push service for this device's token and stores it. */
    public void getCurrentToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                new SharedPrefManager(context).setFcmToken(task.getResult());
            } else {
                Log.w(TAG, "No push token", task.getException());
            }
        });
    }

    /** Drops this device's token at logout, here and at the push service. */
    public void deleteToken() {
        FirebaseMessaging.getInstance().deleteToken();
        new SharedPrefManager(context).setFcmToken(null);
    }
}
