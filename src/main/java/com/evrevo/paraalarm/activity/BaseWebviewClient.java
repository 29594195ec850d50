/*
 * Handles page-load events for a BaseWebviewActivity. URL overrides and error display go back to
 * the activity, while start and finish events drive a simulated progress bar. onPageStarted
 * records a start time and launches a thread running activity.progressRunnable, which advances
 * activity.progressStep. onPageFinished ends that thread by pushing progressStep past maxProgress.
 */
package com.evrevo.paraalarm.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebviewClient extends WebViewClient {
  final BaseWebviewActivity activity;

  BaseWebviewClient(BaseWebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return activity.shouldOverrideUrl(view, url);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling stops the load on any certificate error, so such pages are never shown.
    handler.cancel();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.progress = activity.progressStep;
    activity.mProgressBar.setProgress(100);
    // A progressStep above maxProgress ends the progress thread's loop at its next check. The
    // progress field keeps the step that was reached, for a quick restart.
    activity.progressStep = activity.maxProgress + 1;
    activity.mProgressBar.setVisibility(View.GONE);
    activity.onPageFinished(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.mProgressBar.setVisibility(View.VISIBLE);
    // A start within 1000 ms of the last recorded start resumes from the saved progress and starts
    // no new thread. For example, a start at t=0 and another at t=600 ms sets progressStep back to
    // progress.
    if (activity.lastUpdateTime != 0l && System.currentTimeMillis() - activity.lastUpdateTime <= 1000l) {
      activity.progressStep = activity.progress;
    } else {
      activity.lastUpdateTime = System.currentTimeMillis();
      activity.progressStep = 1;
      activity.mProgressBar.setProgress(0);
      new Thread(activity.progressRunnable).start();
    }
    activity.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // Integer division lets only codes 200 to 299 through. The negative WebViewClient error codes
    // divide to 0, so they blank the page and show the network error.
    if (errorCode / 100 != 2) {
      view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      activity.showNetError();
    }
  }

}
