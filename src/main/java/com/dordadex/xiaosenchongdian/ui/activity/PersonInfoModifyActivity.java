/*
 * Edits one text value and hands it back to the caller as an activity result. The launching Intent
 * supplies a title, a label, and either a starting value or a hint. On submit the keyboard is
 * hidden and the trimmed text is returned under settingValue with RESULT_OK. The back frame
 * finishes without setting a result, so the caller receives the default cancelled result.
 */
package com.dordadex.xiaosenchongdian.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.ui.base.BaseActivity;
import com.dordadex.xiaosenchongdian.ui.widget.EditTextClearTools;

public class PersonInfoModifyActivity extends BaseActivity implements View.OnClickListener {

    ImageView backButton;
    ImageView clearButton;
    TextView titleText;
    TextView labelText;
    EditText inputEdit;
    Button submitButton;
    FrameLayout titleBackLayout;
    /**
     * Each of these starts empty and is replaced only by a non-empty extra from the Intent.
     */
    String title = "";
    String label = "";
    String defaultValue = "";
    String hintText = "";
    String settingValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_info_modify_layout);
        showContent();
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        backButton = (ImageView) findViewById(R.id.personInfoModify_back_ib);
        clearButton = (ImageView) findViewById(R.id.personInfoModify_clear_iv);
        titleText = (TextView) findViewById(R.id.personInfoModify_title_tv);
        labelText = (TextView) findViewById(R.id.personInfoModify_label_tv);
        inputEdit = (EditText) findViewById(R.id.personInfoModify_input_et);
        submitButton = (Button) findViewById(R.id.personInfoModify_submit_bt);
        titleBackLayout=(FrameLayout)findViewById(R.id.fl_title_back);
        titleBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EditTextClearTools.addClearListener(inputEdit, clearButton);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String titleStr = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(titleStr)) {
            title = titleStr;
            titleText.setText(title);
        }
        String labelStr = intent.getStringExtra("label");
        if (!TextUtils.isEmpty(labelStr)) {
            label = labelStr;
            labelText.setText(label);
        }

        // A non-empty default value takes priority over the hint: when defaultValue is present,
        // hintText is never read.
        String defaultStr = intent.getStringExtra("defaultValue");
        if (!TextUtils.isEmpty(defaultStr)) {
            defaultValue = defaultStr;
            inputEdit.setText(defaultValue);
        } else {
            String hintStr = intent.getStringExtra("hintText");
            if (!TextUtils.isEmpty(hintStr)) {
                hintText = hintStr;
                // The hint is shown with two leading spaces, e.g. the hint "name" displays as "
                // name".
                SpannableString ss = new SpannableString("  " + hintText);
                inputEdit.setHint(ss);
            }
        }
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personInfoModify_submit_bt:
                // The keyboard is hidden before finishing so it does not stay over the previous
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
                // Surrounding spaces are dropped, so an entry of only spaces is returned as an
                // empty string rather than rejected.
                settingValue = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(settingValue)) {
                    settingValue = "";
                }
                Intent intent = new Intent();
                intent.putExtra("settingValue", settingValue);
                // RESULT_OK is set even when the value is empty, so the caller has to decide
                // whether an empty value is acceptable.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
