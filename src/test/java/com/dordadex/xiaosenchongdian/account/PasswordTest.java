package com.dordadex.xiaosenchongdian.account;

import static com.dordadex.xiaosenchongdian.account.Ui.assertToast;
import static com.dordadex.xiaosenchongdian.account.Ui.awaitToast;
import static com.dordadex.xiaosenchongdian.account.Ui.click;
import static com.dordadex.xiaosenchongdian.account.Ui.text;
import static com.dordadex.xiaosenchongdian.account.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dordadex.xiaosenchongdian.TestSupport;
import com.dordadex.xiaosenchongdian.ui.activity.ForgetPasswordActivity;
import com.dordadex.xiaosenchongdian.ui.activity.LoginActivity;
import com.dordadex.xiaosenchongdian.ui.activity.ModifyPasswordActivity;
import com.dordadex.xiaosenchongdian.ui.activity.RegisterActivity;
import com.dordadex.xiaosenchongdian.ui.activity.SettingsActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.example.zmbp.mzsenyuan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The password: register, reset and change it; the phone, password and SMS code rules. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String NEW_PHONE = "13700000007";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    private String requestCode(Activity a, String phone) {
        type(a, R.id.et_phone_num, phone);
        click(a, R.id.btn_get_auth_code);
        awaitToast("验证码已发送");
        return server.lastSmsCode(phone);
    }

    private void fillRegister(Activity a, String phone, String pwd, String again, String code) {
        type(a, R.id.et_phone_num, phone);
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_again_pwd, again);
        type(a, R.id.et_auth_code, code);
        click(a, R.id.btn_regist);
    }

    private static void assertLoginRefused(String phone, String pwd) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        type(login, R.id.et_pwd, pwd);
        click(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        assertFalse(SPUtils.getBoolean("spkey_is_login", false));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertEquals("注册", text(a.findViewById(R.id.toolbar), R.id.tv_app_bar_title));
        String code = requestCode(a, NEW_PHONE);
        fillRegister(a, NEW_PHONE, "secret77", "secret77", code);
        TestSupport.await(a::isFinishing);
        assertToast("注册成功，请返回登录");
        TestSupport.login(NEW_PHONE, "secret77", 1);
        assertEquals(NEW_PHONE, SPUtils.getString("spkey_user_name", ""));
    }

    @Test
    public void registerRefusesBadPhoneShortOrUnequalPasswordsAndShortCode() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        for (String phone : new String[]{"1370000000", "137000000071", "23700000007", "12700000007", "1370000000a", ""}) {
            fillRegister(a, phone, "secret77", "secret77", "123456");
            assertToast("请输入正确的手机号");
        }
        fillRegister(a, NEW_PHONE, "12345", "12345", "123456");
        assertToast("密码不得少于6位");
        fillRegister(a, NEW_PHONE, " 12345 ", "123456", "123456");
        assertToast("密码不得少于6位");
        fillRegister(a, NEW_PHONE, "123456", "12345", "123456");
        assertToast("再次输入的密码不得少于6位");
        fillRegister(a, NEW_PHONE, "123456", "1234567", "123456");
        assertToast("两次输入的密码不相同");
        fillRegister(a, NEW_PHONE, "123456", "123456", "123");
        assertToast("请输入正确的验证码");
        assertFalse(a.isFinishing());
        assertNull(server.lastSmsCode(NEW_PHONE));
    }

    @Test
    public void smsCodeMustBeTheOneSentToThatPhoneForThatPurpose() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(a, R.id.et_phone_num, "1370000000");
        click(a, R.id.btn_get_auth_code);
        assertToast("请输入正确的手机号");
        // no code yet
        fillRegister(a, NEW_PHONE, "secret77", "secret77", "123456");
        awaitToast("请先获取验证码");
        String code = requestCode(a, NEW_PHONE);
        fillRegister(a, NEW_PHONE, "secret77", "secret77", code.equals("000000") ? "111111" : "000000");
        awaitToast("验证码错误");
        assertFalse(a.isFinishing());
        // a registered phone gets no register code, an unknown one no reset code
        type(a, R.id.et_phone_num, "13800000001");
        click(a, R.id.btn_get_auth_code);
        awaitToast("该手机号已注册");
        ForgetPasswordActivity f = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(f, R.id.et_phone_num, "13700000008");
        click(f, R.id.btn_get_auth_code);
        awaitToast("该手机号未注册");
    }

    @Test
    public void forgotPasswordSetsANewOneAndTheOldOneNoLongerWorks() {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        String code = requestCode(a, "13800000002");
        type(a, R.id.et_new_pwd, "12345");
        type(a, R.id.et_auth_code, code);
        click(a, R.id.btn_modify_pwd);
        assertToast("密码不得少于6位");
        type(a, R.id.et_new_pwd, "newpass9");
        click(a, R.id.btn_modify_pwd);
        awaitToast("重置成功，请返回登录");
        assertLoginRefused("13800000002", "abc12345");
        TestSupport.login("13800000002", "newpass9", 1);
    }

    @Test
    public void changePasswordFromSettingsReturnsToLoginAndTheNewOneWorks() {
        Ui.login("13800000003", "pass8888");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.rl_modify_password);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        assertEquals("13800000003", text(a.getWindow().getDecorView(), R.id.et_phone_num));
        type(a, R.id.et_old_pwd, "pass8");
        click(a, R.id.btn_submit);
        assertToast("旧密码不得少于6位");
        type(a, R.id.et_old_pwd, "pass8888");
        type(a, R.id.et_pwd, "pass9999");
        type(a, R.id.et_again_pwd, "pass9998");
        click(a, R.id.btn_submit);
        assertToast("两次输入的密码不一致");
        type(a, R.id.et_old_pwd, "wrong888");
        type(a, R.id.et_again_pwd, "pass9999");
        click(a, R.id.btn_submit);
        awaitToast("原密码错误");
        type(a, R.id.et_old_pwd, "pass8888");
        click(a, R.id.btn_submit);
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertToast("修改成功");
        assertTrue(a.isFinishing());
        assertEquals("", SPUtils.getString("spkey_token", ""));
        assertLoginRefused("13800000003", "pass8888");
        TestSupport.login("13800000003", "pass9999", 1);
    }
}
