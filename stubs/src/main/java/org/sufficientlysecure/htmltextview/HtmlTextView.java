// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview), written from the app's calls
// (adapters/GeneralNewsAdapter).
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.xml.sax.XMLReader;

/**
 * A TextView showing HTML through android.text.Html with tappable links. With an
 * OnClickATagListener set, a link tap goes to the listener instead of opening the link; with a
 * ClickableTableSpan set, the text of each <table> carries a span from it.
 */
public class HtmlTextView extends TextView {
    private OnClickATagListener onClickATagListener;
    private ClickableTableSpan clickableTableSpan;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
    }

    public void setClickableTableSpan(ClickableTableSpan clickableTableSpan) {
        this.clickableTableSpan = clickableTableSpan;
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, new TableHandler()));
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link), end = text.getSpanEnd(link);
            final String linkText = text.subSequence(start, end).toString();
            text.removeSpan(link);
            text.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (onClickATagListener != null) onClickATagListener.onClick(widget, linkText);
                    else super.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Html ends paragraphs with newlines; trailing ones would leave blank lines under the text
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') end--;
        text.delete(end, text.length());
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Marks the text of each <table> with a ClickableTableSpan when one is set. */
    private class TableHandler implements Html.TagHandler {
        private int tableStart = -1;

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (!tag.equalsIgnoreCase("table") || clickableTableSpan == null) return;
            if (opening) {
                tableStart = output.length();
            } else if (tableStart >= 0 && output.length() > tableStart) {
                ClickableSpan span = clickableTableSpan.newInstance();
                output.setSpan(span != null ? span : clickableTableSpan, tableStart, output.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tableStart = -1;
            }
        }
    }
}
