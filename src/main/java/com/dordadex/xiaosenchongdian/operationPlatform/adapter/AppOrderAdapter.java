/*
 * Binds app charging-order records into BaseQuickAdapter rows. convert casts each item to
 * AppOrderInfo, and bindOrder fills in the order number, phone, station and formatted start and
 * end times. An item of any other type fails the cast with a ClassCastException.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.order.AppOrderInfo;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;

import java.util.List;

public class AppOrderAdapter extends BaseQuickAdapter {
    public AppOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * A null item skips every setText call, so the row's views keep whatever text they already
     * had.
     */
    protected void bindOrder(BaseViewHolder holder, AppOrderInfo appOrderInfo) {
        TextView orderNum = holder.getView(R.id.tv_order_num);
        TextView telNum = holder.getView(R.id.tv_tel_num);
        TextView stationName = holder.getView(R.id.tv_station_name);
        TextView startTime = holder.getView(R.id.tv_start_time_value);
        TextView endTime = holder.getView(R.id.tv_end_time_value);

        if (appOrderInfo != null) {
            orderNum.setText(appOrderInfo.getOrder_num());
            telNum.setText(appOrderInfo.getTelephone());
            stationName.setText(appOrderInfo.getStation_name());
            // Begin and end times are passed through TimeUtil.getTime before display.
            startTime.setText(TimeUtil.getTime(appOrderInfo.getBegin_time()));
            endTime.setText(TimeUtil.getTime(appOrderInfo.getEnd_time()));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (AppOrderInfo) item);
    }
}
