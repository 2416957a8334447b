/*
 * Backs a drop-down list of String options with a check mark on the selected row. getView reuses
 * recycled rows through a ViewHolder tag. fillValue then sets the title, and uses
 * checkItemPosition to set the color and check icon. setCheckItem moves the selection and
 * refreshes the list.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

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
     * Starts at 0, so the first option shows as checked until setCheckItem is called. A value of
     * -1 skips the color and icon styling entirely.
     */
    private int checkItemPosition = 0;

    public SortCategoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null? 0: list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        fillValue(position, viewHolder);
        return view;
    }

    /**
     * The matching row gets the selected color and a visible icon. Other rows get the unselected
     * color and an invisible icon, which still keeps its layout space.
     */
    private void fillValue(int position,ViewHolder viewHolder){
        viewHolder.titleView.setText(list.get(position));
        if (checkItemPosition != -1){
            if (checkItemPosition == position){
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.drop_down_unselected));
                viewHolder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Any int is accepted; a position past the end of the list simply matches no row.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder{
        TextView titleView;
        ImageView checkIcon;

        ViewHolder(View view){
            titleView = view.findViewById(R.id.text);
            checkIcon = view.findViewById(R.id.im_select);
        }
    }
}
