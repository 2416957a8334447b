/*
 * Renders charge-gun rows. convert casts each item to ChargeGunInfo, and bindGun sets the station,
 * pile code and gun code and turns the numeric gun type and speed into labels. setListData swaps
 * in a new list through setNewData and keeps the chargeGunInfos field pointing at the same list
 * the base adapter shows.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.chargegun.ChargeGunInfo;

import java.util.List;

/**
 * 功能描述：充电枪adapter
 */
public class ChargeGunAdapter extends BaseQuickAdapter {
    private List<ChargeGunInfo> chargeGunInfos;

    public ChargeGunAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.chargeGunInfos = data;
    }

    protected void bindGun(BaseViewHolder holder, ChargeGunInfo chargeGunInfo) {
        TextView stationName = holder.getView(R.id.tv_station_name);
        TextView pileNum = holder.getView(R.id.tv_pile_num);
        TextView gunNum = holder.getView(R.id.tv_gun_num);
        TextView type = holder.getView(R.id.tv_type);
        TextView gunSpeed = holder.getView(R.id.tv_gun_speed);
        if (chargeGunInfo != null) {
            stationName.setText(chargeGunInfo.getStation_name());
            pileNum.setText(chargeGunInfo.getPile_code());
            gunNum.setText(chargeGunInfo.getGun_code());
            // Type 1 shows 直流 and 2 shows 交流. Any other value sets no text, so the view keeps its
            // previous label.
            if (chargeGunInfo.getGun_type() == 1) {
                type.setText("直流");
            }
            if (chargeGunInfo.getGun_type() == 2) {
                type.setText("交流");
            }
            // Speed 1 shows 快充 and 2 shows 慢充. Other values leave the label untouched.
            if (chargeGunInfo.getGun_speed() == 1) {
                gunSpeed.setText("快充");
            }
            if (chargeGunInfo.getGun_speed() == 2) {
                gunSpeed.setText("慢充");
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGun(holder, (ChargeGunInfo) item);
    }

    /**
     * The field and the base adapter get the same list instance; setNewData then redraws the rows.
     */
    public void setListData(List<ChargeGunInfo> list) {
        this.chargeGunInfos = list;
        setNewData(list);
    }
}
