/*
 * Inflates the second more-menu layout through data binding and gives its root view focus as soon
 * as it is created.
 */
package com.aldaren.transdevconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.databinding.FragmentMoreMenu2Binding;

public class MoreMenu2Fragment extends BaseFragment {
    FragmentMoreMenu2Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_menu2, container, false);
        View view = binding.getRoot();
        // A view must be focusable in touch mode for requestFocus to take effect on a touch
        // device, so without this the root would not hold focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }
}
