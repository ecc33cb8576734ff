package com.aldaren.transdevconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.AbsenceHistoryAdapter;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.HistoryItem;

import java.util.List;

/**
 * Lists an absence type's approved or pending requests, grouped by request, through
 * AbsenceHistoryAdapter.
 */
public class AbsentHistoryFragment extends BaseFragment {

    RecyclerView recyclerView;
    private AbsenceHistoryAdapter historyAdapter;

    public AbsentHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_absent_history, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        historyAdapter = new AbsenceHistoryAdapter(getContext());
        return view;
    }

    /**
     * Call this only after onCreateView. The adapter is attached here, after its data, because it
     * cannot count its rows before setData.
     */
    public void setData(List<HistoryItem> history) {
        historyAdapter.setData(history);
        recyclerView.setAdapter(historyAdapter);
    }
}
