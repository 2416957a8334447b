package com.icbc.ndf.jft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.zmbp.mzsenyuan.R;
import com.icbc.ndf.jft.item.DataBean;
import com.icbc.ndf.jft.item.DisplayBean;

/**
 * Stand-in for the ICBC JFT pay SDK's pay screen (payment is billing: this stand-in never pays).
 * It shows the order of the pay JSON (a DataBean as JSON) and its pay button always ends unpaid:
 * "支付未完成", result RESULT_CANCELED with extra "pay_result" = "未支付". Back gives RESULT_CANCELED too.
 */
public class PayActivity extends Activity {

    public static final int REQUEST_CODE = 0x1CBC;
    public static final String EXTRA_PAY_DATA = "pay_data";
    public static final String EXTRA_PAY_RESULT = "pay_result";

    /** Opens the pay screen for the order; the answer comes back in onActivityResult under REQUEST_CODE. */
    public static void open(Activity activity, String payJson) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra(EXTRA_PAY_DATA, payJson), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jftpay_activity);
        setTitle("支付");
        setResult(RESULT_CANCELED);
        DataBean data;
        try {
            data = JSON.parseObject(getIntent().getStringExtra(EXTRA_PAY_DATA), DataBean.class);
        } catch (RuntimeException e) {
            data = null;
        }
        final TextView status = (TextView) findViewById(R.id.jftpay_status);
        Button pay = (Button) findViewById(R.id.jftpay_pay);
        DisplayBean display = data == null ? null : data.displayData;
        if (display == null) {
            status.setText(data == null || data.return_msg == null ? "订单信息有误" : data.return_msg);
            pay.setEnabled(false);
            return;
        }
        ((TextView) findViewById(R.id.jftpay_amount)).setText("订单金额：" + display.order_amt + "元");
        ((TextView) findViewById(R.id.jftpay_goods)).setText(display.mer_name + " " + display.goods_name);
        pay.setOnClickListener(v -> {
            status.setText("支付未完成");
            Toast.makeText(this, "未支付", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_PAY_RESULT, "未支付"));
            finish();
        });
    }
}
