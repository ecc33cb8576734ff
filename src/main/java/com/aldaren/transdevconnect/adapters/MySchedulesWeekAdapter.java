/*
 * Shows a week of schedule days as cards in a RecyclerView, one card per Workdate held in
 * currentWeek. reloadList replaces that list and rebinds every card, and setSelectedDate marks one
 * day by its raw date string so it gets a highlighted background. Each bind turns the day's data
 * into display text: a date line, a total-hours badge, and either a list of shift times or a
 * status line colored from NavActivity.colorsUsed. A card tap goes to the item click listener, or
 * to the details listener when only that one was given.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MySchedulesWeekAdapter extends RecyclerView.Adapter<MySchedulesWeekAdapter.MyViewHolder> {
    /**
     * Backing list for the cards. reloadList empties and refills this same instance, so it is
     * never null after construction.
     */
    List<MySchedulesVMResponse.Workdate> currentWeek;
    private ItemClickListner Clicklistener;
    private Context context;
    private String firstWkDay;
    private String lastWkDay;
    private BaseViewModel viewModel;
    private String selectedDate="";

    private ShowMySchedulesDetailsListener listener;

    public interface ShowMySchedulesDetailsListener {
        void onShowMySchedulesDetails();
    }

    /**
     * Stores the item click listener, which receives the tapped card's Workdate. The details
     * listener stays null.
     */
    public MySchedulesWeekAdapter(Context context, ItemClickListner listner, String firstWkDay, String lastWkDay) {
        this.context = context;
        this.firstWkDay = firstWkDay;
        this.lastWkDay = lastWkDay;
        this.Clicklistener = listner;
        currentWeek = new ArrayList<>();
    }

    /**
     * This constructor stores the details listener instead of an item click listener. Card taps in
     * onBindViewHolder go to Clicklistener when it is set, otherwise to this details listener.
     */
    public MySchedulesWeekAdapter(Context context, ShowMySchedulesDetailsListener listener, String firstWkDay, String lastWkDay) {
        this.context = context;
        this.firstWkDay = firstWkDay;
        this.lastWkDay = lastWkDay;
        this.listener = listener;
        currentWeek = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_schedule_week_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MySchedulesWeekAdapter.MyViewHolder holder, int position) {
        // The Workdate is kept as the card's tag so the click handler below reads it back from the
        // tapped view at click time.
        holder.mainLayout.setTag(currentWeek.get(position));
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Clicklistener != null) {
                    Clicklistener.onItemClickListner(view, (MySchedulesVMResponse.Workdate) view.getTag());
                } else if (listener != null) {
                    listener.onShowMySchedulesDetails();
                }
            }
        });
        holder.dateTV.setText(formatDate(currentWeek.get(position).getWorkdate()));
        holder.dateTV.setContentDescription(formatDateForDescription(currentWeek.get(position).getWorkdate()));
        holder.dateTV.setTextColor(Util.getAttributeColor(context,12));
        boolean isRDO = false;
        if (currentWeek.get(position).getWorkstatustype().toUpperCase().equals("RDO")) {
            isRDO = true;
        }
        holder.workTimeArrowLinLay.setVisibility(View.GONE);
        // Worktotalhours is a count of seconds held as text, and a non-numeric value throws
        // NumberFormatException out of the bind. For example, "27000" is 7.5 hours, which
        // parseHours turns into two decimals followed by "hr". Zero or a negative value hides the
        // badge.
        if(Integer.parseInt(currentWeek.get(position).getWorktotalhours())>0){
            holder.workTimeArrowLinLay.setVisibility(View.VISIBLE);
            holder.workTimeCountTV.setText(parseHours(Integer.parseInt(currentWeek.get(position).getWorktotalhours())) + "hr");
        }else {
            holder.workTimeArrowLinLay.setVisibility(View.GONE);
        }

        // Status code plus description is the default text. The NPS branch below replaces it with
        // the description alone.
        holder.isHolidayVacationTV.setText(currentWeek.get(position).getWorkstatustype() + " " + currentWeek.get(position).getWorkstatustypedesc());
        // With no shifts the card shows the status line; otherwise it shows the shift list. Every
        // branch sets both views' visibility because recycled holders keep the previous day's
        // state.
        if (currentWeek.get(position).getShifts() == null || currentWeek.get(position).getShifts().equals("")) {
            holder.shiftsTv.setVisibility(View.GONE);
            holder.isHolidayVacationTV.setVisibility(View.VISIBLE);

            if(currentWeek.get(position).getWorkstatustype().toUpperCase().equalsIgnoreCase("NPS")){
                holder.isHolidayVacationTV.setText(currentWeek.get(position).getWorkstatustypedesc());
                holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
            }else {
                holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
            }
        } else {
            holder.isHolidayVacationTV.setVisibility(View.GONE);
            holder.shiftsTv.setVisibility(View.VISIBLE);
            StringBuilder strTime = new StringBuilder();
            List<MySchedulesVMResponse.Shift> shiftList = currentWeek.get(position).getShifts().getShift();
            // A shifts object with an empty list shows the status line, and the empty text check
            // below hides shiftsTv.
            if (shiftList.size() == 0) {
                holder.isHolidayVacationTV.setVisibility(View.VISIBLE);
            } else {
                holder.isHolidayVacationTV.setVisibility(View.GONE);
            }
            // Each shift becomes "HH:mm - HH:mm • name", with a line break between shifts. For
            // example, start 30600 and end 59400 seconds give "08:30 - 16:30 • " followed by the
            // shift name.
            for (int i = 0; i < shiftList.size(); i++) {
                MySchedulesVMResponse.Shift tempShift = shiftList.get(i);
                // A shift from 00:00 to 00:00 only shows its name
                if(parseHours2(Integer.parseInt(tempShift.getShiftstarttime())).equalsIgnoreCase("00:00") &&
                        parseHours2(Integer.parseInt(tempShift.getShiftendtime())).equalsIgnoreCase("00:00")){
                    strTime.append(tempShift.getShiftname());
                    // The loop stops at the first all-zero shift, so later shifts are not shown. A
                    // line break already appended after the previous shift stays in front of the
                    // name.
                    break;
                }
                strTime.append(parseHours2(Integer.parseInt(tempShift.getShiftstarttime())) + " - " +
                        parseHours2(Integer.parseInt(tempShift.getShiftendtime())) + " \u2022 " + tempShift.getShiftname());
                if (i < shiftList.size() - 1) {
                    strTime.append("\n");
                }
            }
            holder.shiftsTv.setText(strTime.toString());
            // An empty result, such as from an empty shift list, hides shiftsTv.
            if(strTime.toString().equalsIgnoreCase("")){
                holder.shiftsTv.setVisibility(View.GONE);
            }else {
                holder.shiftsTv.setVisibility(View.VISIBLE);
            }
        }
        // Runs after the branch colors above, so a color found for the upper-cased status replaces
        // bgBorder. Any exception, for example a color string that Color.parseColor rejects, falls
        // back to bgBorder.
        try {
            String status = currentWeek.get(position).getWorkstatustype().toUpperCase();
            String color = NavActivity.colorsUsed.get(status);
            holder.isHolidayVacationTV.setTextColor(android.graphics.Color.parseColor(color));
        } catch (Exception e) {
            holder.isHolidayVacationTV.setTextColor(context.getResources().getColor(R.color.bgBorder));
        }
        // Compares with the Workdate's raw "MM/dd/yyyy" text, so callers of setSelectedDate must
        // pass the date in that same form.
        if (selectedDate.equals(currentWeek.get(position).getWorkdate())) {
            holder.mainLayout.setCardBackgroundColor(context.getResources().getColor(R.color.card_selected));
        } else {
            holder.mainLayout.setCardBackgroundColor(Util.getAttributeColor(context,6));
        }
    }

    /**
     * Rebinds all cards so the old highlight is cleared and the new one is drawn.
     */
    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return currentWeek.size();
    }

    /**
     * Caches the card's views once per inflated item, so binds do no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTV;
        TextView shiftsTv;
        TextView workTimeCountTV;
        TextView isHolidayVacationTV;
        LinearLayout isHolidayVacationLinLay;
        CardView mainLayout;
        LinearLayout workTimeArrowLinLay;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            dateTV = itemView.findViewById(R.id.dateTV);
            workTimeCountTV = itemView.findViewById(R.id.workTimeCountTV);
            isHolidayVacationTV = itemView.findViewById(R.id.isHolidayVacationTV);
            workTimeArrowLinLay = itemView.findViewById(R.id.workTimeArrowLinLay);
            mainLayout = itemView.findViewById(R.id.mainLayout);
            shiftsTv = itemView.findViewById(R.id.shifts_tv);
        }
    }

    public interface ItemClickListner {
        void onItemClickListner(View view, MySchedulesVMResponse.Workdate workdate);
    }

    /**
     * Copies data into currentWeek in the given order, without sorting, then rebinds every card.
     */
    public void reloadList(List<MySchedulesVMResponse.Workdate> data) {
        currentWeek.clear();
        currentWeek.addAll(data);
        notifyDataSetChanged();
    }

    // Converts seconds to hours with two decimals
    private String parseHours(int seconds) {
        // For example, 5400 seconds gives 1.5, which goes through Util.formatRoundDown and then
        // "%.2f" in the US locale, so the decimal mark is always a dot. Any exception yields
        // "0.00".
        double dHour = (double) seconds / 3600;
        try {
            Float rounded = Float.valueOf(Util.formatRoundDown(Float.valueOf(Double.toString(dHour))));
            return String.format(Locale.US, "%.2f", rounded);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Parses "MM/dd/yyyy" in the US locale and rewrites it as the day without a leading zero,
     * short month, year and short weekday in parentheses. The output format uses the device's
     * default locale, so month and day names follow it. A parse failure logs the stack trace and
     * returns an empty string.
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
     * Same parsing as formatDate, but with spaces and the full weekday name. The result is used as
     * the date's content description for screen readers.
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

    // Formats a time given in seconds as HH:mm
    private String parseHours2(int time){
        // For example, 30600 seconds is 510 minutes; 510 % 60 = 30 and 510 / 60 = 8, giving
        // "08:30". Leftover seconds are dropped and hours are not wrapped at 24, so 86400 gives
        // "24:00". The catch returns "0:00", which has a single-digit hour unlike the normal
        // output.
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
