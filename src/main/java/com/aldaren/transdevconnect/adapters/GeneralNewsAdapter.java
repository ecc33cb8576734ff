/*
 * Shows RSS news items in a RecyclerView list and opens a tapped item as a generated HTML page in
 * Webview3Activity. refreshList fills the adapter's own list. onBindViewHolder then fills each
 * row's date, title, author and description. On Android N and later the description goes into both
 * an HtmlTextView and a WebView, and three tap paths build nearly the same page: title heading,
 * date, then the item's encoded content. Two of those paths also report the item, title and link
 * to the ItemClickListner given to the constructor before starting the activity.
 */
package com.aldaren.transdevconnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.Webview3Activity;
import com.aldaren.transdevconnect.model.ServerResponse.RssResponse;
import com.aldaren.transdevconnect.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.ClickableTableSpan;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public class GeneralNewsAdapter extends RecyclerView.Adapter<GeneralNewsAdapter.MyViewHolder> {


    /**
     * Replaced by the parent's context in onCreateViewHolder; it is used to build the gesture
     * detector, resolve the news string and start the activity.
     */
    Context context;
    Activity activity;
    /**
     * The adapter's own backing list; only refreshList changes its contents.
     */
    ArrayList<RssResponse.RssBean.ChannelBean.ItemBean> list;
    ItemClickListner itemClickListner;

    public GeneralNewsAdapter(Context context, ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
        list = new ArrayList<>();
        this.context = context;
    }


    /**
     * Receives the tapped item, its title and its link; when the item has no link the title is
     * "LOCAL" and the link is empty.
     */
    public interface ItemClickListner {

        void onClick(RssResponse.RssBean.ChannelBean.ItemBean bean, String title,String url);


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Switches to the RecyclerView's own context, so activities are started from the hosting
        // screen's context rather than the one given to the constructor.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_news_single_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            // substring(5) drops a five-character weekday prefix such as "Mon, " before parsing
            // with the given input pattern and reformatting as "dd MMM yyyy".
            holder.dateTxt.setText(Util.formatDate(list.get(position).getPubDate().substring(5), "d MMM yyyy HH:mm:ss Z", "dd MMM yyyy"));


        } catch (Exception e) {

            // Any failure, such as a null, short or unparseable date, leaves the row's date blank
            // instead of crashing the bind. Resetting it also clears text left over from a
            // recycled holder.
            holder.dateTxt.setText("");

        }

        // Android N and later get the rich HtmlTextView and WebView path with tap handling; older
        // versions only set spanned text from Html.fromHtml and get no description tap handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            ((HtmlTextView) holder.messageTxt).setOnClickATagListener(new OnClickATagListener() {
                @Override
                public void onClick(View widget, String spannedText) {
                }
            });


            ((HtmlTextView) holder.messageTxt).setHtml(list.get(position).getDescription().replace("</a>", "</a>\n<br>"), new HtmlHttpImageGetter(holder.messageTxt));


            // loadData treats the string as a data URL, where a raw '#' would start a fragment and
            // cut off the rest of the HTML, so '#' is percent-encoded first.
            holder.webview.loadData(list.get(position).getDescription().replace("</a>", "</a>\n<br>").replace("#", "%23;"), "text/html", "UTF-8");

            holder.webview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            // A single tap on the WebView builds a standalone page for this item and opens it.
            // Every listener here reads list.get(position) when it fires, using the position
            // captured at bind time.
            final GestureDetector mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {


                    StringBuilder htmldata = new StringBuilder();

                    if(list.get(position).getLink() !=null && !list.get(position).getLink().equalsIgnoreCase("")){

                        // The viewport meta and style scale images to the screen width, capped at
                        // 500px. The link is HTML-escaped so that quotes in it cannot end the href
                        // attribute.
                        htmldata.append("<Html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" >\n" +
                                "<style>\n" +
                                "img {\n" +
                                "  width: 100%;\n" +
                                "  max-width: 500px;\n" +
                                "  height: auto;\n" +
                                "}\n" +
                                "</style>" +
                                "<h2><a href='" + TextUtils.htmlEncode(list.get(position).getLink()) + "'>" + encodeText(list.get(position).getTitle()) + "</a></h2>");

                    }else {

                        // Without a link, the title is shown as plain heading text.
                        htmldata.append("<Html><h2>" + encodeText(list.get(position).getTitle()) + "</h2>");

                    }


                    // Reuses the date already shown in the row, so a date that failed to parse
                    // appears as an empty heading. This path wraps the content in a CDATA section.
                    htmldata.append("<h4>" + holder.dateTxt.getText() + "</h4>")
                            .append("<p><![CDATA[" + list.get(position).getEncodedContent() + "]]></p></html>");

                    Intent intent = new Intent(context, Webview3Activity.class);
                    intent.putExtra("html_content", htmldata.toString());
                    intent.putExtra("title", context.getResources().getString(R.string.news));

                    context.startActivity(intent);

                    // Returning false does not stop the activity launch, which has already
                    // happened above.
                    return false;
                }
            });


            // Every touch is fed to the detector and consumed by returning true, so the WebView
            // never handles touches itself. Taps only open the generated page; they do not follow
            // links inside the WebView.
            holder.webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    return true;
                }
            });

            ((HtmlTextView) holder.messageTxt).setClickableTableSpan(new ClickableTableSpan() {
                @Override
                public ClickableTableSpan newInstance() {


                    return null;
                }

                @Override
                public void onClick(View widget) {


                    Toast.makeText(context, "dsgdsg", Toast.LENGTH_SHORT).show();


                }
            });


            ((HtmlTextView) holder.messageTxt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds the same kind of page as the WebView tap. It also declares UTF-8 and
                    // wraps the content in a body, whose width is capped like images and videos.
                    StringBuilder htmldata2 = new StringBuilder();

                    String link = "";
                    String title="";

                    if(list.get(position).getLink() !=null && !list.get(position).getLink().equalsIgnoreCase("")){
                        link = list.get(position).getLink();
                        title=list.get(position).getTitle();

                        htmldata2.append("<Html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1 >\n" +
                                "<meta charset=\"UTF-8\"><meta http-equiv=\"Content-Type\" content=\"text/html\">" +
                                "<style>\n" +
                                "img,video,body {\n" +
                                "  width: 100%;\n" +
                                "  max-width: 500px;\n" +
                                "  height: auto;\n" +
                                "}\n" +
                                "</style>" +
                                "<body><h2><a href='" + TextUtils.htmlEncode(list.get(position).getLink()) + "'>" + encodeText(list.get(position).getTitle()) + "</a></h2>");

                    }else {
                        // "LOCAL" is the title reported to the listener for items with no link.
                        title="LOCAL";
                        htmldata2.append("<Html><h2>" + encodeText(list.get(position).getTitle()) + "</h2>");

                    }
                    // The listener is notified before the page is finished and before the activity
                    // starts.
                    itemClickListner.onClick(list.get(position),title,link);

                    htmldata2.append("<h4>" + holder.dateTxt.getText() + "</h4>")
                            .append("<p>" + list.get(position).getEncodedContent() + "</p></body></html>");


                    Intent intent = new Intent(context, Webview3Activity.class);
                    intent.putExtra("html_content", htmldata2.toString());
                    intent.putExtra("title", context.getResources().getString(R.string.news));

                    context.startActivity(intent);

                }
            });


        } else {
            holder.messageTxt.setText(Html.fromHtml(list.get(position).getDescription()), TextView.BufferType.SPANNABLE);

        }

        // Visibility is set in both branches because recycled holders may keep the state from an
        // earlier item.
        if (list.get(position).getTitle().equalsIgnoreCase("")) {
            holder.titleTxt.setVisibility(View.GONE);
        } else {

            holder.titleTxt.setVisibility(View.VISIBLE);
        }
        holder.titleTxt.setText(list.get(position).getTitle());

        holder.creatorTxt.setText(list.get(position).getDc_creator());


        // Tapping anywhere on the row does the same as tapping the description text. The only
        // difference is that the page has no body element.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuilder htmldata2 = new StringBuilder();
                String link = "";
                String title="";

                if(list.get(position).getLink() !=null && !list.get(position).getLink().equalsIgnoreCase("")){

                    link = list.get(position).getLink();
                    title=list.get(position).getTitle();

                    htmldata2.append("<Html><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                            "<style>\n" +
                            "img,video {\n" +
                            "  width: 100%;\n" +
                            "  max-width: 500px;\n" +
                            "  height: auto;\n" +
                            "}\n" +
                            "</style>" +
                            "<h2><a href='" + TextUtils.htmlEncode(list.get(position).getLink()) + "'>" + encodeText(list.get(position).getTitle()) + "</a></h2>");

                }else {
                    title="LOCAL";
                    htmldata2.append("<Html><h2>" + encodeText(list.get(position).getTitle()) + "</h2>");

                }

                itemClickListner.onClick(list.get(position),title,link);

                htmldata2.append("<h4>" + holder.dateTxt.getText() + "</h4>")
                        .append("<p>" + list.get(position).getEncodedContent() + "</p></html>");


                Intent intent = new Intent(context, Webview3Activity.class);
                intent.putExtra("html_content", htmldata2.toString());
                intent.putExtra("title", context.getResources().getString(R.string.news));

                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the backing list, so it is zero until refreshList supplies data.
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dateTxt, subTxt, moreTxt, messageTxt,titleTxt,creatorTxt;
        ImageView imageView;
        ImageView brandImage;

        WebView webview;
        LinearLayout mainLayout;
        View readView;
        CardView newsCard;

        public MyViewHolder(View itemView) {
            super(itemView);

            // Only these views are looked up from the row layout; the holder's other view fields
            // are never assigned here.
            dateTxt = itemView.findViewById(R.id.date_txt);
            messageTxt = itemView.findViewById(R.id.txt_message);
            mainLayout = itemView.findViewById(R.id.main_layout);
            titleTxt = itemView.findViewById(R.id.title_txt);
            creatorTxt = itemView.findViewById(R.id.creator_txt);
            webview = itemView.findViewById(R.id.web_view);
            imageView = itemView.findViewById(R.id.image_view);

        }
    }

    private void loadImageInGlide(final ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder
                (R.drawable.logo_aldaren_1125x272).into(imageView);
    }


    /**
     * Replaces the contents and redraws every row. A null argument leaves the list empty, showing
     * no rows.
     */
    public void refreshList(List<RssResponse.RssBean.ChannelBean.ItemBean> dataList) {
        list.clear();

        if (dataList != null) {
            list.addAll(dataList);
        }

        // Rebinds every row, because no finer change information is available.
        notifyDataSetChanged();
    }



    /**
     * HTML-escapes text for use in the generated pages, e.g. "A & B" becomes "A &amp; B". A null
     * title is written as the literal word "null".
     */
    private static String encodeText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    private String extractImageUrl(String htmlStr) {
        String result =null;
        if (htmlStr.contains("<img")) {
            String s = htmlStr.substring(htmlStr.lastIndexOf("<img"));
            String s1 = htmlStr.substring(htmlStr.lastIndexOf("<img")).substring(s.lastIndexOf("src="), s.lastIndexOf(" "));
            result = s1.replace("\"", "");


        }

        return result;
    }

}
