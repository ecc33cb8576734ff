/*
 * Shows one row per absence type, sorted alphabetically by type, with the current balance and the
 * counts of pending and approved requests. A non-zero pending or approved count is underlined, and
 * tapping it opens AbenseHistoryActivity with that bucket's history list and a title naming the
 * bucket and the type. Binding first blanks every field and listener, then fills them inside a try
 * whose failures are swallowed. A row with missing or malformed data therefore shows partly or
 * fully blank instead of crashing.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.AbenseHistoryActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.AbsenceItem;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.HistoryItem;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AbsenceBalancesAdapter extends RecyclerView.Adapter<AbsenceBalancesAdapter.MyViewHolder> {

    /**
     * Used to load string resources and to start the history activity from the click listeners.
     */
    private Context context;
    private List<AbsenceItem> absences;

    public AbsenceBalancesAdapter(Context context,List<AbsenceItem> absences) {
        this.context = context;
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(absences, new Comparator<AbsenceItem>() {
            @Override
            public int compare(AbsenceItem o1, AbsenceItem o2) {

                // The comparison ignores case. An item with a null type compares as equal to any
                // other item, so it is not ranked by type.
                if (o1.getAbsencetype() != null && o2.getAbsencetype() != null) {
                    String str1 = o1.getAbsencetype().toUpperCase();
                    String str2 = o2.getAbsencetype().toUpperCase();
                    return str1.compareToIgnoreCase(str2);
                }
                return 0;
            }
        });
        this.absences = absences;
    }

    /**
     * Caches the four text views of one row, so binding does no repeated view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView workTypeTV,currentTypeTV,pendingTypeTV,approvedTypeTV;

        public MyViewHolder(View itemView) {

            super(itemView);

            workTypeTV = itemView.findViewById(R.id.workTypeTV);
            currentTypeTV = itemView.findViewById(R.id.currentTxt);
            pendingTypeTV = itemView.findViewById(R.id.pendingTxt);
            approvedTypeTV = itemView.findViewById(R.id.approvedTxt);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.absence_recycler_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Blank all text and drop old listeners first. Holders are recycled, and if the try below
        // throws partway, the row must not keep another absence's values or click targets.
        holder.workTypeTV.setText(" ");
        holder.currentTypeTV.setText(" ");
        holder.pendingTypeTV.setText(" ");
        holder.approvedTypeTV.setText(" ");
        holder.pendingTypeTV.setOnClickListener(null);
        holder.approvedTypeTV.setOnClickListener(null);
        try {
            // A null type throws here, which leaves the whole row blank.
            holder.workTypeTV.setText(absences.get(position).getAbsencetype().toUpperCase());

            // A balance of "0" shows blank. Any other value must parse as a number and is grouped
            // for the device locale, e.g. "1500" shows as "1,500" in en-US.
            if (!absences.get(position).getBalance().equals("0")) {
                String balance =NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(absences.get(position).getBalance()));
                holder.currentTypeTV.setText(balance + " ("+absences.get(position).getAbsvaluetype()+")");
                // Screen readers hear the localized current label, the grouped balance and the
                // value type instead of the text in parentheses.
                holder.currentTypeTV.setContentDescription(context.getString(R.string.current)+" "+balance+" "+absences.get(position).getAbsvaluetype());
            } else {
                holder.currentTypeTV.setText(" ");
            }

            // for pending item
            if (!absences.get(position).getPending().getCount().equals("0")) {
                holder.pendingTypeTV.setText(absences.get(position).getPending().getCount());
                holder.pendingTypeTV.setContentDescription(context.getString(R.string.pending)+" "+absences.get(position).getPending().getCount());
                // The underline marks the count as tappable. OR adds the flag without touching the
                // other paint flags.
                holder.pendingTypeTV.setPaintFlags(holder.pendingTypeTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.pendingTypeTV.setText(" ");
                // AND with the inverted flag removes an underline left by a recycled holder and
                // keeps the other flags.
                holder.pendingTypeTV.setPaintFlags(holder.pendingTypeTV.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            // for approved item
            if (!absences.get(position).getApproved().getCount().equals("0")) {
                holder.approvedTypeTV.setText(absences.get(position).getApproved().getCount());
                holder.approvedTypeTV.setContentDescription(context.getString(R.string.approved)+" "+absences.get(position).getApproved().getCount());
                holder.approvedTypeTV.setPaintFlags(holder.approvedTypeTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.approvedTypeTV.setText(" ");
                holder.approvedTypeTV.setPaintFlags(holder.approvedTypeTV.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            // click listener
            holder.approvedTypeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The listener reads the list at the position captured at bind time. With a
                    // zero count the tap does nothing.
                    if (absences.get(position).getApproved().getCount().equals("0"))
                        return;

                    Intent intent = new Intent(context, AbenseHistoryActivity.class);
                    // Wraps the list in a HashMap under the key history, so it travels in the
                    // Intent as one Serializable extra.
                    Map<String, List<HistoryItem>> history = new HashMap<>();
                    history.put("history",absences.get(position).getApproved().getHistory());
                    intent.putExtra("history", (Serializable) history);
                    // The title is the approved label followed by the uppercased, trimmed absence
                    // type in parentheses.
                    intent.putExtra("title",context.getString(R.string.approved)+" ("+absences.get(position).getAbsencetype().toUpperCase().trim()+")");
                    context.startActivity(intent);
                }
            });

            holder.pendingTypeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same flow as the approved listener, using the pending bucket and the pending
                    // label.
                    if (absences.get(position).getPending().getCount().equals("0"))
                        return;

                    Intent intent = new Intent(context, AbenseHistoryActivity.class);
                    Map<String, List<HistoryItem>> history = new HashMap<>();
                    history.put("history",absences.get(position).getPending().getHistory());
                    intent.putExtra("history", (Serializable) history);
                    intent.putExtra("title",context.getString(R.string.pending)+" ("+absences.get(position).getAbsencetype().toUpperCase().trim() +")");
                    context.startActivity(intent);
                }
            });
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // One row per absence item, read from the list sorted in the constructor.
        return absences.size();
    }
}
