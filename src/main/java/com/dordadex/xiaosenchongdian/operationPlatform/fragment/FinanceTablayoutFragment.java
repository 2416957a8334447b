/*
 * Fragment for one tab whose title text is passed in through newInstance. The factory stores the
 * text in the arguments bundle, onCreate reads it back into title, and initView puts it into the
 * title view.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;

/** 设备TabLayout
 *
 */
public class FinanceTablayoutFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the tab title and onCreate reads it back.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    private WebView wvDeviceManage;
    private String title;

    private TextView tvTitle;
    public static FinanceTablayoutFragment newInstance(String content) {
        FinanceTablayoutFragment fragment = new FinanceTablayoutFragment();
        Bundle bundle = new Bundle();
        // Keeping the title in the arguments bundle lets onCreate read it back through
        // getArguments.
        bundle.putSerializable(TABLAYOUT_FRAGMENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }
    protected void initView(View view) {
        wvDeviceManage = (WebView) view.findViewById(R.id.wv_device_manage);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Relies on onCreate having run first. Without arguments, title stays null.
        tvTitle.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_tablayout, container, false);
        initView(view);
        return view;
    }
}
