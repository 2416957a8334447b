/*
 * Hosts four bottom tabs, each backed by a fragment in the R.id.fragment container, and handles
 * the result of scanning a charging gun. A tab click goes through onClick and switchFragmentById
 * to switchFragment, which finds or creates the fragment by tag, hides the current one and shows
 * the target. A show*Fragment method then marks the matching icon and label as selected, and the
 * chosen tab id is saved across recreation. Each onResume sends a version check and a wallet
 * status request, whose results may open an update prompt or write preferences. A scan result
 * comes back through onActivityResult, is checked with the server and opens one of two activities
 * depending on the returned status.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.AllowChargeParam;
import com.dordadex.xiaosenchongdian.bean.param.IcbcTogetWalletAcctStatusParam;
import com.dordadex.xiaosenchongdian.bean.param.UpdateVersionParam;
import com.dordadex.xiaosenchongdian.bean.upbean.ChargeAllowedBean;
import com.dordadex.xiaosenchongdian.bean.upbean.IcbcWalletStatusBean;
import com.dordadex.xiaosenchongdian.bean.upbean.UpdateVersionBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.activity.zbar.SimpleScannerActivity;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.fragment.AMapFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.ChargeFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.MainFragment;
import com.dordadex.xiaosenchongdian.ui.fragment.MineFragment;
import com.dordadex.xiaosenchongdian.utils.CommonUtils;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import util.UpdateAppUtils;

/**
 * 主界面
 */

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener
                                                            , View.OnClickListener {


    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Page positions handled by onPageSelected; position 0 selects the map tab and position 2 the
     * main tab, so the positions are not in the order main, map, charge, mine.
     */
    public static final int PAGE_ONE = 0;
    public static final int PAGE_TWO = 1;
    public static final int PAGE_THREE = 2;
    public static final int PAGE_FOUR = 3;

    @BindView(R.id.fragment)
    FrameLayout frameLayout;

    @BindView(R.id.ll_main_bottom)
    LinearLayout llMainBottom;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_amap)
    LinearLayout llAmap;
    @BindView(R.id.ll_charge)
    LinearLayout llCharge;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.iv_amap)
    ImageView ivAmap;
    @BindView(R.id.tv_amap)
    TextView tvAmap;
    @BindView(R.id.iv_campaign)
    ImageView ivCharge;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;

    private MainFragment mainFragment;
    private AMapFragment aMapFragment;
    private ChargeFragment chargeFragment;
    private MineFragment mineFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show the hint.
     */
    private long mExitTime = 0;
    /**
     * Working values of the last switchFragment call: the fragment it looked up or created, and
     * the tag it switched to.
     */
    private Fragment mTargetFragment;
    private String mCurrentFragmentTag;
    /**
     * Fragment recorded as shown in the container; switchFragment hides it before showing the next
     * one and then sets it to that next one.
     */
    private Fragment mCurrentFragment;
    /**
     * View id of the selected bottom tab (R.id.ll_main, ll_amap, ll_charge or ll_mine), not a page
     * index; onSaveInstanceState stores it and switchFragmentById consumes it.
     */
    private int selectedTabId;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showContent();

        // After recreation the FragmentManager has already re-added the old fragments, so they are
        // found by tag instead of added again. selectedTabId is the map tab's until a tab is clicked.
        if (savedInstanceState != null) {
            Log.d(TAG, "savedInstanceState != null");
            // The key must match the one written in onSaveInstanceState; a saved map tab id, for
            // example, selects the map fragment by its tag again and highlights its tab.
            selectedTabId = savedInstanceState.getInt("hasDestoryId");
            Log.d(TAG, "selectedTabId = "+ selectedTabId);
            switchFragmentById(selectedTabId);

        }else {
            setDefaultFragment();
            Log.d(TAG, "setDefaultFragment");

        }
        // Tab clicks reach onClick only after this registers the listeners.
        initview();

        Log.d(TAG, "oncreat");
    }
    /**
     * Adds the map fragment under its tag, so a later switch to the map tab finds this instance by
     * tag instead of creating a second one. It is recorded as current so that the first tab switch
     * hides it.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        aMapFragment = (AMapFragment) AMapFragment.getNewInstance();
        mCurrentFragmentTag = AMapFragment.AMAPFARGEMNT_TAG;
        transaction.add(R.id.fragment, aMapFragment, mCurrentFragmentTag);
        transaction.commit();
        mCurrentFragment = aMapFragment;
        selectedTabId = R.id.ll_amap;
        showAmapFragment();
    }

    /**
     * 检查版本更新
     */
    private void checkVersionUpdate() {
        // Runs on every onResume; the installed version code is the only value set on the request,
        // which is passed through encrytData under the name "version_check".
        Integer appVersionCode = CommonUtils.getAppVersionCode();
        UpdateVersionParam param = new UpdateVersionParam();
        param.setNatureNo(appVersionCode);

        Map<String, String> params = encrytData(param.getJsonParam(), "version_check");
        serverCheckVersion(params);
    }

    /**
     * 对后台返回的数据进行判断，是否更新app
     *
     */
    private void serverCheckVersion(Map<String, String> params) {
        addSubscription(HttpClient.Builder.getAppService().serverCheckVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UpdateVersionBean>() {
                    // A failed check only dismisses the progress dialog; nothing is retried until
                    // the next onResume.
                    @Override
                    public void _onError(String message, int errorCode) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(UpdateVersionBean bean) {
                        if(bean != null){
                            // A null bean or any status other than "1" leaves the app as it is.
                            if("1".equals(bean.getStatus())){
//需要更新
                                updateApp(bean);
                            }
                        }
                    }
                }));
    }

    /**
     * 更新app
     */
    private void updateApp(UpdateVersionBean bean) {
        // Old version is the installed code, compared below against the server's natureNo.
        int oldVersion = CommonUtils.getAppVersionCode();
        int isForce = bean.getIsForce();
        int natureNo = bean.getNatureNo();
        String versionNo = bean.getVersionNo();
        String linkUrl = bean.getLinkUrl();
        String content = bean.getContent();
        Boolean forceFlag = false;
        // An isForce of exactly 1 makes the update forced; 0 or any other value leaves it
        // optional.
        if(isForce == 1 ){
            forceFlag = true;
        }

        // The prompt appears only when the server's natureNo is greater than the installed version
        // code and a download link is present. With version 5 installed, natureNo 6 plus a link
        // prompts, while natureNo 5 or an empty link does nothing.
        if((natureNo > oldVersion) && !TextUtils.isEmpty(linkUrl)){
            // Builds and starts the update prompt from the server's version code, version name,
            // link and text; the download and check mode constants are passed unchanged.
            UpdateAppUtils
                    .from(this)
                    .serverVersionCode(natureNo)
                    .serverVersionName(versionNo)
                    .downloadBy(1004)
                    .apkPath(linkUrl)
                    .isForce(forceFlag)
                    .updateInfo(content)
                    .showNotification(true)
                    .needFitAndroidN(true)
                    .checkBy(1002)
                    .update();
        }
    }

    /**
     * Each tab layout sends its own view id to onClick, and those ids are the cases that
     * switchFragmentById switches on.
     */
    private void initview() {
        llMain.setOnClickListener(this);
        llAmap.setOnClickListener(this);
        llCharge.setOnClickListener(this);
        llMine.setOnClickListener(this);
    }

    /**
     * Each of the four show*Fragment methods selects one tab's icon and label and clears the other
     * three, so exactly one tab appears selected after any of them runs.
     */
    private void showMainFragment(){
        ivMain.setSelected(true);
        tvMain.setSelected(true);
        ivAmap.setSelected(false);
        tvAmap.setSelected(false);
        ivCharge.setSelected(false);
        tvCharge.setSelected(false);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }

    private void showAmapFragment(){
        ivMain.setSelected(false);
        tvMain.setSelected(false);
        ivAmap.setSelected(true);
        tvAmap.setSelected(true);
        ivCharge.setSelected(false);
        tvCharge.setSelected(false);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }

    private void showChargeFragment(){
        ivMain.setSelected(false);
        tvMain.setSelected(false);
        ivAmap.setSelected(false);
        tvAmap.setSelected(false);
        ivCharge.setSelected(true);
        tvCharge.setSelected(true);
        ivMine.setSelected(false);
        tvMine.setSelected(false);
    }

    private void showMineFragment(){
        ivMain.setSelected(false);
        tvMain.setSelected(false);
        ivAmap.setSelected(false);
        tvAmap.setSelected(false);
        ivCharge.setSelected(false);
        tvCharge.setSelected(false);
        ivMine.setSelected(true);
        tvMine.setSelected(true);
    }

    /**
     * Creates a new fragment for one of the four tag constants; any other tag yields null.
     * switchFragment calls this only when the FragmentManager holds no fragment under that tag.
     */
    private Fragment getFragmentByTag(String tag){
        Fragment fragment = null;
        if (MainFragment.MAINFRAGMENT_TAG.equals(tag)) {
            fragment = MainFragment.newInstance();
        }
        if (AMapFragment.AMAPFARGEMNT_TAG.equals(tag)) {
            fragment = AMapFragment.getNewInstance();
        }
        if (ChargeFragment.CHARGEFARGMENT_ATG.equals(tag)) {
            fragment = ChargeFragment.newInstance();
        }
        if (MineFragment.MINEFRAGMENT_TAG.equals(tag)) {
            fragment = MineFragment.newInstance();
        }
        return fragment;
    }


    /**
     * Fragments are hidden instead of removed, so a tab keeps its fragment instance and view state
     * while another tab is shown. Looking up by tag first reuses a fragment that was added by an
     * earlier switch or re-added after recreation, instead of adding a duplicate.
     */
    private void switchFragment(String tag) {
        FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
        mCurrentFragmentTag = tag;
        mTargetFragment= getSupportFragmentManager().findFragmentByTag(mCurrentFragmentTag);
        if(mTargetFragment == null) {
            mTargetFragment = getFragmentByTag(mCurrentFragmentTag);
        }
        // A fragment not yet in the container is added under its tag, which makes the next
        // findFragmentByTag for this tab return it.
        if (!mTargetFragment.isAdded()) {
            ft.add(R.id.fragment, mTargetFragment, tag);
            // mCurrentFragment is null until setDefaultFragment or an earlier switch has set it;
            // in that case nothing is hidden.
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
        }else {
            if (mCurrentFragment != null) {
                ft.hide(mCurrentFragment);
            }
            ft.show(mTargetFragment);
        }
        ft.commit();
        // Recording the target as current lets the next switch hide it. Picking the tab that is
        // already shown hides and then shows the same fragment in one transaction, so it stays
        // visible.
        mCurrentFragment = mTargetFragment;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case PAGE_ONE:
                showAmapFragment();
                break;
            case PAGE_TWO:
                showChargeFragment();
                break;
            case PAGE_THREE:
                showMainFragment();
                break;
            case PAGE_FOUR:
                showMineFragment();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onClick(View v) {
        // Every registered tab passes its own id, so the clicked view's id serves as the tab
        // identifier.
        switchFragmentById(v.getId());
    }

    /**
     * 切换fragment
     */
    private void switchFragmentById(int id){
        this.selectedTabId = id;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        switch (id) {
            case R.id.ll_main:
                switchFragment(MainFragment.MAINFRAGMENT_TAG);
                showMainFragment();
                break;
            case R.id.ll_amap:
                switchFragment(AMapFragment.AMAPFARGEMNT_TAG);
                showAmapFragment();
                break;
            case R.id.ll_charge:
                switchFragment(ChargeFragment.CHARGEFARGMENT_ATG);
                showChargeFragment();
                break;
            case R.id.ll_mine:
                switchFragment(MineFragment.MINEFRAGMENT_TAG);
                showMineFragment();
                break;
        }
        fragmentTransaction.commit();
    }

    @OnClick(R.id.iv_scan_code)
    public void setIvScanCodeClick() {
        Intent intent = new Intent(MainActivity.this, SimpleScannerActivity.class);
        startActivityForResult(intent, 18);

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The value saved here is read back under the same key in onCreate when the activity is
        // recreated.
        super.onSaveInstanceState(outState);
        //保存当前选中的底部标签id
            outState.putInt("hasDestoryId", selectedTabId);
    }

    /**
     * 扫码返回逻辑
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan that carries a "guncode" extra goes on; a cancelled scan or a
        // missing extra is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 18 && resultCode == RESULT_OK
        && data != null && data.hasExtra("guncode")){
            String gunCode = data.getStringExtra("guncode");
            getChargeAllowed(gunCode);
        }

    }

    /**
     * The request parameters do not include the scanned code; it is passed along separately so the
     * result handler can use it. If building the JSON throws, the stack trace is printed and no
     * request is sent.
     */
    private void getChargeAllowed(String guncode) {
        AllowChargeParam param = new AllowChargeParam();
        JSONObject jsonParam = null;
        try {
            jsonParam = param.getJsonParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(jsonParam != null){
            getServerChargeAllowed(jsonParam, guncode);
        }
    }

    /**
     * gunCode is final so the anonymous subscriber can capture it and hand it to
     * getChargeCallowedStatus.
     */
    private void getServerChargeAllowed(JSONObject jsonParam, final String gunCode) {
        Map<String, String> params = encrytData(jsonParam, "get_charge_allowed");
        addSubscription(HttpClient.Builder.getAppService().getServerChargeAllowed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<ChargeAllowedBean>() {
                    @Override
                    public void _onError(String message, int errorCode) {
                        // A failed request only dismisses the progress dialog; no screen is
                        // opened.
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(ChargeAllowedBean bean) {
                        if(bean != null){
                            getChargeCallowedStatus(bean, gunCode);
                        }
                    }
                }));
    }

    /**
     * Chooses the next screen from the status string. "0" opens ChargeGunDetailActivity with
     * chargeType 2 and the scanned code as gunId, "1" and "2" both open the charging screen with
     * the gun id the server returned, and any other status does nothing.
     */
    private void getChargeCallowedStatus(ChargeAllowedBean bean, String gunCode) {
        String status = bean.getStatus();
        String gunId = bean.getGunId();
        //判断充电状态
        if(status.equals("0")){
            Intent intent = new Intent(MainActivity.this, ChargeGunDetailActivity.class);
            intent.putExtra("chargeType", 2);
            intent.putExtra("gunId", gunCode);
            startActivity(intent);
        }else if(status.equals("1")){
            // The server's gun id is used here, not the scanned code; an empty one only shows a
            // toast.
            if(!TextUtils.isEmpty(gunId)){
                goChargeMonitor(gunId);
            }else {
                ToastUtils.showShortToast("枪编号为空");
            }
        }else if(status.equals("2")){
            if(!TextUtils.isEmpty(gunId)){
                goChargeMonitor(gunId);
            }else {
                ToastUtils.showShortToast("枪编号为空");
            }
        }
    }

    /**
     * Shows a hint toast, then opens ChargingMessageActivity for the given gun id; statuses "1"
     * and "2" both end here.
     */
    private void goChargeMonitor(String gunId) {
        ToastUtils.showShortToast("请先插枪后刷新再试");
        Intent intent = new Intent(MainActivity.this, ChargingMessageActivity.class);
        intent.putExtra("gunId", gunId);
        startActivity(intent);
    }

    /**
     * 处理当前钱包状态
     */
    private void proceedWalletStatus(IcbcWalletStatusBean bean) {
        // Status 0 stores false and shows the open-account toast, status 1 stores true, and any
        // other value leaves the stored flag unchanged.
        int status = bean.getStatus();
        if(status == 0){
            //未开通
            SPUtils.putBoolean("spkey_icbc_wallet_is_open_acct", false);
            ToastUtils.showShortToast(R.string.toast_icbc_wallet_open_acct);
        }
        if(status == 1){
            //开通
            SPUtils.putBoolean("spkey_icbc_wallet_is_open_acct", true);
        }
        // The base account number is stored only when non-empty, so an empty reply keeps any
        // number stored earlier.
        String baseAcctNo = bean.getBaseAcctNo();
        if(!TextUtils.isEmpty(baseAcctNo)){
            SPUtils.putString("spkey_icbc_wallet_base_acctno", baseAcctNo);
        }
    }

    /**
     * 获取当前钱包状态
     */
    private void toGetWalletAcctStatus() {
        IcbcTogetWalletAcctStatusParam myParam = new IcbcTogetWalletAcctStatusParam();
        JSONObject jsonParam = myParam.getJsonParam();
        Map<String, String> params = encrytData(jsonParam, "icbc_user_status");
        // No request is sent when encrytData yields null.
        if (params == null){
            return;
        }
        addSubscription(HttpClient.Builder.getAppService().serverGetWalletAcctStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<IcbcWalletStatusBean>() {
                    // Errors are ignored, so the stored wallet values keep their previous state
                    // until a later onResume succeeds.
                    @Override
                    public void _onError(String message, int errorCode) {

                    }

                    @Override
                    public void onSuccess(IcbcWalletStatusBean bean) {
                        if(bean != null) {
                            proceedWalletStatus(bean);
                        }
                    }
                }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStrat");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Both requests go out on every resume, including returns from the scanner and from other
        // screens, so the version prompt and the wallet status are checked again each time.
        checkVersionUpdate();
        toGetWalletAcctStatus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        if(bind != null){
            bind.unbind();
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.d(TAG, "onRestart");

    }

    /**
     * Back is handled at dispatch level with a two-press rule. A press more than 2000 ms after the
     * last hint shows the hint again and records the time; a press within 2000 ms moves the task
     * to the background instead of finishing the activity. With the hint at 10000 ms, a press at
     * 11500 ms backgrounds the app, while one at 12500 ms shows the hint again.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean isCancle = true;

        // Only the first key-down of back takes this branch; a held key's repeats and the key-up
        // go through the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShortToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                this.moveTaskToBack(true);
                isCancle = true;
            }
        } else {
            isCancle = super.dispatchKeyEvent(event);
        }

        // Back key-down events always return true, so the default back handling never receives
        // them.
        return isCancle;
    }

}
