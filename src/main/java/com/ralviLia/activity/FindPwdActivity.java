/*
 * Shows a screen made only of the shared title bar, titled for password recovery; TitleBarUtil
 * wires the back control to close it.
 */
package com.ralviLia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.util.TitleBarUtil;

import com.niukou.waiyu.R;

/**
 * 找回密码
 */
public class FindPwdActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_bar);
        TitleBarUtil.initTitleBar(this, "找回密码", true);
    }
}
