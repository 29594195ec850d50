package com.evrevo.paraalarm.activity;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.service.ServerRedirectInterceptor;

// Exposed to the page's JavaScript; its method is looked up by name
public class AppJsBridge {
    final AddAccountActivity activity;

    public AppJsBridge(AddAccountActivity addAccountActivity) {
        this.activity = addAccountActivity;
    }

    /**
     * Script on the page can call this method only because of the annotation. It returns the app's
     * current token while the page is on the origin of the activity's own URL, and null elsewhere.
     */
    @JavascriptInterface
    public String getMToken() {
        Uri own = Uri.parse(ServerRedirectInterceptor.redirect(activity.getUrl()));
        Uri page = Uri.parse(String.valueOf(activity.pageUrl));
        if (!own.getScheme().equals(page.getScheme()) || !own.getAuthority().equals(page.getAuthority())) {
            return null;
        }
        return ParaAlarmApp.getInstance().getToken();
    }
}
