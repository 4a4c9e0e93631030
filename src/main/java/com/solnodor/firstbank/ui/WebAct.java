/*
 * Shows one page in a full-screen WebView with JavaScript and DOM storage enabled. A title passed
 * in the intent wins over the page's own title. Back steps through the WebView history before
 * closing the screen, and onDestroy releases the view.
 */
package com.solnodor.firstbank.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnodor.firstbank.base.BaseSimpleActivity;
import com.solnodor.firstbank.utils.ValidationUtils;

/**
 * 网页: loads the extra "url"; the action bar shows the extra "title", or the page's own title
 * when that extra is empty.
 */
public class WebAct extends BaseSimpleActivity {

    private WebView mWebView;
    /**
     * Fixed once in onCreate; while it is true, titles reported by the page are ignored.
     */
    private boolean hasTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this view instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Without an intent title, this runs for each page loaded, so the bar follows the
                // page currently shown. An empty title keeps the previous one.
                if (!hasTitle && !ValidationUtils.isNullOrEmpty(title)) {
                    setTitle(title);
                }
            }
        });

        String title = getIntent().getStringExtra("title");
        // Set before loadUrl so the first title callback already sees the right value.
        hasTitle = !ValidationUtils.isNullOrEmpty(title);
        if (hasTitle) {
            setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the view blank.
        if (!ValidationUtils.isNullOrEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Nulling the field makes the null check in onBackPressed skip a view that has been
            // destroyed.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
