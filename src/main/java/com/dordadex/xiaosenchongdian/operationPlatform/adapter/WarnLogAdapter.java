/*
 * Fills the rows of a warning handling log. The library calls convert for each row, which casts
 * the item to WarningLogBean and passes it to fillWarnLogView. That method shows the formatted
 * record time, a text label for the handle code and the user name. setListData replaces the
 * adapter's data and keeps the same reference in warningLogBeans.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.WarningLogBean;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;

import java.util.List;

public class WarnLogAdapter extends BaseQuickAdapter {
    private List<WarningLogBean> warningLogBeans;

    public WarnLogAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        warningLogBeans = data;
    }

    protected void fillWarnLogView(BaseViewHolder helper, WarningLogBean item) {
        TextView tvHandleTime = (TextView) helper.getView(R.id.tv_handle_time);
        TextView tvHandle = (TextView) helper.getView(R.id.tv_handle);
        TextView tvUserName = (TextView) helper.getView(R.id.tv_user_name);
        // With a null item none of the three views is written, so each keeps its previous text.
        if (item != null) {
            //处理时间
            tvHandleTime.setText(TimeUtil.getTime(item.getRecord_time()));
//(0: 自动解除 1：开始处理 2：处理完成；3：忽略)
            if (item.getHandle() == 0) {
                tvHandle.setText("自动解除");
            }
            if (item.getHandle() == 1) {
                tvHandle.setText("开始处理");
            }
            if (item.getHandle() == 2) {
                tvHandle.setText("处理完成");
            }
            if (item.getHandle() == 3) {
                tvHandle.setText("忽略");
            }

            tvUserName.setText(item.getUser_name());

        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be WarningLogBean; any other type fails the cast with ClassCastException.
        fillWarnLogView(helper, (WarningLogBean) item);
    }

    public void setListData(List<WarningLogBean> data) {
        warningLogBeans = data;
        setNewData(data);
    }
}
