/*
 * Shows a verification web page with a JavaScript bridge attached, and closes once navigation
 * reaches a success URL. Each page start records its URL in pageUrl for the bridge.
 * shouldOverrideUrl posts an AccountChangedEvent and finishes on any URL containing success. Any
 * other URL goes to the base loader, which reloads it in the same view.
 */
package com.evrevo.paraalarm.activity;

import android.graphics.Bitmap;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.bean.AccountChangedEvent;
import com.evrevo.paraalarm.util.EventBus;

public class AddAccountActivity extends BaseWebviewActivity {
    /** The page the view is on, set as each page starts; AppJsBridge reads it off the UI thread. */
    volatile String pageUrl;

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView title = (TextView) findViewById(R.id.actionbar_title);
            title.setText(getString(R.string.add_account_activity_add_account));

            View backView = findViewById(R.id.actionbar_back);
            backView.setOnClickListener(new AddAccountFinishListener(this));
        }
    }

    @Override
    protected void addJavascriptInterfaces(WebView webView) {
        // The base onCreate calls this just before its first loadUrl, so scripts on the first page
        // already see the bridge under this name.
        webView.addJavascriptInterface(new AppJsBridge(this), "sccjsinterface");
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Written on each page start, before the page's scripts can call the bridge.
        pageUrl = url;
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        // Plain substring test: a URL with success anywhere in it, path or query, ends the flow.
        if (url.contains("success")) {
            EventBus.getInstance().post(new AccountChangedEvent());
            finish();
            return false;
        }
        return super.shouldOverrideUrl(view, url);
    }

    @Override
    protected String getUrl() {
        return "https://mobile.vendor.example/scc/verify2.html?service=ANDROID";
    }

}
