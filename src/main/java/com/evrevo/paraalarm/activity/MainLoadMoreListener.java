/*
 * Handles the list's load-more gesture by advancing pageOffset and loading jobs while more data
 * exists.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.widget.LoadMoreListener;

class MainLoadMoreListener implements LoadMoreListener {
    final MainActivity activity;

    MainLoadMoreListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.hasMoreData) {
            this.activity.pageOffset++;
            this.activity.loadJobs();
        } else {
            // With no more data, the loading flag is cleared at once so the indicator does not
            // stay up.
            this.activity.mRefreshView.setLoading(false);
        }
    }
}
