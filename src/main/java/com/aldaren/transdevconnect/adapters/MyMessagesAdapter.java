/*
 * Lists alert details as rows showing the sent-on time, message, creator, subject, type and
 * recipient. Each row offers a tap that shows the full message in an alert raised through the
 * shared view model. Rows change only through refreshList, which swaps in new data and redraws
 * every row.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyAlertsDataResponse.AlertDataResponseBean.AlertDetailsBean;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyMessagesAdapter extends RecyclerView.Adapter<MyMessagesAdapter.MyViewHolder> {

    private BaseViewModel viewModel;
    private Context context;
    private List<AlertDetailsBean> myAlertBeanList;

    /**
     * Starts with an empty list, so getItemCount returns 0 until refreshList is called.
     */
    public MyMessagesAdapter(Context context1, BaseViewModel viewModel1) {
        context = context1;
        this.viewModel = viewModel1;
        myAlertBeanList = new ArrayList<>();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sendTo;
        TextView type;
        TextView message;
        TextView subject;
        TextView createdBy;
        TextView sentOn;
        TextView more;

        public MyViewHolder(View view) {
            super(view);
            sendTo = view.findViewById(R.id.message_sent_to);
            type = view.findViewById(R.id.message_type);
            message = view.findViewById(R.id.message_msg);
            subject = view.findViewById(R.id.message_subject);
            createdBy = view.findViewById(R.id.message_createdby);
            sentOn = view.findViewById(R.id.message_sentOn);
            more = view.findViewById(R.id.message_more);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_message_adapter_layout,
                parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {
        final AlertDetailsBean myMessageList = myAlertBeanList.get(i);

        holder.sentOn.setText(myMessageList.getSentOn());
        // The message is parsed as HTML, so any tags in it are rendered as formatting rather than
        // shown as text.
        holder.message.setText(Html.fromHtml(myMessageList.getMessage()));
        holder.createdBy.setText(myMessageList.getCreatedBy());
        holder.subject.setText(myMessageList.getSubject());
        holder.type.setText(myMessageList.getType());
        holder.sendTo.setText(myMessageList.getSendTo());
        // The tap passes this row's unparsed message text to showAlert with the title "Message"
        // and an empty third argument.
        holder.more.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewModel.showAlert(myMessageList.getMessage(), "Message","");
            }
        });
    }

    @Override
    public int getItemCount() {
        return myAlertBeanList.size();
    }

    /**
     * Clears the current rows before copying, so old and new data are never mixed, and a null list
     * leaves the adapter empty. notifyDataSetChanged redraws every row because no finer-grained
     * change is computed.
     */
    public void refreshList(List<AlertDetailsBean> refreshList) {
        myAlertBeanList.clear();
        if (refreshList != null) {
            myAlertBeanList.addAll(refreshList);
        }
        notifyDataSetChanged();
    }
}
