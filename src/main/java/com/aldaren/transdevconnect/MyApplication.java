/*
 * Builds one non-cancelable loading dialog from the application context when the app starts and
 * keeps it for callers of getLoader.
 */
package com.aldaren.transdevconnect;

import androidx.appcompat.app.AlertDialog;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    private AlertDialog loader;
    @Override
    public void onCreate() {
        super.onCreate();
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext(),R.style.AlertDialogTheme);
        builder.setCancelable(false);
        builder.setView(R.layout.layout_loading_dialog);
        loader = builder.create();
    }

    public AlertDialog getLoader() {
        return loader;
    }
}
