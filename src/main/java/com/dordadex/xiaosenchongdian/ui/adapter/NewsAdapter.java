/*
 * Binds news entries to list rows through BaseQuickAdapter. convert casts each raw item to
 * NewsBean and hands it to fillNewsItem. That method loads the picture with Glide using rounded
 * corners and fills the title and time texts.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.NewsBean;
import com.dordadex.xiaosenchongdian.utils.DensityUtil;
import com.dordadex.xiaosenchongdian.utils.glideutil.CornerTransform;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter{

    public NewsAdapter(
            @LayoutRes int layoutResId,
            @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Row views are looked up before the null check, so a null item returns and leaves the row as
     * it was. The corner radius is 5 dp, converted to pixels by DensityUtil for the
     * CornerTransform.
     */
    protected void fillNewsItem(BaseViewHolder helper, NewsBean item){
        ImageView imageView = helper.getView(R.id.iv_news);
        TextView contentTV = helper.getView(R.id.tv_news_content);
        TextView timeTV = helper.getView(R.id.tv_news_time);

        if (item == null)
            return;
        String url = item.getPic_url();
        String content = item.getPic_title();
        String time = item.getCreate_time();

        Glide.with(mContext)
                .load(url)
                .transform(new BitmapTransformation[]{new CornerTransform(mContext, DensityUtil.dip2px(5))})
                .into(imageView);
        contentTV.setText(content);
        timeTV.setText(time);
    }

    /**
     * BaseQuickAdapter is used raw, so each item arrives as Object and must be a NewsBean for the
     * cast to succeed.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillNewsItem(helper,(NewsBean) item);
    }
}
