package com.dordadex.xiaosenchongdian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.ChargeStationInfo;
import com.dordadex.xiaosenchongdian.ui.activity.StationDetailActivity;
import com.dordadex.xiaosenchongdian.ui.adapter.ChargeStationAdapter;
import com.dordadex.xiaosenchongdian.ui.adapter.SortCategoryAdapter;
import com.dordadex.xiaosenchongdian.ui.widget.DropDownMenu;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Station list under a three-tab drop-down menu. Only the sort tab has options; the area and
 * filter tabs get empty lists.
 */
public class ChargeFragment extends Fragment {

    private DropDownMenu mDropDownMenu;
    /**
     * The order must match popupViews: index 1 is the sort tab, backed by sortCategory.
     */
    private String headers[] = {"位置区域", "综合排序", "筛选"};
    private String sortCategory[] = {"综合排序", "离我最近", "评价最好", "价格最低", "价格最高"};
    private List<View> popupViews = new ArrayList<>();
    private SortCategoryAdapter sortCategoryAdapter;

    private RecyclerView recyChageStationList;

    public static String CHARGEFARGMENT_ATG = ChargeFragment.class.getSimpleName();
    private static ChargeFragment chargeFragment;

    /**
     * Builds ten sample stations. With i from 0 to 9, prices run "1.50" to "1.59" and the star
     * rating is i / 2, so 0 to 4. Free parking is on even i and self-support on odd i.
     */
    private List<ChargeStationInfo> getChargeStationinfos() {
        List<ChargeStationInfo> stationInfos = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ChargeStationInfo stationInfo = new ChargeStationInfo();
            stationInfo.setImagurl(imageUrl);
            stationInfo.setAddress("示例充电站");
            stationInfo.setDistance(Math.random() + "km");
            stationInfo.setElectricPrice("1.5" + i);
            stationInfo.setFastChargeCount("" + i);
            stationInfo.setTrickleChargeCount("" + i);
            stationInfo.setFloorlocation("露天" + i + "楼");
            stationInfo.setFreeParking(i % 2 == 0);
            stationInfo.setRateStar(i / 2);
            stationInfo.setSelefSupport(i % 2 != 0);
            stationInfo.setTitle("示例充电站" + i);
            stationInfos.add(stationInfo);
        }
        return stationInfos;
    }

    private String imageUrl = "http://5b0988e595225.cdn.sohucs.com/images/20170806/7eb3d0b044b942169a9991ed056e05ed.jpeg";

    /**
     * The list is built in code and passed to DropDownMenu as its content view. Every item opens
     * StationDetailActivity with no extras.
     */
    private void initRecv() {
        recyChageStationList = new RecyclerView(getContext());
        List<ChargeStationInfo> data = getChargeStationinfos();
        ChargeStationAdapter adapter = new ChargeStationAdapter(R.layout.item_chargestation_info, data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyChageStationList.setAdapter(adapter);
        recyChageStationList.setLayoutManager(manager);//这里用线性显示 类似于listview
        recyChageStationList.addItemDecoration(new MyDecoration(getContext(), 1));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), StationDetailActivity.class));
            }
        });
    }

    private void initToolBar(View rootView) {
        LinearLayout view = (LinearLayout) rootView.findViewById(R.id.app_bar_chargestation);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_app_bar_title);
        FrameLayout flTitleBack = (FrameLayout) view.findViewById(R.id.fl_title_back);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvTitle.setText(R.string.campaign);
        flTitleBack.setVisibility(View.GONE);
    }

    private void initview(View rootView) {
        initToolBar(rootView);
        initRecv();
        mDropDownMenu = (DropDownMenu) rootView.findViewById(R.id.dropDownMenu);

        ListView cateoryListView = new ListView(getContext());
        //类型的
        cateoryListView.setDividerHeight(0);
        sortCategoryAdapter = new SortCategoryAdapter(getContext(), Arrays.asList(sortCategory));
        cateoryListView.setAdapter(sortCategoryAdapter);

        //排序的
        cateoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortCategoryAdapter.setCheckItem(position);
                // Position 0 resets the tab to its header text; other positions show the chosen
                // option.
                mDropDownMenu.setTabText(position == 0 ? headers[1] : sortCategory[position]);
                mDropDownMenu.closeMenu();
            }
        });
        // Cleared first because newInstance hands out one shared instance and onCreateView can run
        // again on it, which would otherwise add a second set of three views.
        popupViews.clear();
        popupViews.add(new ListView(getContext()));
        popupViews.add(cateoryListView);
        popupViews.add(new ListView(getContext()));
        //初始化 mDropDownMenu
        TextView contentView = new TextView(getContext());
        ViewGroup.LayoutParams llContentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(llContentParams);
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, recyChageStationList);
    }

    /**
     * Returns the same instance on every call, creating it on first use with double-checked
     * locking.
     */
    public static Fragment newInstance() {
        if (chargeFragment == null) {
            synchronized (MainFragment.class) {
                if (chargeFragment == null) {
                    chargeFragment = new ChargeFragment();
                }
            }
        }
        return chargeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_charge, container, false);
        initview(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a menu that is still open when the fragment is destroyed.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }
}
