/*
 * Shows one schedule day as a flat list in which each shift's name is a header row followed by one
 * card per trip of that shift. refreshData flattens the shift list into Data rows and then
 * notifies the RecyclerView. onBindViewHolder tells the two row kinds apart by whether the header
 * is non-null. Trip start and end times arrive as second counts and are shown as hours and
 * minutes, with the raw string shown when it is not a number.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyScheduleDetailsAdapter extends RecyclerView.Adapter<MyScheduleDetailsAdapter.MyViewHolder> {

    List<MySchedulesVMResponse.Shift> shifts;
    List<MySchedulesVMResponse.Trip> tripList;

    private BaseViewModel viewModel;
    private Context context;
    /**
     * Flat row list built by refreshData; each entry carries either a header or a trip, never
     * both.
     */
    ArrayList<Data> dataArrayList;

    public MyScheduleDetailsAdapter(Context context) {
        this.context = context;
        this.shifts = new ArrayList<>() ;
        this.tripList = new ArrayList<>() ;
        this.dataArrayList = new ArrayList<>() ;
    }
    @Override
    public MyScheduleDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_schedule_details_layout, parent, false);

        return new MyScheduleDetailsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyScheduleDetailsAdapter.MyViewHolder holder, final int position) {

            // refreshData stores shift names through orEmpty, so every header row has a non-null
            // header (possibly ""), while trip rows leave it null.
            if(dataArrayList.get(position).getHeader()!=null){
                holder.headerText.setVisibility(View.VISIBLE);
                holder.headerText.setText(dataArrayList.get(position).getHeader());
                holder.mainLayout.setVisibility(View.GONE);

            }else{
                try{
                    holder.headerText.setVisibility(View.GONE);
                    holder.mainLayout.setVisibility(View.VISIBLE);
                    // Neither workcode nor route means no id line; both give "W - R"; with only
                    // one present, the other becomes "" and the lone value is shown, e.g. workcode
                    // "12" with a null route shows "12".
                    if(orEmpty(dataArrayList.get(position).getTrip().getWorkcode()).equals("") && orEmpty(dataArrayList.get(position).getTrip().getRoute()).equals("") ){
                        holder.scheduleIdTV.setVisibility(View.GONE);
                    }else if(!orEmpty(dataArrayList.get(position).getTrip().getWorkcode()).equals("") && !  orEmpty(dataArrayList.get(position).getTrip().getRoute()).equals("")) {
                        holder.scheduleIdTV.setVisibility(View.VISIBLE);
                        holder.scheduleIdTV.setText(dataArrayList.get(position).getTrip().getWorkcode() + " - " + dataArrayList.get(position).getTrip().getRoute());
                    }else{
                        holder.scheduleIdTV.setVisibility(View.VISIBLE);
                        holder.scheduleIdTV.setText(orEmpty(dataArrayList.get(position).getTrip().getWorkcode()) + orEmpty(dataArrayList.get(position).getTrip().getRoute()));
                    }
                    // Start time is expected as an integer count of seconds; a non-numeric value
                    // makes parseInt throw, and the raw string is shown instead.
                    try{
                        holder.fromScheduleTimeTV.setText(parseHours(Integer.parseInt(dataArrayList.get(position).getTrip().getStarttime())));

                    }catch(Exception e){
                        holder.fromScheduleTimeTV.setText(dataArrayList.get(position).getTrip().getStarttime());

                    }
                    try{
                        holder.toScheduleTimeTV.setText(parseHours(Integer.parseInt(  dataArrayList.get(position).getTrip().getEndtime())));
                    }catch (Exception e){
                        holder.toScheduleTimeTV.setText(dataArrayList.get(position).getTrip().getEndtime());
                    }
                    holder.locationFromTV.setText(orEmpty(dataArrayList.get(position).getTrip().getStartlocation()).toUpperCase());
                    holder.locationToTV.setText(orEmpty(dataArrayList.get(position).getTrip().getEndlocation()).toUpperCase());
                    // Vehicle and block follow the same both/one/none rule as workcode and route
                    // above.
                    if(orEmpty(dataArrayList.get(position).getTrip().getVehicle()).equals("") && orEmpty(dataArrayList.get(position).getTrip().getBlock()).equals("")){
                        holder.scheduledataTV.setVisibility(View.GONE);
                    }else if(!orEmpty(dataArrayList.get(position).getTrip().getVehicle()).equals("") && !orEmpty(dataArrayList.get(position).getTrip().getBlock()).equals("")){
                        holder.scheduledataTV.setVisibility(View.VISIBLE);
                        holder.scheduledataTV.setText(dataArrayList.get(position).getTrip().getVehicle()+" - "+dataArrayList.get(position).getTrip().getBlock());
                    }else {
                        holder.scheduledataTV.setVisibility(View.VISIBLE);
                        holder.scheduledataTV.setText(orEmpty(dataArrayList.get(position).getTrip().getVehicle())+orEmpty(dataArrayList.get(position).getTrip().getBlock()));

                    }
                } catch (Exception e) {
                    e.toString();
                }
            }

        }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    /**
     * Rebuilds the rows in order: one header per shift, then that shift's trips, so the position
     * order matches the shift order from the server.
     */
    public void refreshData(List<MySchedulesVMResponse.Shift> shifts) {
        try{
            tripList.clear();
            dataArrayList.clear();
            for(int i=0; i < shifts.size(); i++) {
                Data data=new Data();
                data.setHeader(orEmpty(shifts.get(i).getShiftname()));
                dataArrayList.add(data);
                // A shift whose trip container or list is null throws here and is caught, so it
                // still appears as a header with no trip rows.
                try{
                    for (int j = 0; j < shifts.get(i).getTrips().getTrip().size(); j++) {
                        Data data2=new Data();
                        data2.setTrip(shifts.get(i).getTrips().getTrip().get(j));
                        dataArrayList.add(data2);
                    }

                }catch (Exception e){

                }
            }
            // Only reached when the whole loop completes; an exception escaping the loop skips the
            // refresh notification.
            notifyDataSetChanged();
        }catch (Exception e){}
    }

    private static String orEmpty(String s){
        return s == null ? "" : s;
    }

    /**
     * Integer division gives whole hours and leftover minutes; seconds are dropped and hours do
     * not wrap at 24. For example, 27000 s becomes 450 min, which is 7 h and 30 min, giving
     * "07h30"; 90000 s gives "25h00".
     */
    private String parseHours(int totalSecs){
        int hours;
        try{
            int minutes;
            int seconds = totalSecs % 60;
            minutes = totalSecs / 60;
            hours = minutes / 60;

            minutes = minutes % 60;

            return String.format("%02d", hours) + "h" + String.format("%02d", minutes);
        }catch (Exception ex){
            return "00h00";
        }
    }

    /**
     * Looks up the row's views once per inflated layout; because binding sets the visibility of
     * both the header and the card every time, a recycled holder shows only the kind of row it is
     * bound to.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView scheduleIdTV,fromScheduleTimeTV,toScheduleTimeTV,scheduledataTV,
                locationFromTV,locationToTV, headerText;
        CardView mainLayout;
        public MyViewHolder(View view) {
            super(view);
            scheduleIdTV = view.findViewById(R.id.scheduleIdTV);
            fromScheduleTimeTV = view.findViewById(R.id.fromScheduleTimeTV);
            toScheduleTimeTV = view.findViewById(R.id.toScheduleTimeTV);
            scheduledataTV = view.findViewById(R.id.scheduledataTV);
            locationFromTV = view.findViewById(R.id.location_from);
            locationToTV = view.findViewById(R.id.location_to);
            mainLayout = view.findViewById(R.id.mainLayout);
            headerText = view.findViewById(R.id.header_txt);
        }
    }

    /**
     * One list row: refreshData sets exactly one of header or trip on each instance.
     */
    private class Data {
        String header = null;

        MySchedulesVMResponse.Trip trip = null;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public MySchedulesVMResponse.Trip getTrip() {
            return trip;
        }

        public void setTrip(MySchedulesVMResponse.Trip trip) {
            this.trip = trip;
        }
    }
}
