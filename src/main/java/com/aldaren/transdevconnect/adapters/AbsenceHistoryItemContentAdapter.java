/*
 * Renders the items of one history group inside a row of AbsenceHistoryAdapter. Each item fills
 * two parallel sets of date and status views and then shows one of two layouts. Group 0 items show
 * the request-date block with itemLayout, while other groups show itemlayoutRequested instead.
 * Divider lines separate the items but are hidden after the last one.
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
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.HistoryItem;

import java.util.List;

public class AbsenceHistoryItemContentAdapter extends RecyclerView.Adapter<AbsenceHistoryItemContentAdapter.MyViewHolder> {

    private Context context;
    /**
     * The group's items, set by setData. getItemCount reads this list, so setData must come before
     * the adapter is attached.
     */
    private List<HistoryItem> history;

    public AbsenceHistoryItemContentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryItem> history) {
        this.history = history;
    }

    /**
     * Looks up every view once. Not all of them are shown for a given item, since binding toggles
     * which layout is visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView pendingDateTV, pendingStatusTV, pendingStatusTV2, dateTV, dateTV2;
        RecyclerView recyclerView;
        LinearLayout itemLayout, dateRequestLayout, itemlayoutRequested;
        View deviderLine, deviderLine2;

        public MyViewHolder(View itemView) {
            super(itemView);

            dateTV = itemView.findViewById(R.id.date_txt);
            dateTV2 = itemView.findViewById(R.id.date_txt_2);
            pendingDateTV = itemView.findViewById(R.id.requested_date_txt);
            pendingStatusTV = itemView.findViewById(R.id.status_txt);
            pendingStatusTV2 = itemView.findViewById(R.id.status_txt_2);
            deviderLine = itemView.findViewById(R.id.divider_line);
            deviderLine2 = itemView.findViewById(R.id.divider_line2);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            dateRequestLayout = itemView.findViewById(R.id.date_request_layout);
            itemLayout = itemView.findViewById(R.id.item_layout);
            itemlayoutRequested = itemView.findViewById(R.id.item_layout_requested);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.absence_history_item_content_layout, parent, false);

        View itemLayout = itemView.findViewById(R.id.item_layout);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Exceptions, such as one from a null group id, are swallowed and leave the row partly
        // bound.
        try {
            // Date and status go into both layouts, so whichever one the group check below makes
            // visible already holds them.
            holder.dateTV.setText(history.get(position).getAbsencedate());
            holder.dateTV2.setText(history.get(position).getAbsencedate());
            holder.pendingDateTV.setText(history.get(position).getDaterequested());
            holder.pendingStatusTV.setText(history.get(position).getRequeststatus());
            holder.pendingStatusTV2.setText(history.get(position).getRequeststatus());

            // The last item gets no dividers. For example, with three items, positions 0 and 1
            // show them and position 2 hides them. Both branches set visibility because holders
            // are recycled.
            if (history.size() - 1 == position) {
                holder.deviderLine.setVisibility(View.GONE);
                holder.deviderLine2.setVisibility(View.GONE);
            } else {
                holder.deviderLine.setVisibility(View.VISIBLE);
                holder.deviderLine2.setVisibility(View.VISIBLE);
            }

            // Group 0 items show their own request date. Grouped items use itemlayoutRequested,
            // because the parent row header shows the group's request date once.
            if (history.get(position).getGroupId().equalsIgnoreCase("0")) {
                holder.dateRequestLayout.setVisibility(View.VISIBLE);
                holder.itemlayoutRequested.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dateRequestLayout.setVisibility(View.GONE);
                holder.itemlayoutRequested.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // history must have been set by setData before this is called.
        return history.size();
    }
}
