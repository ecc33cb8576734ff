/*
 * Lists sent messages, one row per entry, showing cost center, sent, read and created dates,
 * subject, row id and a delivery status label. Each row also shows a count and a preview for each
 * of three channels: email, IVR (voice) and SMS. Long SMS and voice bodies are cut to 60
 * characters with a tappable more link, and the email label becomes a link only for bodies over 25
 * characters. Channel blocks, links and previews all open their body through the view model's
 * showAlert. The status label can open DeliveryDetailsFragment after storing the row id in the
 * LoginRepo singleton.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.fragment.DeliveryDetailsFragment;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.utils.SpannableTextUtil;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyMessagesInsideAdapter extends RecyclerView.Adapter<MyMessagesInsideAdapter.MyViewHolder> {

    private BaseViewModel viewModel;
    private Context context;
    private List<MessageDetailsBean> myAlertBeanList;
    /**
     * Shared LoginRepo instance, used to pass the selected row id on before the delivery details
     * fragment is opened.
     */
    LoginRepo loginRepo;

    public MyMessagesInsideAdapter(Context context1, BaseViewModel viewModel1) {
        context = context1;
        this.viewModel = viewModel1;
        myAlertBeanList = new ArrayList<>();
        loginRepo = LoginRepo.getInstance();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sendTo;
        TextView costCenter;
        TextView message;
        TextView subject;
        TextView createdBy;
        TextView sentOn;
        TextView unableToSend;
        TextView sms;
        TextView ivr;
        TextView Email;
        TextView email_txt;
        TextView txt_voice;
        TextView txt_sms;
        FrameLayout message_sms_layout;
        FrameLayout message_ivr_layout;
        FrameLayout message_email_layout;
        TextView my_message_Unable_to_Send;
        TextView rowId;

        public MyViewHolder(View view) {
            super(view);
            sendTo = view.findViewById(R.id.message_sent_to);
            costCenter = view.findViewById(R.id.message_costcenter);
            message = view.findViewById(R.id.message_msg);
            subject = view.findViewById(R.id.message_subject);
            createdBy = view.findViewById(R.id.message_createdby);
            sentOn = view.findViewById(R.id.message_sent_on);
            unableToSend = view.findViewById(R.id.message_inside_adapter_Unable_to_Send);
            sms = view.findViewById(R.id.message_inside_adapter_sms);
            ivr = view.findViewById(R.id.message_inside_adapter_ivr);
            Email = view.findViewById(R.id.message_email_new);
            email_txt = view.findViewById(R.id.email_txt);
            txt_voice = view.findViewById(R.id.txt_voice);
            txt_sms = view.findViewById(R.id.txt_sms);
            message_sms_layout = view.findViewById(R.id.message_sms_layout);
            message_ivr_layout = view.findViewById(R.id.message_ivr_layout);
            message_email_layout = view.findViewById(R.id.message_email_layout);
            // These two views are looked up through itemView, which is the same root view passed
            // to the constructor.
            my_message_Unable_to_Send = itemView.findViewById(R.id.my_message_Unable_to_Send);
            rowId = itemView.findViewById(R.id.message_rowid);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_message_inside_adapter_layout2,
                parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        final MessageDetailsBean myMessageList = myAlertBeanList.get(i);

        holder.costCenter.setText(myMessageList.getCostCenterId());
        String sentOnDate[] = myMessageList.getSentOn().split(":");
        // The raw sent-on value is shown after formatting by
        // Util.formatDateWithDayOfWeekNoLeadingZero.
        String sentOnDateToShow = Util.formatDateWithDayOfWeekNoLeadingZero(myMessageList.getSentOn());
        holder.sentOn.setText(sentOnDateToShow);
        String readOnDate[] = myMessageList.getReadOn().split(":");
        // The read-on value is trimmed before formatting, and the same trimmed raw value is also
        // compared in the check below.
        String readOnDateToShow = Util.formatDateWithDayOfWeekNoLeadingZero(myMessageList.getReadOn().trim());
        // If the raw value, or the formatted value, matches one of the fixed date literals, the
        // row is treated as having no read date and the read-on text is left blank. Three of the
        // formatted checks compare only the part before the first space, so any time part after it
        // does not affect the match.
        if(myMessageList.getReadOn().trim().equalsIgnoreCase("1/1/2001")){
            readOnDateToShow = "";
        }else if(readOnDateToShow.split(" ")[0].equalsIgnoreCase("01/01/01") ||
                readOnDateToShow.split(" ")[0].equalsIgnoreCase("1/1/2001") ||
                readOnDateToShow.split(" ")[0].equalsIgnoreCase("1/1/01") ||
                readOnDateToShow.equalsIgnoreCase("01/01/01 12:00 PM") ||
                readOnDateToShow.equalsIgnoreCase("1/1/2001")){
            readOnDateToShow = "";
        }
        // The read-on text goes into the view held in the message field.
        holder.message.setText(readOnDateToShow);
        String createdDate[] = myMessageList.getCreatedOn().split(":");
        String createdDateToShow = Util.formatDate(myMessageList.getCreatedOn());
        // The view held in the createdBy field receives the created-on value, formatted by
        // Util.formatDate.
        holder.createdBy.setText(createdDateToShow);
        holder.subject.setText(myMessageList.getSubject().trim());
        // Counts are the number of comma-separated entries. String.split drops trailing empties
        // but keeps one element for an empty string, so "a,b," counts 2 and "" is counted as 0 separately.
        List<String> emailText = Arrays.asList(myMessageList.getMessageBody().split(","));
        List<String> ivrText = Arrays.asList(myMessageList.getMessageBodyIVR().split(","));
        List<String> smsText = Arrays.asList(myMessageList.getMessageBodySMS().split(","));
        holder.Email.setText(String.valueOf(myMessageList.getMessageBody().isEmpty() ? 0 : emailText.size()));
        holder.ivr.setText(String.valueOf(myMessageList.getMessageBodyIVR().isEmpty() ? 0 : ivrText.size()));
        holder.sms.setText(String.valueOf(myMessageList.getMessageBodySMS().isEmpty() ? 0 : smsText.size()));
        // This row id is the same value stored in LoginRepo when the details link is tapped.
        holder.rowId.setText(myMessageList.getRowId());

        // "Y" and "N" get the same treatment: the results label in black, no click handler, and
        // paint flags taken from the unableToSend view with strike-through removed. The
        // unableToSend view is also bolded on top of its current typeface.
        if (myMessageList.getUnabletoSend().equals("Y")) {
            holder.my_message_Unable_to_Send.setText(context.getString(R.string.results) + " ");
            holder.my_message_Unable_to_Send.setTextColor(context.getResources().getColor(R.color.black));
            holder.unableToSend.setTypeface(holder.unableToSend.getTypeface(), Typeface.BOLD);
            holder.my_message_Unable_to_Send.setPaintFlags(holder.unableToSend.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            holder.my_message_Unable_to_Send.setOnClickListener(null);
        } else if (myMessageList.getUnabletoSend().equals("N")) {
            holder.my_message_Unable_to_Send.setText(context.getString(R.string.results) + " ");
            holder.unableToSend.setTypeface(holder.unableToSend.getTypeface(), Typeface.BOLD);
            holder.my_message_Unable_to_Send.setTextColor(context.getResources().getColor(R.color.black));
            holder.my_message_Unable_to_Send.setPaintFlags(holder.unableToSend.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            holder.my_message_Unable_to_Send.setOnClickListener(null);
        } else if (myMessageList.getUnabletoSend().equals("")) {
            holder.my_message_Unable_to_Send.setText(context.getString(R.string.details) + " ");
            holder.my_message_Unable_to_Send.setTextColor(context.getResources().getColor(R.color.linkColor));
            holder.my_message_Unable_to_Send.setPaintFlags(holder.unableToSend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.my_message_Unable_to_Send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginRepo.setRowId(myMessageList.getRowId());
                    ((NavActivity) context).replaceFragment(R.id.main_container, new DeliveryDetailsFragment(), true);
                }
            });
        }
        // The raw status value is shown unchanged, so an empty status leaves this view blank.
        holder.unableToSend.setText(myMessageList.getUnabletoSend());

        // Each channel block shows its full body with every comma replaced by <br/>, so "a,b"
        // becomes "a<br/>b", under the title Email, IVR or SMS.
        holder.message_email_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewModel.showAlert(myMessageList.getMessageBody().replaceAll(",", "<br/>"), "Email","");
            }
        });

        holder.message_ivr_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewModel.showAlert(myMessageList.getMessageBodyIVR().replaceAll(",", "<br/>"), "IVR","");
            }
        });

        holder.message_sms_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                viewModel.showAlert(myMessageList.getMessageBodySMS().replaceAll(",", "<br/>"), "SMS","");
            }
        });

        holder.email_txt.setText("");

        // Bodies over 60 characters show their first 60 characters, then a space and a clickable
        // more span that opens the full body in an alert. For example, a 75-character body shows
        // characters 0 to 59 followed by more, while a body of exactly 60 is shown whole.
        if (myMessageList.getMessageBodySMS().length() > 60) {
            SpannableString more = SpannableTextUtil.getSpannableStrings(context, R.string.more, R.string.more, new SpannableTextUtil.SpannableClickListener() {
                @Override
                public void onClick() {
                    viewModel.showAlert(myMessageList.getMessageBodySMS().toString(), "SMS","");
                }
            }, R.color.linkColor);

            SpannableString txtMessage = new SpannableString(myMessageList.getMessageBodySMS().substring(0, 60) + " ");
            // LinkMovementMethod lets a click on the span reach its listener; without it the more
            // text would not respond to taps.
            holder.txt_sms.setMovementMethod(LinkMovementMethod.getInstance());
            holder.txt_sms.setText(TextUtils.concat(txtMessage, "", more));
        } else {
            holder.txt_sms.setText(myMessageList.getMessageBodySMS());
        }


        // The voice preview follows the same 60-character rule as SMS, with its alert titled by
        // the voice string resource.
        if (myMessageList.getMessageBodyIVR().length() > 60) {
            SpannableString more = SpannableTextUtil.getSpannableStrings(context, R.string.more, R.string.more, new SpannableTextUtil.SpannableClickListener() {
                @Override
                public void onClick() {
                    viewModel.showAlert(myMessageList.getMessageBodyIVR().toString(), context.getString(R.string.voice),"");
                }
            }, R.color.linkColor);

            SpannableString txtMessage = new SpannableString(myMessageList.getMessageBodyIVR().substring(0, 60) + " ");
            holder.txt_voice.setMovementMethod(LinkMovementMethod.getInstance());
            holder.txt_voice.setText(TextUtils.concat(txtMessage, "", more));
        } else {
            holder.txt_voice.setText(myMessageList.getMessageBodyIVR());
        }

        holder.email_txt.setText(context.getString(R.string.View_Email));
        String msgBody = myMessageList.getMessageBody();

        // Bodies of 25 characters or fewer, including empty ones, show the View Email label in
        // grey with no click handler. Longer bodies show it in link color and open the full body
        // under the My Messages title. The label is underlined in both cases.
        if (msgBody.equals("") || msgBody.length() <= 25) {
            holder.email_txt.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.greyish));
            holder.email_txt.setPaintFlags(holder.email_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Clearing the listener matters because holders are recycled; without it, a short-body
            // row could keep the click handler from a long-body row bound earlier.
            holder.email_txt.setOnClickListener(null);
        } else {
            holder.email_txt.setTextColor(Objects.requireNonNull(context).getResources().getColor(R.color.linkColor));
            holder.email_txt.setPaintFlags(holder.email_txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.email_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.showAlert(myMessageList.getMessageBody().toString(), context.getString(R.string.My_Messages),"");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myAlertBeanList.size();
    }

    /**
     * Replaces all rows with the given list, or leaves none when it is null, then redraws every
     * row.
     */
    public void refreshList(List<MessageDetailsBean> refreshList) {
        myAlertBeanList.clear();
        if (refreshList != null) {
            myAlertBeanList.addAll(refreshList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when msg contains at least one '<', followed by one or more characters other
     * than '>', then '>'. DOTALL lets the surrounding .* span line breaks, so text with a line
     * break before "<b>" still matches, while "a < b" does not.
     */
    public boolean testHtmlContainString(String msg) {
        String html = ".*\\<[^>]+>.*";
        Pattern mPattern = Pattern.compile(html, Pattern.DOTALL);
        Matcher matcher = mPattern.matcher(msg);
        if (matcher.matches())
            return true;
        return false;
    }

    /**
     * Checks that the entire input is a single tag, because matches() requires the whole string to
     * fit the pattern. Quoted attribute values may contain '>', but unquoted content may not
     * contain quotes or '>'. So "<a title='x>y'>" passes, while "<b>text</b>" fails because text
     * follows the first tag.
     */
    public static class HtmlTagValidator {
        private static final String HTML_TAG_FORMAT_PATTERN = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>";

        private Pattern pattern;
        private Matcher matcher;

        public HtmlTagValidator() {
            pattern = Pattern.compile(HTML_TAG_FORMAT_PATTERN);
        }

        /**
         * Each call replaces the stored matcher with a fresh one for the given input, so a
         * validator keeps only its latest matcher.
         */
        public boolean validate(final String input) {
            matcher = pattern.matcher(input);
            return matcher.matches();
        }
    }
}
