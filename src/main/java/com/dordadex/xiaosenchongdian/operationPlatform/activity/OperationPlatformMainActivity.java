/*
 * Shows the operation platform's home screen: a three-column grid of six tiles, where a tap opens
 * the matching management screen by its position. The toolbar's logout item asks for confirmation,
 * then clears SharedPreUtil and opens LoginActivity. login posts a signed request with fixed
 * credentials and, on success, stores phone, token and id in SharedPreUtil, which are the values
 * the management screens read to sign their own requests. initData must fill platformItems before
 * initview hands that list to the adapter.
 */
package com.dordadex.xiaosenchongdian.operationPlatform.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.operationPlatform.adapter.OperationPlatformMainAdapter;
import com.dordadex.xiaosenchongdian.operationPlatform.model.PlatformItem;
import com.dordadex.xiaosenchongdian.operationPlatform.model.bean.ResultBean;
import com.dordadex.xiaosenchongdian.operationPlatform.util.JsonUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.SharedPreUtil;
import com.dordadex.xiaosenchongdian.operationPlatform.util.UtilsMZ;
import com.dordadex.xiaosenchongdian.operationPlatform.util.digest.DigestUtils;
import com.dordadex.xiaosenchongdian.operationPlatform.view.GridItemDecoration;
import com.dordadex.xiaosenchongdian.ui.activity.LoginActivity;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class OperationPlatformMainActivity extends AppCompatActivity {
    /**
     * Holds the activity itself, set in onCreate, for the dialog's click handler, where this would
     * refer to the listener.
     */
    private Context context;
    private RecyclerView recvPlatform;
    private OperationPlatformMainAdapter operationPlatformMainAdapter;

    /**
     * Tile data; its order fixes which screen each grid position opens.
     */
    private List<PlatformItem> platformItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_platform_main);
        context = this;

        // initData runs before initview because the adapter is built with platformItems and would
        // get null if the list had not been created yet.
        initData();
        initview();
    }

    /**
     * Makes the toolbar the action bar and hides its title. The menu listener opens the logout
     * dialog for menu_logout and returns true for every item, so each click counts as handled.
     */
    private void initAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_oper);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationContentDescription(null);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_logout:
                        showLogoutDialog();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Creates the list only once; calling this again appends another six tiles instead of
     * replacing them.
     */
    private void initData() {
        if (platformItems == null) {
            platformItems = new ArrayList<>();
        }
        platformItems.add(new PlatformItem(R.mipmap.icon_device_manage, "设备管理"));
        platformItems.add(new PlatformItem(R.mipmap.icon_warn_manage, "告警管理"));
        platformItems.add(new PlatformItem(R.mipmap.icon_finance_manage, "财务管理"));
        platformItems.add(new PlatformItem(R.mipmap.icon_data_manage, "数据分析"));
        platformItems.add(new PlatformItem(R.mipmap.icon_operation_manage, "运营管理"));
        platformItems.add(new PlatformItem(R.mipmap.icon_platform_map, "地图"));
    }

    private void initview() {
        initAppBar();
        recvPlatform = (RecyclerView) findViewById(R.id.recv_platform);
        // Three columns with six tiles give two rows.
        recvPlatform.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recvPlatform.addItemDecoration(new GridItemDecoration(this));
        operationPlatformMainAdapter = new OperationPlatformMainAdapter(R.layout.operation_platform_main_item, platformItems);
        recvPlatform.setAdapter(operationPlatformMainAdapter);
        operationPlatformMainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(position);
            }
        });
    }

    /**
     * Ignores taps when the list is empty or when the tile lacks an icon or a title. The switch
     * keys on position, so cases 0 to 5 must follow the add order in initData. For example,
     * position 2 is the third tile, 财务管理, and opens FinanceManageActivity, while position 3 only
     * shows a toast.
     */
    private void itemClick(int position) {
        if (platformItems == null || platformItems.size() <= 0) {
            return;
        }
        PlatformItem platformItem = platformItems.get(position);
        if (platformItem == null || platformItem.getSrc() == 0 || TextUtils.isEmpty(platformItem.getTitle())) {
            return;
        }

        switch (position) {
            case 0:
                // 设备管理
                startActivity(new Intent(OperationPlatformMainActivity.this, DeviceManageActivity.class));
                break;
            case 1:
                // 告警管理
                startActivity(new Intent(OperationPlatformMainActivity.this, WarnManageActivity.class));
                break;
            case 2:
                // 财务管理
                startActivity(new Intent(OperationPlatformMainActivity.this, FinanceManageActivity.class));
                break;
            case 3:
                // 数据分析
                ToastUtils.showShortToast("正在开发");
                break;
            case 4:
                // 运营管理
                startActivity(new Intent(OperationPlatformMainActivity.this, OperationMangeActivity.class));
                break;
            case 5:
                // 地图
                startActivity(new Intent(OperationPlatformMainActivity.this, MapActivity.class));
                break;
        }
    }

    /**
     * Signs with an empty key because no token exists before login. The password is sent as the
     * DigestUtils.shaHex digest of a fixed string, and no emp_guid is posted.
     */
    private void login() {
        Map<String, String> relevantInfo = new HashMap<>();

        String data = "";
        String sign = "";
        try {
            String s = "PASSWORD_PLACEHOLDER" + "admin";
            String pwd = DigestUtils.shaHex(s);  //密文
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", "admin");
            jsonObject.put("pwd", pwd);
            jsonObject.put("type", 2);
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");
            data = jsonObject.toJSONString();

            relevantInfo.put("data", data);
            relevantInfo.put("code", "login");
            sign = SignUtil.generateSignature(relevantInfo, "");
        } catch (Exception e) {
            e.printStackTrace();
            UtilsMZ.showToast(getApplicationContext(), "校验参数失败");
            return;
        }

        OkHttpUtils.post()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi")
                .addParams("code", "login")
                .addParams("data", data)
                .addParams("sign", sign)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilsMZ.showToast(getApplicationContext(), "请检查网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ResultBean resultBean = JSONObject.parseObject(response, ResultBean.class);
                            // On code 0 the success toast appears before message is read. A field
                            // that is not a String makes its cast throw, and the catch then
                            // reports a data error after that toast. Nothing is stored when
                            // message is null.
                            if (resultBean.getCode() == 0) {
                                UtilsMZ.showToast(getApplicationContext(), "登录成功");
                                if (resultBean.getMessage() != null) {
                                    Map<String, Object> stringObjectMap = JsonUtil.convertJsonStrToMap(resultBean.getMessage().toString());
                                    String phone = (String) stringObjectMap.get("phone");
                                    String token = (String) stringObjectMap.get("token");
                                    String uid = (String) stringObjectMap.get("id");
                                    SharedPreUtil instance = SharedPreUtil.getInstance(getApplicationContext());
                                    instance.setPhoneNum(phone);
                                    instance.setToken(token);
                                    instance.setUid(uid);
                                    instance.setIsLogin(true);
                                }
                            } else {
                                // A failure code with a null message shows no toast.
                                if (resultBean.getMessage() != null) {
                                    UtilsMZ.showToast(getApplicationContext(), "登录失败:" + resultBean.getMessage().toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UtilsMZ.showToast(getApplicationContext(), "请求数据异常");
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * menu_logout is consumed here with no action of its own; other items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_logout:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * 显示登出弹出框
     */
    private void showLogoutDialog() {
        // Cancel only closes the dialog. Confirm calls SharedPreUtil's clear, opens LoginActivity
        // with request code 10 and finishes this screen.
        new AlertDialog.Builder(this)
                .setTitle("是否确定退出登录!!!")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除已经存储的信息
                        SharedPreUtil instance = SharedPreUtil.getInstance(context);
                        instance.clear();
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivityForResult(intent, 10);
                        finish();
                    }
                })
                .create().show();

    }
}
