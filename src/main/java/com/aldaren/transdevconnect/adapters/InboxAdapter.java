/*
 * Lists inbox messages in a RecyclerView, styling each row by whether it has been read, and opens
 * a message in Webview2Activity when tapped. refreshList copies server message details into the
 * adapter's own list, and onBindViewHolder picks each line's text through fallbacks. An unread row
 * is bold in an accent colour with an unread marker; a read row is plain. A tap marks an unread
 * message as read through InboxVM and stores its row id on the LoginRepo singleton. It then adds
 * the row's subject as a centred heading inside the message body and passes the HTML plus sender
 * and date extras to the next screen.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.Webview2Activity;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.InboxVM;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.MyViewHolder> {

        private Context context;
        private BaseViewModel viewModel;
        LinearLayout mainLayout;
        InboxVM inboxVM;
        LoginRepo loginRepo;

        private List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> myAlertBeanList;

/**
 * This constructor supplies the InboxVM that the click handler uses to mark unread messages as
 * read.
 */
public InboxAdapter(Context context, InboxVM inboxVM) {

        this.context = context;
        this.inboxVM = inboxVM;
        myAlertBeanList = new ArrayList<>();
        loginRepo = LoginRepo.getInstance();

        }

/**
 * Builds the adapter without a view model. viewModel is set to null here, and inboxVM is assigned
 * only by the other constructor.
 */
public InboxAdapter(Context context) {
        this.context = context;
        this.viewModel = null;
         myAlertBeanList = new ArrayList<>();
        loginRepo = LoginRepo.getInstance();
}

@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_single_layout, parent, false);

        return new MyViewHolder(view);
        }

@Override
public void onBindViewHolder(final MyViewHolder holder, final int position) {

final GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean myMessage = myAlertBeanList.get(position);

        // The sender falls back to the fixed label "VDS" when it is null or empty.
        if (myMessage.getSubmittedBy() != null
                && !myMessage.getSubmittedBy().equalsIgnoreCase("")) {

                holder.text1_txt.setText(myMessage.getSubmittedBy());

        } else {

                holder.text1_txt.setText("VDS");
        }

        // Shows the message type description when present, otherwise the subject. The click
        // handler reuses this line as the page heading and the "subject" extra.
        if (myMessage.getTypMessageDesc() != null
                && !myMessage.getTypMessageDesc().equalsIgnoreCase("")) {

                holder.text2_txt.setText(myMessage.getTypMessageDesc());
        }else {
                holder.text2_txt.setText(myMessage.getSubject());
                }



        // Preview text fallback order: the message text, then the SMS body, then the full message
        // body.
        if (myMessage.getMessageText() != null
        && !myMessage.getMessageText().equalsIgnoreCase("")) {

                holder.text3_txt.setText(myMessage.getMessageText());
        }else{
                if(myMessage.getMessageBodySMS() != null && !myMessage.getMessageBodySMS().equalsIgnoreCase("")) {



                        holder.text3_txt.setText(myMessage.getMessageBodySMS());
                }else {
                        holder.text3_txt.setText(myMessage.getMessageBody());
                }

        }




        // A non-empty readOn value marks the message as read. Null or empty means unread, and that
        // same test decides whether a tap sends the read update.
        if (myMessage.getReadOn() != null && !myMessage.getReadOn().equalsIgnoreCase("")) {


                //read

                if (myMessage.getCreatedOn() != null) {

                        holder.text_date.setText(Util.dateMonthFormate(myMessage.getCreatedOn()));
                        holder.text_date.setTypeface(Typeface.create(holder.text_date.getTypeface(), Typeface.NORMAL));
                        holder.text_date.setTextColor(context.getResources().getColor(R.color.bgBorder));
                }
                // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows
                // stay aligned.
                holder.unreadLayout.setVisibility(View.INVISIBLE);
                // A null typeface resets the text to the default weight, undoing bold styling a
                // recycled holder may carry from an unread row.
                holder.text1_txt.setTypeface(null);
                holder.text2_txt.setTypeface(holder.text2_txt.getTypeface(), Typeface.ITALIC);
                holder.text3_txt.setTypeface(null);
                holder.text1_txt.setTextColor(context.getResources().getColor(R.color.bgBorder));
                holder.text2_txt.setTextColor(context.getResources().getColor(R.color.bgBorder));
                holder.text3_txt.setTextColor(context.getResources().getColor(R.color.bgBorder));




        } else {

                if (myMessage.getCreatedOn() != null) {

                        holder.text_date.setText(Util.dateMonthFormate(myMessage.getCreatedOn()));
                        // Unread rows get bold text in the colour Util.getAttributeColor returns
                        // for 12. This is the same call used for all three text lines below.
                        holder.text_date.setTypeface(holder.text_date.getTypeface(), Typeface.BOLD);
                        holder.text_date.setTextColor(Util.getAttributeColor(context, 12));
                }


                holder.text1_txt.setTypeface(holder.text1_txt.getTypeface(), Typeface.BOLD);
                holder.text2_txt.setTypeface(holder.text2_txt.getTypeface(), Typeface.BOLD_ITALIC);
                holder.text3_txt.setTypeface(holder.text3_txt.getTypeface(), Typeface.BOLD);
                holder.text1_txt.setTextColor(Util.getAttributeColor(context, 12));
                holder.text2_txt.setTextColor(Util.getAttributeColor(context, 12));
                holder.text3_txt.setTextColor(Util.getAttributeColor(context, 12));
                holder.unreadLayout.setVisibility(View.VISIBLE);


        }


        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        // Only unread messages trigger the read update, so reopening a read
                        // message sends nothing.
                        if (myMessage.getReadOn() == null || myMessage.getReadOn().equalsIgnoreCase("")) {
                              inboxVM.setReadMessage(myMessage, "temp");

                        }

                        // The row id is stored on the shared LoginRepo instance before the next
                        // screen starts.
                        LoginRepo.getInstance().setRowId(myMessage.getRowId());

                        Intent intent = new Intent(context, Webview2Activity.class);

                        String messageBody = myMessage.getMessageBody();
                         try{
                                 String stringss="<body><h3 style='text-align:center'>"+holder.text2_txt.getText().toString()+"</h3>";


                                 // Inserts the subject as a centred heading right after each
                                 // exact, case-sensitive "<body>" tag. For example,
                                 // "<html><body>Hi" with subject "Notice" becomes "<html><body><h3
                                 // style='text-align:center'>Notice</h3>Hi". A null body throws
                                 // here; the catch swallows it and the extra below carries null.
                                 messageBody = messageBody.replace("<body>",stringss);



                         }catch (Exception e){

                         }

                        // The "create_on" and "submittey_on" extras both carry the creation
                        // timestamp.
                        intent.putExtra("create_on", myMessage.getCreatedOn());
                        intent.putExtra("submittey_on", myMessage.getCreatedOn());
                        intent.putExtra("submittey_by", myMessage.getSubmittedBy());
                        intent.putExtra("html_content", messageBody);
                        // Passes the CharSequence shown on the row's second line, not the raw
                        // subject field.
                        intent.putExtra("subject", holder.text2_txt.getText());

                        context.startActivity(intent);

                }
        });


        }

