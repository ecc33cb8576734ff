// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls
// (fragment/MyHoursWeekFragment, fragment/MyHoursDayFragment).
package com.github.mikephil.charting.formatter;

/** Turns a slice value into the text drawn on the chart. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
