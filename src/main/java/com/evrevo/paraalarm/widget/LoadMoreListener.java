package com.evrevo.paraalarm.widget;

/**
 * Called when a RefreshView's list is scrolled to its last row.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
