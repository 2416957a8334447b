/*
 * Draws a ring split into coloured arcs, one per entry of the percent array given to
 * setStrPercent, starting at the top and going clockwise. Colours cycle through four fixed values,
 * and each set call redraws the view.
 */
package com.dordadex.xiaosenchongdian.ui.cluster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 聚合点背景的圆环，按百分比分段绘制，各段颜色不同
 */
public class CircleRingView extends View {

    private static final int[] COLORS = {Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0x1E, 0x88, 0xE5),
            Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0xE5, 0x39, 0x35)};
    /**
     * Defaults to one segment of 100, a full ring in the first colour.
     */
    private int[] strPercent = {100};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public CircleRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setStrPercent(int[] strPercent) {
        this.strPercent = strPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 1/6 of the shorter side, and the oval is inset by half of it so the thick
        // ring stays inside the view bounds.
        float stroke = Math.min(getWidth(), getHeight()) / 6f;
        mPaint.setStrokeWidth(stroke);
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        float start = -90;
        for (int i = 0; i < strPercent.length; i++) {
            // Each percent becomes degrees at 3.6 per point; e.g. {50,30,20} draws 180, 108 and 72
            // degrees from -90, the top. Entries that do not sum to 100 leave a gap or draw past
            // the start.
            float sweep = strPercent[i] * 360f / 100;
            // A fifth segment reuses the first colour because of the modulo.
            mPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(mRect, start, sweep, false, mPaint);
            start += sweep;
        }
    }
}
