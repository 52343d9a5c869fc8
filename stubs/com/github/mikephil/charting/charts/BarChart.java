// Stand-in for MPAndroidChart (a small bar chart written for this app); not the library's code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar chart view: draws the bars of its {@link BarData} on a value grid, the left axis labels,
 * the x labels, the value over each bar and a legend row; a tap on a bar selects it and tells the
 * {@link OnChartValueSelectedListener} (when the data allows highlighting).
 */
public class BarChart extends View {
    /**
     * The description is stored but never drawn in this stub; MPAndroidChart draws an enabled
     * description's text in a corner of the chart.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The plot area in pixels, and the value ranges it shows; set by {@link #layoutChart}. */
    private final RectF plot = new RectF();
    private float xMin, xMax, yMin, yMax;
    private BarData data;
    private boolean drawGridBackground;
    private boolean drawValueAboveBar = true;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlighted;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getData() {
        return data;
    }

    /** Shows new data (call {@link #invalidate} to redraw) and drops any selection. */
    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Kept for the API; the chart draws no right axis. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Whether the plot area gets a light grey background. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Whether a bar's value is drawn above it (else inside its top). */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** The stand-in does not animate: the bars are drawn at once at full height. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(200 * density());
        setMeasuredDimension(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density();
        if (!layoutChart()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(plot, paint);
        }
        drawYAxis(canvas, d);
        drawXAxis(canvas, d);
        drawBars(canvas, d);
        drawLegend(canvas, d);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        // Only a finger lifted counts here, as a tap that selects a bar. MPAndroidChart also lets
        // the user drag and pinch-zoom a bar chart by default, and this stub has neither.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            select(event.getX());
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Selects the bar under pixel x, or nothing, and tells the listener. */
    private void select(float px) {
        if (!data.isHighlightEnabled() || !layoutChart()) return;
        float half = data.getBarWidth() / 2f;
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (BarEntry entry : sets.get(i).getEntries()) {
                if (px >= xToPx(entry.getX() - half) && px <= xToPx(entry.getX() + half)) {
                    highlighted = new Highlight(entry.getX(), entry.getY(), i);
                    invalidate();
                    if (selectionListener != null) selectionListener.onValueSelected(entry, highlighted);
                    return;
                }
            }
        }
        highlighted = null;
        invalidate();
        if (selectionListener != null) selectionListener.onNothingSelected();
    }

    /** Works out the value ranges and the plot area; false when there is nothing to draw. */
    private boolean layoutChart() {
        if (data == null || data.getEntryCount() == 0 || getWidth() == 0 || getHeight() == 0) return false;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        float margin = Math.max(data.getBarWidth() / 2f, 0.5f);
        xMin = minX - margin;
        xMax = maxX + margin;
        yMin = axisLeft.hasAxisMinimum() ? axisLeft.getAxisMinimum() : Math.min(0f, minY);
        yMax = Math.max(maxY, yMin + 1f);
        yMax += (yMax - yMin) * 0.1f;

        float d = density();
        paint.setTextSize(10 * d);
        float line = paint.getFontSpacing();
        float pad = 8 * d;
        float labelWidth = 0;
        if (axisLeft.isEnabled()) {
            for (float v : ticks(yMin, yMax, axisLeft.getGranularity(), 5)) {
                labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
            }
            labelWidth += 4 * d;
        }
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabels = xAxis.isEnabled() ? line : 0;
        float legendRow = legend.isEnabled() ? line + 4 * d : 0;
        plot.set(pad + labelWidth, pad + (xTop ? xLabels : 0),
                getWidth() - pad, getHeight() - pad - legendRow - (xTop ? 0 : xLabels));
        return plot.width() > 0 && plot.height() > 0;
    }

