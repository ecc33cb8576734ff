/*
 * Shows a list of strings in a RecyclerView, binding each entry into an address text view inflated
 * from the same row layout as the ListView adapter. The caller's list is held by reference, so
 * changes to it appear once the adapter is notified. The row count and every row's text come from
 * that one list.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MessageDeliveryDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class LocationListRecyclerviewAdapter extends RecyclerView.Adapter<LocationListRecyclerviewAdapter.MyViewHolder> {

        private Context context;
        ArrayList<String> listItem;
        private List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean> myAlertBeanList;


/**
 * Keeps the caller's list rather than copying it.
 */
public LocationListRecyclerviewAdapter(Context context,ArrayList<String> listItem) {
        this.context = context;
    this.listItem = listItem;


}

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_adapter_layout, parent, false);

        return new MyViewHolder(view);
        }

@Override
public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Recycled holders are overwritten with the string at this position, so no stale text
        // remains.
        holder.address.setText(listItem.get(position));

        }

@Override
public int getItemCount() {
        // A null list passed to the constructor would fail here on the first count.
        return listItem.size();
        }


/**
 * Only the address view is looked up.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView address;

        LinearLayout myActionAdapterLayout;


        public MyViewHolder(View itemView) {
                super(itemView);
                address= itemView.findViewById(R.id.address);

        }
}

}
