/*
 * Robolectric tests drive the settings screen and the pages it opens against a stub server started
 * in setUp, with a user already logged in. The first test walks one SettingsActivity through
 * clearing the cache, two update checks, opening four pages and logging out, so the order of its
 * steps matters. The cache dialog it captures is later used to tell when the update dialog has
 * appeared, and logout comes last because it finishes the activity. The feedback test runs each
 * on-screen check in turn before a submission reaches the server, and the web view test checks the
 * intent built by WebViewActivity.actionStart.
 */
package com.dordadex.xiaosenchongdian.account;

import static com.dordadex.xiaosenchongdian.account.Ui.assertToast;
import static com.dordadex.xiaosenchongdian.account.Ui.awaitToast;
import static com.dordadex.xiaosenchongdian.account.Ui.click;
import static com.dordadex.xiaosenchongdian.account.Ui.started;
import static com.dordadex.xiaosenchongdian.account.Ui.text;
import static com.dordadex.xiaosenchongdian.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.ui.activity.AboutUsActivity;
import com.dordadex.xiaosenchongdian.ui.activity.FeedBackActivity;
import com.dordadex.xiaosenchongdian.ui.activity.LoginActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ModifyPasswordActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SettingsActivity;
import com.dordadex.xiaosenchongdian.ui.activity.UsingHelpActivity;
import com.dordadex.xiaosenchongdian.ui.activity.WebViewActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.example.zmbp.mzsenyuan.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Settings (cache, update, help, feedback, about, logout), feedback, web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The tests read and edit this server's db JSON directly, both to change its answers and to
     * check what the app sent.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // Ui.login also clears the main screen that the login started, so getNextStartedActivity
        // in the tests sees only the pages they open themselves.
        Ui.login("13800000001", "123456");
    }

    @Test
    public void settingsClearCacheCheckUpdateOpenPagesAndLogOut() throws Exception {
        // 3072 bytes is 3 × 1024, so the dialog label read below must be 3.00KB; the later
        // empty-directory check shows that confirming deletes the file.
        Files.write(new File(app.getCacheDir(), "tiles.bin").toPath(), new byte[3072]);
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(a, R.id.rl_clear_cache);
        Dialog cache = ShadowDialog.getLatestDialog();
        assertEquals("应用缓存3.00KB", text(cache.getWindow().getDecorView(), R.id.tv_cache_size));
        click(cache.findViewById(R.id.btn_confirm));
        assertFalse(cache.isShowing());
        assertEquals(0, app.getCacheDir().list().length);

        click(a, R.id.rl_update_version);   // the server has 3.2.0 (code 12)
        // The update check answers asynchronously, so the test waits until the newest dialog is no
        // longer the cache dialog captured above.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != cache);
        assertEquals("发现新版本 3.2.0", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        // Lowering the server's versionCode to 1 turns the same check into the
        // already-latest-version toast.
        server.db.getJSONObject("version").put("versionCode", 1);
        click(a, R.id.rl_update_version);
        awaitToast("已经是最新版本");

        // rows and pages are parallel arrays: clicking rows[i] must start pages[i].
        int[] rows = {R.id.rl_modify_password, R.id.rl_helper, R.id.rl_feed_back, R.id.rl_about_us};
        Class<?>[] pages = {ModifyPasswordActivity.class, UsingHelpActivity.class, FeedBackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // The unchecked cast holds because every entry of pages is an Activity subclass.
            // Building the page with the captured intent gives it the extras the settings screen
            // sent.
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) pages[i], intent).setup().get();
            assertTrue(text(page.getWindow().getDecorView(), R.id.tv_app_bar_title).length() > 0);
            if (page instanceof AboutUsActivity) {
                assertEquals("1.0", text(page.getWindow().getDecorView(), R.id.tv_versionName)); // the manifest's versionName
            }
        }
        // The help page is built again on its own, only to read its help text.
        Activity help = Robolectric.buildActivity(UsingHelpActivity.class).setup().get();
        assertTrue(text(help.getWindow().getDecorView(), R.id.tv_using_help).contains("如何启动充电"));

        // Confirming the logout dialog must start the login screen, finish the settings screen and
        // clear the spkey_is_login flag.
        click(a, R.id.btn_logout);
        android.app.AlertDialog logout = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(logout.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class, started(a));
        assertTrue(a.isFinishing());
        assertFalse(SPUtils.getBoolean("spkey_is_login", false));
    }

    @Test
    public void feedbackIsSubmittedAndAnEmptyOneRefused() {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // These checks run on the screen with no server call, so assertToast reads the toast at
        // once. An empty box and a spaces-only box give the same toast.
        click(a, R.id.suggestion_submitBtn);
        assertToast("请输入您的反馈意见");
        type(a, R.id.suggestion_ET, "   ");
        click(a, R.id.suggestion_submitBtn);
        assertToast("请输入您的反馈意见");
        // 501 characters is long enough to trigger the too-long toast.
        char[] longText = new char[501];
        Arrays.fill(longText, '长');
        type(a, R.id.suggestion_ET, new String(longText));
        click(a, R.id.suggestion_submitBtn);
        assertToast("您输入的反馈意见过长");
        // The spaces around this text are absent from the content saved below, so the text is
        // trimmed before it is sent.
        type(a, R.id.suggestion_ET, " 扫码后充电桩没有反应 ");
        click(a, R.id.suggestion_submitBtn);
        assertToast("请输入您的联系方式");
        type(a, R.id.suggestion_ContactNum, "13800000001");
        click(a, R.id.suggestion_submitBtn);
        // The submit goes to the server, so the test waits for the screen to finish before it
        // checks the toast.
        TestSupport.await(a::isFinishing);
        assertToast("提交成功");
        JSONObject saved = server.db.getJSONArray("suggestions").getJSONObject(0);
        assertEquals("扫码后充电桩没有反应", saved.getString("content"));
        assertEquals("13800000001", saved.getString("phone"));
        assertEquals("1001", saved.getString("user_id"));
    }

    @Test
    public void webViewShowsTheGivenPageAndTitle() {
        // actionStart is called from a plain Activity only to capture the intent it starts; that
        // intent then builds the real WebViewActivity.
        String url = server.url() + "files/news1.html";
        Activity news = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.actionStart(news, url, "充电资讯");
        Intent intent = shadowOf(news).getNextStartedActivity();
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("充电资讯", text(a.getWindow().getDecorView(), R.id.tv_app_bar_title));
        WebView web = a.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page must run scripts but be refused file access.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertFalse(web.getSettings().getAllowFileAccess());
    }
}
