/*
 * Shows the user's account screen with name, balance, avatar and a wallet status label, and opens
 * other activities when its rows are tapped. onCreateView inflates the layout and initview binds
 * the views and click handlers. Each onResume shows the cached user name, asks the server for the
 * balance, and reads the stored wallet-open flag into isOpen. The server reply is applied by
 * updateUI on the main thread, and onClick uses isOpen to choose between the recharge and
 * account-opening screens. newInstance hands out one static instance, and onDestroyView clears it.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.example.zmbp.mzsenyuan.R;
import com.example.zmbp.mzsenyuan.icbcPay.pay.PayUtil;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.JftWalletDetailActivity;
import com.example.zmbp.mzsenyuan.icbcPay.pay.wallet.OpenIcbcWallletAcctActivity;
import com.icbc.api.IcbcApiException;
import com.dordadex.xiaosenchongdian.bean.param.AccountInforNewParam;
import com.dordadex.xiaosenchongdian.bean.upbean.AccountInforBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.activity.AccountRechargeActivity;
import com.dordadex.xiaosenchongdian.ui.activity.AccountWithdrawActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ChargeOrderListActivity;
import com.dordadex.xiaosenchongdian.ui.activity.MyFavoriteActivity;
import com.dordadex.xiaosenchongdian.ui.activity.PersonalInforActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SettingsActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.glideutil.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public, static and non-final; it holds the class's simple name, for use as a tag.
     */
    public static String MINEFRAGMENT_TAG = MineFragment.class.getSimpleName();
    LinearLayout personalInforLayout;
    /**
     * Shared instance returned by newInstance; onDestroyView sets it back to null.
     */
    private static MineFragment mineFragment;
    private RelativeLayout rlAccountRecharge, rlAccountWithdraw, rlMyOrderList, rlMyFavorite, rlJftWalletDetail;
    private RelativeLayout rlSettings;
    private ImageView ivAvtar;
    private TextView tvUserName, tvBalance, tvIcbcAcct;
    private Button btnToPay, btnToCharge;
    /**
     * Refreshed from preferences on every resume; it starts false, so before the first resume a
     * tap on the recharge row opens the account-opening screen.
     */
    private boolean isOpen = false;

    private Object accountInforTest;


    /**
     * Returns one shared instance until its view is destroyed; every call until then returns the
     * same object. The lock is taken on MainFragment.class, not on this class.
     */
    public static Fragment newInstance() {

        if (mineFragment == null) {
            synchronized (MainFragment.class) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
            }
        }
        return mineFragment;
    }

    /**
     * Must run before onResume, because getAccountInfor and getIcbcWalletAcctStatus write to
     * tvUserName and tvIcbcAcct, which are bound here; the views registered with this go to
     * onClick.
     */
    private void initview(View view) {

        ivAvtar = view.findViewById(R.id.iv_avtar);
        rlAccountRecharge = view.findViewById(R.id.rl_account_recharge);
        rlAccountWithdraw = view.findViewById(R.id.rl_account_withdraw);
        rlMyOrderList = view.findViewById(R.id.rl_my_order_list);
        rlMyFavorite = view.findViewById(R.id.rl_myfavorite);
        personalInforLayout = view.findViewById(R.id.ll_personal_infor);
        rlJftWalletDetail = view.findViewById(R.id.rl_jft_wallet_detail);
        tvUserName = view.findViewById(R.id.tv_username);
        tvBalance = view.findViewById(R.id.tv_balance);
        rlSettings = view.findViewById(R.id.rl_settings);


        ivAvtar.setOnClickListener(this);
        rlAccountRecharge.setOnClickListener(this);
        rlAccountWithdraw.setOnClickListener(this);
        rlMyOrderList.setOnClickListener(this);
        rlMyFavorite.setOnClickListener(this);
        rlSettings.setOnClickListener(this);
        personalInforLayout.setOnClickListener(this);
        rlJftWalletDetail.setOnClickListener(this);

        // The two buttons use their own listeners rather than onClick: pay runs toPayUtil and
        // charge runs toICBCCharge.
        btnToPay = view.findViewById(R.id.btn_to_icbc_pay);
        btnToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPayUtil();
            }
        });

        btnToCharge = view.findViewById(R.id.btn_to_charge);
        btnToCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toICBCCharge();
            }
        });

        // The wallet label goes through onClick and shares the recharge row's branch there.
        tvIcbcAcct = view.findViewById(R.id.tv_icbc_acct);
        tvIcbcAcct.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container up to the fragment framework.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initview(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both run on every resume, so coming back from recharge, settings or account opening
        // refreshes the name, balance and wallet label.
        getAccountInfor();
        getIcbcWalletAcctStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared instance keeps no destroyed views; the next newInstance makes a new one.
        mineFragment = null;
    }

    private void getAccountInfor() {

        // The cached name is shown at once; updateUI later replaces it with the phone field from
        // the server reply.
        String userName = SPUtils.getString("spkey_user_name", "");
        tvUserName.setText(userName);

        AccountInforNewParam accountInforNewParam = new AccountInforNewParam();
        // The request's JSON parameter and the action name "get_user_balance" go through
        // encrytData from the base class, and the map it returns is what gets sent.
        Map<String, String> mData =
                encrytData(accountInforNewParam.getJsonParam(), "get_user_balance");
        serverGetAccountInfor(mData);
    }

    private void getIcbcWalletAcctStatus() {
        // If the flag was never stored, this defaults to false and the screen offers account
        // opening.
        isOpen = SPUtils.getBoolean("spkey_icbc_wallet_is_open_acct", false);

        // The two checks are exclusive, so exactly one label is set: the recharge text when the
        // account is open, the account-opening text otherwise.
        if (isOpen) {
            tvIcbcAcct.setText("去充值");
        }

        if (!isOpen) {
            tvIcbcAcct.setText("去开户");
        }
    }

    private void serverGetAccountInfor(Map<String, String> mData) {
        // A null map sends nothing, and the screen keeps the cached name and the previous balance.
        if (mData != null) {
            // The request runs on the io scheduler and the callbacks run on the main thread, which
            // lets updateUI touch views directly.
            Subscription subscription = HttpClient.Builder.getAppService()
                    .serverGetAccountInfor(mData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<AccountInforBean>() {
                        @Override
                        public void onSuccess(AccountInforBean accountInforBean) {

                            // An empty body leaves the current display unchanged.
                            if(null == accountInforBean) return;

                            updateUI(accountInforBean);
                        }

                        @Override
                        public void _onError(String msg, int code) {

                        }
                    });
            // The subscription is handed to the base class through addSubscription.
            addSubscription(subscription);
        }
    }

    private void updateUI(AccountInforBean accountInforBean) {
        // The name line shows the phone field from the server, not the stored user name.
        String userName = accountInforBean.getPhone();
        String balance = accountInforBean.getBalance();
        String imgUrl = accountInforBean.getUsericon();
        tvUserName.setText(userName);
        // For example, a balance of "12.50" is shown as "余额：12.50 元".
        tvBalance.setText("余额：" + balance + " 元");
        // The Glide load is tied to this fragment and cropped to a circle before it is set on the
        // avatar.
        Glide.with(this)
                .load(imgUrl)
                .transform(new GlideCircleTransform(getActivity()))
                .into(ivAvtar);
    }

    /**
     * Each of the three maps holds an amount, a time and a serial number, and the list is turned
     * into a JSON array.
     */
    private void toICBCCharge() {

        // Builds sample transaction records; the serialized result is not used.
        Map<String, String> map1 = new HashMap<>();
        map1.put("TRAN_AMT", "0.10");
        map1.put("TRAN_TIME", "2018-12-11 17:35:13.0");
        map1.put("CORP_SERNO", "1JFT2019022500000012682");
        Map<String, String> map2 = new HashMap<>();
        map2.put("TRAN_AMT", "100.00");
        map2.put("TRAN_TIME", "2018-12-11 17:35:13.0");
        map2.put("CORP_SERNO", "1JFT2019022500000012727");
        Map<String, String> map3 = new HashMap<>();
        map3.put("TRAN_AMT", "20.00");
        map3.put("TRAN_TIME", "2018-12-11 19:28:44.0");
        map3.put("CORP_SERNO", "1JFT2019022500000012731");
        // The list holds each map's toString text, so the JSON array holds strings, not objects.
        List<String> list = new ArrayList<>();
        list.add(map1.toString());
        list.add(map2.toString());
        list.add(map3.toString());
        JSONArray.toJSONString(list);
    }

    private void toPayUtil() {

        // The pre-order call runs on a new plain thread, away from the main thread, with fixed
        // arguments.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PayUtil.genPreOrder(getActivity(), "123456",
                            "2004BDA628DC48B797", "201811301636", "0.01");
                } catch (IcbcApiException e) {
                    // A failure is only printed; the user is shown nothing.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, and ids with no case are ignored.
        switch (view.getId()) {
            case R.id.iv_avtar:
            case R.id.ll_personal_infor:
                startActivity(new Intent(getActivity(), PersonalInforActivity.class));
                break;

            case R.id.rl_account_recharge:
            // The row and the wallet label act the same: they use isOpen as read on the last
            // resume, so a change to the stored flag only takes effect after the next onResume.
            case R.id.tv_icbc_acct:
                if (isOpen) {
                    startActivity(new Intent(getActivity(), AccountRechargeActivity.class));
                }
                if (!isOpen) {
                    startActivity(new Intent(getActivity(), OpenIcbcWallletAcctActivity.class));
                }
                break;

            case R.id.rl_account_withdraw:
                startActivity(new Intent(getActivity(), AccountWithdrawActivity.class));
                break;

            case R.id.rl_my_order_list:
                startActivity(new Intent(getActivity(), ChargeOrderListActivity.class));
                break;

            case R.id.rl_myfavorite:
                startActivity(new Intent(getActivity(), MyFavoriteActivity.class));
                break;

            case R.id.rl_jft_wallet_detail:
                startActivity(new Intent(getActivity(), JftWalletDetailActivity.class));
                break;

            case R.id.rl_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
    }
}
