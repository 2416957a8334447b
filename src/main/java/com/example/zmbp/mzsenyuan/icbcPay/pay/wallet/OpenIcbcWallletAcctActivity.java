/*
 * Runs the screen where a user opens a stored-value wallet account by confirming an SMS code.
 * onCreate binds the views, and initView fills in the saved phone number and turns the tail of the
 * agreement label into a link to the agreement page. The get-code button sends either a first-send
 * request or a resend request, depending on the resend flag. A successful reply starts a 60-second
 * countdown on that button and shows the SMS serial number. The next button needs the agreement
 * checkbox ticked and a non-empty code before it sends the check request; on success it saves the
 * account number and an opened flag through SPUtils and closes the screen. The resend flag and
 * countDownTimer are the state shared between the timer callbacks and the click handlers.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.IcbcCheckSmsCodeParam;
import com.dordadex.xiaosenchongdian.bean.param.IcbcToGetAuthCodeParam;
import com.dordadex.xiaosenchongdian.bean.upbean.IcbcAuthCode;
import com.dordadex.xiaosenchongdian.bean.upbean.IcbcCheckSmsCode;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseActivity for showContent, showProgressDialog, hideProgressDialog, encrytData and
 * addSubscription. Every request built here passes through encrytData first and is registered with
 * addSubscription once built.
 */
