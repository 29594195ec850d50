/*
 * On pull-to-refresh, resets the main job list to page zero and reloads jobs, so the refreshed
 * list starts from the first page.
 */
package com.evrevo.paraalarm.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity activity;

    MainRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.pageOffset = 0;
        this.activity.loadJobs();
    }
}
