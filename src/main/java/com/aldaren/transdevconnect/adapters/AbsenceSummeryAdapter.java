/*
 * Lists one row per schedule day of an absence, showing the date, the work code in its own
 * foreground and background colors, and the leave type. setData copies the values of a HashMap
 * into a list and drops the keys. Because HashMap order is unspecified, onBindViewHolder sorts the
 * list by date before reading the row. Any failure while binding is logged and the row is cleared.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AbsenceSummeryAdapter extends RecyclerView.Adapter<AbsenceSummeryAdapter.MyViewHolder> {

    private Context context;
    /**
     * The leave type is shared by all rows and is set together with the items in setData.
     */
    private String leavType = "";

    public AbsenceSummeryAdapter(Context context) {
        this.context = context;
        // Starting with an empty list lets getItemCount return 0 before setData runs.
        scheduleItems = new ArrayList<>();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {

        TextView dateTxt, workStatusTxt, leaveTypeTxt;
        CardView workStatusBg;

        public MyViewHolder(View itemView) {
            super(itemView);

            dateTxt = itemView.findViewById(R.id.date_txt);
            workStatusTxt = itemView.findViewById(R.id.work_status_txt);
            leaveTypeTxt = itemView.findViewById(R.id.leave_type_txt);
            workStatusBg = itemView.findViewById(R.id.card_view);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.absence_summery_list_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {
            // The input parser is pinned to US. The output pattern uses the default locale, so
            // month and day names follow the device language.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", new Locale("en", "US"));
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy (EEE)");

            // The whole list is sorted on every bind so that row positions follow calendar order.
            // Once the list is sorted, later sorts leave the order unchanged.
            Collections.sort(scheduleItems, new Comparator<ScheduleItem>() {
                @Override
                public int compare(ScheduleItem scheduleItem, ScheduleItem t1) {

                    if(scheduleItem.getDate() != null && t1.getDate() != null){
                        // compare as dates, so that entries spanning a year boundary keep calendar order
                        try {
                            return inputFormat.parse(scheduleItem.getDate()).compareTo(inputFormat.parse(t1.getDate()));
                        } catch (ParseException e) {
                            // Unparseable dates fall back to string comparison. Null dates compare
                            // as equal to anything.
                            return scheduleItem.getDate().compareTo(t1.getDate());
                        }
                    }

                    return 0;
                }
            });

            // Converts month/day/year text into day, abbreviated month, year and weekday for
            // display.
            Date date = inputFormat.parse(scheduleItems.get(position).getDate());
            holder.dateTxt.setText(outputFormat.format(date));
            // Colors must be strings Color.parseColor accepts, e.g. "#RRGGBB". Otherwise it
            // throws, and the catch below clears the row.
            holder.workStatusTxt.setTextColor(Color.parseColor(scheduleItems.get(position).getForeGroundColor()));
            holder.workStatusTxt.setText(scheduleItems.get(position).getWorkcode());
            holder.workStatusBg.setCardBackgroundColor(Color.parseColor(scheduleItems.get(position).getBackGroundColor()));
            // leaveType must be non-null, or the row is cleared as well.
            holder.leaveTypeTxt.setText(leavType.toUpperCase());
        } catch (Exception e) {
            Log.e("AbsenceSummeryAdapter", "Failed to bind row " + position, e);
            // Blank every field and reset the card to transparent, so a recycled holder does not
            // show another day's values.
            holder.dateTxt.setText("");
            holder.workStatusTxt.setText("");
            holder.leaveTypeTxt.setText("");
            holder.workStatusBg.setCardBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return scheduleItems.size();
    }

    /**
     * Declared after the methods, but initialized in the constructor and replaced by setData.
     */
    private ArrayList<ScheduleItem> scheduleItems;

    /**
     * Replaces the rows and the leave type. It sends no change notification, so the RecyclerView
     * shows the new rows only after the adapter is notified.
     */
    public void setData(HashMap<String, ScheduleItem> schedules, String leaveType) {
        scheduleItems = parseHashMap(schedules);
        this.leavType = leaveType;
    }

    /**
     * Copies only the map's values and drops the keys. The result follows the map's iteration
     * order until a bind sorts it.
     */
    private ArrayList<ScheduleItem> parseHashMap(HashMap<String, ScheduleItem> hashMap) {

        ArrayList<ScheduleItem> list = new ArrayList<>();

        for (Map.Entry<String, ScheduleItem> entry : hashMap.entrySet()) {
            list.add(entry.getValue());
        }

        return list;
    }
}
