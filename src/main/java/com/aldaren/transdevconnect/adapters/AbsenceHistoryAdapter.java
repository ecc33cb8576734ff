/*
 * Turns a flat list of absence history items into one row per group id. Each row hosts a nested
 * RecyclerView driven by AbsenceHistoryItemContentAdapter. setData must run before the adapter is
 * attached, because getItemCount and binding read the grouped lists it builds. Items are ordered
 * by date within each group and groups by ascending id. Rows for group 0 hide their title and
 * group id.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.HistoryItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AbsenceHistoryAdapter extends RecyclerView.Adapter<AbsenceHistoryAdapter.MyViewHolder> {

    private Context context;
    private List<HistoryItem> history;
    /**
     * Result of parseData, holding one inner list per group in ascending group id order.
     */
    List<List<HistoryItem>> lists;

    public AbsenceHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryItem> history) {
        this.history = history;

        // Grouping happens once here rather than on each bind. The input list itself is sorted in
        // place.
        lists = parseData(this.history);
    }

    private List<List<HistoryItem>> parseData(List<HistoryItem> historyItems) {

        // A fixed US locale keeps the parsing of month/day/year strings independent of the device
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        // The first pass orders items by date. A null or unparseable date compares as equal.
        Collections.sort(historyItems, new Comparator<HistoryItem>() {
            public int compare(HistoryItem o1, HistoryItem o2) {

                if (o1.getAbsencedate() != null && o2.getAbsencedate() != null) {
                    try {
                        Date date1 = simpleDateFormat.parse(o1.getAbsencedate());
                        Date date2 = simpleDateFormat.parse(o2.getAbsencedate());
                        return date1.compareTo(date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return 0;
            }
        });

        // The second pass orders by group id. Collections.sort is stable, so items that share a
        // group keep the date order from the first pass. For example, (g2 late, g1, g2 early)
        // becomes g1, then g2 early, then g2 late.
        Collections.sort(historyItems, new Comparator<HistoryItem>() {
            public int compare(HistoryItem o1, HistoryItem o2) {

                if (o1.getGroupId() != null && o2.getGroupId() != null) {
                    // Ids are compared as integers, so group 10 sorts after group 9, unlike a
                    // string comparison.
                    return Integer.parseInt(o1.getGroupId()) - Integer.parseInt(o2.getGroupId());
                }
                return 0;
            }
        });

        // Walks the sorted items and closes the current inner list whenever the group id changes.
        // size counts the items seen, so the open list is added at the final item. For example,
        // ids 1,1,2 give [[1,1],[2]]. Empty input yields an empty result.
        List<List<HistoryItem>> itemList = new ArrayList<>();
        int size = 0;
        // Starting at -1 makes the first item open a new list, as long as no group id is -1.
        int grpId = -1;
        List<HistoryItem> items = null;
        for (HistoryItem history : historyItems) {
            size++;
            int gId = Integer.parseInt(history.getGroupId());
            if (grpId != gId) {
                if (items != null) {
                    itemList.add(items);
                }
                items = new ArrayList<>();
                items.add(history);
                grpId = gId;

                if (size == historyItems.size())
                    itemList.add(items);
            } else {
                items.add(history);

                if (size == historyItems.size())
                    itemList.add(items);
            }
        }

        return itemList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView pendingDateTV, pendingStatusTV, dateTV, grpIdTV;
        LinearLayout titleTV, grpIDLayout;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {

            super(itemView);

            pendingDateTV = itemView.findViewById(R.id.requested_date_txt);
            grpIdTV = itemView.findViewById(R.id.grp_id_txt);
            titleTV = itemView.findViewById(R.id.title);
            grpIDLayout = itemView.findViewById(R.id.grp_id_layout);
            recyclerView = itemView.findViewById(R.id.recyclerView);

            // The layout manager and animator are set once per holder, since the nested
            // RecyclerView is reused across binds and only its adapter changes.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.absence_history_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Any failure, such as an empty group or a null id, is swallowed and leaves the row partly
        // bound.
        try {
            // Group 0 holds ungrouped items, so no title or id header is shown. Both branches set
            // visibility because holders are recycled.
            if (lists.get(position).get(0).getGroupId().equalsIgnoreCase("0")) {
                holder.titleTV.setVisibility(View.GONE);
                holder.grpIDLayout.setVisibility(View.GONE);
            } else {
                holder.titleTV.setVisibility(View.VISIBLE);
                holder.grpIDLayout.setVisibility(View.VISIBLE);
                holder.grpIdTV.setText(lists.get(position).get(0).getGroupId());
            }

            // Each bind creates a fresh child adapter, fed the whole group, to drive the nested
            // list.
            AbsenceHistoryItemContentAdapter adapter = new AbsenceHistoryItemContentAdapter(context);
            adapter.setData(lists.get(position));
            holder.recyclerView.setAdapter(adapter);
            // The header shows the request date of the group's first item after sorting.
            holder.pendingDateTV.setText(lists.get(position).get(0).getDaterequested());

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts groups, not items. lists is null until setData runs.
        return lists.size();
    }
}
