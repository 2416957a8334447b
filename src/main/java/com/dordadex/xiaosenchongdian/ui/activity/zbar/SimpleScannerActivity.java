/*
 * Shows a ZBar camera scanner with a custom viewfinder and returns a gun code to the caller as the
 * "guncode" extra with RESULT_OK, either from a decoded non-empty QR code or from text typed into
 * a dialog. initView builds the viewfinder frame, wires its toolbar, torch and manual-entry
 * controls through initScanView, then adds the scanner view to the container. The camera runs
 * between onResume and onPause. startCamera requests the CAMERA permission when it is missing, and
 * cameraRefused records a refusal so that resuming does not ask again. Opening the manual-entry
 * dialog stops the camera and hides the viewfinder; the dialog's buttons either restart scanning
 * or finish with the typed code.
 */
package com.dordadex.xiaosenchongdian.ui.activity.zbar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.szx.simplescanner.zbar.BarcodeFormat;
import cn.szx.simplescanner.zbar.Result;
import cn.szx.simplescanner.zbar.ZBarScannerView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.activity.MainActivity;
import com.dordadex.xiaosenchongdian.utils.DialogUtil;

/**
 * 简单的自定义扫码控件页面
 */
public class SimpleScannerActivity extends AppCompatActivity implements ZBarScannerView.ResultHandler {

    private static final String TAG = "SimpleScannerActivity";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare
     * against it, so any permission result updates cameraRefused.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 0;
    private ZBarScannerView zBarScannerView;
    /**
     * Holds the delayed "one more frame" requests posted by handleResult; stopCamera removes them
     * so none run after the camera is stopped.
     */
    private Handler handler = new Handler();
    private LinearLayout llToolbar;
    private Toolbar toolbar;
    /**
     * Mirrors the torch state; each click on the light button inverts both this flag and the
     * scanner's light, so they must start in agreement (off).
     */
    private boolean isLightOpen;
    private Dialog inputDialog;
    private EditText etInputNum;
    private String gunCode = "";
    /** The camera was refused in the permission dialog; resuming from it asks no more. */
    private boolean cameraRefused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scanner);
        initView();
    }

    /**
     * The controls are looked up inside the viewfinder's frame rather than the activity layout,
     * because the toolbar, torch and input buttons belong to that custom frame.
     */
    private void initScanView(View sanView) {
        llToolbar = (LinearLayout) sanView.findViewById(R.id.toolbar_my_capture);
        TextView titleView = (TextView) llToolbar.findViewById(R.id.tv_app_bar_title);
        titleView.setText(R.string.scan_to_charge);
        toolbar = (Toolbar) llToolbar.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));
        FrameLayout flTitleBack = (FrameLayout) llToolbar.findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleScannerActivity.this.finish();
            }
        });
        final ImageView lightIcon = (ImageView) sanView.findViewById(R.id.iv_light);
        LinearLayout llopenLight = (LinearLayout) sanView.findViewById(R.id.ll_openlight);
        llopenLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // zBarScannerView is assigned only after initScanView returns, so the listeners
                // guard against null even though a click normally comes later.
                if (zBarScannerView != null) {
                    if (!isLightOpen) {
                        zBarScannerView.isLightEnable(true);
                        isLightOpen = true;
                        lightIcon.setImageResource(R.mipmap.icon_light_on);
                    } else {
                        zBarScannerView.isLightEnable(false);
                        isLightOpen = false;
                        lightIcon.setImageResource(R.mipmap.icon_light);
                    }
                }
            }
        });
        LinearLayout llInputnum = (LinearLayout) sanView.findViewById(R.id.ll_input_num);
        llInputnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入枪号时关闭相机扫描
                stopCamera();
                if (zBarScannerView != null) {
                    zBarScannerView.hidePlayViewFinder();
                }
                showInputNumDialog();
            }
        });
    }

    private void initView() {
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        ViewFinderView viewFinderView = new ViewFinderView(this);
        FrameLayout frame = viewFinderView.getScanView();
        initScanView(frame);
        // Passing this as the result handler routes every decode to handleResult.
        zBarScannerView = new ZBarScannerView(this, viewFinderView, this);
        container.addView(zBarScannerView);
    }

    /**
     * The intent serves only as result data for setResult; finish then returns it to the activity
     * that started this one.
     */
    private void setCaptureResult(String gunCode) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("guncode", gunCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showInputNumDialog() {
        // One listener serves every button in the dialog, and the view id decides the action. Any
        // click then dismisses the dialog and shows the viewfinder again.
        inputDialog = DialogUtil.getInstance().showInputDialog(SimpleScannerActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_switch_scan) {
                    //继续扫描
                    startCamera();
                }
                if (id == R.id.btn_confirm) {
                    // etInputNum is found right after the dialog is created, before any click can
                    // arrive. Input "  A123 " is returned as "A123". Empty input still finishes
                    // with RESULT_OK and an empty code.
                    String inputCode = etInputNum.getText().toString().trim();
                    setCaptureResult(inputCode);
                }
                if (inputDialog != null) {
                    inputDialog.dismiss();
                    if (zBarScannerView != null) {
                        zBarScannerView.disPlayViewFinder();
                    }
                }
            }
        });
        etInputNum = (EditText) inputDialog.findViewById(R.id.et_input_num);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the page leaves the foreground; onResume starts it again.
        stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!cameraRefused) {
            startCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is examined because only CAMERA is requested. An empty result array
        // sets the flag to false, so the next onResume asks again.
        cameraRefused = grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 开启相机
     * 未授权时动态请求Camera权限
     */
    private void startCamera() {
        //检测CAMERA权限是否开启
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            // Only reached with the permission granted; the scanner then opens the camera and
            // begins decoding.
            zBarScannerView.startCamera();
        } else {
            // startCamera is called again from onResume, unless the camera was just refused, and
            // from the dialog's continue button.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * 停止相机
     */
    private void stopCamera() {
        //移除所有Runnable任务和Message事件
        handler.removeCallbacksAndMessages(null);
        // The scanner is stopped after the pending callbacks are cleared, so no queued frame
        // request can restart decoding.
        zBarScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // Only QR codes with non-empty contents are returned. Other formats and empty QR codes
        // fall through to the retry below.
        String codeFormat = result.getBarcodeFormat().getName();
        String contents = result.getContents();
        if (BarcodeFormat.QRCODE.getName().equals(codeFormat)) {
            if (!TextUtils.isEmpty(contents)) {
                setCaptureResult(contents);
            }
        }
        // Decoding pauses after each result. Requesting one more frame a second later resumes
        // scanning, and stopCamera cancels this request if the camera stops first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                zBarScannerView.getOneMoreFrame();
            }
        }, 1000);
    }
}
