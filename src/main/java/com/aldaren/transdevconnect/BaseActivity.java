/*
 * Serves as the parent activity that applies the saved language before creating and resuming, and
 * supplies shared dialog and fragment helpers for subclasses. One loading dialog is built in
 * onStart or on the first showLoader, then hidden or dismissed on request. onStop dismisses and
 * drops it, so each start builds a fresh one. A second field holds the current alert, and every
 * alert helper dismisses a showing one before building its own. The radio-group dialogs are kept
 * only as locals or return values, outside that rule.
 */
package com.aldaren.transdevconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {
    /**
     * Loading dialog shared by onStart, showLoader, hideLoader and dismissLoader; null until first
     * built and again after dismissLoader.
     */
    AlertDialog dialog;
    /**
     * The alert from showAlertDialog, showCustomeAlert and the no-internet helper; each call
     * replaces it rather than stacking a new one.
     */
    AlertDialog dialog2;

    /**
     * Holder for how an error should be displayed: whether to show it, a tag, message and title,
     * and whether it is an alert, which starts false.
     */
    public static class Error {
        private boolean isShow;
        private String tag;
        private String message;
        private boolean isAlert = false;
        private String title;

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isAlert() {
            return isAlert;
        }

        public void setAlert(boolean alert) {
            isAlert = alert;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Like Error but without message or title: only the show flag, the tag and the alert flag,
     * which again defaults to false.
     */
    public static class InternetError {
        private boolean isShow;
        private String tag;
        private boolean isAlert = false;

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isAlert() {
            return isAlert;
        }

        public void setAlert(boolean alert) {
            isAlert = alert;
        }
    }

    /**
     * Swaps the fragment in the container with the given id. When add is true, the transaction is
     * pushed on the back stack under an empty name, so Back restores the previous fragment instead
     * of leaving the activity.
     */
    public void replaceFragment(int id, Fragment fragment, boolean add) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(id, fragment);
        if (add)
            fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Chooses the locale case-insensitively. An empty stored value is replaced by "en" and
        // applied, and "es" in any case is stored as "es" and applied. Any other value applies
        // "en" but stays saved, so "fr" remains stored while English is shown.
        if (new SharedPrefManager(this).getLanguageLocale().equalsIgnoreCase("")) {
            new SharedPrefManager(this).setLanguageLocale("en");
            Util.setLocale("en", this);
        } else if (new SharedPrefManager(this).getLanguageLocale().equalsIgnoreCase("es")) {
            new SharedPrefManager(this).setLanguageLocale("es");
            Util.setLocale("es", this);
        } else {
            Util.setLocale("en", this);
        }


        // Runs after the locale is set, so everything from here on, including the layout a
        // subclass sets after this returns, reads the updated configuration.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Builds the non-cancelable loading dialog only when none exists; because onStop dismisses
        // and nulls it, each return to the foreground creates a new one.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, R.style.AlertDialogTheme);
            builder.setCancelable(false);
            builder.setView(R.layout.layout_loading_dialog);
            dialog = builder.create();

        }
    }

    /*
     * As a base activity
     * handles the locale for all child activities in one place
     * */
    @Override
    protected void onResume() {
        // Repeats the three-way choice from onCreate, so a value saved while this activity was in
        // the background is applied when it resumes.
        if (new SharedPrefManager(this).getLanguageLocale().equalsIgnoreCase("")) {
            new SharedPrefManager(this).setLanguageLocale("en");
            Util.setLocale("en", this);
        } else if (new SharedPrefManager(this).getLanguageLocale().equalsIgnoreCase("es")) {
            new SharedPrefManager(this).setLanguageLocale("es");
            Util.setLocale("es", this);
        } else {
            Util.setLocale("en", this);
        }

        super.onResume();

    }

    public void showLoader() {
        try {
            // Reuses the cached dialog when present, otherwise builds one as onStart does, which
            // covers calls made before onStart or after dismissLoader. Any exception is printed
            // and swallowed, so callers get no failure signal.
            if (dialog != null) {
                dialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                builder.setCancelable(false);
                builder.setView(R.layout.layout_loading_dialog);
                dialog = builder.create();
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoader() {

        // hide keeps the dialog object so a later showLoader can show it again, unlike
        // dismissLoader.
        if (dialog != null && dialog.isShowing()) dialog.hide();

    }

    public void dismissLoader() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes the next onStart or showLoader build a new dialog.
            dialog = null;
        }
    }

    public void showNoInternetDialog(Dialog.OnPositivListener onPositivListener, Dialog.OnNegativeListener onNegativeListener) {
        // Fixed connection-failed title and message with retry and exit buttons, routed through
        // the two-button alert.
        showAlertDialog(onPositivListener, onNegativeListener, getString(R.string.Connection_Failed)
                , getString(R.string.Please_Check_Your_Internet), getString(R.string.Try_Again), getString(R.string.Exit));
    }

    public void showAlertDialog(Dialog.OnPositivListener onPositivListener, Dialog.OnNegativeListener onNegativeListener, String title, String message, String positiveButton, String negativeButton) {
        // Only one alert is kept: a showing one is dismissed before the new one replaces the
        // field.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertIew = inflater.inflate(R.layout.alert_title, null, false);
        TextView titletv = alertIew.findViewById(R.id.title_txt);
        titletv.setText(title);
        builder.setCustomTitle(alertIew);
        // The message is parsed as HTML, so tags in it render and literal angle brackets or
        // ampersands must be escaped.
        builder.setMessage(Html.fromHtml(message));
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Buttons set through the builder also dismiss the dialog after the listener runs;
                // the positive listener receives the dialog, the negative one receives nothing.
                onPositivListener.onPositive(dialog);
            }
        });
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeListener.onNegative();
            }
        });
        dialog2 = builder.create();
        dialog2.show();
    }

    public void dismissAlertDialog() {

        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
    }

    /**
     * Single-button version of the alert above, with the same dismiss-first and HTML-message
     * rules.
     */
    public void showAlertDialog(Dialog.OnPositivListener onPositivListener, String title, String message, String positiveButton) {
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertIew = inflater.inflate(R.layout.alert_title, null, false);
        TextView titletv = alertIew.findViewById(R.id.title_txt);
        titletv.setText(title);
        builder.setCustomTitle(alertIew);
        builder.setMessage(Html.fromHtml(message));
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                onPositivListener.onPositive(dialog);
            }
        });
        dialog2 = builder.create();
        dialog2.show();
    }

    /**
     * Shows a caller-supplied view as the body and returns the dialog, so the caller can read that
     * view or dismiss it later.
     */
    public AlertDialog showCustomeAlert(Dialog.OnPositivListener onPositivListener, Dialog.OnNegativeListener onNegativeListener, String title, View contentView, String positiveButton, String negativeButton) {
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertIew = inflater.inflate(R.layout.alert_title, null, false);
        TextView titletv = alertIew.findViewById(R.id.title_txt);
        titletv.setText(title);
        builder.setCustomTitle(alertIew);
        builder.setView(contentView);

        builder.setCancelable(false);
        // Registered with no listener only so the button exists; its real handler is attached
        // below.
        builder.setPositiveButton(positiveButton, null);
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeListener.onNegative();
            }
        });
        dialog2 = builder.create();
        dialog2.show();
        // set after show so the positive button does not dismiss the dialog by itself
        dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click leaves the dialog open; the listener must dismiss it itself, for
                // example after checking the content view.
                onPositivListener.onPositive(dialog2);

            }
        });


        return dialog2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop, so a loader left showing is closed whenever the activity leaves
        // view.
        dismissLoader();
    }

    /**
     * Builds a single-choice list with checkedItem preselected (-1 for none) and forwards each
     * tap's index to the listener. Tapping does not dismiss it, and the dialog is not kept in a
     * field.
     */
    public void CreateAlertDialogWithRadioButtonGroup(Context context, final CharSequence[] items, String title, int checkedItem, final Dialog.OnCreateAlertDialogWithRadioButtonGroupListner listner) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);

        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                listner.onClick(dialog, item);

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Same list plus two buttons. As in showCustomeAlert, the positive handler is attached after
     * show, so that button never closes the dialog itself. The negative button closes it after
     * calling listener2. The dialog is returned instead of stored.
     */
    public AlertDialog CreateAlertDialogWithRadioButtonGroup(Context context, final CharSequence[] items, String title, int checkedItem, final Dialog.OnCreateAlertDialogWithRadioButtonGroupListner listner, Dialog.OnPositivListener onPositivListener, Dialog.OnNegativeListener listener2, String positiveButton, String negativeButton) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title);


        builder.setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                listner.onClick(dialog, item);

            }
        });
        builder.setPositiveButton(positiveButton, null);
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener2.onNegative();
            }
        });


        AlertDialog dialog = builder.create();
        dialog.show();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositivListener.onPositive(dialog);

            }
        });


        return dialog;
    }

    /**
     * Sets the JVM default locale and pushes a copy of the current configuration, carrying that
     * locale, into this activity's resources.
     */
    void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = new Configuration(res.getConfiguration());
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Returns the app's versionName, or an empty string if the lookup fails; it uses the given
     * context's package manager but this activity's own package name.
     */
    String getVersionNumber(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
