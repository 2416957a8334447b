/*
 * Lists trading records through BaseQuickAdapter: convert casts each item to TradingRecod, and
 * fillRecordItem shows its corp serial number, amount and time in three text views.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.bean.TradingRecod;

import java.util.List;

public class TranHistDetailListAdapter extends BaseQuickAdapter {

    public TranHistDetailListAdapter(
            @LayoutRes int layoutResId,
            @Nullable List data) {
        super(layoutResId, data);
    }

    protected void fillRecordItem(BaseViewHolder helper, TradingRecod item){
        TextView tv_channel_ref_no = helper.getView(R.id.tv_channel_ref_no);
        TextView tv_tran_amt = helper.getView(R.id.tv_tran_amt);
        TextView tv_tran_time = helper.getView(R.id.tv_tran_time);

        // A null record returns after the lookups and leaves the row as it was.
        if (item == null)
            return;
        String channel_ref_no = item.getCorp_serno();
        String tran_amt = item.getTran_amt();
        String tran_time = item.getTran_time();


        tv_channel_ref_no.setText(channel_ref_no);
        // The amount string is shown with " 元" appended, so "50.00" becomes "50.00 元".
        tv_tran_amt.setText(tran_amt + " 元");
        tv_tran_time.setText(tran_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillRecordItem(helper,(TradingRecod) item);
    }
}
