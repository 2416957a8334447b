/*
 * Binds each charge-order row. convert casts the item to ChargeOrderBean, and bindOrderView fills
 * the text fields, sets the selection checkbox from the bean's isChecked flag and picks the
 * payment label and action button. The checkbox writes its state back into the bean, so the
 * selection survives row recycling and can be read from the data list. Clicks on tv_to_pay are
 * registered as child clicks, so BaseQuickAdapter forwards them to its item-child click listener.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeOrderBean;

import java.util.List;

/**
 * 充电订单列表适配器
 */

public class ChargeOrderListAdapter extends BaseQuickAdapter {
    public ChargeOrderListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrderView(holder, (ChargeOrderBean) item);
    }

    /**
     * 绑定订单信息
     */
    protected void bindOrderView(final BaseViewHolder item, final ChargeOrderBean order) {
        TextView tvOrderNum = (TextView) item.getView(R.id.tv_order_num);
        TextView tvStationName = (TextView) item.getView(R.id.tv_station_name);
        TextView tvChargeStartTime = (TextView) item.getView(R.id.tv_charge_start_time);
        TextView tvChargeEndTime = (TextView) item.getView(R.id.tv_charge_end_time);
        final CheckBox cb = (CheckBox) item.getView(R.id.cb_item_select);
        TextView tvChargeCount = (TextView) item.getView(R.id.tv_charge_count);
        TextView tvChargeMoneytary = (TextView) item.getView(R.id.tv_moneytary);
        TextView tvPaiedStatus = (TextView) item.getView(R.id.order_is_paied);
        final TextView tvToPay = (TextView) item.getView(R.id.tv_to_pay);
        // The same button reads "去支付" for unpaid orders or "发起退款" for paid ones, so whoever
        // handles this child click must check the order's state to tell the two apart.
        item.addOnClickListener(R.id.tv_to_pay);

        String orderNum = order.getOrder_num();
        String chargeStationName = order.getStation_name();
        String startTime = order.getBegin_time();
        String endTime = order.getEnd_time();
        String chargeCount = order.getElc_total();
        String chargeMoneytary = order.getPrice_total();
        int payStatus = order.getIcbc_order_status();//支付状态
        int isChecked = order.getIsChecked();//是否选中 0未选中，1已选中
        String refundFlag = order.getRefund_status();
        tvOrderNum.setText(orderNum);
        tvStationName.setText(chargeStationName);
        tvChargeStartTime.setText(startTime);
        tvChargeEndTime.setText(endTime);
        //设置充电电量
        tvChargeCount.setText("充电电量：" + chargeCount + "kW•h");
        //设置消费金额
        tvChargeMoneytary.setText("消费金额：" + chargeMoneytary + "元");
        // The checkbox is reset from the bean on every bind because the holder may be reused from
        // another order.
        if (isChecked == 1) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        // The click toggles the bean's flag between 0 and 1 and sets the box to match. Any other
        // flag value changes nothing.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isChecked = order.getIsChecked();
                if (isChecked == 0) {
                    order.setIsChecked(1);
                    cb.setChecked(true);
                } else if (isChecked == 1) {
                    order.setIsChecked(0);
                    cb.setChecked(false);
                }
            }
        });
        // Status 0 or 2 counts as unpaid and offers payment. Status 1 or 4 counts as paid and is
        // refined by the refund flag. Any other status hides both the label and the button.
        if (payStatus == 0 || payStatus == 2) {
            tvPaiedStatus.setVisibility(View.VISIBLE);
            tvPaiedStatus.setText("未支付");
            tvPaiedStatus.setTextColor(mContext.getResources().getColor(R.color.red));
            tvToPay.setVisibility(View.VISIBLE);
            tvToPay.setText("去支付");
        } else if (payStatus == 1 || payStatus == 4) {
            //退款标识为“2”：退款中
            tvPaiedStatus.setVisibility(View.VISIBLE);
            // Refund flags "2" and "0" both show refund in progress with no button. "1" shows
            // refund succeeded. "3" shows refund rejected and offers the refund button again. Any
            // other flag, including null, shows plain paid with a refund button.
            if ("2".equals(refundFlag)) {
                tvToPay.setVisibility(View.GONE);
                tvPaiedStatus.setText("已支付(退款中)");
            } else if ("1".equals(refundFlag)) {//退款标识为“1”：退款成功
                tvToPay.setVisibility(View.GONE);
                tvPaiedStatus.setText("已支付(退款成功)");
            } else if ("3".equals(refundFlag)) {
                tvToPay.setVisibility(View.VISIBLE);
                tvToPay.setText("发起退款");
                tvPaiedStatus.setText("已支付(退款被拒绝)");
            }else if("0".equals(refundFlag)){
                tvToPay.setVisibility(View.GONE);
                tvPaiedStatus.setText("已支付(退款中)");
            }else{
                tvPaiedStatus.setText("已支付");
                tvToPay.setVisibility(View.VISIBLE);
                tvToPay.setText("发起退款");
            }
            // Every paid branch uses green, unlike the red unpaid label.
            tvPaiedStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            tvPaiedStatus.setVisibility(View.GONE);
            tvToPay.setVisibility(View.GONE);
        }
    }
}
