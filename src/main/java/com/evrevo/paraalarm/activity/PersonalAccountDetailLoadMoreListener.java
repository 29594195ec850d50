/*
 * Loads the next detail page on load-more while canLoadMore is set.
 * PersonalAccountDetailSubscriber clears that flag when a page comes back shorter than pageSize,
 * such as 13 rows against 20.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.widget.LoadMoreListener;

class PersonalAccountDetailLoadMoreListener implements LoadMoreListener {
    final PersonalAccountDetailActivity activity;

    PersonalAccountDetailLoadMoreListener(PersonalAccountDetailActivity personalAccountDetailActivity) {
        this.activity = personalAccountDetailActivity;
    }

    @Override
    public void onLoadMore() {
        if (this.activity.canLoadMore) {
            this.activity.page++;
            this.activity.loadPage();
            return;
        }
        this.activity.mRefreshView.setLoading(false);
    }
}
