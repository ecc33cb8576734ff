// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls
// (fragment/MyHoursWeekFragment, fragment/MyHoursDayFragment).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Where and how the chart lists its slices (sizes in dp); the chart reads the fields. */
public class Legend {
    /**
     * MPAndroidChart also offers NONE, EMPTY, DEFAULT and LINE forms.
     */
    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public LegendForm form = LegendForm.SQUARE;
    public float formSize = 8f;
    public float xEntrySpace = 6f;
    public boolean wordWrap;
    public boolean drawInside;
    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;

    /**
     * The size is kept as given; MPAndroidChart clamps it to 6–24 dp and converts it to pixels.
     */
    public void setTextSize(float size) { textSize = size; }

    public void setTextColor(int color) { textColor = color; }

    public void setForm(LegendForm form) { this.form = form; }

    public void setFormSize(float size) { formSize = size; }

    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public void setOrientation(LegendOrientation value) { orientation = value; }
}
