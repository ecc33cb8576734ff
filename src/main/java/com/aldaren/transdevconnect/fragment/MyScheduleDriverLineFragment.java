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
import com.aldaren.transdevconnect.adapters.MySchedulesDriverLineAdapter;
import com.aldaren.transdevconnect.adapters.MySchedulesWeekAdapter;
import com.aldaren.transdevconnect.databinding.FragmentMyScheduleDriverLineBinding;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.viewModel.MySchedulesWeekVM;

import java.util.ArrayList;

/**
 * The driver lines: one row per line with its date, its start and end times and the card of the
 * scheduled day. Tapping a card goes to the listener given to setOnItemClickListner.
 */
public class MyScheduleDriverLineFragment extends Fragment {
    FragmentMyScheduleDriverLineBinding binding;
    private MySchedulesDriverLineAdapter adapter;
    private MySchedulesWeekAdapter.ItemClickListner itemClickListner;

    public MyScheduleDriverLineFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_schedule_driver_line, container, false);
        // The listener is read at tap time, so it may be set after the adapter is built.
        adapter = new MySchedulesDriverLineAdapter(getContext(), new MySchedulesWeekAdapter.ItemClickListner() {
            @Override
            public void onItemClickListner(View view, MySchedulesVMResponse.Workdate workdate) {
                itemClickListner.onItemClickListner(view, workdate);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(adapter);
        binding.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return binding.getRoot();
    }

    public void setData(ArrayList<MySchedulesWeekVM.DriverLineData> list) {
        adapter.reloadList(list);
    }

    public void setOnItemClickListner(MySchedulesWeekAdapter.ItemClickListner listner) {
        this.itemClickListner = listner;
    }
}
