/*
 * Checks through androidx BiometricManager whether biometric authentication can run on the device
 * and explains each failure in a non-cancelable dialog built from the alert_title header.
 * settingBiometric does the check and returns true only on BIOMETRIC_SUCCESS. The two
 * showAlertDialog overloads build the dialogs and keep the latest one in dialog2. The constructor
 * and startAuthenticate are package-private, so only classes in the biometrics package can create
 * and start it.
 */
package com.aldaren.transdevconnect.biometrics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.interfaces.Dialog;

import java.util.concurrent.Executors;

public class MyBioMetricsManager {

    Context context;
    BiometricManager biometricManager;
    AlertDialog dialog2;

    MyBioMetricsManager(Context context) {
        this.context = context;
        // The manager is fetched once; the same context is later reused for dialogs and for
        // starting Settings.
        biometricManager = BiometricManager.from(context);
    }

    void startAuthenticate() {
        Executors.newSingleThreadExecutor();

    }

    /**
     * Shows at most one dialog, since canAuthenticate yields a single code. Missing or unavailable
     * hardware gets an OK-only notice, and no enrolment offers ENROLL, which opens security
     * settings. Other failure codes show nothing and just return false.
     */
    private boolean settingBiometric() {
        int biometerictype = biometricManager.canAuthenticate();
        if (biometerictype == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
            showAlertDialog(new Dialog.OnPositivListener() {
                @Override
                public void onPositive(DialogInterface dialog) {

                }
            }, "Finger print", "no fingerprint hardware detected", "OK");
        }
        if (biometerictype == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            showAlertDialog(new Dialog.OnPositivListener() {
                @Override
                public void onPositive(DialogInterface dialog) {
                    context.startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                }
            }, new Dialog.OnNegativeListener() {
                @Override
                public void onNegative() {

                }
            }, "Finger print", "please enroll at least one fingerprint", "ENROLL", "CANCEL");
        }
        if (biometerictype == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            showAlertDialog(new Dialog.OnPositivListener() {
                @Override
                public void onPositive(DialogInterface dialog) {

                }
            }, "Finger print", "no fingerprint hardware detected", "OK");
        }
        return biometerictype == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Same dialog as the one-button form plus a negative button; both listeners are invoked
     * without null checks, so each must be non-null.
     */
    public void showAlertDialog(final Dialog.OnPositivListener onPositivListener, final Dialog.OnNegativeListener onNegativeListener, String title, String message, String positiveButtonTitle, String negativeButtonTitle) {
        AlertDialog.Builder a_builder;

        a_builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_title, null, false);
        TextView titleTXT = view.findViewById(R.id.title_txt);
        titleTXT.setText(title);
        titleTXT.setText(title);
        a_builder.setCustomTitle(view);
        a_builder.setMessage(Html.fromHtml(message));
        a_builder.setCancelable(false);
        a_builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositivListener.onPositive(dialog);
            }
        });

        a_builder.setNegativeButton(negativeButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeListener.onNegative();
            }
        });

        dialog2 = a_builder.create();
        dialog2.show();
    }

    /**
     * OK-only dialog: with setCancelable(false) the button is the only way to close it, and the
     * empty listeners above rely on the button tap dismissing the dialog.
     */
    public void showAlertDialog(final Dialog.OnPositivListener onPositivListener, String title, String message, String positiveButtonTitle) {
        AlertDialog.Builder a_builder;

        a_builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.alert_title, null, false);
        TextView titleTXT = view.findViewById(R.id.title_txt);
        titleTXT.setText(title);
        titleTXT.setText(title);
        a_builder.setCustomTitle(view);
        a_builder.setMessage(Html.fromHtml(message));
        a_builder.setCancelable(false);
        a_builder.setPositiveButton(positiveButtonTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositivListener.onPositive(dialog);
            }
        });

        dialog2 = a_builder.create();
        dialog2.show();
    }


}
