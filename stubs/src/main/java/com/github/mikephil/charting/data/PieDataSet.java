// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls
// (fragment/MyHoursWeekFragment, fragment/MyHoursDayFragment).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The slices with their colours (slice i takes colour i, repeating) and how values are drawn. */
public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private float valueLinePart1Length = 0.3f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<PieEntry>();
    }

    public List<PieEntry> getEntries() { return entries; }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.rgb(140, 234, 255) : colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setValueLinePart1Length(float length) { valueLinePart1Length = length; }

    public void setXValuePosition(ValuePosition position) { }
}
