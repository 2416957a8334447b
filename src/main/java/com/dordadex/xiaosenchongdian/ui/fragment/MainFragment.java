/*
 * Builds the "发现" screen: a toolbar, an image banner loaded from the server, and a two-tab pager
 * of news lists. ButterKnife fills the annotated view fields in onCreateView. onViewCreated then
 * sets up the toolbar, builds the tab fragments, attaches them to the pager and requests the
 * banner data. A static field holds one shared instance handed out by newInstance, and
 * onDestroyView both releases the view bindings and clears that shared instance.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.BannerParam;
import com.dordadex.xiaosenchongdian.bean.upbean.BannerBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.adapter.TabFragmentPagerAdapter;
import com.dordadex.xiaosenchongdian.utils.glideutil.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainFragment extends BaseFragment {

    public static String MAINFRAGMENT_TAG = MainFragment.class.getSimpleName();
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_toolbar)
    LinearLayout lltoolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.vp_body)
    ViewPager vpBody;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Returned by ButterKnife.bind. Unbinding it nulls the view fields, so no destroyed views stay
     * referenced.
     */
    private Unbinder unbinder;
    /**
     * Titles and fragments are paired by index, so entry i of mTitleList belongs to entry i of
     * mFragments.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private static MainFragment mainFragment;
    private String TAG = MainFragment.class.getSimpleName();

    /**
     * Requests banner entries with the key "get_spinner_list" under the action "query_data". When
     * encrytData returns null, no request is made. On success, a non-null list goes to
     * setBannerData, and a failure leaves the banner without images.
     */
    private void getBannerData() {
        BannerParam bannerParam = new BannerParam();
        bannerParam.setKey("get_spinner_list");
        Map<String, String> objectMap = encrytData(bannerParam.getJsonParam(), "query_data");
        if (objectMap != null) {
            addSubscription(HttpClient.Builder.getAppService().getBannerData(objectMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<List<BannerBean>>() {
                @Override
                public void onSuccess(List<BannerBean> bannerBeans) {
                    if (bannerBeans != null) {
                        setBannerData(bannerBeans);
                    }
                }

                @Override
                public void _onError(String message, int code) {

                }
            }));
        }
    }


    /**
     * Both lists are cleared first because onViewCreated runs again whenever the view is
     * recreated, and without the clear the two tabs would be added twice.
     */
    private void initFragmentList() {
        mTitleList.clear();
        mFragments.clear();
        mTitleList.add("动态");
        mTitleList.add("新闻");
        mFragments.add(NewsFragment1.getInstance("1"));
        mFragments.add(NewsFragment1.getInstance("2"));
    }

    private void initTabLayout() {
        // Uses the child fragment manager because the tab pages live inside this fragment.
        // initFragmentList must already have filled the two lists passed here.
        vpBody.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitleList));
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setupWithViewPager(vpBody);
    }

    private void initToolbar() {
        flTitleBack.setVisibility(View.INVISIBLE);
        tvAppBarTitle.setText("发现");
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
    }

    /**
     * Lazy creation with a second check inside the lock. Every caller gets the same instance until
     * its view is destroyed.
     */
    public static Fragment newInstance() {
        if (mainFragment == null) {
            synchronized (MainFragment.class) {
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
            }
        }
        return mainFragment;
    }

    private void setBannerData(final List<BannerBean> banners) {
        // Collects one image source per banner entry, in list order, then starts the banner with a
        // Glide-based loader.
        List<String> piclist = new ArrayList<>();
        for (BannerBean bb : banners) {
            piclist.add(bb.getPic_src());
        }
        banner.setImages(piclist)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                if (banners.get(position-1) != null) {

                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        Log.d(TAG, "onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the tab lists are built before the pager adapter that receives them,
        // and all of this runs after onCreateView has bound the views these steps use.
        initToolbar();
        initFragmentList();
        initTabLayout();
        getBannerData();
        Log.d(TAG, "onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The shared instance keeps no destroyed views; the next newInstance makes a new one.
        mainFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
