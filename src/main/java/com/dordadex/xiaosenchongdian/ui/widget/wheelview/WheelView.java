/*
 * A hand-drawn vertical wheel picker. setItems fills the list and chooses the starting index.
 * Dragging builds up a pixel offset, and each half row of travel moves selectedIndex by one, so
 * the centre row is always the selection. On release the offset snaps back to zero, and the
 * listener is called only if the selection differs from where the touch began.
 */
package com.dordadex.xiaosenchongdian.ui.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择，中间一行为选中项，松手时对齐并通知选中
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    //可见行数（奇数）
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp converted to pixels, fixed at construction.
     */
    private final int itemHeight;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedIndex;
    /**
     * The selection at ACTION_DOWN, compared on release to decide whether to notify the listener.
     */
    private int downIndex;
    /**
     * Drag distance in pixels not yet turned into an index change; kept between minus half a row
     * and plus half a row.
     */
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density converts dp to px, while the text size uses scaledDensity so it follows the
        // user's font scale.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> list, int initialIndex) {
        items.clear();
        items.addAll(list);
        // Clamps the start index into range: 7 with 5 items gives 4, and a negative index gives 0.
        // An empty list also gives 0, and getSelectedItem then returns "".
        selectedIndex = Math.max(0, Math.min(initialIndex, items.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height defaults to five rows unless the parent's spec limits it; the width follows
        // the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The ascent is negative, so this is the offset from the baseline to the middle of the
        // text. Subtracting it centres each label on its row.
        float textCenter = (paint.descent() + paint.ascent()) / 2;
        // Draws one extra row beyond each edge, so rows partly scrolled into view show while
        // dragging.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Row i sits i row heights from the centre, shifted by the current drag offset.
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + i * itemHeight + offset - textCenter, paint);
        }
        paint.setColor(Color.LTGRAY);
        // These two lines frame the centre row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downIndex = selectedIndex;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down gives a positive offset, which moves toward earlier
                // items. Example: with 120px rows, dragging 70px down from index 3 passes 60, so
                // the index becomes 2 and the offset becomes -50.
                offset += event.getY() - lastY;
                lastY = event.getY();
                //拖过半行就换到相邻一项，两端不再越过半行
                while (offset > itemHeight / 2f && selectedIndex > 0) {
                    selectedIndex--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && selectedIndex < items.size() - 1) {
                    selectedIndex++;
                    offset += itemHeight;
                }
                // At either end the loops stop early, and this clamp holds the offset at half a
                // row.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the centred row. ACTION_CANCEL is handled like a release, so it
                // can notify as well.
                offset = 0;
                invalidate();
                if (selectedIndex != downIndex && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(selectedIndex, getSelectedItem());
                }
                break;
        }
        // Consumes every event, ACTION_DOWN included, so the view receives the rest of the
        // gesture.
        return true;
    }
}
