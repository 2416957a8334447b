/*
 * Replaces a run of text with a rounded badge. getSize widens the text by the radius on each side,
 * and draw fills the badge in the given colour and writes the text in white, inset by the radius.
 */
package com.dordadex.xiaosenchongdian.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景的文字标签：背景为给定颜色，文字白色
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private int mColor;
    private int mRadius;

    public RadiusBackgroundSpan(int color, int radius) {
        mColor = color;
        mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The radius also serves as horizontal padding: text 40px wide with radius 6 takes 52px.
        // fm is left alone, so the line height does not change.
        return (int) paint.measureText(text, start, end) + 2 * mRadius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The Paint is shared with the surrounding text, so its colour is saved here and put back
        // at the end.
        int color = paint.getColor();
        paint.setColor(mColor);
        // The badge spans the line's full top to bottom and has the same width that getSize
        // reported.
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text, start, end) + 2 * mRadius, bottom), mRadius, mRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
        paint.setColor(color);
    }
}
