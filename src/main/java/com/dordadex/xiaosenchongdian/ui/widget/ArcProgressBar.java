/*
 * Draws a 270 degree arc gauge. A grey background arc sits under a coloured arc sized by progress
 * against maxValue, with the progress number and a percent sign in the centre and the unit text
 * below it. Every setter stores its value and calls invalidate, so onDraw recomputes everything
 * from the current size.
 */
package com.dordadex.xiaosenchongdian.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条：270度的圆弧显示进度，中间是百分比，下方是单位文字（如充电用时）
 */
public class ArcProgressBar extends View {

    /**
     * Android measures angles clockwise from three o'clock, so starting at 135 and sweeping 270
     * ends at 45 and leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxValue = 100;
    private int progress;
    private int mProgressBarColor = Color.GREEN;
    private int numColor = Color.GREEN;
    private String unitText = "";

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setmProgressBarColor(int color) {
        this.mProgressBarColor = color;
        invalidate();
    }

    public void setNumColor(int color) {
        this.numColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is 1/12 of the shorter side, and the oval is inset by it on each side. The
        // oval is then shifted to centre the square in a non-square view.
        float stroke = size / 12;
        arcPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, size - stroke, size - stroke);
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        //底色圆弧
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        //进度圆弧，超出范围的值按0和最大值画
        float ratio = maxValue > 0 ? Math.max(0, Math.min(progress, maxValue)) / (float) maxValue : 0;
        arcPaint.setColor(mProgressBarColor);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * ratio, false, arcPaint);
        //中间的百分比和单位文字
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        textPaint.setColor(numColor);
        // Text sizes scale with the view: the number at 1/5 of the shorter side and the unit at
        // 1/12, with the unit's baseline 1/5 below the centre.
        textPaint.setTextSize(size / 5);
        canvas.drawText(progress + "%", cx, cy, textPaint);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(size / 12);
        canvas.drawText(unitText, cx, cy + size / 5, textPaint);
    }
}
