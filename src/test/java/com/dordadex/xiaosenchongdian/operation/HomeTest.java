/*
 * Tests the operator home screen's tiles and its logout. setUp logs in, checks that login started
 * OperationPlatformMainActivity, and builds that activity with its looper idled so the tile grid
 * is filled. The tile test clicks every tile and reads each intent as it is queued. The logout
 * test cancels once, confirms once, checks that the stored login values are cleared, and then runs
 * the splash screen to see where a new start goes.
 */
package com.dordadex.xiaosenchongdian.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dordadex.xiaosenchongdian.operationPlatform.activity.DeviceManageActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.FinanceManageActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.MapActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.OperationMangeActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.OperationPlatformMainActivity;
import com.dordadex.xiaosenchongdian.operationPlatform.activity.WarnManageActivity;
import com.dordadex.xiaosenchongdian.ui.activity.LoginActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SplashActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.example.zmbp.mzsenyuan.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The operator's home tiles and the logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;
    private OperationPlatformMainActivity home;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Op.loginOperator();
        // Reading this intent also takes it off the queue, so later getNextStartedActivity calls
        // see only the intents the tests cause.
        assertEquals(OperationPlatformMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home = Robolectric.buildActivity(OperationPlatformMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tilesOpenTheirScreens() {
        RecyclerView grid = home.findViewById(R.id.recv_platform);
        // Tiles are listed in grid order, and null marks the 数据分析 tile, which starts nothing and
        // shows a toast instead.
        Class<?>[] opens = {DeviceManageActivity.class, WarnManageActivity.class, FinanceManageActivity.class, null,
                OperationMangeActivity.class, MapActivity.class};
        assertEquals(opens.length, Op.rows(grid));
        for (int i = 0; i < opens.length; i++) {
            Op.row(home, grid, i).performClick();
            // Each click's intent is taken off the queue here, so the next tile is checked against
            // its own intent only.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (opens[i] == null) {
                assertEquals("数据分析", Op.text(Op.row(home, grid, i), R.id.tv_platform_title));
                assertNull(next);
                assertEquals("正在开发", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(opens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndTheNextStartOpensLogin() {
        TextView logout = null;
        // The logout control is found by its text among every TextView in the app bar; if more
        // than one matches, the last one is used.
        for (TextView v : Op.all(home.findViewById(R.id.app_bar_oper), TextView.class)) {
            if ("退出登录".contentEquals(v.getText())) {
                logout = v;
            }
        }
        logout.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定退出登录!!!", shadowOf(dialog).getTitle().toString());
        // The negative button leaves the login flag set and the activity open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getBoolean("spkey_is_login", false));
        assertFalse(home.isFinishing());

        logout.performClick();
        // The positive button clears the login flag, type and token, starts LoginActivity and
        // finishes the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.getBoolean("spkey_is_login", false));
        assertEquals(-1, SPUtils.getInt("spkey_login_type", -1));
        assertEquals("", SPUtils.getString("spkey_token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // With the login flag now false, the splash screen sends the user to LoginActivity after 3
        // s of looper time.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
