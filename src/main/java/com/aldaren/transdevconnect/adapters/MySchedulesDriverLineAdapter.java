/*
 * Shows a week of driver-line rows. Each row holds an optional Workdate, which drives a clickable
 * card with the formatted date, the total hours, and either the shift times or a status label.
 * Each row also holds a driver line, which supplies a date heading and a nested list of raw shift
 * start and end times. reloadList replaces the rows, and a tap on a card passes that row's
 * Workdate to the listener given to the constructor. Status text colours come from
 * NavActivity.colorsUsed, keyed by the upper-cased status type.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.MySchedulesWeekVM;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MySchedulesDriverLineAdapter extends RecyclerView.Adapter<MySchedulesDriverLineAdapter.MyViewHolder> {

    private String selectedDate;

    private Context context;
    /**
     * Receives the Workdate of a tapped card.
     */
    private MySchedulesWeekAdapter.ItemClickListner Clicklistener;
    /**
     * Rows owned by this adapter; their contents are replaced only by reloadList.
     */
    List<MySchedulesWeekVM.DriverLineData> currentWeek;

    public interface ItemClickListner {
        public void onItemClickListner(View view, MySchedulesVMResponse.Workdate workdate);
    }

    public MySchedulesDriverLineAdapter(Context context, MySchedulesWeekAdapter.ItemClickListner listener) {
        this.context = context;
        this.Clicklistener = listener;
        this.currentWeek = new ArrayList<>() ;
        this.selectedDate = "";
    }

    @Override
    public MySchedulesDriverLineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_schedule_driverline_layout, parent, false);

        return new MySchedulesDriverLineAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MySchedulesDriverLineAdapter.MyViewHolder holder, int position) {

        // Rows without a workdate get a cleared card, and the date heading and time list below
        // are bound for every row.
        if (currentWeek.get(position).getWorkdate() != null) {
            // The Workdate is stored on the card so the click handler reads the currently bound
            // row's data from the view, not a captured position.
            holder.mainLayout.setTag(currentWeek.get(position).getWorkdate());
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Clicklistener.onItemClickListner(v, (MySchedulesVMResponse.Workdate) v.getTag());
                }
            });

            holder.dateTV.setText(formatDate(currentWeek.get(position).getWorkdate().getWorkdate()));
            holder.dateTV.setContentDescription(formatDateForDescription(currentWeek.get(position).getWorkdate().getWorkdate()));
            if(currentWeek.get(position).getWorkdate().getWorkstatustype().toUpperCase().equals("RDO")){

            }
            // Hidden first and shown only for a positive total; worktotalhours must be an integer
            // string of seconds, or parseInt throws out of this method.
            holder.workTimeArrowLinLay.setVisibility(View.GONE);
            if (Integer.parseInt(currentWeek.get(position).getWorkdate().getWorktotalhours()) > 0) {
                holder.workTimeArrowLinLay.setVisibility(View.VISIBLE);
                // parseHours turns seconds into decimal hours, e.g. 30600 s is 8.5 h before
                // rounding, shown with two decimals and an "hr" suffix.
                holder.workTimeCountTV.setText(parseHours(Integer.parseInt(currentWeek.get(position).getWorkdate().getWorktotalhours()))+"hr");

            } else {
                holder.workTimeArrowLinLay.setVisibility(View.GONE);
            }


            // Status type and description are set up front but stay visible only when no shift
            // lines are shown.
            holder.isHolidayVacationTV.setText(currentWeek.get(position).getWorkdate().getWorkstatustype() + " " + currentWeek.get(position).getWorkdate().getWorkstatustypedesc());
            if(currentWeek.get(position).getWorkdate().getShifts()!=null&&!currentWeek.get(position).getWorkdate().getShifts().equals("")){
                holder.isHolidayVacationTV.setVisibility(View.GONE);
                holder.shiftsTv.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder=new StringBuilder();
                List<MySchedulesVMResponse.Shift> shifts = currentWeek.get(position).getWorkdate().getShifts().getShift();
                // An empty shift list shows the status label instead of shift lines.
                if(shifts.size()==0){
                    holder.isHolidayVacationTV.setVisibility(View.VISIBLE);
                }else{
                    holder.isHolidayVacationTV.setVisibility(View.GONE);
                }
                for(int i=0;i<shifts.size();i++){
                    MySchedulesVMResponse.Shift shift = shifts.get(i);
                    // A shift whose start and end both format as "00:00" (any value under 60 s)
                    // adds only its name and ends the loop, so the shifts after it are not listed.
                    if(parseHours2(Integer.parseInt(shift.getShiftstarttime())).equalsIgnoreCase("00:00") && parseHours2(Integer.parseInt(shift.getShiftendtime())).equalsIgnoreCase("00:00")){
                        stringBuilder.append(shift.getShiftname());
                        break;
                    }else {
                        // Otherwise a line reads "start - end • name", e.g. 21600 and 50400 give
                        // "06:00 - 14:00 • name"; each line except the last is followed by a
                        // newline.
                        stringBuilder.append(parseHours2(Integer.parseInt(shift.getShiftstarttime())) + " - " + parseHours2(Integer.parseInt(shift.getShiftendtime())) + " " + "\u2022" + " " + shift.getShiftname());
                    }

                    if(i<shifts.size()-1){
                        stringBuilder.append("\n");
                    }

                }
                holder.shiftsTv.setText(stringBuilder.toString());
                // No text at all hides the shift view so it takes no space.
                if(stringBuilder.toString().equalsIgnoreCase("")){
                    holder.shiftsTv.setVisibility(View.GONE);
                }else{
                    holder.shiftsTv.setVisibility(View.VISIBLE);

                }
            }else{
                holder.shiftsTv.setVisibility(View.GONE);
                holder.isHolidayVacationTV.setVisibility(View.VISIBLE);
                    // For "NPS" rows, only the description is shown, replacing the "type
                    // description" text set above.
                    if(currentWeek.get(position).getWorkdate().getWorkstatustype().toUpperCase().equalsIgnoreCase("NPS")){
                        holder.isHolidayVacationTV.setText(currentWeek.get(position).getWorkdate().getWorkstatustypedesc());
                        holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
                    }else{
                        holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
                    }
            }
            // This colour overrides any colour set above; a status missing from colorsUsed or
            // holding an unparsable colour throws inside parseColor and falls back to bgBorder.
            try{
                String status=currentWeek.get(position).getWorkdate().getWorkstatustype().toUpperCase();
                String color = NavActivity.colorsUsed.get(status);
                holder.isHolidayVacationTV.setTextColor(Color.parseColor(color));
            }catch (Exception ex){
                holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
            }

            if(selectedDate.equals(currentWeek.get(position).getWorkdate())){
                holder.mainLayout.setCardBackgroundColor(Util.getAttributeColor(context, 0));
            }else{
                holder.mainLayout.setCardBackgroundColor(Util.getAttributeColor(context, 0));
            }
        } else {
            // Clears what a recycled holder may still show from an earlier workdate row, including
            // its click handler.
            holder.mainLayout.setTag(null);
            holder.mainLayout.setOnClickListener(null);
            holder.dateTV.setText("");
            holder.dateTV.setContentDescription(null);
            holder.workTimeArrowLinLay.setVisibility(View.GONE);
            holder.workTimeCountTV.setText("");
            holder.shiftsTv.setText("");
            holder.shiftsTv.setVisibility(View.GONE);
            holder.isHolidayVacationTV.setText("");
        }

        //date heading
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd (EEE)");
        Date date = new Date();
        // The driver line date is read as "yyyy/MM/dd"; if parsing fails, date keeps the current
        // time and the heading shows today.
        try {
            date = simpleDateFormat.parse(currentWeek.get(position).getDriverLine().getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateToDisplay = simpleDateFormat1.format(date);
        holder.dateHeading.setText(dateToDisplay);

        //start and end time
        TimeAdapter timeAdapter=new TimeAdapter(currentWeek.get(position).getDriverLine().getShiftList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.recyclerView.setAdapter(timeAdapter);
    }

    @Override
    public int getItemCount() {
        return currentWeek.size();
    }


    /**
     * Lists each shift's start and end values exactly as received, without formatting; the shift
     * list must be non-null because getItemCount reads its size.
     */
    private class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.MyViewHolder> {
        List<MySchedulesVMResponse.Shift> shiftList;
        TimeAdapter(List<MySchedulesVMResponse.Shift> shiftList) {
            this.shiftList = shiftList;
        }

        @Override
        public TimeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.myschedule_driverline_time_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TimeAdapter.MyViewHolder holder, int position) {
            holder.startText.setText(shiftList.get(position).getShiftstarttime());
            holder.endText.setText(shiftList.get(position).getShiftendtime());
        }

        @Override
        public int getItemCount() {
            return shiftList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView startText,endText;

            public MyViewHolder(View view) {
                super(view);
                startText = view.findViewById(R.id.start_date_txt);
                endText = view.findViewById(R.id.end_date_txt);

            }
        }
    }

    /**
     * Holds the outer row's views; the nested recyclerView hosts the TimeAdapter set during
     * binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTV,workTimeCountTV,isHolidayVacationTV,shiftsTv,dateHeading;
        LinearLayout isHolidayVacationLinLay,workTimeArrowLinLay;
        CardView mainLayout;
        RecyclerView recyclerView;
        public MyViewHolder(View view) {
            super(view);
            dateTV = view.findViewById(R.id.dateTV);
            workTimeCountTV = view.findViewById(R.id.workTimeCountTV);
            isHolidayVacationTV = view.findViewById(R.id.isHolidayVacationTV);
            workTimeArrowLinLay = view.findViewById(R.id.workTimeArrowLinLay);
            mainLayout = view.findViewById(R.id.mainLayout);
            shiftsTv = view.findViewById(R.id.shifts_tv);
            dateHeading = view.findViewById(R.id.date_heading);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list do
     * not reach this adapter until the next call.
     */
    public void reloadList(List<MySchedulesWeekVM.DriverLineData> currentWeek2){
        currentWeek.clear();
        currentWeek.addAll(currentWeek2);
        notifyDataSetChanged();
    }

    public interface ShowMySchedulesDetailsListener {
        void onShowMySchedulesDetails();
    }

    /**
     * Converts seconds to fractional hours, rounds through Util.formatRoundDown, and prints two
     * decimals in the US locale so the decimal separator is always a dot; any failure gives
     * "0.00".
     */
    private String parseHours(int totalSecs){
        double actualhours = totalSecs;
        actualhours = actualhours / 3600;
        try{
            Float value = Float.valueOf(Util.formatRoundDown(Float.valueOf(Double.toString(actualhours))));
            return  String.format(Locale.US, "%.2f", value);
        }catch (Exception ex){
            return "0.00";
        }
    }

    /**
     * Parses US "MM/dd/yyyy" and reformats with the default locale as day, short month, year and
     * weekday; unparsable input returns "".
     */
    private String formatDate(String dateToFormat){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
        String strDate = "";
        Date dt;
        try {
            dt = sdf.parse(dateToFormat);
            sdf = new SimpleDateFormat("d-MMM-yyyy (EEE)");
            strDate = sdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Same parse as formatDate, but with full weekday names and no punctuation, used as the
     * accessibility description.
     */
    private String formatDateForDescription(String dateToFormat){
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy",Locale.US);
        String strDate = "";
        Date dt;
        try {
            dt = sdf.parse(dateToFormat);
            sdf = new SimpleDateFormat("d MMM yyyy EEEE");
            strDate = sdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Produces "HH:mm" with US digits; seconds are truncated and hours do not wrap, e.g. 30600 s
     * is 510 min, giving "08:30".
     */
    private String parseHours2(int totalSecs){
        try{
            int minutes;
            int seconds = totalSecs % 60;
            minutes = totalSecs / 60;
            int hours = minutes / 60;

            minutes = minutes % 60;

            DecimalFormat formatter = new DecimalFormat("00", new DecimalFormatSymbols(Locale.US));

            return formatter.format(hours) + ":" + formatter.format(minutes);
        }catch (Exception ex){
            return "0:00";
        }
    }
}
