/*
 * Binds each charging-gun row in a BaseQuickAdapter list. convert casts the item to
 * GunDetailsBean, and bindGunView turns the bean's numeric codes into Chinese labels and badge
 * backgrounds. Speed, state and terminal type are integer codes, while the interface standard is a
 * string code that falls back to its raw value. Every item in the list must be a GunDetailsBean,
 * or the cast fails.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.upbean.GunDetailsBean;

import java.util.List;

/**
 * 充电站界面中枪口适配器
 */

public class ChargeGunAdapter extends BaseQuickAdapter {
    public ChargeGunAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw type is cast here, so the list must hold only GunDetailsBean items.
        bindGunView(helper, (GunDetailsBean) item);
    }

    /**
     * 设置信息
     */
    protected void bindGunView(final BaseViewHolder item, GunDetailsBean gun) {
        TextView tvGunNum = (TextView) item.getView(R.id.tv_gun_num);
        TextView tvGunSerialNum = (TextView) item.getView(R.id.tv_gun_serial_num);
        TextView tvGunType = (TextView) item.getView(R.id.tv_gun_type);
        TextView tvGunState = (TextView) item.getView(R.id.tv_gun_state);
        TextView tvTerminalType = (TextView) item.getView(R.id.tv_terminal_type);
        TextView tvInterfaceType = (TextView) item.getView(R.id.tv_interface_type);
        TextView tvAuxiliaryType = (TextView) item.getView(R.id.tv_auxiliary_type);
        // A null bean leaves every view in the row untouched.
        if (gun != null) {
            // Builds the order label by suffix; gun_order 3 gives "3号".
            String ordernum = gun.getGun_order() + "号";
            String gunCode = gun.getGun_code();
            int fastSlow = gun.getGun_speed();//枪口快慢类型 1快枪 2慢枪
            int gun_state = gun.getGun_state();//枪口状态 0离线 1空闲 2插枪 3充电中
            int gun_type = gun.getGun_type();//终端类型 1直流 2交流
            String gun_standard = gun.getGun_standard();//接口类型 1国标2015
            String assited_voltage = gun.getAssisted_voltage();
            tvGunNum.setText(ordernum);
            tvGunSerialNum.setText(gunCode);
            //充电枪类型（快枪/慢枪）
            if (fastSlow == 1) {
                tvGunType.setVisibility(View.VISIBLE);
                tvGunType.setText("快");
                tvGunType.setBackground(mContext.getResources().getDrawable(R.drawable.amap_navi_lbs_sou10));
            } else if (fastSlow == 2) {
                tvGunType.setVisibility(View.VISIBLE);
                tvGunType.setText("慢");
                tvGunType.setBackground(mContext.getResources().getDrawable(R.drawable.amap_navi_lbs_navi_tmcbar_cursor));
            } else{
                tvGunType.setVisibility(View.GONE);
            }
            //枪的状态
            if (gun_state == 0) {
                tvGunState.setText("离网");
                tvGunState.setBackground(mContext.getResources().getDrawable(R.drawable.amap_navi_lbs_road_switch_sub));
            } else if (gun_state == 1) {
                tvGunState.setText("空闲");
                tvGunState.setBackground(mContext.getResources().getDrawable(R.drawable.amap_navi_lbs_navi_tmcbar_cursor));
            } else if (gun_state == 2) {
                tvGunState.setText("插枪");
                tvGunState.setBackground(mContext.getResources().getDrawable(R.drawable.amap_navi_lbs_road_switch_sub));
            } else if (gun_state == 3) {
                tvGunState.setText("充电中");
                tvGunState.setBackground(mContext.getResources().getDrawable(R.drawable.amap_navi_lbs_road_switch_sub));

            }
            //终端类型
            if (gun_type == 1) {
                tvTerminalType.setText("直流");
            } else if (gun_type == 2) {
                tvTerminalType.setText("交流");
            }
            //接口标准
            if ("1".equals(gun_standard)) {
                tvInterfaceType.setText("国标2015");
            } else {
                tvInterfaceType.setText(gun_standard);
            }
            //辅助电压
            tvAuxiliaryType.setText(assited_voltage+"V");
        }
    }
}
