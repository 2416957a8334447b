/*
 * Checks what every session starts with: where the splash screen sends the user, logging in as
 * driver or operator, how request signatures are built, and how a failure reply or a stale token
 * reaches the app. Before each test, setUp keeps the Robolectric application and starts the test
 * server, so every call in a test has a server to answer it. The tests share two kinds of state:
 * the SPUtils preference keys (login flag, login type, token, uid, user name) and the shadow
 * application's queue of started activities. Each read of that queue removes the intent it
 * returns, so the tests read or clear it in a set order.
 */
package com.dordadex.xiaosenchongdian.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.bean.param.StationInforParam;
import com.dordadex.xiaosenchongdian.bean.upbean.StationInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.OperationPlatformMainActivity;
import com.dordadex.xiaosenchongdian.ui.activity.LoginActivity;
import com.dordadex.xiaosenchongdian.ui.activity.MainActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SplashActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.example.zmbp.mzsenyuan.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The start (Splash routing), logging in, and the rules every call rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Login type 1 goes with the driver's pair and type 2 with the operator's; the same numbers
     * come back from the spkey_login_type preference.
     */
    static final String DRIVER = "13800000001";
    static final String OPERATOR = "13900000000";
    static final String PASSWORD = "123456";
    static final String OPERATOR_PASSWORD = "admin123";

    /**
     * The shadow of this application records every activity the code under test starts.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The returned server is not kept; the tests only need it running.
        TestSupport.startServer();
    }

    /**
     * Runs the splash screen to its end and returns the first activity it started, or null if it
     * started none.
     */
    private Intent startedAfterSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of main-looper time must cover the splash countdown, or the returned
        // intent is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void splashRoutesByTheStoredLogin() {
        // left during the countdown: no screen opens afterwards
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back and then destroy come before the looper advances, so the countdown is still pending
        // when the screen goes away.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());

        // With no login keys stored yet, the splash sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), startedAfterSplash().getComponent().getClassName());

        // The login flag set here is still stored for the type-2 case below; only the type changes
        // between the two checks.
        SPUtils.putBoolean("spkey_is_login", true);
        SPUtils.putInt("spkey_login_type", 1);
        assertEquals(MainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());

        SPUtils.putInt("spkey_login_type", 2);
        assertEquals(OperationPlatformMainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    @Test
    public void driverAndOperatorLogIn() {
        // The driver's login must store type 1, the phone number as user name and a non-empty
        // token, and then open MainActivity.
        TestSupport.login(DRIVER, PASSWORD, 1);
        assertEquals(1, SPUtils.getInt("spkey_login_type", -1));
        assertEquals(DRIVER, SPUtils.getString("spkey_user_name", ""));
        assertFalse(SPUtils.getString("spkey_token", "").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second login in the same test overwrites the stored type with 2.
        TestSupport.login(OPERATOR, OPERATOR_PASSWORD, 2);
        assertEquals(2, SPUtils.getInt("spkey_login_type", -1));
        assertEquals(OperationPlatformMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndStoresNothing() {
        // The login screen is built directly and driven by its own fields and button.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText(DRIVER);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText("wrong-password");
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        // The refusal must come from the server's reply, not from the generic network-error text
        // that a failed connection would show.
        assertNotEquals(app.getString(R.string.net_erro), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getBoolean("spkey_is_login", false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signatureSortsSkipsEmptyValuesAndAppendsTheKey() throws Exception {
        // HashMap iteration order is not insertion order, so the expected value only holds if
        // generateSignature sorts the keys itself.
        Map<String, String> params = new HashMap<>();
        params.put("data", "{\"a\":1}");
        params.put("code", "login");
        // An empty value must be left out of the signed string.
        params.put("emp_guid", "");
        String sign = SignUtil.generateSignature(params, "token");
        // MD5 of code=login&data={"a":1}&key=token
        assertEquals("7C680D784FB84A79A4631B6458D868E6", sign);
        // With the sign entry added the result is unchanged, so that entry is not part of what
        // gets signed.
        params.put("sign", sign);
        assertEquals(sign, SignUtil.generateSignature(params, "token"));
        // The key is part of the input: a different key gives a different signature.
        assertNotEquals(sign, SignUtil.generateSignature(params, "other"));
    }

    /** A failure reply reaches the subscriber with the server's code and message, whatever type the call expects. */
    @Test
    public void failureReplyReachesTheSubscriberWithItsCode() {
        // The login stores the token that signs the call below.
        TestSupport.login(DRIVER, PASSWORD, 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown station id makes the server send a failure reply.
        StationInforParam param = new StationInforParam();
        param.setStationId("no-such-station");
        // The callback writes the message to slot 0 and the code to slot 1; an array lets the
        // anonymous class write results that the lambda at the await can read.
        final Object[] error = new Object[2];
        HttpClient.Builder.getAppService().getServerStationInfor(activity.encrytData(param.getJsonParam(), "get_station_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<StationInfoBean>() {
                    @Override
                    public void onSuccess(StationInfoBean bean) {
                        // A success would also end the wait, but the code check below would then
                        // fail.
                        error[0] = "success";
                    }

                    @Override
                    public void _onError(String msg, int code) {
                        error[0] = msg;
                        error[1] = code;
                    }
                });
        // Waits until either callback has written.
        TestSupport.await(() -> error[0] != null);
        // The server's code arrives unchanged, and the same message is shown as the latest toast.
        assertEquals(1, error[1]);
        assertEquals(error[0], ShadowToast.getTextOfLatestToast());
    }

    /** A login on another device makes the old token's next call log this device out. */
    @Test
    public void deviceChangeLogsOut() {
        // The second login plays the other device; writing the first login's token and uid back
        // makes this device call with the old token.
        TestSupport.login(DRIVER, PASSWORD, 1);
        String oldToken = SPUtils.getString("spkey_token", "");
        String oldUid = SPUtils.getString("spkey_uid", "");
        TestSupport.login(DRIVER, PASSWORD, 1);
        SPUtils.putString("spkey_token", oldToken);
        SPUtils.putString("spkey_uid", oldUid);
        // Cleared so that the intent read below is the one the logout starts.
        shadowOf(app).clearNextStartedActivities();

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The parameters do not matter; only the reply to the old token does.
        HttpClient.Builder.getAppService().getServerStationInfor(activity.encrytData(new JSONObject(), "get_station_info"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<StationInfoBean>() {
                    @Override
                    public void onSuccess(StationInfoBean bean) {
                    }

                    @Override
                    public void _onError(String msg, int code) {
                    }
                });
        // The logout shows up as the stored login flag turning false.
        TestSupport.await(() -> !SPUtils.getBoolean("spkey_is_login", false));
        assertEquals(AppConstant.MSG_DEVICE_CHANGE, ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen must clear the task, so nothing of the logged-out session stays on the
        // back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
