package com.aldaren.transdevconnect.fragment;

import androidx.fragment.app.Fragment;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;

/**
 * Base for the app's fragments. loadLocale applies the stored language before a layout is
 * inflated, as BaseActivity does for activities: "es" gives Spanish, anything else English.
 */
public class BaseFragment extends Fragment {

    protected void loadLocale() {
        if (new SharedPrefManager(getContext()).getLanguageLocale().equalsIgnoreCase("es")) {
            Util.setLocale("es", getContext());
        } else {
            Util.setLocale("en", getContext());
        }
    }
}
