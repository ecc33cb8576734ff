// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview), written from the app's calls
// (adapters/GeneralNewsAdapter).
package org.sufficientlysecure.htmltextview;

import android.view.View;

/** Told of a tap on an <a> link of an HtmlTextView instead of opening the link. */
public interface OnClickATagListener {
    void onClick(View widget, String spannedText);
}
