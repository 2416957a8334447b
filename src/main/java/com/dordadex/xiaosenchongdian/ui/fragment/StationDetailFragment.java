/*
 * Shows one station's details as a single block of text. getInstance packs the start and
 * destination LatLng and a StationInfoBean into the arguments. onCreateView reads them back under
 * the same keys and builds the text: address, price if any, free and total fast and slow
 * connectors, and straight-line distance when both points are present.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;

import java.text.DecimalFormat;

/**
 * 电站详情页的"电站详情"标签：显示电站的地址、电价、快慢枪空闲数和直线距离
 */
public class StationDetailFragment extends Fragment {

    public static Fragment getInstance(LatLng start, LatLng des, String stationId, StationInfoBean stationInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("start_lonlat", start);
        bundle.putParcelable("des_lonlat", des);
        bundle.putParcelable("stationinforbean", stationInfo);
        Fragment fragment = new StationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_detail, container, false);
        Bundle arguments = getArguments();
        // Without arguments or station info, the inflated layout is returned with its text left as
        // it is.
        StationInfoBean info = arguments == null ? null : (StationInfoBean) arguments.getParcelable("stationinforbean");
        if (info != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            StringBuilder sb = new StringBuilder();
            sb.append("电站地址：").append(info.getStationAddress());
            if (!TextUtils.isEmpty(info.getPrice())) {
                // The price string must parse as a number and is shown with two decimals, e.g.
                // "1.2" becomes 1.20元/度; an empty price leaves out the line.
                sb.append("\n电价：").append(df.format(Double.valueOf(info.getPrice()))).append("元/度");
            }
            // The free count is total minus used, e.g. 8 in total with 3 used shows 空闲5/共8.
            sb.append("\n快充：空闲").append(info.getFastCounts() - info.getUsedFastCounts()).append("/共").append(info.getFastCounts());
            sb.append("\n慢充：空闲").append(info.getLowCounts() - info.getUsedLowCounts()).append("/共").append(info.getLowCounts());
            LatLng start = arguments.getParcelable("start_lonlat");
            LatLng des = arguments.getParcelable("des_lonlat");
            // The distance line needs both points; if either is missing, the line is left out.
            if (start != null && des != null) {
                // 直线距离，米换算成公里，例如 1534 米显示 "1.53km"
                sb.append("\n距离：").append(df.format(AMapUtils.calculateLineDistance(start, des) / 1000)).append("km");
            }
            ((TextView) view.findViewById(R.id.tv_station_detail)).setText(sb);
        }
        return view;
    }
}
