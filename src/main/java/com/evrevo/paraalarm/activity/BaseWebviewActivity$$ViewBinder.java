/*
 * Binds the web view and progress bar of a BaseWebviewActivity to its public fields, and clears
 * both fields on unbind.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

/**
 * * Generated file. Do not modify! *
 */
public class BaseWebviewActivity$$ViewBinder<T extends BaseWebviewActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, naming the field in the message, so
        // view_webview must contain both views.
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.webview_progressbar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.webview_progressbar, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references once the target is unbound.
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
