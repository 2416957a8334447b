/*
 * Renders charge-station rows. convert casts each item to ChargeStationInfo, and bindStation sets
 * the station name, manager name and phone and turns three numeric codes (type, mode, open flag)
 * into labels. setListData replaces the displayed list through setNewData and keeps
 * chargeStationInfos pointing at it. A null item leaves the row's text unchanged.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargestation.ChargeStationInfo;

import java.util.List;

/**
 * 功能描述：充电站adapter
 */
public class ChargeStationAdapter extends BaseQuickAdapter {
    private List<ChargeStationInfo> chargeStationInfos;

    public ChargeStationAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.chargeStationInfos = data;
    }

    protected void bindStation(BaseViewHolder holder, ChargeStationInfo chargeStationInfo) {
        TextView stationName = holder.getView(R.id.tv_station_name);
        TextView managerName = holder.getView(R.id.tv_manager_name);
        TextView telNum = holder.getView(R.id.tv_tel_num);
        TextView type = holder.getView(R.id.tv_type);
        TextView mode = holder.getView(R.id.tv_mode);
        TextView isOpen = holder.getView(R.id.tv_is_open);
        if (chargeStationInfo != null) {
            stationName.setText(chargeStationInfo.getStation_name());
            managerName.setText(chargeStationInfo.getAdmin_name());
            telNum.setText(chargeStationInfo.getTelephone());
            // Type 1 shows 开发, 2 shows 专用 and 3 shows 个人. Other values set no text.
            if (chargeStationInfo.getType() == 1) {
                type.setText("开发");
            }
            if (chargeStationInfo.getType() == 2) {
                type.setText("专用");
            }
            if (chargeStationInfo.getType() == 3) {
                type.setText("个人");
            }
            // Mode 1 shows 自营 and 2 shows 代营. Other values leave the label as it was.
            if (chargeStationInfo.getMode() == 1) {
                mode.setText("自营");
            }
            if (chargeStationInfo.getMode() == 2) {
                mode.setText("代营");
            }
            // Is_open 1 shows 开放 and 2 shows 不开放. Other values, such as 0, set no text.
            if (chargeStationInfo.getIs_open() == 1) {
                isOpen.setText("开放");
            }
            if (chargeStationInfo.getIs_open() == 2) {
                isOpen.setText("不开放");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindStation(holder, (ChargeStationInfo) item);
    }

    /**
     * The field and the base adapter get the same list instance; setNewData redraws the rows.
     */
    public void setListData(List<ChargeStationInfo> list) {
        this.chargeStationInfos = list;
        setNewData(list);
    }
}
