/*
 * Shows the invoice application form for a set of orders chosen earlier, then submits it to the
 * server. onCreate binds the views and reads the amount and the selected-order map from the
 * launching intent. It closes the screen when either value is missing, and otherwise initView
 * shows the amount and sets the title row from the type buttons. The submit button turns the radio
 * buttons into numeric type and attribute codes, checks the required text, joins the map keys into
 * an id list and sends the parameters. On success the screen returns RESULT_OK to its caller and
 * closes; on error it only drops the progress dialog.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.param.GenInvoiceParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请发票页面
 */
public class ApplyInvoiceActivity extends BaseActivity {


    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_personal_invoice)
    RadioButton rbPersonalInvoice;
    @BindView(R.id.rb_company_invoice)
    RadioButton rbCompanyInvoice;
    @BindView(R.id.rb_normal_invoice)
    RadioButton rbNormalInvoice;
    @BindView(R.id.rb_special_invoice)
    RadioButton rbSpecialInvoice;
    @BindView(R.id.ll_company_invoice)
    LinearLayout llCompanyInvoice;
    @BindView(R.id.ll_tax_title)
    LinearLayout llTaxTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_tax_num)
    EditText etTaxNum;
    @BindView(R.id.et_tax_title)
    EditText etTaxTitle;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.et_receive_address)
    EditText etReceiveAddress;
    @BindView(R.id.et_receive_tel)
    EditText etReceiveTel;
    @BindView(R.id.btn_apply_invoice)
    Button btnApplyInvoice;
    private Unbinder unbinder;
    /**
     * Amount passed in the intent. It stays empty if the extra is absent, and getIntentData then
     * closes the screen.
     */
    private String money = "";
    /**
     * Orders selected by the caller. Only the keys are used, as the comma-joined ids sent with the
     * request.
     */
    private HashMap<String, String> selectMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_invoice);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        unbinder = ButterKnife.bind(this);
        showContent();
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("money")) {
                money = intent.getStringExtra("money");
            }
            if (intent.hasExtra("selectMap")) {
                selectMap = (HashMap<String, String>) intent.getSerializableExtra("selectMap");
            }
        }
        // getStringExtra can return null when the extra holds null, hence the explicit null check.
        // finish() does not end onCreate, so initView still runs after this.
        if (money == null || TextUtils.isEmpty(money) || selectMap == null || selectMap.size() <= 0) {
            ToastUtils.showShortToast("获取订单数据错误，请重新选择");
            finish();
        }
    }

    private void initView() {
        tvAppBarTitle.setText(R.string.apply_for_invoice);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        // Matches the tax title row to whichever type button the layout starts with checked. If
        // neither is checked, the row keeps its layout visibility.
        if (rbPersonalInvoice.isChecked()) {
            setLLPersonalInvoiceVisiable(true);
        }
        if (rbCompanyInvoice.isChecked()) {
            setLLPersonalInvoiceVisiable(false);
        }
        tvMoney.setText(money + "元");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.rb_company_invoice)
    public void rbCompanyInvoice() {
        setLLPersonalInvoiceVisiable(false);
    }

    @OnClick(R.id.rb_personal_invoice)
    public void rbPersonalInvoice() {
        setLLPersonalInvoiceVisiable(true);
    }

    /**
     * true means personal: the tax title row is hidden and its text cleared, so a title typed
     * earlier for a company is not sent. false shows the row for a company invoice.
     */
    private void setLLPersonalInvoiceVisiable(boolean bVisiable) {
        if (bVisiable) {
            llTaxTitle.setVisibility(View.GONE);
            etTaxTitle.setText("");
        } else {
            llTaxTitle.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @OnClick(R.id.btn_apply_invoice)
    public void btnApplyInvoiceClick() {
        genInvoiceParam();
    }

    private void genInvoiceParam() {
        // Codes: type is personal 1, company 2, neither 0; attribute is normal 1, special 2,
        // neither 0. For example, company plus special gives type 2 and attribute 2, sent as the
        // strings "2" and "2".
        int type, attribute;
        //发票类型
        if (rbPersonalInvoice.isChecked()) {
            type = 1;
        } else {
            type = 0;
        }
        // Checked after the personal test so that a company selection overrides the default 0.
        if (rbCompanyInvoice.isChecked()) {
            type = 2;
        }
        //发票属性
        if (rbNormalInvoice.isChecked()) {
            attribute = 1;
        } else {
            attribute = 0;
        }
        if (rbSpecialInvoice.isChecked()) {
            attribute = 2;
        }

        String dutyNum = etTaxNum.getText().toString().trim();
        String title = etTaxTitle.getText().toString().trim();
        String name = etReceiver.getText().toString().trim();
        String address = etReceiveAddress.getText().toString().trim();
        String tel = etReceiveTel.getText().toString().trim();
        //发票抬头，发票类型为公司时必填
        if (type == 2) {
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShortToast("请输入完整信息");
                return;
            }
        }
        // Tax number, receiver, address and phone are required for every type. They are trimmed
        // first, so input made only of spaces is rejected.
        if (TextUtils.isEmpty(dutyNum) || TextUtils.isEmpty(name) ||
                TextUtils.isEmpty(address) || TextUtils.isEmpty(tel)) {
            ToastUtils.showShortToast("请输入完整信息");
            return;
        }

        GenInvoiceParam param = new GenInvoiceParam();
        param.setIds(getSelectedIds(selectMap));
        param.setMoney(money);
        param.setType(type + "");
        param.setAttribute(attribute + "");
        param.setDuty_num(dutyNum);
        param.setTitle(title);
        param.setName(name);
        param.setAddress(address);
        param.setTel(tel);

        serverGenInvoice(param.getJsonParam());
    }

    /**
     * Joins the map keys with commas, then deletes the trailing comma. Keys "12" and "15" give
     * "12,15" or "15,12", since HashMap iteration order is not fixed. A null or empty map gives an
     * empty string.
     */
    private String getSelectedIds(HashMap<String, String> map) {
        String ids = "";
        if (map != null && map.size() > 0) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                ids += (String) entry.getKey() + ",";
            }
            StringBuilder builder = new StringBuilder(ids);
            builder.deleteCharAt(builder.length() - 1);
            ids = builder.toString();
        }
        return ids;
    }

    private void serverGenInvoice(JSONObject jsonObject) {
        showProgressDialog(this);
        // encrytData builds the request map from the JSON and the "apply_invoice" label.
        Map<String, String> map = encrytData(jsonObject, "apply_invoice");
        // The request runs on an IO thread and its callbacks run on the main thread, because they
        // touch the dialog and the activity. The subscription is handed to addSubscription.
        addSubscription(HttpClient.Builder.getAppService().serverGenInvoice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String message, int code) {
                        // An error only closes the dialog, leaving the form filled so the user can
                        // submit again.
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        hideProgressDialog();
                        ToastUtils.showShortToast("申请发票成功，请等待工作人员审核");
                        setActivityResult();
                    }
                })
        );
    }

    private void setActivityResult() {
        // RESULT_OK tells the calling screen that an invoice was applied for.
        setResult(RESULT_OK);
        finish();
    }
}
