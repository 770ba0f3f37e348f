/*
 * Draws a circular progress indicator: a base ring, an arc from twelve o'clock sized to the
 * progress, and centered text. onMeasure derives the radius, center, stroke widths, text size,
 * ring path and arc bounds from the measured size, and onDraw only reads them, so geometry changes
 * wait for the next measure pass. setProgress updates the sweep and the label and then
 * invalidates; the other setters only store values for the next draw.
 */
package net.garvotro.libedutto.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.scic3.ciw.sess.R;

import net.garvotro.libedutto.util.DisplayUtil;

public class ProgressCircle extends View {
    protected Paint        ringPaint;
    protected Paint        progressPaint;
    protected Paint        textPaint;
    protected RectF        arcBounds;
    private final Rect     textBounds  = new Rect();
    private final Path     circlePath  = new Path();
    protected int          radius;
    private int            centerY;
    private int            centerX;
    /**
     * The label drawn in the center. setProgress overwrites it, so setTextContents must follow any
     * setProgress call to keep custom text.
     */
    protected String       textContents  = "0%";
    private int            progressColor = 0;
    private int            textColor     = getResources().getColor(R.color.common_text_text1);
    private int            textSpSize    = 0;
    private boolean        textBold      = false;
    // 0.0f 이면 onMeasure 에서 반지름 기준으로 자동 계산.
    private float  progressStrokeWidth    = 0.0f;
    /**
     * The ring stroke in pixels. Zero lets onMeasure use 13% of the radius.
     */
    private float  paintStrokeWidth       = 0.0f;

    private int            sweepAngle    = 0;
    /**
     * When true, the arc is drawn fully transparent and only the ring and text stay visible.
     */
    private boolean        strokeGone    = false;

    public ProgressCircle(Context context) {
        super(context);

        initPaints();
    }

    public ProgressCircle(Context context, AttributeSet atrrs) {
        super(context, atrrs);

        initPaints();
    }

    public ProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressCircle(Context context, AttributeSet attrs, int defStyleAttr,int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initPaints();
    }

    protected void initPaints() {
        // Circle paint
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.certificate_progress_color_base));

        // Progress paint
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Text paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2.0f);

        arcBounds = new RectF();
    }

    public void setBaseColorRes(int color){
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(color));
    }

    public void drawText(Canvas canvas) {
        textPaint.setColor(textColor);
        if (textSpSize > 0) {
            // Converts sp to pixels with scaledDensity, so the user's font scale applies; 14 sp at
            // scaledDensity 3 gives 42 px.
            float textSize = textSpSize * getResources().getDisplayMetrics().scaledDensity;
            textPaint.setTextSize(textSize);
        }

        if (textBold) {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        textPaint.getTextBounds(textContents, 0, textContents.length(), textBounds);
        // Subtracting the exact center of the bounds puts the middle of the glyphs on the view
        // center, not the baseline.
        canvas.drawText(textContents, centerX - textBounds.exactCenterX(), centerY - textBounds.exactCenterY(), textPaint);
    }

    public void applyShadowRing(){
        // Fill-and-stroke paints the whole disc inside the ring in the shadow color, not just the
        // outline.
        ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringPaint.setColor(getResources().getColor(R.color.black_opa_3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Base circle
        canvas.drawPath(circlePath, ringPaint);

        // Arc
        progressPaint.setColor(progressColor);

        // The alpha is set again after setColor on every draw, because setColor also replaces the
        // alpha.
        if(strokeGone){
            progressPaint.setAlpha(0);
        }else{
            progressPaint.setAlpha(255);
        }

        // A start angle of 270 is the top of the circle, and a positive sweep runs clockwise.
        canvas.drawArc(arcBounds, 270, sweepAngle, false, progressPaint);

        // Text in progress
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Manual
        if(progressStrokeWidth > 0.0f){
            // With an explicit progress stroke, the radius leaves twice the stroke as margin:
            // 200x300 with an 8 px stroke gives 100 - 16 = 84. The half size uses integer
            // division.
            radius = (int) ((Math.min(width, height) / 2) - (2 * progressStrokeWidth));
        }else{
            // Without an explicit stroke, the radius is 87% of half the smaller side, which is 87
            // for 200x300. The strokes below then become 13% of it, about 11.3 px, so the ring and
            // arc stay inside the view.
            radius = (int) ((Math.min(width, height) / 2) * 0.87f);
        }

        if(progressStrokeWidth > 0.0f){
            progressPaint.setStrokeWidth(progressStrokeWidth);
        }else{
            progressPaint.setStrokeWidth((float) (radius) * 0.13f);
        }

        if(paintStrokeWidth > 0.0f){
            ringPaint.setStrokeWidth(paintStrokeWidth);
        }else{
            ringPaint.setStrokeWidth((float) (radius) * 0.13f);
        }

        // The default text size is half the radius. drawText replaces it when textSpSize is set.
        textPaint.setTextSize((float) (radius) * 0.5f);


        centerX = width / 2;
        centerY = height / 2;

        // The path is reset first, so each measure pass holds only the current circle.
        circlePath.reset();
        circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void setColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setPaintStrokeWidth(float paintStrokeWidth) {
        // The value is taken in dp and stored in pixels. Because it is then above zero, later
        // measure passes keep it instead of the 13% default.
        this.paintStrokeWidth = DisplayUtil.dpToPx(paintStrokeWidth,getContext());
        ringPaint.setStrokeWidth(this.paintStrokeWidth);
    }

    public void setProgress(int progress) {
        progress = (100 * progress) / 100;
        // For progress 25 the sweep is 360 * 25 / 100 = 90 degrees and the label is "25%". Integer
        // division truncates, so 33 gives 118.
        sweepAngle = (360 * progress) / 100;

        textContents = progress + "%";

        invalidate();
    }


    public void setProgressStrokeWidth(float progressStrokeWidth) {
        // The value is stored in pixels. A positive value also switches onMeasure to the
        // margin-based radius on the next measure pass.
        this.progressStrokeWidth = DisplayUtil.dpToPx(progressStrokeWidth,getContext());
        progressPaint.setStrokeWidth(this.progressStrokeWidth);
    }

    public void setStrokeGone(boolean strokeGone){
        this.strokeGone = strokeGone;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextContents(String textContents){
        this.textContents = textContents;
    }

    public void setTextSpSize(int textSpSize) {
        this.textSpSize = textSpSize;
    }
}
