/*
 * Draws grid lines for a RecyclerView: getItemOffsets reserves a strip of lineSize pixels on each
 * item's right and bottom, and onDraw paints those strips in the divider color.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.zmbp.mzsenyuan.R;

/**
 * 网格分割线：每一项的右边和下边各画一条线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int lineSize;

    public GridItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.operation_divider));
        // Roughly one density-independent pixel: a density of 2.75 gives 2 px, and 0.75 truncates
        // to 0, which max lifts to 1.
        lineSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, lineSize, lineSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip runs lineSize past the item's bottom so it fills the corner where
            // the two strips meet; onDraw paints beneath the item views, which cover everything
            // but the reserved gaps.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + lineSize, child.getBottom() + lineSize, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + lineSize, paint);
        }
    }
}
