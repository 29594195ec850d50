/*
 * Base screen for web content. onCreate inflates view_webview, which, through BaseActivity, binds
 * mWebView before the clients are installed. It then enables JavaScript, lets subclasses add
 * bridges, and loads the subclass URL after passing it through ServerRedirectInterceptor.redirect.
 * Subclasses change behaviour through the protected hooks; by default a link reloads in the same
 * view and a JS alert becomes a toast.
 */
package com.evrevo.paraalarm.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ServerRedirectInterceptor;

public class BaseWebviewActivity extends BaseActivity {
    @Bind(R.id.webview)
    public WebView mWebView;
    @Bind(R.id.webview_progressbar)
    public ProgressBar mProgressBar;

    /**
     * Package-visible state and the handler are shared with helper classes in this package, such
     * as the progress runnable created in onCreate.
     */
    int maxProgress = 98;
    int progressStep = 1;
    int progress = 0;
    long lastUpdateTime = 0;
    Runnable progressRunnable;
    Handler handler = new Handler();

    protected void addJavascriptInterfaces(WebView webView) {
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        // Keeps navigation inside this web view instead of handing the URL to another app.
        mWebView.loadUrl(url);
        return false;
    }

    protected boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // confirm releases the page's waiting alert call; returning true reports the alert as
        // handled here.
        result.confirm();
        return true;
    }

    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    protected void onPageFinished(WebView view, String url) {
    }

    protected String getUrl() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any use of mWebView, since the field is bound only inside
        // setContentView.
        setContentView(R.layout.view_webview);

        progressRunnable = new BaseWebviewProgressRunnable(this);

        mWebView.setWebViewClient(new BaseWebviewClient(this));
        mWebView.setWebChromeClient(new BaseWebviewChromeClient(this));
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Bridges are added before loadUrl so the first page can reach them.
        addJavascriptInterfaces(mWebView);
        mWebView.loadUrl(ServerRedirectInterceptor.redirect(getUrl()));
    }
}
