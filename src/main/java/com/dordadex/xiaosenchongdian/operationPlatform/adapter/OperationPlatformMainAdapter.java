/*
 * Fills the operation platform's home icon grid. convert casts each item to PlatformItem, and
 * bindPlatform loads its image into the icon view and writes its title. A null item leaves the
 * cell untouched.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.model.PlatformItem;

import java.util.List;

/**
 * 功能描述：运营平台首页图标
 */
public class OperationPlatformMainAdapter extends BaseQuickAdapter {
    public OperationPlatformMainAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindPlatform(BaseViewHolder holder, PlatformItem platformItem) {
        if (platformItem != null) {
            int imgSrc = platformItem.getSrc();
            String title = platformItem.getTitle();
            ImageView platformIcon = holder.getView(R.id.iv_platform_icon);
            TextView platformTitle = holder.getView(R.id.tv_platform_title);

            // getSrc returns an int, which Glide's load(Integer) treats as a resource id. mContext
            // is the context held by BaseQuickAdapter.
            Glide.with(mContext).load(imgSrc).into(platformIcon);
            platformTitle.setText(title);

        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPlatform(holder, (PlatformItem) item);
    }
}
