/*
 * Shows a screen made only of the shared title bar, titled for choosing an industry, with a
 * visible back control that finishes the activity.
 */
package com.ralviLia.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.util.TitleBarUtil;

import com.niukou.waiyu.R;

/**
 * 选择行业
 */
public class ChoseIndustryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_bar);
        TitleBarUtil.initTitleBar(this, "选择行业", true);
    }
}
