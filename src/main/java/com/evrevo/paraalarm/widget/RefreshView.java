/*
 * SwipeRefreshLayout that also follows the scrolling of its AbsListView children and asks its
 * LoadMoreListener for more rows when the last row comes into view. The loading flag blocks repeat
 * requests: onScroll sets it before calling onLoadMore, and the caller must clear it with
 * setLoading(false) when the load ends.
 */
package com.evrevo.paraalarm.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新，列表滚动到底部时加载更多。
 */
public class RefreshView extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private boolean loadEnable;
    private boolean loading;
    private LoadMoreListener loadListener;

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation are hooked, and this replaces any scroll listener
        // they already had.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                ((AbsListView) child).setOnScrollListener(this);
            }
        }
    }

    public void setLoadEnable(boolean loadEnable) {
        this.loadEnable = loadEnable;
    }

    public void setOnLoadListener(LoadMoreListener listener) {
        this.loadListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first row 10, 5 visible and 15 in total gives 15 >= 15, which counts as at
        // the end; an empty list never does.
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        // No request is made while a pull refresh runs, or when every row already fits on screen
        // (count not above child count).
        if (atEnd && loadEnable && !loading && !isRefreshing() && loadListener != null
                && view.getCount() > view.getChildCount()) {
            // Set before the callback so scroll events fired during onLoadMore cannot start a
            // second load.
            loading = true;
            loadListener.onLoadMore();
        }
    }
}
