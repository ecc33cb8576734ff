/*
 * Shows a list of news items in a RecyclerView, each with its HTML message, a reformatted creation
 * date and an indicator view that disappears once the item is tapped. Data arrives through
 * refreshList, which replaces the adapter's own list and redraws everything. A tap reports the
 * item to the ItemClickListner given to the constructor and marks the item by setting its row id
 * to "temp". It then opens Webview3Activity with the item's HTML and the news title, and redraws
 * the list so the indicator hides.
 */
package com.aldaren.transdevconnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.Webview3Activity;
import com.aldaren.transdevconnect.model.ServerResponse.MyNewsResponse;
import com.aldaren.transdevconnect.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolder> {

    /**
     * Replaced by the parent's context in onCreateViewHolder, so clicks start activities from the
     * RecyclerView's context rather than the one passed to the constructor.
     */
    Context context;
    Activity activity;
    /**
     * Owned by the adapter: refreshList copies items into it instead of keeping the caller's list.
     */
    ArrayList<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> list = new ArrayList<>();
    ItemClickListner listner;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        this.context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_news_single_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // FROM_HTML_OPTION_USE_CSS_COLORS exists only from API 24 (N), so older devices use the
        // one-argument fromHtml; both branches render the message HTML as styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.messageTxt.setText(Html.fromHtml(list.get(position).getMessageDesc(),
                    Html.FROM_HTML_OPTION_USE_CSS_COLORS), TextView.BufferType.SPANNABLE);
        } else {
            holder.messageTxt.setText(Html.fromHtml(list.get(position).getMessageDesc()),
                    TextView.BufferType.SPANNABLE);
        }

        // Util.formatDate gets a source pattern and a display pattern, turning the month/day/year
        // timestamp with time into day, short month name and year.
        holder.titleTxt.setText(Util.formatDate(list.get(position).getCreatedOn(), "MM/dd/yyyy HH:mm:ss", "dd MMM yyyy"));



        // The row id "temp" is the marker a tap sets below; both branches set visibility because
        // holders are recycled and would otherwise keep the previous item's state. INVISIBLE keeps
        // the indicator's space, so the row layout does not shift.
        if(list.get(position).getRowId().equals("temp")){
            holder.readView.setVisibility(View.INVISIBLE);
        } else {
            holder.readView.setVisibility(View.VISIBLE);
        }

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the row id is overwritten, so it still receives the
                // item with its original row id.
                listner.onClick(list.get(position));
                list.get(position).setRowId("temp");

                Intent intent = new Intent(context, Webview3Activity.class);
                intent.putExtra("html_content", list.get(position).getMessageDesc());
                intent.putExtra("title", context.getResources().getString(R.string.news));
                context.startActivity(intent);

                // Rebinds every row so this item's indicator is hidden now that its row id is
                // "temp".
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView dateTxt, messageTxt, titleTxt, subTxt, moreTxt;
        LinearLayout mainLayout;
        ImageView imageView, brandImage;
        CardView newsCard;
        View readView;

        public MyViewHolder(@NonNull View v) {
            super(v);
            dateTxt = v.findViewById(R.id.txt_date);
            messageTxt = v.findViewById(R.id.txt_message);
            mainLayout = v.findViewById(R.id.main_layout);
            titleTxt = v.findViewById(R.id.title_txt);
            subTxt = v.findViewById(R.id.txt_subject);
            readView = v.findViewById(R.id.read_view);
        }
    }

    public interface ItemClickListner {
        public void onClick(MyNewsResponse.MyNewsDataResponseBean.NewsDataBean newsData);
    }

    public NewsAdapter(Context context, ItemClickListner listner) {
        this.context = context;
        this.listner = listner;
    }

    /**
     * Loads the URL with Glide into the view, showing the logo drawable until the image arrives;
     * it uses this.context, so the context must already be set.
     */
    private void loadImageInGlide(ImageView view, String imageURL) {
        Glide.with(this.context)
                .load(imageURL)
                .placeholder(R.drawable.logo_aldaren_1125x272).into(view);
    }

    /**
     * A null list simply leaves the adapter empty; the full redraw happens either way.
     */
    public void refreshList(List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newList) {
        this.list.clear();
        if (newList != null) {
            this.list.addAll(newList);
        }
        notifyDataSetChanged();
    }

}
