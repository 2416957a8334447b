/*
 * Shows and edits the signed-in user's profile: nickname, name, sex, birth date and head icon. On
 * creation it requests the profile from the server and writes the fields into the text views. Each
 * row opens an editor whose result is written back into those views: a child activity for nickname
 * and name, wheel dialogs for sex and date, and an image picker for the icon. The submit button
 * reads the views back, maps the sex label to a code and sends everything in one request. The head
 * icon is instead uploaded as soon as a picture is chosen, so the text views are the only state
 * shared between loading, editing and submitting.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.app.AppConstant;
import com.dordadex.xiaosenchongdian.bean.param.SubmittePersonDataParam;
import com.dordadex.xiaosenchongdian.bean.upbean.BaseDataObject;
import com.dordadex.xiaosenchongdian.bean.upbean.UserInfoBean;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.widget.wheelview.Common;
import com.dordadex.xiaosenchongdian.ui.widget.wheelview.DateBottomDialog;
import com.dordadex.xiaosenchongdian.ui.widget.wheelview.TimeRange;
import com.dordadex.xiaosenchongdian.ui.widget.wheelview.WheelView;
import com.dordadex.xiaosenchongdian.utils.SPUtils;
import com.dordadex.xiaosenchongdian.utils.SignUtil;
import com.dordadex.xiaosenchongdian.utils.ToastUtils;
import com.dordadex.xiaosenchongdian.utils.glideutil.GlideCircleTransform;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yongchun.library.view.ImageSelectorActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalInforActivity extends BaseActivity{



    @BindView(R.id.fl_title_back)
    FrameLayout flTitleBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_app_bar_title)
    TextView tvAppBarTitle;
    @BindView(R.id.fl_tv_app_bar)
    FrameLayout flTvAppBar;
    @BindView(R.id.tv_app_bar)
    TextView tvAppBar;

    @BindView(R.id.iv_head_icon)
    ImageView ivHeadIcon;

    @BindView(R.id.rl_head_icon)
    RelativeLayout rlHeadIcon;
    @BindView(R.id.iv_head_icon_more)
    ImageView ivHeadIconMore;

    @BindView(R.id.tv_nickname_content)
    TextView tvNickNameContent;

    @BindView(R.id.tv_name_content)
    TextView tvNameContent;

    @BindView(R.id.tv_sextype_content)
    TextView tvSexTypeContent;

    @BindView(R.id.tv_birthday_content)
    TextView tvBirthDayContent;

    /**
     * Created in onCreate before any click can arrive; the head icon click checks it for null
     * anyway.
     */
    private RxPermissions rxPermissions;
    /**
     * Request code for the runtime permission request made in the branch where storage permission
     * was refused.
     */
    private static final int OPEN_SET_REQUEST_CODE = 17;

    /**
     * Wheel items for the sex dialog; the labels must match the ones submittePersonInfor and
     * updatePersoninfor compare against, or the sex is sent or shown as an empty string.
     */
    private final static String[] SEXSTRINGS = {"男", "女", "保密"};
    /**
     * Request codes for the modify activity; they must stay distinct from each other and from
     * 0x42, because onActivityResult tells results apart only by this code.
     */
    private final int REQUEST_NICKNAME = 0;
    private final int REQUEST_NAME = 1;
    /**
     * Kept in a field so the date dialog's OK and Cancel listeners can dismiss whichever dialog is
     * currently stored, and so a second tap does not stack another dialog while one is showing.
     */
    private DateBottomDialog bottomDialog;


    @OnClick(R.id.fl_title_back)
    public void flTitleBack() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_infor);
        // Views are bound before showContent and initView because initToolBar writes to bound
        // fields.
        ButterKnife.bind(this);
        showContent();
        initView();

        // Created before the profile request so the head icon click can use it as soon as the
        // screen is interactive.
        rxPermissions = new RxPermissions(this);
        //获取个人信息
        loadDataPersonInfor();
    }

    private void getServerPersonInfor(JSONObject jsonObject) {
        showProgressDialog(this);
        // The JSON payload and the action code "get_user_info" go through encrytData from
        // BaseActivity to become the request parameters.
        Map<String, String> params = encrytData(jsonObject, "get_user_info");
        // Work runs on the IO scheduler and results come back on the main thread, so
        // updatePersoninfor may touch views directly.
        Subscription sub = HttpClient.Builder.getAppService().serverGetPersonInfor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<UserInfoBean>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(UserInfoBean result) {
                        hideProgressDialog();
                        if (result != null) {
                            updatePersoninfor(result);
                        }
                    }
                });
        // The subscription is handed to BaseActivity through addSubscription.
        addSubscription(sub);

    }

    private void initView() {
        initToolBar();
    }


    //加载个人信息
    private void loadDataPersonInfor() {
        JSONObject jsonObject = new JSONObject();
        // The payload carries only the current time in milliseconds as a string.
        jsonObject.put("tempstamp", System.currentTimeMillis() + "");
        getServerPersonInfor(jsonObject);
    }

    /**
     * Range that bounds the date wheels: from a fixed 1900-01-01 to the moment the dialog opens,
     * so the wheels are built for dates up to today.
     */
    private TimeRange getTimeRange() {
        Calendar calendar = Calendar.getInstance();
        Date startDate = Common.dateFromCommonStr("1900-01-01");
        TimeRange timeRange = new TimeRange();
        timeRange.setStart_time(startDate);
        timeRange.setEnd_time(calendar.getTime());
        return timeRange;
    }

    private void initToolBar() {
        tvAppBarTitle.setText(R.string.personal_infor);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        tvAppBar.setText("提交");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or editor leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 0x42 is the request code gotoSelectImg starts the image picker with; only the first
            // path in "outputList" is used, and the upload starts only if that file exists.
            if (requestCode == 0x42) {
                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                final File file = new File(outputList.get(0));
                if (file.exists()) {
                    postFile(file);
                }
            }

            // Both editors return their new text under "settingValue"; a null extra leaves the
            // view unchanged, while an empty string replaces the text.
            if (requestCode == REQUEST_NICKNAME) {
                String settingValue = data.getStringExtra("settingValue");
                if (settingValue != null) {
                    //更新昵称
                    tvNickNameContent.setText(settingValue);

                }
            }

            if (requestCode == REQUEST_NAME) {
                String settingValue = data.getStringExtra("settingValue");
                if (settingValue != null) {
                    //更新姓名
                    tvNameContent.setText(settingValue);
                }
            }
        }

    }

    @OnClick(R.id.tv_app_bar)
    public void tvAppBarClick() {
        submittePersonInfor();
    }

    /**
     * Collects the current text of the four views and turns it into the submit payload. The sex
     * label is mapped by three ternaries, each overriding the previous one only on a match: "女"
     * gives "2", while text matching none of the three labels, such as an empty view after a
     * failed load, leaves "".
     */
    private void submittePersonInfor() {
        String nickName = tvNickNameContent.getText().toString().trim();
        String name = tvNameContent.getText().toString().trim();
        String sexText = tvSexTypeContent.getText().toString().trim();
        String tempSex = "";
        tempSex = "男".equals(sexText) ? "1" : tempSex;
        tempSex = "女".equals(sexText) ? "2" : tempSex;
        tempSex = "保密".equals(sexText) ? "3" : tempSex;
        String birthDate = tvBirthDayContent.getText().toString().trim();

        SubmittePersonDataParam param = new SubmittePersonDataParam();
        param.setNickName(nickName);
        param.setName(name);
        param.setSex(tempSex);
        param.setBirthDate(birthDate);

        // getJsonParam turns the collected fields into the JSON that serverSubmitePersoninfor
        // sends.
        serverSubmitePersoninfor(param.getJsonParam());
    }


    //头像
    @OnClick(R.id.rl_head_icon)
    public void setRlHeadIconClick() {
        if (rxPermissions != null) {
            // requestEach emits one Permission per requested permission, so with one permission
            // the consumer runs once per click.
            rxPermissions.requestEach(android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    // Granted opens the picker for a single image; refused with the rationale flag
                    // set only shows a toast; refused otherwise requests the permission again on
                    // API 23 and above.
                    if (permission.granted) {
                        // 用户已经同意该权限
                        selectImage(1, 2, true, true, true);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        ToastUtils.showShortToast("请打开读写存储SD卡权限");
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, OPEN_SET_REQUEST_CODE);
                        }

                    }
                }
            });

        }

    }

    //昵称
    @OnClick(R.id.rl_nickname)
    public void rlNickNameClick() {
        // Both text editors start with an empty default value rather than the text currently
        // shown.
        goModifyActivity(REQUEST_NICKNAME, "修改昵称", "昵称", "", "请输入昵称");
    }

    //姓名
    @OnClick(R.id.rl_name)
    public void rlNameClick() {
        goModifyActivity(REQUEST_NAME, "修改姓名", "姓名", "", "请输入姓名");
    }

    //性别
    @OnClick(R.id.rl_sextype)
    public void rlSexTypeClick() {
        showSexSelectDialog();
    }

    //出生日期
    @OnClick(R.id.rl_birthday)
    public void rlBirthDayClick() {
        showDateSelectDialog();
    }

    private void showSexSelectDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.sex_select_dialog_layout, null);
        final WheelView sexWheel = (WheelView) view.findViewById(R.id.sexWheel_view_wv);
        // The wheel starts on index 0, the first label, whatever sex is currently shown; the
        // selection listener does nothing, and the value is read only when the dialog is
        // confirmed.
        sexWheel.setItems(Arrays.asList(SEXSTRINGS), 0);
        sexWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {

            }
        });
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setView(view)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), "性别: " + sexWheel.getSelectedItem(), Toast.LENGTH_SHORT).show();

                        //修改性别
                        tvSexTypeContent.setText(sexWheel.getSelectedItem());
                    }
                }).show();
    }

    private void showDateSelectDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.datetime_dialog_select_layout, null);
        final WheelView yearWheel = (WheelView) view.findViewById(R.id.wv1);
        final WheelView monthWheel = (WheelView) view.findViewById(R.id.wv2);
        final WheelView dayWheel = (WheelView) view.findViewById(R.id.wv3);
        final TimeRange timeRange = getTimeRange();
        // Years come from the time range; 90 is the initially selected index of that list, and
        // months and days start at index 0.
        yearWheel.setItems(Common.buildYears(timeRange), 90);
        monthWheel.setItems(Common.buildMonthListStart(timeRange), 0);
        dayWheel.setItems(Common.buildDaysListStart(timeRange), 0);
        // Changing the year rebuilds the month list and then the day list, in that order, because
        // buildDaysByMonth reads the month wheel's current selection; both are reset to their
        // first item.
        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                ArrayList monthArr = Common.buildMonthByYear(yearWheel, timeRange);
                monthWheel.setItems(monthArr, 0);
                ArrayList daysArr = Common.buildDaysByMonth(yearWheel, monthWheel, timeRange);
                dayWheel.setItems(daysArr, 0);
            }
        });

        // Changing the month rebuilds only the day list for the selected year and month and
        // selects its first day.
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                ArrayList daysArr = Common.buildDaysByMonth(yearWheel, monthWheel, timeRange);
                dayWheel.setItems(daysArr, 0);
            }
        });

        final TextView ok = (TextView) view.findViewById(R.id.tv_ok);
        final TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // The three selected items are joined with no separator, parsed back into a Date
                // by Common.dateFromDateStr and formatted again by Common.DateToDateStr, so the
                // stored text has whatever format Common produces.
                String dateStr = yearWheel.getSelectedItem() + "" + monthWheel.getSelectedItem() + "" + dayWheel.getSelectedItem();

                String strNowYearDate = Common.DateToDateStr(Common.dateFromDateStr(dateStr));
                tvBirthDayContent.setText(strNowYearDate);
                Toast.makeText(getApplicationContext(), "出生日期: " + strNowYearDate, Toast.LENGTH_SHORT).show();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // A new dialog is built only when none exists or the stored one is not showing; otherwise
        // the freshly inflated view is dropped and the open dialog stays as it is.
        if (bottomDialog == null || !bottomDialog.isShowing()) {
            bottomDialog = new DateBottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(view);
            bottomDialog.show();
        }
    }

    /**
     * Starts the modify activity with the caption, label, default and hint as string extras; the
     * request code comes back in onActivityResult and decides which text view receives
     * "settingValue".
     */
    private void goModifyActivity(int REQUEST_CODE, String title, String label, String defaultValue, String hintText) {
        Intent intent = new Intent(this, PersonInfoModifyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("label", label);
        intent.putExtra("defaultValue", defaultValue);
        intent.putExtra("hintText", hintText);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void selectImage(int maxSelectNum, int SelectMode, boolean ShowCamera, boolean EnablePreview, boolean EnableCrop) {
        gotoSelectImg(maxSelectNum, SelectMode, ShowCamera, EnablePreview, EnableCrop);
    }

    private void gotoSelectImg(int maxSelectNum, int SelectMode, boolean ShowCamera, boolean EnablePreview, boolean EnableCrop) {
        Intent intent = new Intent(this, ImageSelectorActivity.class);
        intent.putExtra("MaxSelectNum", maxSelectNum);
        intent.putExtra("SelectMode", SelectMode);
        intent.putExtra("ShowCamera", ShowCamera);
        intent.putExtra("EnablePreview", EnablePreview);
        intent.putExtra("EnableCrop", EnableCrop);
        // The image picker is started with 0x42, the code onActivityResult checks for.
        startActivityForResult(intent, 0x42);
    }

    /**
     * Uploads the chosen file as the new head icon. Without a stored uid and token it shows a
     * toast and sends nothing. The signature is computed by SignUtil over exactly the three
     * parameters code, data and emp_guid with the token as key, and the same values are then
     * repeated in the URL query.
     */
    private void postFile(final File file) {
        String uId = SPUtils.getString("spkey_uid", "");
        String token = SPUtils.getString("spkey_token", "");
        if (TextUtils.isEmpty(uId) || TextUtils.isEmpty(token)) {
            ToastUtils.showShortToast("请退出后重新登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String dataJsonString = "";
        String generateSignature = "";
        try {
            params.put("code", "upload_file");
            //Data 请求参数 把必传的Data都放到这来
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");

            // The JSON string is kept outside the try block because the URL below needs the exact
            // text that was signed.
            dataJsonString = jsonObject.toJSONString();
            params.put("data", dataJsonString);
            params.put("emp_guid", uId);

            generateSignature = SignUtil.generateSignature(params, token);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("校验参数失败");
            return;
        }


        showProgressDialog(this);
        // data is passed through Uri.encode so the braces and quotes of the JSON survive in the
        // query string, and the file itself is sent as the request body.
        OkHttpUtils.postFile()
                .url(AppConstant.serverUrl() + "mobile/normal.mobi?code=upload_file&data=" + Uri.encode(dataJsonString) + "&emp_guid=" + uId + "&sign=" + generateSignature)
                .file(file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure shows a toast and closes the progress dialog; the shown icon
                // stays unchanged.
                ToastUtils.showShortToast("上传服务器失败,检查网络");
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressDialog();
                // The response is parsed into BaseDataObject, where code 0 means success; any
                // other code shows the server message, or a generic failure text when the message
                // is null.
                BaseDataObject<Object> results = JSONObject.parseObject(response, BaseDataObject.class);
                if (results.getCode() != 0) {
                    if (results.getMessage() != null) {
                        ToastUtils.showShortToast(results.getMessage().toString());
                    } else {
                        ToastUtils.showShortToast("提交失败");
                    }
                } else {
                    ToastUtils.showShortToast("上传头像成功");
                    // The icon is loaded from the local file only while the activity is alive,
                    // because the callback can arrive after it has been destroyed and Glide
                    // rejects destroyed activities.
                    if (!isDestroyed()) {
                        showHeadIcon(file);
                    }
                }
            }
        });
    }

    //通过Retrofit上传图片
    private void postFileByRetrofit(File file) {
        String uId = SPUtils.getString("spkey_uid", "");
        String token = SPUtils.getString("spkey_token", "");
        if (TextUtils.isEmpty(uId) || TextUtils.isEmpty(token)) {
            ToastUtils.showShortToast("请退出后重新登录");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String dataJsonString = "";
        String generateSignature = "";
        try {
            params.put("code", "upload_file");
            //Data 请求参数 把必传的Data都放到这来
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tempstamp", System.currentTimeMillis() + "");

            dataJsonString = jsonObject.toJSONString();
            params.put("data", dataJsonString);
            params.put("emp_guid", uId);

            generateSignature = SignUtil.generateSignature(params, token);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("校验参数失败");
            return;
        }

        String upUrl = AppConstant.serverUrl() + "mobile/normal.mobi?code=upload_file&data=" + dataJsonString + "&emp_guid=" + uId + "&sign=" + generateSignature;


        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);


        Subscription sub = HttpClient.Builder.getAppService().serverUploadFile(upUrl,fileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideProgressDialog();
                    }
                });
        addSubscription(sub);
    }

    //更新UI布局
    private void updatePersoninfor(UserInfoBean userInfo) {
        String nickName = userInfo.getNickName();
        String name = userInfo.getName();
        String sex = userInfo.getSex();
        String usericon = userInfo.getUsericon();
        String birthDate = userInfo.getBirthDate();

        String tempSex = "";
        tempSex = "1".equals(sex) ? "男" : tempSex;
        tempSex = "2".equals(sex) ? "女" : tempSex;
        tempSex = "3".equals(sex) ? "保密" : tempSex;

        tvNickNameContent.setText(nickName);
        tvNameContent.setText(name);
        tvSexTypeContent.setText(tempSex);
        tvBirthDayContent.setText(birthDate);

        // The icon URL is loaded through Glide with a circular transform into the same view that
        // showHeadIcon fills after an upload.
        Glide.with(this).load(usericon).transform(new GlideCircleTransform(this)).into(ivHeadIcon);


    }

    //网络提交
    private void serverSubmitePersoninfor(JSONObject jsonObject) {
        showProgressDialog(this);
        Map<String, String> params = encrytData(jsonObject, "submit_user_info");
        Subscription sub = HttpClient.Builder.getAppService().serverSubmittePersonInfor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Object>() {
                    @Override
                    public void _onError(String message, int code) {
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        hideProgressDialog();
                        ToastUtils.showShortToast("提交成功");
                    }
                });
        addSubscription(sub);

    }

    /**
     * Shows the uploaded local file with the same circular transform used for the server icon, so
     * the new icon appears without reloading the profile.
     */
    private void showHeadIcon(File file) {
        Glide.with(this).load(file).transform(new GlideCircleTransform(this)).into(ivHeadIcon);
    }
}
