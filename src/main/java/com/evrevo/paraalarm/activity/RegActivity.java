/*
 * Hosts the web registration page and watches the URLs it navigates to. A URL containing
 * success.html ends the screen and posts the new account on the EventBus as an ItemInfo. A URL
 * containing login.html only closes the screen. Any other URL goes to BaseWebviewActivity's
 * handling.
 */
package com.evrevo.paraalarm.activity;

import android.support.v7.app.ActionBar;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.bean.ItemInfo;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.EventBus;

public class RegActivity extends BaseWebviewActivity {


    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView titleTV = (TextView) findViewById(R.id.actionbar_title);
            titleTV.setText(getString(R.string.reg_register));

            findViewById(R.id.actionbar_back).setOnClickListener(new RegFinishListener(this));
        }
    }

    private void reloadPage(WebView webView) {
        // Reloads through JavaScript inside the page, bypassing the cache because of the true
        // argument.
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    @Override
    protected boolean shouldOverrideUrl(WebView webView, String url) {

        boolean isOverriden = false;

        // contains matches anywhere in the URL, including inside a query string.
        if (url.contains("success.html")) {

            // Without a '?' there are no parameters, and the page is reloaded below.
            String paramStr = url.contains("?") ? url.substring(url.indexOf("?") + 1) : "";

            //error && reload current page
            if (paramStr == null) {
                reloadPage(webView);
            }

            // The text after '?' must hold at least two ':'-separated parts. For "abc:xyz" the
            // title is "abc" and the content is "xyz". An empty string splits to [""], which has
            // length 1, so the page reloads and true is returned. Any parts after the second are
            // ignored.
            String[] params = paramStr.split(":");
            if (params == null || params.length < 2) {
                reloadPage(webView);
                return true;
            }

            //finish this activity
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            // finish only schedules the close, so the event below is still posted.
            finish();

            // post the registered account
            ItemInfo item = new ItemInfo();
            item.title = params[0];
            item.content = params[1];
            // id is 1 when the first part looks like a phone number and 0 otherwise; subscribers
            // can branch on it.
            if (CommonUtils.isPhoneNumber(item.title)) {
                item.id = 1;
            } else {
                item.id = 0;
            }
            EventBus.getInstance().post(item);

        } else if (url.contains("login.html")) {

            // Both this branch and the success branch return false, so the WebView still loads the
            // URL while the activity closes.
            finish();
        } else {
            isOverriden = super.shouldOverrideUrl(webView, url);
        }

        return isOverriden;
    }

    @Override
    protected String getUrl() {
        return "https://accounts.service.example/reg/v2/register.html?service=ANDROID";
    }
}
