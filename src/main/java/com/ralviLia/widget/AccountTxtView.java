/*
 * An EditText that keeps its text grouped as 3-4-4. After every change, the watcher rebuilds the
 * whole text with format and writes it back only when the result differs. The write-back fires the
 * watcher again; on that second pass the text is already formatted, so the loop ends.
 */
package com.ralviLia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 手机号输入框：11位号码按 3-4-4 分段显示，如 "138 0013 8000"（13个字符），setText 时同样格式化
 */
public class AccountTxtView extends AppCompatEditText {

    public AccountTxtView(Context context) {
        super(context);
        init();
    }

    public AccountTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the watcher is attached however the view is created,
     * whether in code or inflated from XML.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String formatted = format(s.toString());
                // This check ends the recursion. Without it, each replace would re-enter
                // afterTextChanged with no end.
                if (!formatted.contentEquals(s)) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    /**
     * 去掉空格后在第3、7位数字后加空格
     */
    public static String format(String text) {
        // Only spaces are removed; any other character counts as a digit. Example: "1380013 8000"
        // becomes "13800138000", then spaces go before index 3 and index 7, giving "138 0013
        // 8000". Characters past the eleventh get no further spaces.
        String digits = text.replaceAll(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
