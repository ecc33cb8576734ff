/*
 * Lists colour settings one per row, showing each code in upper case, drawn in its backcolor,
 * beside an icon tinted with the same colour. The adapter keeps the list reference it is given,
 * and the size of that list is the row count.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MySchedulesVMResponse;

import java.util.List;

public class ColorSettingAdapter extends RecyclerView.Adapter<ColorSettingAdapter.MyViewHolder> {
    protected List<MySchedulesVMResponse.Colorsetting> colorsetting;

    private Context context;

    public ColorSettingAdapter(Context context, List<MySchedulesVMResponse.Colorsetting> colorsetting) {
        this.context = context;
        this.colorsetting = colorsetting;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_setting_recycler_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // parseColor runs first, so an empty or malformed backcolor skips the whole bind. The
        // exception is swallowed, and a recycled holder keeps whatever it showed before.
        try {
            ImageViewCompat.setImageTintList(holder.workImgView, ColorStateList.valueOf(Color.parseColor(colorsetting.get(position).getBackcolor())));
            holder.workTypeTV.setText(colorsetting.get(position).getCode().toUpperCase());
            holder.workTypeTV.setTextColor(Color.parseColor(colorsetting.get(position).getBackcolor()));


        } catch (Exception ex) {
        }
    }


    @Override
    public int getItemCount() {
        return colorsetting.size();
    }

    /**
     * Looks up the label and the icon once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView workTypeTV;
        public ImageView workImgView;

        public MyViewHolder(View view) {
            super(view);
            workTypeTV = view.findViewById(R.id.workTypeTV);
            workImgView = view.findViewById(R.id.workImgView);
        }
    }
}