    private void drawYAxis(Canvas canvas, float d) {
        if (!axisLeft.isEnabled()) return;
        paint.setTextAlign(Paint.Align.RIGHT);
        for (float v : ticks(yMin, yMax, axisLeft.getGranularity(), 5)) {
            float y = yToPx(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                gridPaint(axisLeft, d);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            textPaint(axisLeft.getTextColor(), 10 * d);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), plot.left - 4 * d,
                    y + paint.getTextSize() / 3f, paint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            linePaint(axisLeft, d);
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float d) {
        if (!xAxis.isEnabled()) return;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        int count = Math.max(2, (int) (plot.width() / (60 * d)));
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v : ticks(xMin, xMax, xAxis.getGranularity(), count)) {
            float x = xToPx(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis, d);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            textPaint(xAxis.getTextColor(), 10 * d);
            float y = top ? plot.top - paint.descent() - 2 * d : plot.bottom + paint.getFontSpacing();
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, y, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint(xAxis, d);
            float y = top ? plot.top : plot.bottom;
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
    }

    private void drawBars(Canvas canvas, float d) {
        float half = data.getBarWidth() / 2f;
        float base = yToPx(Math.max(yMin, Math.min(0f, yMax)));
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            for (BarEntry entry : set.getEntries()) {
                float top = yToPx(entry.getY());
                RectF bar = new RectF(xToPx(entry.getX() - half), Math.min(top, base),
                        xToPx(entry.getX() + half), Math.max(top, base));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(bar, paint);
                if (set.getBarBorderWidth() > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(set.getBarBorderWidth() * d);
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(bar, paint);
                }
                if (highlighted != null && highlighted.getDataSetIndex() == i && highlighted.getX() == entry.getX()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(bar, paint);
                }
                if (data.getValueTextSize() > 0) {
                    textPaint(data.getValueTextColor(), data.getValueTextSize() * d);
                    paint.setTextAlign(Paint.Align.CENTER);
                    float y = drawValueAboveBar ? bar.top - 3 * d : bar.top + paint.getTextSize() + 2 * d;
                    canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getY()), bar.centerX(), y, paint);
                }
            }
        }
    }

    private void drawLegend(Canvas canvas, float d) {
        if (!legend.isEnabled()) return;
        textPaint(legend.getTextColor(), 10 * d);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = 8 * d;
        List<BarDataSet> shown = new ArrayList<>();
        float total = 0;
        for (BarDataSet set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            if (!shown.isEmpty()) total += legend.getXEntrySpace() * d;
            total += form + 4 * d + paint.measureText(set.getLabel());
            shown.add(set);
        }
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - 8 * d - total;
                break;
            default:
                x = 8 * d;
        }
        float baseline = getHeight() - 8 * d - paint.descent();
        float middle = baseline - paint.getTextSize() / 3f;
        for (BarDataSet set : shown) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, middle, form / 2f, paint);
            } else {
                canvas.drawRect(x, middle - form / 2f, x + form, middle + form / 2f, paint);
            }
            x += form + 4 * d;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + legend.getXEntrySpace() * d;
        }
    }

    /** Label positions from min to max: a round step of about (max - min) / count, at least granularity. */
    private static List<Float> ticks(float min, float max, float granularity, int count) {
        float raw = (max - min) / count;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float step = magnitude * 10;
        for (float m : new float[]{1, 2, 5}) {
            if (magnitude * m >= raw) {
                step = magnitude * m;
                break;
            }
        }
        step = Math.max(step, granularity);
        List<Float> ticks = new ArrayList<>();
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step * 1e-3f; v += step) ticks.add(v);
        return ticks;
    }

    private float xToPx(float x) {
        return plot.left + (x - xMin) / (xMax - xMin) * plot.width();
    }

    private float yToPx(float y) {
        return plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
    }

    private void textPaint(int color, float size) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    private void linePaint(AxisBase axis, float d) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        paint.setColor(axis.getAxisLineColor());
    }

    private void gridPaint(AxisBase axis, float d) {
        linePaint(axis, d);
        paint.setStrokeWidth(d / 2f);
        paint.setAlpha(70);
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }
}
