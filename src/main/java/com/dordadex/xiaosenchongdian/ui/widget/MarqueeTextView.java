/*
 * A TextView that reports itself as focused at all times, so a marquee set in the layout keeps
 * scrolling while other views hold focus.
 */
package com.dordadex.xiaosenchongdian.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 跑马灯文字：始终当作获得焦点，文字一直滚动（布局中设置singleLine和ellipsize="marquee"）
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // The marquee only runs on a focused view, so returning true lets it run whatever the real
        // focus is.
        return true;
    }
}
