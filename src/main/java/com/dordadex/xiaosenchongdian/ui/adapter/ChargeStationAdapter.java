/*
 * Binds each charging-station row. convert casts the item to ChargeStationInfo, and
 * bindStationView fills the title, rating, price, fast and slow charger counts, address and
 * distance, and loads the station image. The self-operated and free-parking tags, as well as the
 * floor line, are shown or hidden per row. Every item in the list must be a ChargeStationInfo, or
 * the cast fails.
 */
package com.dordadex.xiaosenchongdian.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.ChargeStationInfo;

import java.util.List;

/**
 * 充电站列表适配器
 */
public class ChargeStationAdapter extends BaseQuickAdapter {
    /**
     * Keeps a reference to the same list object that is handed to the base adapter.
     */
    private List<ChargeStationInfo> chargeStationInfoList;

    public ChargeStationAdapter(int layoutResId, @Nullable List chargeStationInfoList) {
        super(layoutResId, chargeStationInfoList);
        this.chargeStationInfoList = chargeStationInfoList;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object item) {
        bindStationView(holder, (ChargeStationInfo) item);
    }

    /**
     * 绑定数据
     */
    protected void bindStationView(final BaseViewHolder item, ChargeStationInfo info) {
        ImageView ivChargeLocation = (ImageView) item.getView(R.id.iv_charge_location);
        TextView tvChargeTitle = (TextView) item.getView(R.id.tv_chargestation_title);
        RatingBar ratingBar = (RatingBar) item.getView(R.id.ratingBar);
        TextView tvElectricPrice = (TextView) item.getView(R.id.tv_electric_price);
        TextView tvFastCount = (TextView) item.getView(R.id.tv_fast_charge_count);
        TextView tvTrickleCount = (TextView) item.getView(R.id.tv_trickle_count);
        TextView tvChargeAddress = (TextView) item.getView(R.id.tv_charge_address);
        TextView tvSelfSupport = (TextView) item.getView(R.id.tv_selef_support);
        TextView tvFreeParking = (TextView) item.getView(R.id.tv_free_parking);
        TextView tvFloorLocation = (TextView) item.getView(R.id.tv_floor);
        TextView tvDistance = (TextView) item.getView(R.id.tv_distance);
        // A null entry leaves all the views in the row unchanged.
        if (info != null) {
            String mAddress = info.getAddress();
            tvDistance.setText(info.getDistance());
            String mElectricPrice = info.getElectricPrice();
            String mFastChargeCount = info.getFastChargeCount();
            String mTrickleChargeCount = info.getTrickleChargeCount();
            String mFloorLocation = info.getFloorlocation();
            String mImageUrl = info.getImagurl();
            float mRatingStar = info.getRateStar();
            String mStationTitle = info.getTitle();
            boolean isSelefSupport = info.isSelefSupport();
            boolean isFreeParking = info.isFreeParking();

            // Glide loads the URL asynchronously into the row image, tied to the adapter's
            // context.
            Glide.with(mContext).load(mImageUrl).into(ivChargeLocation);
            tvChargeTitle.setText(mStationTitle);
            ratingBar.setRating(mRatingStar);
            // The price string gets a unit suffix; "1.2" shows as "1.2元/度".
            tvElectricPrice.setText(mElectricPrice + "元/度");
            tvFastCount.setText(mFastChargeCount);
            tvTrickleCount.setText(mTrickleChargeCount);
            tvChargeAddress.setText(mAddress);
            // Each boolean shows its tag when true and removes it from the layout when false.
            tvSelfSupport.setVisibility(isSelefSupport ? View.VISIBLE : View.GONE);
            tvFreeParking.setVisibility(isFreeParking ? View.VISIBLE : View.GONE);
            // Null and empty floor strings both hide the line, so no blank floor label appears.
            if (!TextUtils.isEmpty(mFloorLocation)) {
                tvFloorLocation.setText(mFloorLocation);
                tvFloorLocation.setVisibility(View.VISIBLE);
            } else {
                tvFloorLocation.setVisibility(View.GONE);
            }
        }

    }
}
