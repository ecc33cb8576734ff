// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview), written from the app's calls
// (adapters/GeneralNewsAdapter).
package org.sufficientlysecure.htmltextview;

import android.text.style.ClickableSpan;

/** Makes the text of an HTML <table> tappable; newInstance() gives the span for each table. */
public abstract class ClickableTableSpan extends ClickableSpan {
    public abstract ClickableTableSpan newInstance();
}
