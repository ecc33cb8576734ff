/*
 * Shows a list of strings in a ListView, one inflated row per entry with the string in its address
 * text view. The caller's list is held by reference, so the row count and text always reflect its
 * current contents.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldaren.transdevconnect.R;

import java.util.ArrayList;

public class LocationListAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<String> listItem;
    ArrayList<String> listAddress;


    public LocationListAdapter(Context context,ArrayList<String> listItem){

        mContext = context;
        this.listItem = listItem;
        // listAddress has no constructor parameter, so this assigns the field to itself.
        this.listAddress = listAddress;


    }
    @Override
    public int getCount() {

        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View  convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        final LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rowView = inflater.inflate(R.layout.location_adapter_layout, parent, false);

        ((TextView) rowView.findViewById(R.id.address)).setText(listItem.get(position));
        return rowView;
    }
}
