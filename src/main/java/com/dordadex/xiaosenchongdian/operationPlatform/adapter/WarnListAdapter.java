/*
 * Binds warning records to list rows for a BaseQuickAdapter: the library calls convert for each
 * visible row, which casts the item to WarnListBean and hands it to fillWarnView. fillWarnView
 * fills the station, pile, content, time, type, level and status views from that bean. setListData
 * swaps in a new list through setNewData and keeps the same reference in warnListBeans.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.WarnListBean;
import com.dordadex.xiaosenchongdian.operationPlatform.util.TimeUtil;

import java.util.List;

public class WarnListAdapter extends BaseQuickAdapter {

    /**
     * Holds the same list reference the adapter was last given, by the constructor or by
     * setListData.
     */
    private List<WarnListBean> warnListBeans;

    public WarnListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        warnListBeans=data;
    }

    /**
     * The views are looked up for every row, but a null item sets no text, so each view keeps what
     * it showed before.
     */
    protected void fillWarnView(BaseViewHolder helper, WarnListBean item) {
        TextView tvStationName = ((TextView) helper.getView(R.id.tv_station_name));
        TextView tvPileNum = ((TextView) helper.getView(R.id.tv_pile_num));
        TextView tvWarnContent = ((TextView) helper.getView(R.id.tv_warn_content));
        TextView tvWarnTimeValue = ((TextView) helper.getView(R.id.tv_warn_time_value));
        TextView tvType = ((TextView) helper.getView(R.id.tv_type));
        TextView tvLevel = ((TextView) helper.getView(R.id.tv_level));
        TextView tvState = ((TextView) helper.getView(R.id.tv_state));
        if (item != null) {
            tvStationName.setText(item.getStation_name());
            tvPileNum.setText(item.getPile_code());
            tvWarnContent.setText(item.getFault_warning_content());
            tvWarnTimeValue.setText(TimeUtil.getTime(item.getCreate_time()));
            // The type label is hidden with GONE, not INVISIBLE, when sort is null or empty, so it
            // takes no space in the row.
            if(!TextUtils.isEmpty(item.getSort())){
                tvType.setText(item.getSort());
                tvType.setVisibility(View.VISIBLE);
            }else {
                tvType.setVisibility(View.GONE);
            }

//告警级别 level：1：一级告警；2：二级，3：三级，4：四级
            if(item.getLevel()==1){
                tvLevel.setText("一级");
            }
            if(item.getLevel()==2){
                tvLevel.setText("二级");
            }
            if(item.getLevel()==3){
                tvLevel.setText("三级");
            }
            if(item.getLevel()==4){
                tvLevel.setText("四级");
            }
//(状态 0：告警解除  1：告警中 2：忽略  3处理中 4已处理)
            if(item.getStatus()==0){
                tvState.setText("告警解除");
            }
            if(item.getStatus()==1){
                tvState.setText("告警中");
            }
            if(item.getStatus()==2){
                tvState.setText("忽略");
            }
            if(item.getStatus()==3){
                tvState.setText("处理中");
            }
            if(item.getStatus()==4){
                tvState.setText("已处理");
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillWarnView(helper,(WarnListBean)item);
    }

    /**
     * setNewData replaces the adapter's data and redraws the list, and the field keeps the same
     * reference.
     */
    public void setListData(List<WarnListBean> data) {
        this.warnListBeans = data;
        setNewData(data);
    }
}
