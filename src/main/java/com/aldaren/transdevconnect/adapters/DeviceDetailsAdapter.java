/*
 * Shows message delivery details, one row per entry, with sent time, HTML-rendered message,
 * recipients, subject, type and record number. refreshList replaces the adapter's own list and
 * redraws every row. Each row picks its icon from the delivery type. Its "more" control passes the
 * full message to the view model's alert.
 */
package com.aldaren.transdevconnect.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.ServerResponse.MessageDeliveryDetailsResponse;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailsAdapter extends RecyclerView.Adapter<DeviceDetailsAdapter.MyViewHolder> {
    private Context context;

    private BaseViewModel viewModel;

    /**
     * This list belongs to the adapter and starts empty, so getItemCount is 0 until refreshList is
     * called.
     */
    private List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean> myAlertBeanList;

    public DeviceDetailsAdapter(Context context, BaseViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.myAlertBeanList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_details_adapter_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean myDeliveryDetails = myAlertBeanList.get(position);
        holder.sentOn.setText(Util.formatDate(myDeliveryDetails.getSentOn()));
        // Html.fromHtml renders any markup in the message as styled text in the row.
        holder.Message.setText(Html.fromHtml(myDeliveryDetails.getMessage()));
        holder.cc.setText(myDeliveryDetails.getCC());
        holder.To.setText(myDeliveryDetails.getTo());
        holder.subject.setText(myDeliveryDetails.getSubject());

        // The type is matched case-sensitively against "Voice", "Text" and "Email". Any other
        // value sets no icon, so a recycled row keeps its previous one.
        if (myDeliveryDetails.getType().equals("Voice")) {
            int intColor = ContextCompat.getColor(context, android.R.color.black);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_ico_telephone);
            drawable = DrawableCompat.wrap(drawable);
            // The drawable is wrapped and mutated before it is tinted black, so the tint applies
            // to this instance and not to state shared with other uses of the same resource.
            DrawableCompat.setTint(drawable.mutate(), intColor);
            holder.imageviewIconDrawable.setBackground(drawable);


        } else if (myDeliveryDetails.getType().equals("Text")) {
            holder.imageviewIconDrawable.setBackground(context.getResources().getDrawable(R.drawable.ic_textsms_black_24dp));


        } else if (myDeliveryDetails.getType().equals("Email")) {
            holder.imageviewIconDrawable.setBackground(context.getResources().getDrawable(R.drawable.ic_mail_black_24dp));

        }

        holder.type.setText(myDeliveryDetails.getType());
        holder.recNo.setText(myDeliveryDetails.getId());

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The alert shows the raw message string, not the HTML-rendered text used in the
                // row, under the message_ title.
                viewModel.showAlert(myDeliveryDetails.getMessage().toString(),
                        context.getString(R.string.message_), "");
            }
        });
    }


    @Override
    public int getItemCount() {
        return myAlertBeanList.size();
    }


    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list. Null
     * simply clears the list, and notifyDataSetChanged rebinds every row.
     */
    public void refreshList(List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean> alertBeanListNew) {
        myAlertBeanList.clear();
        if (alertBeanListNew != null) {
            myAlertBeanList.addAll(alertBeanListNew);
        }
        notifyDataSetChanged();
    }


    /**
     * Caches each row's views so they are looked up only once per inflated layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sentOn, type, subject, cc, recNo, To, Message;
        TextView more;
        LinearLayout myActionAdapterLayout;

        ImageView imageviewIconDrawable;

        public MyViewHolder(View view) {
            super(view);
            To = view.findViewById(R.id.devicedetails_to);
            type = view.findViewById(R.id.devicedetails_type);
            recNo = view.findViewById(R.id.devicedetails_rec);
            subject = view.findViewById(R.id.devicedetails_subject);
            Message = view.findViewById(R.id.device_details_message);
            sentOn = view.findViewById(R.id.device_details_sentOn);
            cc = view.findViewById(R.id.delivery_details_costcenter);
            more = view.findViewById(R.id.delivery_details_more);
            imageviewIconDrawable = view.findViewById(R.id.imageview_icon_drawable);

        }
    }
}
