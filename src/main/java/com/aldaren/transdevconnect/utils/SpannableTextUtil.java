/*
 * Builds SpannableStrings in which substrings, found by their first occurrence, get clicks or
 * colour. getSpannableStrings makes a new string from a string resource and adds one clickable,
 * coloured span. getSpannableColorText colours text in a given string. getTwoLinkedSpannableString
 * adds two link spans that report fixed URLs to a listener. The last two add spans to the
 * SpannableString they are given and return that same object. Clicks reach the spans only if the
 * TextView showing the string has a movement method such as LinkMovementMethod.
 */
package com.aldaren.transdevconnect.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpannableTextUtil {

    /**
     * Receives the click from the single span made by getSpannableStrings.
     */
    public interface SpannableClickListener {
         void onClick();
     }
    public interface SpannableLinkListener {
         void onLinkClick(String url);
     }
    /**
     * Each method receives the URL passed for its link when getTwoLinkedSpannableString built the
     * string.
     */
    public interface SpannableTwoLinkListener {
        void onLinkOneClick(String url);
        void onLinkTwoClick(String url);
    }
    /**
     * Both ids are string resources and color is a colour resource id, not a colour value.
     */
    public static SpannableString getSpannableStrings(Context context, int fullTextResourceId,
                                                      int spannableLinkTextResourceId,
                                                      final SpannableClickListener spannableClickListener, int color){


        String text = context.getResources().getString(fullTextResourceId);
        String highlightedText = context.getResources().getString(spannableLinkTextResourceId);
        // The highlighted text must occur in the full text; otherwise indexOf gives -1 and the
        // uncaught setSpan call rejects the range. For example, "Read the terms" with "terms"
        // gives start 9 and end 14.
        int startSpanIndex = text.indexOf(highlightedText);
        int endSpanIndex = startSpanIndex + highlightedText.length();

        SpannableString spannableString = new SpannableString(text);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                spannableClickListener.onClick();
            }
        };
        spannableString.setSpan(span1, startSpanIndex, endSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), startSpanIndex, endSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Colours only the first occurrence of colorText. Any exception, such as colorText not being
     * found, is swallowed and the string comes back without the new span.
     */
    public static SpannableString getSpannableColorText(Context context,SpannableString spannableString,String colorText,int color) {

        try {
            String s = spannableString.toString();
            int startSpanIndex = s.indexOf(colorText);
            int endSpanIndex = startSpanIndex + colorText.length();
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                    startSpanIndex, endSpanIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }catch (Exception e) {}
            return spannableString;
    }


    /**
     * Both ranges are found before any span is set. If link one is missing, neither span is added.
     * If only link two is missing, link one keeps its span. The exception is swallowed in both
     * cases.
     */
    public static SpannableString getTwoLinkedSpannableString(Context context,SpannableString spannableString,int linkOneText,
                                                              final String url1,int linkTwoText, final String url2,
                                                              final SpannableTwoLinkListener listener){
        try {
            String linkOneString = context.getResources().getString(linkOneText);
            int startSpanIndexOne = spannableString.toString().indexOf(linkOneString);
            int endSpanIndexOne = startSpanIndexOne + linkOneString.length();

            String linkTwoString = context.getResources().getString(linkTwoText);
            int startSpanIndexTwo = spannableString.toString().indexOf(linkTwoString);
            int endSpanIndexTwo = startSpanIndexTwo + linkTwoString.length();

            ClickableSpan linkSpanOne = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.onLinkOneClick(url1);
                }
            };
            ClickableSpan linkSpanTwo = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.onLinkTwoClick(url2);
                }
            };
            spannableString.setSpan(linkSpanOne, startSpanIndexOne, endSpanIndexOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(linkSpanTwo, startSpanIndexTwo, endSpanIndexTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return spannableString;
    }
}
