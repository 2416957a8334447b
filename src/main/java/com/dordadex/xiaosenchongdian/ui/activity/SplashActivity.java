/*
 * Shows a splash layout for three seconds, then routes the user by stored login state. A logged-in
 * user goes to the home screen chosen by the stored login type; anyone else goes to the login
 * screen. onCreate reads the login flag before starting a single countdown whose finish calls
 * setActivity. onDestroy cancels a still-running timer and unsubscribes anything added through
 * addSubscription.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dordadex.xiaosenchongdian.operationPlatform.activity.OperationPlatformMainActivity;
import com.dordadex.xiaosenchongdian.utils.DebugUtil;
import com.dordadex.xiaosenchongdian.utils.SPUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends AppCompatActivity {

    private Context mContext;
    private final String ADS_PIC_KEY = "ads_pic_key";
    private boolean isLogin = false;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Creates the composite lazily on first use, which is why onDestroy null-checks it.
     */
    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.zmbp.mzsenyuan.R.layout.activity_splash);
        mContext = this;
        ButterKnife.bind(this);
        getData();
        showAds();
    }

    private void getData() {
       // The flag is read with a default of false, so a missing value sends the user to login.
       isLogin = SPUtils.getBoolean("spkey_is_login",false);
    }


    /**
     * Type 1 opens MainActivity, 2 the operation platform and -1 the login screen; any other value
     * opens nothing here.
     */
    private void goMainActivity(int type) {
        if (type == 1) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

        if (type == 2) {
            startActivity(new Intent(this, OperationPlatformMainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

        if (type == -1) {
            toLoginActivity();
        }
    }


    /**
     * Runs when the countdown ends. finish runs on every path, so with a stored login type outside
     * 1, 2 and -1 the splash closes without opening another screen.
     */
    private void setActivity() {
        if (isLogin) {
            int loginType = SPUtils.getInt("spkey_login_type",-1);
            goMainActivity(loginType);
        } else {
            toLoginActivity();
        }

        finish();
    }



    private void showAds() {
        showCountTmer();
    }

    CountDownTimer countDownTimer;

    private void showCountTmer() {
        if (countDownTimer == null) {
            // Calls onFinish after 3000 ms; onTick fires about every 1000 ms and only logs the
            // remaining time.
            countDownTimer = new CountDownTimer(3000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    DebugUtil.debug("--------"+millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Cleared before routing so onDestroy sees no running timer to cancel.
                    countDownTimer = null;
                    setActivity();
                }
            };

            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the countdown leaves for good: no screen opens afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void toLoginActivity() {
        Intent i = new Intent(this, LoginActivity.class);
        // Opens login with login type 0 but does not finish this activity; in every shown call
        // path, setActivity's finish closes it afterwards.
        i.putExtra("key_login_type",0);
        startActivity(i);
    }

    private void toMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }



}
