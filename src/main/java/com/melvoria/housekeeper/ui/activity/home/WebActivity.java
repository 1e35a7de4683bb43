/*
 * Hosts a WebView that is created in code and added to the web container, so it can be removed and
 * destroyed in onDestroy. Page load events drive the progress bar. The page's own title fills the
 * header only when no name was passed. Both the on-screen back button and the system back walk the
 * web history before closing.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;

/**
 * Shows the web page of the extra "url" under the title of the extra "name".
 */
public class WebActivity extends BaseActivity {

    TextView mTvTitle;
    ProgressBar mProgressBar;
    LinearLayout mWebLayout;
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        String name = getIntent().getStringExtra("name");
        // A missing name leaves the title empty, which lets onReceivedTitle fill it from the page
        // later.
        mTvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Fills the title only while it is empty, so a passed name always wins over the
                // page's title.
                if (TextUtils.isEmpty(mTvTitle.getText())) {
                    mTvTitle.setText(title);
                }
            }
        });
        mWebLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        // With no url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Back goes one page back in the web history, and leaves the screen from its first page.
     */
    public void onBackClick() {
        // webView is null until initView has run, so back then simply closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void onFinishClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its layout before destroy, as the WebView docs require.
        if (webView != null) {
            mWebLayout.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }
}
