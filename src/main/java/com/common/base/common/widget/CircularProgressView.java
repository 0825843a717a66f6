/*
 * Draws a full ring with normalPaint and, over it, an arc with secondPaint that starts at the top
 * and runs clockwise for the share process/total. Setters change a paint or a value, then post a
 * CircularProgressRunnable: 0 after total or process changes, 1 after paint changes.
 * runScheduledUpdate turns process/total into sweepAngle and invalidates, and runScheduledRefresh
 * only invalidates.
 */
package com.common.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * 圆环进度：底色圆环 normalColor，进度弧 secondColor（从顶部顺时针），进度 = process / total
 */
public class CircularProgressView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float total = 100f;
    private float process = 0f;
    /**
     * Arc length in degrees, from 0 to 360. Only runScheduledUpdate sets it, so onDraw never
     * divides.
     */
    private float sweepAngle = 0f;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
        normalPaint.setColor(Color.LTGRAY);
        secondPaint.setColor(Color.WHITE);
        setStroke(3f);
    }

    /**
     * 圆环宽度（dp）
     */
    public void setStroke(float strokeDp) {
        // Converts dp to pixels with the display density, so 3dp at density 2 is 6px. Both paints
        // share the width, so the arc lies exactly on the ring.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeDp, getResources().getDisplayMetrics());
        normalPaint.setStrokeWidth(width);
        secondPaint.setStrokeWidth(width);
        post(new CircularProgressRunnable(this, 1));
    }

    public void setNormalColor(@ColorInt int color) {
        normalPaint.setColor(color);
        post(new CircularProgressRunnable(this, 1));
    }

    public void setSecondColor(@ColorInt int color) {
        secondPaint.setColor(color);
        post(new CircularProgressRunnable(this, 1));
    }

    public void setTotal(int total) {
        // Only stored here; sweepAngle isn't recomputed in this call.
        this.total = total;
        post(new CircularProgressRunnable(this, 0));
    }

    public void setProcess(int process) {
        setProcess((float) process);
    }

    public void setProcess(long process) {
        setProcess((float) process);
    }

    public void setProcess(float process) {
        this.process = process;
        post(new CircularProgressRunnable(this, 0));
    }

    /**
     * 按 process / total 重新计算进度弧并重绘
     */
    public static void runScheduledUpdate(CircularProgressView view) {
        // The ratio is clamped to 0..1 and is 0 when total is 0 or negative, so nothing is divided
        // by zero. Process 30 of total 120 gives 0.25, a 90-degree arc; process 150 gives 1, a
        // full circle.
        float ratio = view.total <= 0 ? 0f : Math.max(0f, Math.min(1f, view.process / view.total));
        view.sweepAngle = 360f * ratio;
        view.invalidate();
    }

    /**
     * 颜色、宽度变化后重绘
     */
    public static void runScheduledRefresh(CircularProgressView view) {
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting the oval by half its width keeps the
        // ring inside the padded area.
        float half = secondPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0f, 360f, false, normalPaint);
        // In Android's angles, which run clockwise from three o'clock, -90 is the top. The arc is
        // skipped at zero progress.
        if (sweepAngle > 0f) canvas.drawArc(oval, -90f, sweepAngle, false, secondPaint);
    }
}
