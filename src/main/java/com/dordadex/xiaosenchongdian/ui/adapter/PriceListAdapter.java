/*
 * Shows a ListView of price intervals, one row per GunDetailsBean.PriceIntervalBean, with a type
 * label, a time section and a unit price in each row. getView reuses recycled rows through a
 * ViewHolder kept in the view tag. It then picks the label text and one shared text color from the
 * interval's price type.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.upbean.GunDetailsBean;

import java.util.List;

public class PriceListAdapter extends BaseAdapter {

    /**
     * Kept by reference as passed in. getCount, getItem and getView all read it directly, so it
     * must not be null.
     */
    private List<GunDetailsBean.PriceIntervalBean> beans;
    private Context context;

    public PriceListAdapter(Context context, List<GunDetailsBean.PriceIntervalBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int priceType = beans.get(i).getPrice_type();
        String timeSection = beans.get(i).getTime_section();
        Double price = beans.get(i).getPrice();

        ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A recycled view already carries its ViewHolder in its tag, so the three findViewById
        // lookups run only when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_price_interval, null);
            viewHolder = new ViewHolder();
            viewHolder.priceTypeView = view.findViewById(R.id.priceIntervalItem_priceType);
            viewHolder.timeSectionView = view.findViewById(R.id.priceIntervalItem_timeSection);
            viewHolder.priceView = view.findViewById(R.id.priceIntervalItem_price);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Types 1, 2 and 3 each set a one-character label and color all three texts red, green or
        // blue. Any other code keeps the "未知" label and sets no color.
        String priceTypeStr = "未知";
        if (priceType == 1){//峰电
            priceTypeStr = "峰";
            viewHolder.priceTypeView.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.timeSectionView.setTextColor(context.getResources().getColor(R.color.red));
            viewHolder.priceView.setTextColor(context.getResources().getColor(R.color.red));
        } else if (priceType == 2){//谷电
            priceTypeStr = "谷";
            viewHolder.priceTypeView.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.timeSectionView.setTextColor(context.getResources().getColor(R.color.green));
            viewHolder.priceView.setTextColor(context.getResources().getColor(R.color.green));
        } else if (priceType == 3) {//平电
            priceTypeStr = "平";
            viewHolder.priceTypeView.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.timeSectionView.setTextColor(context.getResources().getColor(R.color.blue));
            viewHolder.priceView.setTextColor(context.getResources().getColor(R.color.blue));
        }

        viewHolder.priceTypeView.setText(priceTypeStr);
        viewHolder.timeSectionView.setText(timeSection);
        // The Double is concatenated as is, so a price of 0.85 shows as "0.85元/度".
        viewHolder.priceView.setText(price + "元/度");

        return view;
    }

    /**
     * Caches the three text views of one row so later binds skip the view lookups.
     */
    class ViewHolder {
        TextView priceTypeView;     //电价类型
        TextView timeSectionView;   //时间段
        TextView priceView;         //电价
    }
}
