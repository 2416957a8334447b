/*
 * Ties an ImageView to an EditText as its clear button. The icon shows only while the field holds
 * text, and tapping it empties the field. Visibility is set once here and again after each text
 * change.
 */
package com.dordadex.xiaosenchongdian.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框的清除按钮：有内容时显示，点击清空
 */
public class EditTextClearTools {

    public static void addClearListener(final EditText et, final ImageView iv) {
        // Sets the starting state, because the watcher only fires on later edits. INVISIBLE,
        // unlike GONE, keeps the icon's layout space, so the field does not shift when the icon
        // appears.
        iv.setVisibility(et.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                iv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which then hides the icon.
                et.setText("");
            }
        });
    }
}
