// Stand-in for MPAndroidChart's RadarChart (not served by any registry): a View that draws the web
// (spokes and value rings), one polygon per data set scaled on the y axis, the x labels around it,
// the y labels, the description and the legend, and reports which entry a tap selects.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private String description = "Description";
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = 0xFF7A7A7A;
    private int webColorInner = 0xFF7A7A7A;
    private int webAlpha = 150;
    private float phase = 1f;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(RadarData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    /** This chart never rotates, so turning rotation off changes nothing. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Grows the polygons from the centre over the y duration, on the y easing. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillisY);
        animator.setInterpolator(easingY);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - dp(xAxis.getTextSize()) * 3f;
    }

    private float angle(int index) {
        return (float) Math.toRadians(-90f + 360f * index / data.getXVals().size());
    }

    private float dataMax() {
        float max = 0f;
        for (IRadarDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getVal());
            }
        }
        return max;
    }

    /** Distance from the centre of a value on the y axis's range. */
    private float distance(float value) {
        float min = yAxis.getAxisMinimum(0f);
        float range = yAxis.getAxisMaximum(dataMax()) - min;
        return range <= 0f ? 0f : (value - min) / range * radius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewPortHandler.getContentRect().set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (data == null || data.getXVals().isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int count = data.getXVals().size();
        float radius = radius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(webLineWidth));
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(angle(i)), cy + radius * (float) Math.sin(angle(i)), paint);
        }
        paint.setStrokeWidth(dp(webLineWidthInner));
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        int rings = Math.max(1, yAxis.getLabelCount() - 1);
        for (int ring = 1; ring <= rings; ring++) {
            float r = radius * ring / rings;
            for (int i = 0; i < count; i++) {
                canvas.drawLine(cx + r * (float) Math.cos(angle(i)), cy + r * (float) Math.sin(angle(i)),
                        cx + r * (float) Math.cos(angle(i + 1)), cy + r * (float) Math.sin(angle(i + 1)), paint);
            }
        }
        for (IRadarDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry entry = set.getEntries().get(i);
                float r = distance(entry.getVal()) * phase;
                float x = cx + r * (float) Math.cos(angle(entry.getXIndex()));
                float y = cy + r * (float) Math.sin(angle(entry.getXIndex()));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (data.isDrawValuesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextSize(dp(data.getValueTextSize()));
                    paint.setColor(set.getColor());
                    canvas.drawText(String.valueOf(entry.getVal()), x, y, paint);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        if (highlight != null) {
            IRadarDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            Entry entry = set.getEntryForXIndex(highlight.getXIndex());
            float r = distance(entry.getVal());
            float x = cx + r * (float) Math.cos(angle(entry.getXIndex()));
            float y = cy + r * (float) Math.sin(angle(entry.getXIndex()));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getHighLightColor());
            if (set.isDrawHighlightCircleEnabled()) {
                canvas.drawCircle(x, y, dp(4f), paint);
            }
            if (set.isDrawHighlightIndicatorsEnabled()) {
                canvas.drawLine(cx, cy, x, y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.isEnabled()) {
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setColor(xAxis.getTextColor());
            float r = radius + paint.getTextSize() * 1.5f;
            for (int i = 0; i < count; i++) {
                String label = xAxis.getValueFormatter() == null ? data.getXVals().get(i)
                        : xAxis.getValueFormatter().getXValue(data.getXVals().get(i), i, viewPortHandler);
                canvas.drawText(label, cx + r * (float) Math.cos(angle(i)), cy + r * (float) Math.sin(angle(i)) + paint.getTextSize() / 3f, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(dp(yAxis.getTextSize()));
            paint.setColor(yAxis.getTextColor());
            float min = yAxis.getAxisMinimum(0f);
            float max = yAxis.getAxisMaximum(dataMax());
            for (int ring = 0; ring <= rings; ring++) {
                // Each label is an even split of the range rounded to a whole number, so a range
                // of 0 to 7 over five rings reads 0, 1, 3, 4, 6, 7; MPAndroidChart picks rounded
                // interval steps instead.
                canvas.drawText(String.valueOf(Math.round(min + (max - min) * ring / rings)), cx + dp(2f), cy - radius * ring / rings, paint);
            }
        }
        if (legend.isEnabled()) {
            paint.setTextSize(dp(legend.getTextSize()));
            float x = dp(4f);
            for (IRadarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, getHeight() - paint.getTextSize() * 1.5f, x + paint.getTextSize(), getHeight() - paint.getTextSize() / 2f, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), x + paint.getTextSize() * 1.5f, getHeight() - paint.getTextSize() / 2f, paint);
                x += paint.getTextSize() * 2f + paint.measureText(set.getLabel());
            }
        }
        if (!description.isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // The description takes the x axis's text colour and whatever text size the paint last
            // had, the legend's while the legend is on; MPAndroidChart draws the description with
            // its own paint, in black.
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(description, getWidth() - dp(4f), getHeight() - dp(4f), paint);
        }
    }

    /**
     * A tap selects the entry on the nearest spoke of the data set whose point is nearest the
     * tap, and tells the listener; a tap with no data or highlighting off selects nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // A second tap on the selected entry selects it again here; MPAndroidChart clears the
        // selection on that tap.
        highlight = null;
        if (data != null && data.isHighlightEnabled() && !data.getXVals().isEmpty()) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            double degrees = (Math.toDegrees(Math.atan2(dy, dx)) + 90.0 + 360.0) % 360.0;
            int count = data.getXVals().size();
            int index = (int) Math.round(degrees * count / 360.0) % count;
            float touch = (float) Math.hypot(dx, dy);
            float best = Float.MAX_VALUE;
            for (int i = 0; i < data.getDataSets().size(); i++) {
                Entry entry = data.getDataSets().get(i).getEntryForXIndex(index);
                if (entry != null && Math.abs(distance(entry.getVal()) - touch) < best) {
                    best = Math.abs(distance(entry.getVal()) - touch);
                    highlight = new Highlight(index, i);
                }
            }
        }
        if (listener != null) {
            if (highlight != null) {
                listener.onValueSelected(data.getDataSets().get(highlight.getDataSetIndex()).getEntryForXIndex(highlight.getXIndex()),
                        highlight.getDataSetIndex(), highlight);
            } else {
                listener.onNothingSelected();
            }
        }
        invalidate();
        return true;
    }
}
