/*
 * Fills station search results through BaseQuickAdapter. convert casts each item to
 * QueryStationBean, and fillStationItem writes the name, the distance and the free/total counts
 * for fast and slow piles. It also writes badge-style labels for the station type and operating
 * mode. The badges come from setSpanString, which wraps the whole label in a RadiusBackgroundSpan
 * colored from a resource.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.upbean.QueryStationBean;
import com.dordadex.xiaosenchongdian.ui.widget.RadiusBackgroundSpan;

import java.util.List;

public class SearchStationListAdapter extends BaseQuickAdapter {

    public SearchStationListAdapter(
            @LayoutRes int layoutResId,
            @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * The color argument is a color resource id, resolved against mContext. An empty or null str
     * sets nothing, so the view keeps its previous text.
     */
    private void setSpanString(TextView textView, String str, int color){
                int bgColor = ContextCompat.getColor(mContext, color);
        if (!TextUtils.isEmpty(str)) {
            SpannableString spannableString = new SpannableString(str);
            final int start = 0;
            final int end = start + str.length();
            // The span covers the full string from 0 to its length, e.g. 0 to 3 for a
            // three-character label.
            spannableString.setSpan(new RadiusBackgroundSpan(
                    bgColor, 10), start,
                    end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Clearing the text and then appending replaces any earlier text with the spanned
            // label.
            textView.setText("");
            textView.append(spannableString);
        }
    }

    protected void fillStationItem(BaseViewHolder helper, QueryStationBean item){
        TextView queryStationName_tv = helper.getView(R.id.queryStationName_tv);
        TextView dis_tv = helper.getView(R.id.queryStation_dis_tv);
        TextView fastPile_tv = helper.getView(R.id.queryStation_fastPile_tv);
        TextView lowPile_tv = helper.getView(R.id.queryStation_slowPile_tv);
        TextView queryStation_type = helper.getView(R.id.queryStation_type_tv);
        TextView queryStation_mode = helper.getView(R.id.queryStation_mode_tv);
        TextView queryStation_isOpen_tv = helper.getView(R.id.queryStation_isOpen_tv);

        // Views are looked up first, and a null item returns without touching them.
        if (item == null)
            return;
        String stationName = item.getStationName();
        String dis = item.getDis();
        int fastCounts = item.getFastCounts();
        int usedFastCounts = item.getUsedFastCounts();
        int lowCounts = item.getLowCounts();
        int usedLowCounts = item.getUsedLowCounts();
        int type = item.getType();
        int mode = item.getMode();

        queryStationName_tv.setText(stationName);
        dis_tv.setText(dis + "km");
        // Free piles are the total minus the used ones: 8 fast piles with 3 in use show "空闲5/共8".
        fastPile_tv.setText("空闲" + (fastCounts-usedFastCounts) + "/共" + fastCounts);
        lowPile_tv.setText("空闲" + (lowCounts - usedLowCounts) + "/共" + lowCounts);
        // Type codes 1 to 3 get green badges, and mode codes 1 and 2 get blue ones. Any other code
        // leaves that view unchanged.
        if (type ==1) {
            setSpanString(queryStation_type, "公共站", R.color.green);

        } else if (type == 2) {
            setSpanString(queryStation_type, "专用站", R.color.green);

        } else if (type == 3) {
            setSpanString(queryStation_type, "个人站", R.color.green);

        }

        if (mode == 1) {
            setSpanString(queryStation_mode, "自运营", R.color.blue);

        } else if (mode == 2){
            setSpanString(queryStation_mode, "代营", R.color.blue);

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillStationItem(helper,(QueryStationBean) item);
    }
}
