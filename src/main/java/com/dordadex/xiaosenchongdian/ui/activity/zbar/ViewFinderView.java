/*
 * Draws the scanner overlay: a centred square frame with the area outside it darkened, with the
 * inflated layout_scan_view children on top. onSizeChanged computes the square, getFramingRect
 * hands it to the scanner library through IViewFinder, and onDraw paints around it.
 */
package com.dordadex.xiaosenchongdian.ui.activity.zbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.szx.simplescanner.base.IViewFinder;

import com.example.zmbp.mzsenyuan.R;

/**
 * 扫码取景框：中间的方框内识别二维码，框外变暗；上面是标题栏，下面是手电筒和输入枪号
 */
public class ViewFinderView extends FrameLayout implements IViewFinder {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private Rect framingRect;

    public ViewFinderView(Context context) {
        super(context);
        // As a ViewGroup, FrameLayout skips onDraw by default; clearing this flag is what makes
        // the mask and the frame appear.
        setWillNotDraw(false);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        // attachToRoot true adds the inflated views as children of this view, which is why
        // getScanView can return this.
        LayoutInflater.from(context).inflate(R.layout.layout_scan_view, this, true);
    }

    /**
     * 取景框上的标题栏、手电筒、输入枪号所在的布局
     */
    public FrameLayout getScanView() {
        return this;
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a square 3/5 of the shorter side, centred; e.g. 1080x1920 gives side 648,
        // left 216, top 636.
        int side = Math.min(w, h) * 3 / 5;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        framingRect = new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the rect is null, so nothing is drawn and getFramingRect
        // also returns null.
        if (framingRect == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        // Four rectangles cover the strips above, left of, right of and below the frame, leaving
        // its inside unmasked.
        canvas.drawRect(0, 0, w, framingRect.top, maskPaint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, maskPaint);
        canvas.drawRect(framingRect.right, framingRect.top, w, framingRect.bottom, maskPaint);
        canvas.drawRect(0, framingRect.bottom, w, h, maskPaint);
        canvas.drawRect(framingRect, framePaint);
    }
}
