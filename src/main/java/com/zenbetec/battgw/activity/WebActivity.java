/*
 * Displays either a web page or a block of HTML passed in the launching intent. initView sets the
 * title from the "title" extra and installs a WebViewClient. BaseActivity calls initView before
 * initData, and initData decides how to load the "html" extra; when that extra is absent the view
 * stays blank.
 */
package com.zenbetec.battgw.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenbetec.battgw.R;
import com.zenbetec.battgw.base.BaseActivity;

/**
 * Shows the extra "html" (a page URL, or markup) under the title of the extra "title".
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String html = getIntent().getStringExtra("html");
        if (html == null) {
            return;
        }
        if (html.startsWith("http")) {
            webView.loadUrl(html);
        } else {
            // With a null base URL the markup loads against about:blank, so relative links and
            // images in it don't resolve.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void initListener() {
    }
}
