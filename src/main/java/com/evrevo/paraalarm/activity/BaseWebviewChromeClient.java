/*
 * Forwards JavaScript alert dialogs from the WebView to the owning BaseWebviewActivity. The return
 * value of its onJsAlert decides whether the alert counts as handled.
 */
package com.evrevo.paraalarm.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BaseWebviewChromeClient extends WebChromeClient {
  final BaseWebviewActivity activity;

  BaseWebviewChromeClient(BaseWebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    return activity.onJsAlert(view, url, message, result);
  }
}
