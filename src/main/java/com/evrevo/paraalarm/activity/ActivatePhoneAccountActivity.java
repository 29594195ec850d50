/*
 * Hosts a web page that activates a phone account, seeded with a phone number and password taken
 * from the launching intent. initData fills both fields during setContentView, before the base
 * onCreate reads getUrl to build the query string. When a page whose URL contains success.html
 * starts, the activity shows a toast, posts an ItemInfo with id 1, the phone as title and the
 * password as content on the EventBus, and finishes.
 */
package com.evrevo.paraalarm.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.bean.ItemInfo;
import com.evrevo.paraalarm.util.EventBus;

public class ActivatePhoneAccountActivity extends BaseWebviewActivity {
    /**
     * Empty defaults hold when the intent carries no extras; a bundle without one of the keys sets
     * the field to null instead.
     */
    private String phone = "";
    private String password = "";

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView title = (TextView) findViewById(R.id.actionbar_title);
            title.setText(getString(R.string.activate_phone_account_activate));

            View backView = findViewById(R.id.actionbar_back);
            backView.setOnClickListener(new ActivatePhoneAccountFinishListener(this));
        }
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A substring match, so success.html anywhere in the URL, even inside a query string,
        // triggers the hand-off.
        if (url.contains("success.html")) {
            Toast.makeText(this, getString(R.string.activate_phone_account_activate_success),
                    Toast.LENGTH_SHORT).show();
            ItemInfo item=new ItemInfo();
            item.id=1;
            item.title=phone;
            item.content=password;
            EventBus.getInstance().post(item);
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Runs inside setContentView, before the base onCreate calls getUrl, so the URL sees
            // these values.
            phone = bundle.getString("phone");
            password = bundle.getString("password");
        }
    }

    @Override
    protected String getUrl() {
        // Uri.encode percent-escapes each value, so characters such as & or = in the password
        // cannot split the query string.
        return "https://user.vendor.example/reg/v2/mobilePhone.html?" +
                "service=ANDROID&phone=" + Uri.encode(phone) + "&password=" + Uri.encode(password);
    }
}
