// Stand-in for MPAndroidChart (com.github.mikephil.charting), written from the app's calls
// (fragment/MyHoursWeekFragment, fragment/MyHoursDayFragment).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart view: one slice per entry, sized by its share of the total and filled with its
 * data set colour, clockwise from the top, with the legend and optional labels, values, hole and
 * description. Offsets and legend sizes are in dp.
 */
public class PieChart extends View {
    /**
     * This view has no touch handling; in MPAndroidChart a pie chart by default rotates when
     * dragged and highlights a tapped slice, while here touches change nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final float[] extraOffsets = new float[4];
    private Description description = new Description();
    private PieData data;
    private int entryLabelColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() { return data; }

    public Legend getLegend() { return legend; }

    public void setDescription(Description description) { this.description = description; }

    public void setEntryLabelColor(int color) { entryLabelColor = color; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        RectF area = new RectF(getPaddingLeft() + extraOffsets[0] * dp, getPaddingTop() + extraOffsets[1] * dp,
                getWidth() - getPaddingRight() - extraOffsets[2] * dp, getHeight() - getPaddingBottom() - extraOffsets[3] * dp);
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(8 * dp);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 5 * dp, getHeight() - getPaddingBottom() - 5 * dp, paint);
        }
        float sum = data == null ? 0 : data.getYValueSum();
        // With no data or a zero total, only the description, if any, is drawn; MPAndroidChart
        // instead shows its no-data text when no data has been set.
        if (sum <= 0) return;
        PieDataSet set = data.getDataSet();
        drawLegend(canvas, set, area, dp);
        float radius = Math.min(area.width(), area.height()) / 2;
        if (radius <= 0) return;
        RectF circle = new RectF(area.centerX() - radius, area.centerY() - radius, area.centerX() + radius, area.centerY() + radius);
        float angle = 270f;
        paint.setTextAlign(Paint.Align.CENTER);
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue(), sweep = value / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            double mid = Math.toRadians(angle + sweep / 2);
            float labelRadius = radius * (drawHole ? 0.75f : 0.6f);
            float x = circle.centerX() + (float) Math.cos(mid) * labelRadius, y = circle.centerY() + (float) Math.sin(mid) * labelRadius;
            if (set.isDrawValuesEnabled()) {
                float shown = usePercentValues ? value / sum * 100f : value;
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * dp);
                canvas.drawText(data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown), x, y, paint);
                y += paint.getTextSize();
            }
            if (drawEntryLabels && entries.get(i).getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(10 * dp);
                canvas.drawText(entries.get(i).getLabel(), x, y, paint);
            }
            angle += sweep;
        }
        // Only a white disc of half the radius is drawn; MPAndroidChart also draws a translucent
        // ring out to 55% of the radius around the hole by default.
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * 0.5f, paint);
        }
    }

    /** Draws one form and label per entry in lines, then takes the legend's room from area unless drawn inside. */
    private void drawLegend(Canvas canvas, PieDataSet set, RectF area, float dp) {
        paint.setTextSize(legend.textSize * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.formSize * dp, gap = 5 * dp, space = legend.xEntrySpace * dp;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = Math.max(form, metrics.descent - metrics.ascent) + 3 * dp;
        boolean vertical = legend.orientation == Legend.LegendOrientation.VERTICAL;
        List<PieEntry> entries = set.getEntries();
        List<List<Integer>> lines = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        float widest = 0;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            float w = form + gap + paint.measureText(label);
            int last = lines.size() - 1;
            if (last < 0 || vertical || (legend.wordWrap && widths.get(last) + space + w > area.width())) {
                lines.add(new ArrayList<Integer>());
                widths.add(w);
            } else {
                widths.set(last, widths.get(last) + space + w);
            }
            lines.get(lines.size() - 1).add(i);
            widest = Math.max(widest, widths.get(widths.size() - 1));
        }
        float total = lines.size() * lineHeight;
        float y = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP ? area.top
                : legend.verticalAlignment == Legend.LegendVerticalAlignment.BOTTOM ? area.bottom - total
                : area.centerY() - total / 2;
        for (int l = 0; l < lines.size(); l++, y += lineHeight) {
            float x = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT ? area.left
                    : legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT ? area.right - (vertical ? widest : widths.get(l))
                    : area.centerX() - widths.get(l) / 2;
            float centerY = y + lineHeight / 2;
            for (int i : lines.get(l)) {
                paint.setColor(set.getColor(i));
                if (legend.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + form / 2, centerY, form / 2, paint);
                else canvas.drawRect(x, centerY - form / 2, x + form, centerY + form / 2, paint);
                String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
                paint.setColor(legend.textColor);
                canvas.drawText(label, x + form + gap, centerY - (metrics.ascent + metrics.descent) / 2, paint);
                x += form + gap + paint.measureText(label) + space;
            }
        }
        if (legend.drawInside) return;
        if (vertical && legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT) area.right -= widest + space;
        else if (vertical && legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT) area.left += widest + space;
        else if (legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP) area.top += total;
        else if (legend.verticalAlignment == Legend.LegendVerticalAlignment.BOTTOM) area.bottom -= total;
    }
}
