// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls
// (fragment/MyHoursWeekFragment, fragment/MyHoursDayFragment).
package com.github.mikephil.charting.components;

/** The chart's description text, drawn at its bottom right when not empty. */
public class Description {
    private String text = "";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