@Override
public int getItemCount() {
        return myAlertBeanList.size();
        }


public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1_txt,text2_txt,text3_txt,text_date;
        LinearLayout unreadLayout,mainLayout;

        public MyViewHolder(View itemView) {
                super(itemView);
                text1_txt = itemView.findViewById(R.id.text_1);
                text2_txt = itemView.findViewById(R.id.text_2);
                text3_txt = itemView.findViewById(R.id.text_3);
                text_date = itemView.findViewById(R.id.text_date);
                unreadLayout = itemView.findViewById(R.id.unread_layout);
                mainLayout = itemView.findViewById(R.id.main_layout);

        }
}


/**
 * Copies the given messages into the adapter's own list. Null leaves the list empty, and every row
 * is redrawn.
 */
public void refreshList(List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> dataList) {
        myAlertBeanList.clear();

        if (dataList != null) {
                myAlertBeanList.addAll(dataList);
        }

        notifyDataSetChanged();
        }

/**
 * True when the string contains anything shaped like a tag. For example, "a<b>c" matches, while "a
 * < b" and "x<>y" do not, because a tag needs at least one character before its '>'. DOTALL lets
 * the match span newlines.
 */
public boolean testHtmlContainString(String htmlString) {

        Pattern pattern = Pattern.compile(".*\\<[^>]+>.*", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(htmlString);
        return matcher.matches();

        }

/**
 * Checks whether an entire string is one HTML tag. Quoted attribute values may contain '>': for
 * example, <a href="x>y"> matches, but "<a>text" fails because matches() needs the whole input.
 */
public static class HtmlTagValidator {

        private static final String HTML_TAG_FORMAT_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";

        private Pattern pattern;
        private Matcher matcher;

        public HtmlTagValidator() {
                pattern = Pattern.compile(HTML_TAG_FORMAT_PATTERN);
        }

        public boolean validate(final String htmlTag) {
                matcher = pattern.matcher(htmlTag);
                return matcher.matches();

        }

}
}
