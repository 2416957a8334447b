/*
 * Shows a protocol text handed over by the starting intent. The title extra goes into the app bar,
 * the HTML extra is rendered through Html.fromHtml into a TextView, and the back frame closes the
 * screen.
 */
package com.example.zmbp.mzsenyuan.icbcPay.pay.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;

/**
 * 协议页面：显示传入的HTML协议（intent_key_html_str）和标题（intent_key_html_title）
 */
public class IcbcJftWalletProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findView calls below, since they look their views up
        // in it.
        setContentView(R.layout.activity_icbc_jft_wallet_protocol);
        showContent();
        Intent intent = getIntent();
        ((TextView) findView(R.id.tv_app_bar_title)).setText(intent.getStringExtra("intent_key_html_title"));
        ((Toolbar) findView(R.id.toolbar)).setBackgroundColor(getResources().getColor(R.color.blue));
        ((TextView) findView(R.id.tv_protocol)).setText(Html.fromHtml(intent.getStringExtra("intent_key_html_str")));
        // Only this frame leads back; it finishes the activity and returns to whatever screen
        // started it.
        findView(R.id.fl_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
