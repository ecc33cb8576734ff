/*
 * Shows one row per action entry with its cost center text, styled enabled or disabled by whether
 * the entry carries an LSM URL. Tapping an enabled row, or loading a list of exactly one enabled
 * entry, stores that entry's URL and cost center id in adapter fields. It then asks the hosting
 * NavActivity for the current location, with this adapter as the listener. When the location
 * arrives, the stored pair and the coordinates go to MyActionVM to be sent to the server. The
 * fields hold only one pending pair, so a later request made before the callback replaces the
 * earlier one.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.Interface.LocationListner;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.GetClockInOutCCResponse.ActionDataResponseBean.ActionValueDataBean;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MyActionVM;

import java.util.ArrayList;
import java.util.List;

public class MyActionsAdapter extends RecyclerView.Adapter<MyActionsAdapter.MyViewHolder> implements LocationListner {

    private BaseViewModel viewModel;
    private Context context;
    private List<ActionValueDataBean> myAlertBeanList;
    /**
     * Cost center id and LSM URL of the latest requested row; both are written before each
     * location request and read back in onLocationSuceess.
     */
    private String CCIDTopass;
    private String LsmUrlTopass;
    /**
     * Set to this adapter in the constructor and passed to NavActivity as the location callback.
     */
    private LocationListner locationListner;

    public MyActionsAdapter(Context context1, BaseViewModel viewModel1) {
        context = context1;
        this.viewModel = viewModel1;
        myAlertBeanList = new ArrayList<>();
        this.locationListner = this;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView costCenterName;
        ImageView launchUrlimgView;
        TextView launchUrlTV;
        LinearLayout launchWebViewLinLay;

        public MyViewHolder(View view) {
            super(view);
            costCenterName = view.findViewById(R.id.cost_center_name);
            launchUrlimgView = view.findViewById(R.id.launchUrlimgView);
            launchUrlTV = view.findViewById(R.id.launchUrlTV);
            launchWebViewLinLay = view.findViewById(R.id.launchWebViewLinLay);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_action_adapter_layout,
                parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        final ActionValueDataBean item = myAlertBeanList.get(i);
        myViewHolder.costCenterName.setText(item.getCostCenters());

        // An empty LSM URL marks the row as disabled, giving it grey text, a grey icon tint and
        // the disabled background. The else branch restores the enabled look so a recycled holder
        // does not keep the grey styling from an earlier row.
        if (myAlertBeanList.get(i).getLSM_URL().equals("")) {
            myViewHolder.costCenterName.setTextColor(context.getResources().getColor(R.color.disabled));
            myViewHolder.launchUrlTV.setTextColor(context.getResources().getColor(R.color.disabled));
            ImageViewCompat.setImageTintList(myViewHolder.launchUrlimgView, ColorStateList.valueOf(context.getResources().getColor(R.color.disabled)));
            myViewHolder.launchWebViewLinLay.setBackground(context.getDrawable(R.drawable.rounded_corner_rectangle_background_disabled));
        } else {
            myViewHolder.costCenterName.setTextColor(Util.getAttributeColor(context, 9));
            myViewHolder.launchUrlTV.setTextColor(context.getResources().getColor(R.color.linkColor));
            ImageViewCompat.setImageTintList(myViewHolder.launchUrlimgView, ColorStateList.valueOf(context.getResources().getColor(R.color.linkColor)));
            myViewHolder.launchWebViewLinLay.setBackground(context.getDrawable(R.drawable.rounded_corner_rectangle_background));
        }

        myViewHolder.launchWebViewLinLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The position is read again at click time instead of using i, since items may
                // have moved since binding. NO_POSITION means the holder is no longer tied to an
                // item, so the click is ignored.
                if (myViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The cost center text is split on ':' and its second part, trimmed, becomes the
                // id. For example, "Depot : 1234" gives "1234".
                String costCenterWithActionVal[] = myAlertBeanList.get(myViewHolder.getAdapterPosition()).getCostCenters().split(":");

                if (!myAlertBeanList.get(myViewHolder.getAdapterPosition()).getLSM_URL().equals("")) {
                    // Text without ':' makes index 1 out of bounds, and a context that is not a
                    // NavActivity fails the cast. Either exception is caught and printed, and no
                    // location is requested.
                    try {
                        LsmUrlTopass = myAlertBeanList.get(myViewHolder.getAdapterPosition()).getLSM_URL();
                        CCIDTopass = costCenterWithActionVal[1].trim();
                        ((NavActivity) context).getCurrentLocationDetect(locationListner);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myAlertBeanList.size();
    }

    @Override
    public void onLocationSuceess(Location location) {

        // A null location is dropped. Otherwise the pending id and URL are sent with the latitude
        // and longitude, which requires the view model to be a MyActionVM.
        if (location != null) {

            ((MyActionVM) viewModel).processToSendLOcationOnServer(CCIDTopass, LsmUrlTopass,
                    location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onLocationFailed() {

    }

    public LocationListner getLocationListner() {
        return this.locationListner;
    }

    /**
     * Replaces the rows with the given list, or leaves none when it is null. A list of exactly one
     * entry with a non-empty URL starts the same location request as a tap, without any user
     * action.
     */
    public void refreshList(List<ActionValueDataBean> refreshList) {

        myAlertBeanList.clear();

        if (refreshList != null) {

            if (refreshList.size() == 1) {

                String costCenterWithActionVal[] = refreshList.get(0).getCostCenters().split(":");
                if (!refreshList.get(0).getLSM_URL().equals("")) {
                    try {
                        LsmUrlTopass = refreshList.get(0).getLSM_URL();
                        CCIDTopass = costCenterWithActionVal[1].trim();
                        ((NavActivity) context).getCurrentLocationDetect(locationListner);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            myAlertBeanList.addAll(refreshList);
        }
        notifyDataSetChanged();
    }
}