public class OpenIcbcWallletAcctActivity extends BaseActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call and must not be touched before it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    /**
     * Shows the phone number that initView reads from SPUtils.
     */
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Holds the SMS code the user types; btnNext trims it and passes it to serverCheckIcbcSmsCode.
     */
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    /**
     * Serves both as the tap target for requesting a code and as the label the countdown rewrites
     * every second.
     */
    @BindView(R.id.btn_get_auth_code)
    Button btnGetAuthCode;
    /**
     * Must be checked before btnNext sends anything.
     */
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    /**
     * initView restyles this label's layout text from the third character onward, so that text
     * needs at least two characters.
     */
    @BindView(R.id.tv_jft_wallet_protocol)
    TextView tvJftWalletProtocol;
    /**
     * Receives the SMS serial number from updateView after each successful code request.
     */
    @BindView(R.id.tv_sms_ser_no)
    TextView tvSmsSerNo;
    /**
     * Starts false, so the first tap sends the "icbc_send_msg" request. Only the timer's onFinish
     * sets it true, and nothing here sets it back, so every tap after the first completed
     * countdown takes the resend path.
     */
    private boolean resend = false;
    /**
     * Set when showCountTimer creates a countdown and reset to null in onFinish. showCountTimer
     * uses the null check to avoid starting a second countdown while one is active, and onDestroy
     * cancels it if it is still set.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks the annotated
        // views up in this content view.
        setContentView(R.layout.activity_open_icbc_wallet);
        // Binding has to come before initView, which reads and writes the injected views.
        ButterKnife.bind(this);
        showContent();

        initView();

    }

    /**
     * Asks the server to send the first SMS code. The JSON from IcbcToGetAuthCodeParam goes
     * through encrytData with the "icbc_send_msg" tag. When that yields null, nothing is sent and
     * no progress dialog appears.
     */
    private void getServerAuthCode() {
        IcbcToGetAuthCodeParam icbcToGetAuthCodeParam = new IcbcToGetAuthCodeParam();
        String jsonParam = icbcToGetAuthCodeParam.getJsonParam();
        // encrytData takes the JSON and an action tag, and the map it returns is the whole
        // argument given to serverGetIcbcAuthCode.
        Map<String, String> map = encrytData(jsonParam, "icbc_send_msg");
        if (map != null) {

            // The dialog is shown only after a map exists, and both callbacks below hide it, so
            // each shown dialog is dismissed whichever way the call ends.
            showProgressDialog(this);

            // Subscribing on Schedulers.io keeps the network call off the main thread.
            // observeOn(AndroidSchedulers.mainThread()) brings the callbacks back where they may
            // hide the dialog and change views.
            addSubscription(HttpClient.Builder.getAppService().serverGetIcbcAuthCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<IcbcAuthCode>() {
                        // Only hides the dialog. No countdown starts, so the button stays tappable
                        // and the user can try again.
                        @Override
                        public void _onError(String message, int code) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(IcbcAuthCode icbcAuthCode) {
                            // The dialog is hidden before the null check, so it goes away even
                            // when the body is null.
                            hideProgressDialog();
                            // A null body starts no countdown and shows no serial number, leaving
                            // the button as it was.
                            if (icbcAuthCode != null) {
                                // Starts the countdown before the serial number is shown. If a
                                // countdown is already running, showCountTimer leaves it
                                // untouched.
                                showCountTimer(btnGetAuthCode);
                                updateView(icbcAuthCode);
                            }
                        }
                    }));
        }
    }

    /**
     * Follows the same flow as getServerAuthCode and calls the same service method, but tags the
     * encrypted map "icbc_resend_msg" instead of "icbc_send_msg". btnGetAuthCodeClick picks this
     * method once resend is true.
     */
    private void getServerReSendAuthCode() {
        IcbcToGetAuthCodeParam icbcToGetAuthCodeParam = new IcbcToGetAuthCodeParam();
        String jsonParam = icbcToGetAuthCodeParam.getJsonParam();
        Map<String, String> map = encrytData(jsonParam, "icbc_resend_msg");
        if (map != null) {

            showProgressDialog(this);

            addSubscription(HttpClient.Builder.getAppService().serverGetIcbcAuthCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<IcbcAuthCode>() {
                        @Override
                        public void _onError(String message, int code) {
                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(IcbcAuthCode icbcAuthCode) {
                            hideProgressDialog();
                            if (icbcAuthCode != null) {
                                // This normally starts a fresh 60-second countdown, because the
                                // same onFinish that set resend also cleared countDownTimer.
                                showCountTimer(btnGetAuthCode);
                                updateView(icbcAuthCode);
                            }
                        }
                    }));
        }
    }

    /**
     * Fills in the fixed parts of the screen: the saved phone number, the bar title, the toolbar
     * color and the clickable agreement link.
     */
    private void initView() {
        // 填充手机号码
        String phone = SPUtils.getString("spkey_user_name", "");
        // The number comes from the "spkey_user_name" key, with "" passed as the fallback value.
        tvPhoneNum.setText(phone);


        tvAppBarTitle.setText("开户");
        // getColor(R.color.blue) resolves a color from resources, while the link text below uses
        // the fixed Color.BLUE constant.
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));

        // 协议
        String jftWalletProtocol = tvJftWalletProtocol.getText().toString();
        SpannableString spannableString = new SpannableString(jftWalletProtocol);
        //设置文字颜色和下划线
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(), 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //   设置文字的单击事件
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toShowHtmlStr();

            }
        }, 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpan,
        // so tapping the link would do nothing.
        tvJftWalletProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // The spans take effect only once this SpannableString replaces the plain text in the
        // view.
        tvJftWalletProtocol.setText(spannableString);
    }

    /**
     * Sends the typed code for checking. The code is set on IcbcCheckSmsCodeParam, serialized to
     * JSON and passed through encrytData with the "icbc_check_msg" tag. As with the code requests,
     * a null map means no request and no dialog.
     */
    private void serverCheckIcbcSmsCode(String smsCode) {
        IcbcCheckSmsCodeParam icbcCheckSmsCodeParam = new IcbcCheckSmsCodeParam();
        icbcCheckSmsCodeParam.setVeritify(smsCode);
        String jsonParam = icbcCheckSmsCodeParam.getJsonParam();
        Map<String, String> map = encrytData(jsonParam, "icbc_check_msg");
        if (map != null) {
            showProgressDialog(this);

            // Calls serverCheckIcbcSmsCode, whereas both code requests share
            // serverGetIcbcAuthCode.
            addSubscription(HttpClient.Builder.getAppService().serverCheckIcbcSmsCode(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpResultSubscriber<IcbcCheckSmsCode>() {
                        @Override
                        public void _onError(String message, int code) {
                            // On failure the dialog closes and the screen stays as it was, so the
                            // user can change the code and tap next again.
                            hideProgressDialog();
                        }

                        @Override
                        public void onSuccess(IcbcCheckSmsCode icbcCheckSmsCode) {
                            hideProgressDialog();
                            // A null body keeps the user on this screen with the entered code
                            // still in the field.
                            if (icbcCheckSmsCode != null) {
                                // 存储base_acctn信息
                                SPUtils.putString("spkey_icbc_wallet_base_acctno", icbcCheckSmsCode.getBaseAcctNo());

                                // 存储 判断用户是否开户成功
                                SPUtils.putBoolean("spkey_icbc_wallet_is_open_acct", true);

                                ToastUtils.showShortToast("开户成功");
                                // The screen closes only on this success path; onDestroy then
                                // cancels any countdown still running.
                                finish();
                            }
                        }
                    }));
        }
    }

    /**
     * Starts a 60-second countdown with one-second ticks on the given button, unless a countdown
     * already exists. Each tick writes the whole seconds left; for example, 45300 ms remaining
     * shows "45s" through integer division. When it finishes, resend becomes true, the button is
     * re-enabled with the resend label, and the field is cleared so the next successful request
     * can start a new countdown.
     */
    private void showCountTimer(final Button button) {
        if (countDownTimer == null) {
            // The total is 60 * 1000 = 60000 ms, and onTick is scheduled every 1000 ms.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Clickability is switched off inside onTick, so it takes effect from the
                    // first tick onward and is reapplied on every later tick.
                    button.setClickable(false);
                    button.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // resend is set before the button is re-enabled, so any tap on the re-enabled
                    // button already takes the resend path in btnGetAuthCodeClick.
                    resend = true;
                    button.setText("重新发送");
                    button.setClickable(true);
                    // Clearing the field is what lets showCountTimer build a new timer after the
                    // next successful request.
                    countDownTimer = null;
                }
            };
            // Creating the timer alone does nothing; ticks begin only after start.
            countDownTimer.start();
        }
    }

    /**
     * Cancels a countdown still in progress, so its callbacks stop writing to the button once the
     * screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Opens IcbcJftWalletProtocolActivity, passing the agreement as an HTML string and its title
     * as intent extras. The only caller is the ClickableSpan set up in initView.
     */
    private void toShowHtmlStr() {

        Intent intent = new Intent(this, IcbcJftWalletProtocolActivity.class);
        // The whole agreement is one HTML literal, so changing its wording means editing this
        // string. It is passed under the extra key "intent_key_html_str", which the target screen
        // must read with the same key.
        intent.putExtra("intent_key_html_str", "<div class=Section1 style='layout-grid:15.6pt'>\n" +
                "\n" +
                "<p class=MsoNormal align=center style='text-align:center'>会员卡协议</p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><b><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:black;mso-font-kerning:0pt'>【审慎阅读】</span></b><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>您在申请注册流程中点击同意前，应当认真阅读以下协议。</span><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>请您务必审慎阅读、充分理解协议中相关条款内容，其中包括：</span></u></b><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
                "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'>1</span><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>、</span><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>与您约定免除或限制责任的条款；</span></u></b><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
                "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'>2</span><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>、</span><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>与您约定法律适用和管辖的条款；</span></u></b><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
                "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'>3</span><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>、</span><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>其他以粗体下划线标识的重要条款。</span></u></b><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>如您对协议有任何疑问，可向平台客服咨询。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><b><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:black;mso-font-kerning:0pt'>【特别提示】</span></b><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>当您按照会员卡注册页面提示填写信息、阅读并同意协议且完成全部注册程序后，即表示您已充分阅读、理解并接受协议的全部内容。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><b><u><span style='font-size:9.0pt;font-family:\n" +
                "宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:black;mso-font-kerning:0pt'>阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，您应立即停止注册程序。</span></u></b><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal><span lang=EN-US><o:p>&nbsp;</o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>定义：示例电站会员卡是基于示例<a name=\"_GoBack\"></a>电站</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
                "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
                "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>，为示例电站</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
                "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
                "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>用户在线开立、提供支付充电费用的虚拟卡</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span class=GramE><span style='font-size:9.0pt;\n" +
                "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
                "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>本服务</span></span><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>条款系由示例电站用户与示例企业就会员卡服务所订立的相关权利义务规范。为了保障您的权益，请您在申请会员卡前，仔细阅读以下服务条款。当您开通会员卡时，即表示您已阅读、了解并同意接受<span\n" +
                "class=GramE>本服务</span>条款所有内容。<span class=GramE>本服务</span>条款对您及示例企业均具有法律效力。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal><b><u><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:black;mso-font-kerning:0pt'>示例电站会员卡不记名、不可转让，会员卡内余额仅可用于支付示例电站</span></u></b><b><u><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:black;mso-font-kerning:0pt'>APP</span></u></b><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>生成的充电费用订单</span></u></b>。</p>\n" +
                "\n" +
                "<p class=MsoNormal><b><u><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:black;mso-font-kerning:0pt'>若因手机号变动或者相关资料更新不及时而造成的损失，示例企业概不负责</span></u></b>。</p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>您可授权示例企业向第三方透露其个人资料，否则示例企业不能公开您的所有个人资料。以下情况除外：</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
                "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'><span style='mso-spacerun:yes'>&nbsp;</span>(1)</span><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>用户要求示例企业或授权某人透露这些信息。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
                "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'><span style='mso-spacerun:yes'>&nbsp;</span>(2)</span><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>相应的法律、法规要求及程序服务需要示例企业提供会员卡的个人资料。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
                "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
                "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>您在享用示例电站</span><span lang=EN-US\n" +
                "style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
                "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
                "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>各项服务的同时，即同意接受示例电站</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
                "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
                "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>提供的各类信息服务。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal><b><u><span style='font-size:9.0pt;font-family:宋体;\n" +
                "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
                "Tahoma;color:black;mso-font-kerning:0pt'>示例企业对由于移动通信网络的故障、技术缺陷、覆盖范围限制、不可抗力、计算机病毒、黑客攻击、用户所在位置、用户关机或其他非示例企业技术能力范围内的事因等造成的会员信息的内容丢失、出现乱码、错误接收、无法接收、迟延接收不承担责任</span></u></b>。</p>\n" +
                "\n" +
                "<p class=MsoNormal><span style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:\n" +
                "Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'>会员卡管理如发生变动，示例企业将会通过</span><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>网站公告、</span></u></b><b><u><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:black;mso-font-kerning:0pt'>APP</span></u></b><b><u><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>站内信通知</span></u></b><span\n" +
                "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
                "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>等形式公示修改内容。如果不同意示例企业对<span\n" +
                "class=GramE>本服务</span>条款所做的修改，您有权注销示例电站</span><span lang=EN-US\n" +
                "style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
                "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
                "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>用户，否则视为接受本条款的变动。</span><span\n" +
                "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal><span style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:\n" +
                "Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;\n" +
                "mso-font-kerning:0pt'>示例企业保留对会员卡服务条款的修改权及解释权。</span><span lang=EN-US\n" +
                "style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
                "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
                "\n" +
                "<p class=MsoNormal><span lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";\n" +
                "mso-fareast-font-family:宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p>&nbsp;</o:p></span></p>\n" +
                "\n" +
                "</div>");

        // The title goes under "intent_key_html_title", alongside the HTML extra.
        intent.putExtra("intent_key_html_title", "会员卡协议");
        startActivity(intent);
    }

    /**
     * Shows the SMS serial number from a successful code reply. An empty value shows a toast
     * instead and leaves the label unchanged.
     */
    private void updateView(IcbcAuthCode icbcAuthCode) {
        // TextUtils.isEmpty is true for both null and "", so either case takes the toast branch.
        if (!TextUtils.isEmpty(icbcAuthCode.getSms_ser_no())) {
            tvSmsSerNo.setText("短信编号为：" + icbcAuthCode.getSms_ser_no());
        } else {
            ToastUtils.showShortToast("短信编号为空");
        }
    }


    /**
     * Nothing changes resend between the two checks, since this handler and the timer callbacks
     * all run on the main thread. Each tap therefore sends exactly one request: the first-send
     * request until a countdown has finished, and the resend request afterward.
     */
    @OnClick(R.id.btn_get_auth_code)
    public void btnGetAuthCodeClick() {
        if (resend) {
            getServerReSendAuthCode();
        }

        if (!resend) {
            getServerAuthCode();
        }

    }

    /**
     * Checks run in order: the agreement checkbox first, then the code. For example, "  1234 " is
     * trimmed to "1234" and sent, while "   " trims to empty and only a toast appears.
     */
    @OnClick(R.id.btn_next)
    public void btnNext() {
        // An unchecked box stops here with a toast, before the code field is even read.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showShortToast("请先同意会员卡协议");
        } else {
            String trim = etAuthCode.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                serverCheckIcbcSmsCode(trim);
            } else {
                ToastUtils.showShortToast("验证码为空");
            }
        }

    }

    /**
     * Closes the screen without sending anything; onDestroy then cancels any running countdown.
     */
    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }
}
