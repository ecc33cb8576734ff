/*
 * Shows one day's shifts in a list under a date heading, with a back arrow that hands over to the
 * activity. onCreateView builds the list and its adapter. The host then fills them through
 * refreshData and setHeading.
 */
package com.aldaren.transdevconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.MyScheduleDetailsAdapter;
import com.aldaren.transdevconnect.databinding.FragmentMyScheduleDetailsBinding;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.util.List;

/**
 * The trip details of one day: a date heading above the day's shifts, each followed by its trips.
 */
public class MyScheduleDetailsFragment extends Fragment {
    FragmentMyScheduleDetailsBinding binding;
    private MyScheduleDetailsAdapter adapter;

    /**
     * An empty public constructor lets the framework re-create the fragment.
     */
    public MyScheduleDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_schedule_details, container, false);
        // Built here, so the hosting activity can hand over data as soon as its layout is set.
        adapter = new MyScheduleDetailsAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back handling is left to the activity's usual onBackPressed.
                getActivity().onBackPressed();
            }
        });
        return binding.getRoot();
    }

    /**
     * Only valid after onCreateView; before that the adapter is null. The new shifts are passed
     * straight to the adapter.
     */
    public void refreshData(List<MySchedulesVMResponse.Shift> shifts) {
        adapter.refreshData(shifts);
    }

    /**
     * Same rule: the binding exists only after onCreateView.
     */
    public void setHeading(String heading) {
        binding.dateHeading.setText(heading);
    }
}
