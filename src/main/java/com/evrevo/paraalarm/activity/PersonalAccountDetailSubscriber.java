package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import java.util.List;

class PersonalAccountDetailSubscriber extends rx.Subscriber {
    final PersonalAccountDetailActivity activity;

    PersonalAccountDetailSubscriber(PersonalAccountDetailActivity personalAccountDetailActivity) {
        this.activity = personalAccountDetailActivity;
    }

    public void showDetailPage(String result) {
        List jobAccounts = activity.parseJobAccounts(result);
        // Page zero replaces the items, and later pages append to them.
        if (this.activity.page == 0) {
            this.activity.detailAdapter.setJobs(jobAccounts);
        } else {
            this.activity.detailAdapter.appendJobs(jobAccounts);
        }
        // A short page means there is nothing more to load
        if (jobAccounts.size() < this.activity.pageSize) {
            this.activity.canLoadMore = false;
        } else {
            this.activity.canLoadMore = true;
        }
        this.activity.detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.activityName, "onCompleted");
        this.activity.finishRefreshOrLoad();
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this.activity.activityName, "onError:" + e.toString());
        // A failed load-more gives its page back, so the next load asks for it again. Refresh and
        // load indicators end before the error is reported.
        if (this.activity.page > 0) {
            this.activity.page--;
        }
        this.activity.finishRefreshOrLoad();
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
    }

    @Override
    public void onNext(Object result) {
        showDetailPage((String) result);
    }
}
