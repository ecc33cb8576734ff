/*
 * Lists volunteer-summary days as cards, each pairing a Workdate's schedule with an item whose
 * volunteer answer is edited by a switch. reloadList copies the data into dataList and sorts it by
 * work date. Each bind renders the date, hours badge, and shifts or status line much as
 * MySchedulesWeekAdapter does, then ties the row's switch to that item's "yes"/"no" value.
 * getRequestedDates later reads those answers back from dataList and joins them into one string,
 * so switch changes reach the caller only through the items they edit.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VolunteerSummeryActivity;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.MySchedulesWeekVM;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyVolunteerSummeryAdapter extends RecyclerView.Adapter<MyVolunteerSummeryAdapter.MyViewHolder> {
    /**
     * Rows in display order. reloadList sorts it by work date, and switch toggles write into its
     * items.
     */
    List<VolunteerSummeryActivity.VolunteerSummeryData> dataList;
    List<MySchedulesWeekVM.DriverLineData> currentWeek;
    private MySchedulesWeekAdapter.ItemClickListner Clicklistener;
    private Context context;

    private String selectedDate="";


    public interface ShowMySchedulesDetailsListener {
        void onShowMySchedulesDetails();
    }

    /**
     * Stores the item click listener and starts with an empty dataList, so no rows appear until
     * reloadList is called.
     */
    public MyVolunteerSummeryAdapter(Context context, MySchedulesWeekAdapter.ItemClickListner listner) {
        this.context = context;
        this.Clicklistener = listner;
        dataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.volunteer_summery_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyVolunteerSummeryAdapter.MyViewHolder holder, int position) {
        // Rows without a Workdate skip the whole bind, so a recycled holder keeps whatever its
        // previous row showed.
        if(dataList.get(position).getWorkdate()!=null) {
            holder.mainLayout.setTag(dataList.get(position).getWorkdate());
            holder.dateTV.setText(formatDate(dataList.get(position).getWorkdate().getWorkdate()));
            holder.dateTV.setContentDescription(formatDateForDescription(dataList.get(position).getWorkdate().getWorkdate()));
            // The status is matched ignoring case. The switch listener is removed before returning
            // so that toggling this recycled switch does not write into the item of the row it
            // last showed. The switch's checked state is left as it was.
            if(dataList.get(position).getWorkdate().getWorkstatustype().equalsIgnoreCase("Not scheduled")){
                holder.shiftsTv.setText("Not scheduled");
                holder.shiftsTv.setVisibility(View.VISIBLE);
                holder.isHolidayVacationTV.setVisibility(View.GONE);
                holder.aSwitch.setOnCheckedChangeListener(null);
                return;
            }
            boolean isRDO = false;
            if (dataList.get(position).getWorkdate().getWorkstatustype().toUpperCase().equals("RDO")) {
                isRDO = true;
            }
            holder.workTimeArrowLinLay.setVisibility(View.GONE);
            // As in the weekly adapter, this is seconds held as text; a non-numeric value throws
            // out of the bind, and zero or less hides the badge.
            if(Integer.parseInt(dataList.get(position).getWorkdate().getWorktotalhours())>0){
                holder.workTimeArrowLinLay.setVisibility(View.VISIBLE);
                holder.workTimeCountTV.setText(parseHours(Integer.parseInt(dataList.get(position).getWorkdate().getWorktotalhours())) + "hr");
            }else {
                holder.workTimeArrowLinLay.setVisibility(View.GONE);
            }
            holder.isHolidayVacationTV.setText(dataList.get(position).getWorkdate().getWorkstatustype() + " " + dataList.get(position).getWorkdate().getWorkstatustypedesc());
            // Same layout rules as the weekly cards: a status line without shifts and a shift list
            // otherwise. Visibility is reset in every branch because holders are recycled.
            if (dataList.get(position).getWorkdate().getShifts() == null || dataList.get(position).getWorkdate().getShifts().equals("")) {
                holder.shiftsTv.setVisibility(View.GONE);
                holder.isHolidayVacationTV.setVisibility(View.VISIBLE);
                if(dataList.get(position).getWorkdate().getWorkstatustype().toUpperCase().equalsIgnoreCase("NPS")){
                    holder.isHolidayVacationTV.setText(dataList.get(position).getWorkdate().getWorkstatustypedesc());
                    holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
                }else {
                    holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
                }
            } else {
                holder.isHolidayVacationTV.setVisibility(View.GONE);
                holder.shiftsTv.setVisibility(View.VISIBLE);
                StringBuilder strTime = new StringBuilder();
                List<MySchedulesVMResponse.Shift> shiftList = dataList.get(position).getWorkdate().getShifts().getShift();
                if (shiftList.size() == 0) {
                    holder.isHolidayVacationTV.setVisibility(View.VISIBLE);
                } else {
                    holder.isHolidayVacationTV.setVisibility(View.GONE);
                }
                // Each shift is rendered as "HH:mm - HH:mm • name", one per line. A 00:00 to 00:00
                // shift shows only its name and ends the list.
                for (int i = 0; i < shiftList.size(); i++) {
                    MySchedulesVMResponse.Shift tempShift = shiftList.get(i);
                    // A shift from 00:00 to 00:00 only shows its name
                    if(parseHours2(Integer.parseInt(tempShift.getShiftstarttime())).equalsIgnoreCase("00:00") &&
                            parseHours2(Integer.parseInt(tempShift.getShiftendtime())).equalsIgnoreCase("00:00")){
                        strTime.append(tempShift.getShiftname());
                        break;
                    }
                    strTime.append(parseHours2(Integer.parseInt(tempShift.getShiftstarttime())) + " - " +
                            parseHours2(Integer.parseInt(tempShift.getShiftendtime())) + " \u2022 " + tempShift.getShiftname());
                    if (i < shiftList.size() - 1) {
                        strTime.append("\n");
                    }
                }
                holder.shiftsTv.setText(strTime.toString());
                if(strTime.toString().equalsIgnoreCase("")){
                    holder.shiftsTv.setVisibility(View.GONE);
                }else {
                    holder.shiftsTv.setVisibility(View.VISIBLE);
                }
            }
            // Runs after the branch colors, so a color from the map for the upper-cased status
            // wins. Any exception keeps bgBorder.
            try {
                String status = dataList.get(position).getWorkdate().getWorkstatustype().toUpperCase();
                String color = NavActivity.colorsUsed.get(status);
                holder.isHolidayVacationTV.setTextColor(android.graphics.Color.parseColor(color));
            } catch (Exception e) {
                holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
            }
            if (selectedDate.equals(dataList.get(position).getWorkdate())) {
                holder.mainLayout.setCardBackgroundColor(context.getResources().getColor(R.color.card_selected));

            } else {
                holder.mainLayout.setCardBackgroundColor(Util.getAttributeColor(context,0));

            }

            // The listener is replaced on every bind and writes to the item at this bind's
            // position, so a toggle sets that item's answer to "yes" or "no".
            holder.aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        dataList.get(position).getItem().setVoulunteered("yes");
                    } else {
                        dataList.get(position).getItem().setVoulunteered("no");
                    }
                }
            });

            // This runs after the listener is attached. setChecked calls the listener only when
            // the state actually changes, and the listener then writes back "yes" or "no". Any
            // value other than "no", ignoring case, shows as checked. For example, "Yes" on a row
            // whose recycled switch was off is rewritten as "yes".
            if(dataList.get(position).getItem().getVoulunteered().equalsIgnoreCase("no")){
                holder.aSwitch.setChecked(false);
            }else {
                holder.aSwitch.setChecked(true);
            }
        }
    }

    // Builds "yyyy-MM-dd,answer" entries separated by "|"
    public String getRequestedDates() {
        // Reads every item through getItem(), including rows without a Workdate or marked "Not
        // scheduled", so their stored answers are included too.
        StringBuilder vouledDates = new StringBuilder();
        // For example, two items give "yyyy-MM-dd,yes|yyyy-MM-dd,no". The separator is written
        // before every entry except the first one appended. Volunteeredate is read as
        // "MM/dd/yyyy" in the US locale. Entries that fail to parse are left out.
        for (VolunteerSummeryActivity.VolunteerSummeryData data : dataList) {
            SimpleDateFormat inputFormat1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            SimpleDateFormat outputFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            try {
                String entry = outputFormat1.format(inputFormat1.parse(data.getItem().getVolunteeredate())) + "," + data.getItem().getVoulunteered();
                if (vouledDates.length() > 0) {
                    vouledDates.append("|");
                }
                vouledDates.append(entry);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return vouledDates.toString();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views once per inflated item. The switch is looked up here so each bind can
     * rewire it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTV;
        TextView dateHeading;
        TextView shiftsTv;
        TextView workTimeCountTV;
        TextView isHolidayVacationTV;
        LinearLayout isHolidayVacationLinLay;
        CardView mainLayout;
        LinearLayout workTimeArrowLinLay;
        RecyclerView recyclerView;
        Switch aSwitch;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.dateTV);
            workTimeCountTV = itemView.findViewById(R.id.workTimeCountTV);
            isHolidayVacationTV = itemView.findViewById(R.id.isHolidayVacationTV);
            workTimeArrowLinLay = itemView.findViewById(R.id.workTimeArrowLinLay);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            shiftsTv = itemView.findViewById(R.id.shifts_tv);
            dateHeading = itemView.findViewById(R.id.date_heading);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            aSwitch = itemView.findViewById(R.id.volunteer_switch);
        }
    }

    public interface ItemClickListner {
        void onItemClickListner(View view, MySchedulesVMResponse.Workdate workdate);
    }

    /**
     * Copies data, then sorts by each item's Workdate date string parsed as "MM/dd/yyyy". One
     * formatter is shared by all comparisons in this sort.
     */
    public void reloadList(List<VolunteerSummeryActivity.VolunteerSummeryData> data) {
        dataList.clear();
        dataList.addAll(data);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Collections.sort(dataList, new Comparator<VolunteerSummeryActivity.VolunteerSummeryData>() {
            @Override
            public int compare(VolunteerSummeryActivity.VolunteerSummeryData myScheduleResponse, VolunteerSummeryActivity.VolunteerSummeryData t1) {
                // Items with a missing or unparsable Workdate sort after all dated items, keeping
                // their original order.
                Date d1 = parseWorkdate(sdf, myScheduleResponse);
                Date d2 = parseWorkdate(sdf, t1);
                if (d1 == null || d2 == null) {
                    // If d1 is null and d2 is dated, this returns 1 and the undated item goes
                    // later. If d1 is dated and d2 is null, it returns -1. If both are null, it
                    // returns 0.
                    return d1 == null ? (d2 == null ? 0 : 1) : -1;
                }
                return d1.compareTo(d2);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Returns null for a missing Workdate, a missing date string, or text that does not parse;
     * parse failures also log a stack trace.
     */
    private Date parseWorkdate(SimpleDateFormat sdf, VolunteerSummeryActivity.VolunteerSummeryData item) {
        if (item.getWorkdate() == null || item.getWorkdate().getWorkdate() == null) {
            return null;
        }
        try {
            return sdf.parse(item.getWorkdate().getWorkdate());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Converts seconds to hours with two decimals
    private String parseHours(int seconds) {
        // Same conversion as the weekly adapter: 5400 seconds gives 1.5 before
        // Util.formatRoundDown, then two decimals with a dot. Any exception gives "0.00".
        double dHour = (double) seconds / 3600;
        try {
            Float rounded = Float.valueOf(Util.formatRoundDown(Float.valueOf(Double.toString(dHour))));
            return String.format(Locale.US, "%.2f", rounded);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Output pattern "d-MMM-yyyy (EEE)" uses the default locale. A parse failure logs the stack
     * trace and returns an empty string.
     */
    private String formatDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DateFormat outputFormat = new SimpleDateFormat("d-MMM-yyyy (EEE)");
        String output = "";
        try {
            Date oneWayTripDate = inputFormat.parse(date);
            output = outputFormat.format(oneWayTripDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * Spoken form of the date for content descriptions, with the full weekday name. It returns the
     * same empty string on a parse failure.
     */
    private String formatDateForDescription(String date) {
        SimpleDateFormat inputFormat1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        DateFormat outputFormat = new SimpleDateFormat("d MMM yyyy EEEE");
        String output = "";
        try {
            Date oneWayTripDate = inputFormat1.parse(date);
            output = outputFormat.format(oneWayTripDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }



    /**
     * Nested adapter that lists a shift list's start and end values as raw strings, without the
     * HH:mm formatting that parseHours2 applies.
     */
    private class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.MyViewHolder> {
        List<MySchedulesVMResponse.Shift> shiftList;

        /**
         * Keeps the caller's list reference, and getItemCount reads its size, so the list must not
         * be null.
         */
        TimeAdapter(List<MySchedulesVMResponse.Shift> shiftList) {
            this.shiftList = shiftList;
        }

        @NonNull
        @Override
        public TimeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myschedule_driverline_time_layout, parent, false);
            return new TimeAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TimeAdapter.MyViewHolder holder, int position) {
            holder.startText.setText(shiftList.get(position).getShiftstarttime());
            holder.endText.setText(shiftList.get(position).getShiftendtime());
        }

        @Override
        public int getItemCount() {
            return shiftList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView startText;
            TextView endText;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                startText = itemView.findViewById(R.id.start_date_txt);
                endText = itemView.findViewById(R.id.end_date_txt);
            }
        }
    }

    // Formats a time given in seconds as HH:mm
    private String parseHours2(int time){
        // Same seconds-to-HH:mm split as the weekly adapter. For example, 59400 seconds is 990
        // minutes, giving "16:30". Leftover seconds are dropped and hours are not wrapped at 24.
        try{
            int tS = time;
            int seconds = tS % 60;
            tS /= 60;
            int minutes = tS % 60;
            tS /= 60;
            int hours = tS;

            DecimalFormat decimalFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));

            return decimalFormat.format(hours) + ":" + decimalFormat.format(minutes);
        }catch (Exception e){
            return "0:00";
        }
    }

}
