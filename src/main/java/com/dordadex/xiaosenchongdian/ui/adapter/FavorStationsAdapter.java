/*
 * Binds each favourite-station row by casting the item to StationCollection and showing its name
 * and address. Every item in the list must be a StationCollection, or the cast fails.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.upbean.StationCollection;

import java.util.List;

/**
 * 收藏的充电站
 */

public class FavorStationsAdapter extends BaseQuickAdapter {
    public FavorStationsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  Object item) {
        bindFavorView(helper, (StationCollection) item);
    }

    protected void bindFavorView(final BaseViewHolder item, StationCollection collect) {
            TextView tvStationName = (TextView) item.getView(R.id.tv_station_name);
            TextView tvStationAddress = (TextView) item.getView(R.id.tv_station_address);
        // For a null entry, both text views keep whatever they showed before.
        if (collect != null) {
            String statioName = collect.getStationname();
            String stationAddress = collect.getStationaddress();
            tvStationName.setText(statioName);
            tvStationAddress.setText(stationAddress);
        }
    }
}
