package com.evrevo.paraalarm.activity;

import android.webkit.JavascriptInterface;

import com.evrevo.paraalarm.ParaAlarmApp;

// Exposed to the page's JavaScript; its method is looked up by name
public class AppJsBridge {
    final AddAccountActivity activity;

    public AppJsBridge(AddAccountActivity addAccountActivity) {
        this.activity = addAccountActivity;
    }

    /**
     * Script on the page can call this method only because of the annotation. It returns the app's
     * current token.
     */
    @JavascriptInterface
    public String getMToken() {
        return ParaAlarmApp.getInstance().getToken();
    }
}
