/*
 * A plain ListView adapter for a drop-down of string options that marks one row as checked.
 * getView reuses convertView through a ViewHolder stored as its tag, then fillValue writes the
 * text and colours the checked row. setCheckItem moves the checked position and redraws all rows.
 * Row 0 is checked until setCheckItem is called.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;

import java.util.List;

public class SortCategoryAdapter extends BaseAdapter {

    private Context context;

    private List<String> list;

    /**
     * Index of the highlighted row. It starts at 0, and -1 makes fillValue skip highlighting.
     */
    private int checkItemPosition = 0;

    public SortCategoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // for each inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    /**
     * 填充值
     *
     * @param position
     * @param holder
     */
    private void fillValue(int position, ViewHolder holder) {
        holder.textView.setText(list.get(position));
        // With -1 the colour and icon step is skipped entirely. Otherwise, with position 2
        // checked, row 2 gets the selected colour and a visible icon, and every other row gets the
        // unselected colour and an INVISIBLE icon, which still takes up layout space so the text
        // stays aligned.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {

                holder.textView.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void setCheckItem(int position) {
        // notifyDataSetChanged rebinds each visible row, so the previously checked row loses its
        // mark.
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Holds the text and check-icon views looked up once by id for each inflated row.
     */
    static class ViewHolder {
        TextView textView;
        ImageView checkIcon;

        ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.text);
            checkIcon = (ImageView) view.findViewById(R.id.im_select);
        }
    }
}
