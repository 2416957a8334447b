/*
 * Lists electricity price periods. convert casts each item to PriceModel, and bindPrice turns the
 * price type code into a label and writes the price with a currency suffix and the time text. A
 * null item leaves the row unchanged.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.charge.PriceModel;

import java.util.List;

public class PriceTypeAdapter extends BaseQuickAdapter {
    public PriceTypeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindPrice(BaseViewHolder holder, PriceModel priceModel) {
        if (priceModel != null) {
            TextView priceType = holder.getView(R.id.tv_price_type);
            TextView price = holder.getView(R.id.tv_price);
            TextView time = holder.getView(R.id.tv_time);
            // Code 1 shows 峰电价：, 2 shows 谷电价： and 3 shows 平电价：. Other codes leave the label as it
            // was.
            if (priceModel.getPrice_type() == 1) {
                priceType.setText("峰电价：");
            }
            if (priceModel.getPrice_type() == 2) {
                priceType.setText("谷电价：");
            }
            if (priceModel.getPrice_type() == 3) {
                priceType.setText("平电价：");
            }
            // Concatenation adds 元. For example, a price of 1.2 is shown as "1.2元".
            price.setText(priceModel.getPrice()+"元");
            time.setText(priceModel.getTime());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPrice(holder, (PriceModel) item);
    }
}
