/*
 * Switches between two order lists, app orders and card orders, inside the frame_order container,
 * with two clickable frames acting as tabs. A click, the first launch and a restore after the
 * activity was destroyed all go through switchTabChoosed, which marks the selected frame, and
 * switchContent, which shows the fragment by tag. switchContent reuses a fragment the
 * FragmentManager already holds, or else builds one with FragmentFactory, and it hides the
 * previous fragment rather than replacing it, so fragment state survives tab changes.
 * onSaveInstanceState stores the current tab as a frame view id, and chooseFragment reads it back.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.operationPlatform.fragment.AppOrderFragment;
import com.dordadex.xiaosenchongdian.operationPlatform.fragment.CardOrderFragment;
import com.dordadex.xiaosenchongdian.operationPlatform.fragment.FragmentFactory;

public class FinanceManageActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout frameLayout, frameAppOrder, frameCardOrder;
    /**
     * Holds the frame view id, fl_app_order or fl_card_order, restored from the "hasDestoryId"
     * key; chooseFragment maps it back to a tab.
     */
    private int hasDestroyId;
    /**
     * ToFragment    将要显示的Fragment
     */
    private Fragment toFragment;
    private String mCurrentFragmentTag;
    /**
     * The fragment now visible in frame_order; it is null until the first switchContent, so that
     * first switch hides nothing.
     */
    private Fragment mCurrentFragment;

    private void initAppBar() {
        frameLayout = (FrameLayout) findViewById(R.id.app_bar_finance_manage);
        ((TextView)frameLayout.findViewById(R.id.tv_app_bar_title)).setText("财务管理");
        ((FrameLayout)frameLayout.findViewById(R.id.fl_title_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initview() {
        initAppBar();
        frameAppOrder = (FrameLayout) findViewById(R.id.fl_app_order);
        frameCardOrder = (FrameLayout) findViewById(R.id.fl_card_order);
        frameAppOrder.setOnClickListener(this);
        frameCardOrder.setOnClickListener(this);
    }

    /**
     * 0 selects the app-order frame and 1 the card-order frame; any other value leaves both
     * selection states as they are.
     */
    private void switchTabChoosed(int orderSource) {
        switch (orderSource) {
            case 0:
                frameAppOrder.setSelected(true);
                frameCardOrder.setSelected(false);
                break;
            case 1:
                frameAppOrder.setSelected(false);
                frameCardOrder.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_app_order:
                switchTabChoosed(0);
                switchContent(AppOrderFragment.FRAGMENT_TAG);
                break;
            case R.id.fl_card_order:
                switchTabChoosed(1);
                switchContent(CardOrderFragment.FRAGMENT_TAG);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_manage);
        initview();
        // On restore, the FragmentManager already holds the fragments it re-created, so
        // switchContent finds them by tag instead of adding duplicates.
        if (null != savedInstanceState) {  //activity被意外销毁，重启后保存fragment的id
            hasDestroyId = savedInstanceState.getInt("hasDestoryId");
            chooseFragment(hasDestroyId);
        } else {
            switchTabChoosed(0);
            switchContent(AppOrderFragment.FRAGMENT_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any tag other than the card-order tag, including null before any switch, is saved as the
        // app-order frame id; for example, after tapping the card tab the bundle holds
        // R.id.fl_card_order.
        outState.putInt("hasDestoryId", CardOrderFragment.FRAGMENT_TAG.equals(mCurrentFragmentTag) ? R.id.fl_card_order : R.id.fl_app_order);
    }

    /**
     *
     * 按类型选择当前视图
     *
     * @param hasDestroyId
     */
    private void chooseFragment(int hasDestroyId) {
        this.hasDestroyId = hasDestroyId;
        switch (this.hasDestroyId) {
            case R.id.fl_app_order:
                switchTabChoosed(0);
                switchContent(AppOrderFragment.FRAGMENT_TAG);
                break;
            case R.id.fl_card_order:
                switchTabChoosed(1);
                switchContent(CardOrderFragment.FRAGMENT_TAG);
                break;
        }
    }

    public void switchContent(String tag) {
        mCurrentFragmentTag = tag;
        //找到对应的fragment
        toFragment = getSupportFragmentManager().findFragmentByTag(tag);
        // Not found by tag means first use in this activity instance; FragmentFactory must know
        // the tag, or the exception below stops the switch.
        if (null == toFragment) {
            //如果为空，就创建一个新的，根据你的fragmentTag去创建
            toFragment = FragmentFactory.getFragmentByTag(tag);
            if (null == toFragment) {
                throw new NullPointerException("you should create a new Fragment by Tag" + tag);
            }
            //并且使用add的方式直接添加到ft里面
            addToFragment(tag);
        } else {
            // Tapping the tab already showing does nothing, since toFragment is then the same
            // instance as mCurrentFragment.
            if (mCurrentFragment != toFragment) {
                //从来没有添加到宿主
                if (!toFragment.isAdded()) {
                    addToFragment(tag);
                } else {
                    //如果已经添加到宿主了就不需添加
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    //当前的界面不为空，就隐藏当前界面
                    if (mCurrentFragment != null) {
                        ft.hide(mCurrentFragment);
                    }
                    //如果现在的Fragment是隐藏的，就直接show即可
                    if (toFragment.isHidden()) {
                        ft.show(toFragment);
                    }
                    ft.commit();
                    mCurrentFragment = toFragment;
                }
            }
        }
    }

    /**
     *
     * 把碎片添加到界面
     *
     * @param tag
     */
    private void addToFragment(String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //当前界面不为空，就隐藏当前界面
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        //并且使用add的方式直接添加到ft里面
        ft.add(R.id.frame_order, toFragment, tag);
        ft.commit();
        // Recorded here so that the next switch knows which fragment to hide.
        mCurrentFragment = toFragment;
    }
}
