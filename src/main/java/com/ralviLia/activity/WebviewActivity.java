/*
 * Shows a web page inside the app. The launching Intent's title extra goes to the title bar, and
 * its url extra is loaded into the WebView.
 */
package com.ralviLia.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.base.util.TitleBarUtil;

import com.niukou.waiyu.R;

/**
 * 网页页（用户协议、隐私政策），Intent 传入 title 和 url
 */
public class WebviewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TitleBarUtil.initTitleBar(this, getIntent().getStringExtra("title"), true);
        webView = findViewById(R.id.web_view);
        // With a WebViewClient set, pages opened from links load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
