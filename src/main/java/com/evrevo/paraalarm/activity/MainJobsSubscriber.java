/*
 * Delivers a page of jobs to the main screen and ends whichever progress indicator started the
 * request. Pull-to-refresh and load-more each have their own flag on the refresh view. If neither
 * flag is set, the request came from another path, so the state views are hidden instead.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.model.JobStatus;

import java.util.ArrayList;

class MainJobsSubscriber extends rx.Subscriber {
    final MainActivity activity;

    MainJobsSubscriber(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Every branch hands the list to updateJobList; only the indicator that gets cleared differs.
     */
    public void showJobs(ArrayList<JobStatus> jobs) {
        if (this.activity.mRefreshView.isRefreshing()) {
            this.activity.mRefreshView.setRefreshing(false);
            this.activity.updateJobList(jobs);
        } else if (this.activity.mRefreshView.isLoading()) {
            this.activity.mRefreshView.setLoading(false);
            this.activity.updateJobList(jobs);
        } else {
            this.activity.hideStateViews();
            this.activity.updateJobList(jobs);
        }
    }

    @Override
    public void onCompleted() {
        Logger.debug(this.activity.activityName, "loadJobs"+" onCompleted:");
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(this.activity.activityName, "loadJobs"+" onError:" + e.toString());
        if (this.activity.mRefreshView.isRefreshing()) {
            this.activity.mRefreshView.setRefreshing(false);
        } else if (this.activity.mRefreshView.isLoading()) {
            this.activity.mRefreshView.setLoading(false);
            // The failed page is given back, so the next load-more asks for it again.
            this.activity.pageOffset--;
        } else {
            this.activity.hideStateViews();
        }
        ErrorHandler.getInstance().handleThrowable(e,this.activity);
    }

    @Override
    public void onNext(Object jobs) {
        showJobs((ArrayList) jobs);
    }
}
