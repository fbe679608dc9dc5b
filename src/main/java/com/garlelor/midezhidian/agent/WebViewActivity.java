/*
 * Shows a web page in a WebView under a toolbar. The title and URL come from the starting intent's
 * "title" and "url" extras, and the back button closes the screen.
 */
package com.garlelor.midezhidian.agent;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlelor.midezhidian.agent.base.BaseActivity;

/**
 * 网页（协议等）：标题取 extra "title"，网址取 extra "url"。
 */
public class WebViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        // The light status bar flag gives dark status icons, so they stay readable over the
        // transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_web_view);

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());

        WebView web_view = findViewById(R.id.web_view);
        // 链接在本页内打开
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
