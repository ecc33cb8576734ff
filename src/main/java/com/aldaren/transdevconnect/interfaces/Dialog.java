/*
 * Namespace for dialog callback interfaces: positive and negative button handlers, an on-show hook
 * and a list-item click handler, plus a positive variant that receives the AlertDialog itself.
 */
package com.aldaren.transdevconnect.interfaces;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class Dialog {


    public interface OnPositivListener {

        void onPositive(DialogInterface dialog);

    }
    public interface OnPositivListenerPreventDismissDialog {

        void onPositive(AlertDialog dialog);

    }

    public interface OnNegativeListener {

        void onNegative();

    }


    public interface OnShowDialogLister {

        void onshow();

    }


    public interface OnCreateAlertDialogWithRadioButtonGroupListner {

        void onClick(DialogInterface dialog, int position);

    }



}
