/*
 * Shows a static help page with no network or data access. initView sets up the toolbar and back
 * button by hand with findViewById. It then fills two text views with styled help text built from
 * HTML strings, and the cached views are the only state it keeps.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;

/**
 * 使用帮助
 */
public class UsingHelpActivity extends AppCompatActivity {

    private LinearLayout llToolBar;
    private FrameLayout flAppBarBack;
    private TextView tvAppBarTitle;
    private TextView tvUsingHelpTitle;
    private TextView tvUsingHelp;

    private void initView(){
        // The toolbar is looked up inside the app_bar_using_help container rather than the whole
        // window, so its id is resolved within that container.
        llToolBar = (LinearLayout) findViewById(R.id.app_bar_using_help);
        Toolbar toolbar = (Toolbar) llToolBar.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        flAppBarBack = (FrameLayout) findViewById(R.id.fl_title_back);
        // The title-bar back frame simply finishes the activity, returning to whatever screen
        // started it.
        flAppBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvAppBarTitle = (TextView) findViewById(R.id.tv_app_bar_title);
        tvAppBarTitle.setText("使用帮助");

        tvUsingHelpTitle = (TextView) findViewById(R.id.tv_using_help_title);
        tvUsingHelp = (TextView) findViewById(R.id.tv_using_help);
        // Html.fromHtml turns the markup into styled text, so the title shows bold, enlarged and
        // black rather than as raw tags.
        tvUsingHelpTitle.setText(Html.fromHtml("<p><strong><big><font color=#000000>绿程APP使用帮助</font></big></strong></p>"));

        // Runs of &nbsp indent the first line of each paragraph, since HTML collapses ordinary
        // spaces. <p> blocks open a new section heading, and <br> breaks lines within a section.
        Spanned msp = Html.fromHtml("<p><strong><font color=#000000>注册和充值</font></strong></p>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp "
                + "打开绿程APP，点击“现在注册”根据提示进行账号注册，注册登录成功后，点击“我的”进行充值，新注册的用户余额大于5元方可启动充电。"
                +"<p><strong><font color=#0000000>查找充电设备</font></p></strong>&nbsp"
                +"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 点击“地图”，附近所有的充电站位置都将标注出来，点击充电站图标会显示充电站基础信息，点击“详情”可以看到该站的详情和终端信息，根据自己的需要选择指定充电站，可以进行导航，准确到达充电站，选择空闲充电设备进行充电。"
                +"<p><strong><font color=#000000>如何启动充电</font></p></strong>&nbsp"
                +"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 点击“充电”，扫描充电桩上的二维码，进入充电设置页面，可以设置时长充电、设置金额充电和自由充电三种模式进行充电。<br>"
                +"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp 通过站，直接选择终端，进入充电设置页面，可以设置时长充电、设置金额充电和自由充电三种模式进行充电。"
                +"<p><strong><font color=#000000>充电模式说明</font></strong></p>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp "
                +"自由充电模式：不设置充电时长和不设置充电金额启动充电，自由充电。<br>"
                +"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp "
                +"设置时长充电模式：通过设置充电时长，进行定时充电。<br>"
                +"&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp "
                +"设置金额进行充电：通过设置充电金额，进行定额充电。"
                +"<p><strong><font color=#0000000>紧急处理说明</font></strong></p>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp  "
                +"在使用充电桩进行充电过程中，发生问题或者故障，请按急停按钮或者联系客服指导操作。");

        // msp is a Spanned, so setText keeps the bold headings, colours, line breaks and indents
        // produced by fromHtml.
        tvUsingHelp.setText(msp);

    }


    /**
     * The layout must be set before initView, since every lookup there searches the content view
     * and would otherwise find nothing.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_using_help);
        initView();
    }
}
