/*
 * Builds a filter bar: a row of tabs above a content area, where tapping a tab shows its popup
 * over a grey mask covering the content. setDropDownMenu must be called first. It creates the tab
 * row, a divider and a container that stacks the content, the mask and the popup layer. The tab
 * views and the popups are added in the same loop, so their child indexes match. current holds the
 * open index or -1, and closeMenu and switchMenu reach the matching tab and popup through it.
 */
package com.dordadex.xiaosenchongdian.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordadex.xiaosenchongdian.utils.DensityUtil;
import com.example.zmbp.mzsenyuan.R;

import java.util.List;

/**
 * 下拉筛选菜单：上方一排标签，点击标签在内容上方展开对应的菜单，再点一次或点遮罩收起
 */
public class DropDownMenu extends LinearLayout {

    private LinearLayout tabMenuView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /**
     * -1 means no menu is open; setTabText and closeMenu do nothing in that state.
     */
    private int current = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * tabTexts与popupViews一一对应，contentView为菜单下方的内容
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Mismatched sizes are rejected before any view is removed, which leaves the old menu in
        // place.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tabTexts.size() should be equal popupViews.size()");
        }
        // A second call discards the previous tabs, popups and content and rebuilds everything.
        removeAllViews();
        tabMenuView = new LinearLayout(getContext());
        // The tab row is 44dp tall and the 1px divider follows it; the container takes all
        // remaining height through weight 1.
        addView(tabMenuView, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(44));
        View line = new View(getContext());
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
        addView(line, LayoutParams.MATCH_PARENT, 1);
        FrameLayout containerView = new FrameLayout(getContext());
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Children added later draw on top, so the order content, mask, popups puts the popup over
        // the mask and the mask over the content.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        // Tapping the dimmed area closes the open menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_unselected));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(index);
                }
            });
            // Zero width with weight 1 splits the row evenly across all tabs.
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            View popup = popupViews.get(i);
            // A view that already has a parent cannot be added to another one, so each popup is
            // detached first; this also lets the same popups be passed again on a rebuild.
            if (popup.getParent() != null) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            // All popups start hidden, and switchMenu later shows only the one at the open index.
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 改变当前展开的标签的文字
     */
    public void setTabText(String text) {
        // Only the open tab is renamed; with no menu open the call is ignored.
        if (current != -1) {
            ((TextView) tabMenuView.getChildAt(current)).setText(text);
        }
    }

    public void closeMenu() {
        if (current != -1) {
            ((TextView) tabMenuView.getChildAt(current))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_unselected));
            popupMenuViews.getChildAt(current).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current = -1;
        }
    }

    public boolean isShowing() {
        return current != -1;
    }

    private void switchMenu(int index) {
        // same is read before closeMenu resets current. E.g. with tab 0 open, tapping 0 leaves
        // everything closed, while tapping 1 closes 0 and then opens 1.
        boolean same = current == index;
        closeMenu();
        if (!same) {
            current = index;
            ((TextView) tabMenuView.getChildAt(index))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.drop_down_selected));
            popupMenuViews.getChildAt(index).setVisibility(VISIBLE);
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
        }
    }
}
