/*
 * Renders charge-pile rows. convert casts each item to ChargePileInfo, and bindPile sets the
 * station, pile code, power with a unit, and SIM id, and turns the numeric pile type and state
 * into labels. setListData replaces the displayed list through setNewData and stores the same list
 * in chargePileInfos. A null item leaves the row's text as it was.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargepile.ChargePileInfo;

import java.util.List;

/**
 * 功能描述：充电桩adapter
 */
public class ChargePileAdapter extends BaseQuickAdapter {
    private List<ChargePileInfo> chargePileInfos;
    public ChargePileAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.chargePileInfos=data;
    }

    protected void bindPile(BaseViewHolder holder, ChargePileInfo chargePileInfo) {
        TextView stationName = holder.getView(R.id.tv_station_name);
        TextView pileNum = holder.getView(R.id.tv_pile_num);
        TextView powerValue = holder.getView(R.id.tv_power_value);
        TextView simNum = holder.getView(R.id.tv_sim_num);
        TextView type = holder.getView(R.id.tv_type);
        TextView state = holder.getView(R.id.tv_state);
        if (chargePileInfo != null) {
            stationName.setText(chargePileInfo.getStation_name());
            pileNum.setText(chargePileInfo.getPile_code());
            // The kW suffix is added by string concatenation. For example, a power of 60 is shown
            // as "60kW".
            powerValue.setText(chargePileInfo.getPile_power()+"kW");
            simNum.setText(chargePileInfo.getSim_id());
            // Type 1 shows 直流 and 2 shows 交流. Any other value sets no text, so the label keeps its
            // previous content.
            if (chargePileInfo.getPile_type()==1) {
                type.setText("直流");
            }
            if (chargePileInfo.getPile_type()==2) {
                type.setText("交流");
            }
            // Only states 3 to 6 have labels: 3 专用启动, 4 专用停止, 5 停用, 6 启用. A state such as 1 or 2
            // sets no text.
            if (chargePileInfo.getState()==3) {
                state.setText("专用启动");
            }
            if (chargePileInfo.getState()==4) {
                state.setText("专用停止");
            }
            if (chargePileInfo.getState()==5) {
                state.setText("停用");
            }
            if (chargePileInfo.getState()==6) {
                state.setText("启用");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPile(holder, (ChargePileInfo) item);
    }

    /**
     * The field and the base adapter get the same list instance; setNewData redraws the rows.
     */
    public void setListData(List<ChargePileInfo> list) {
        this.chargePileInfos=list;
        setNewData(list);
    }
}
