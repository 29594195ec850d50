/*
 * Applies the job status mask and time range chosen in the filter fragment, then reloads jobs.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.fragment.OnRangeSelectedListener;

class MainSortChangeListener implements OnRangeSelectedListener {
    final MainActivity activity;

    MainSortChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConditionSelected(int statusMask, int timeDays) {
        // Paging restarts at page zero.
        this.activity.jobStatusFilter = statusMask;
        this.activity.timeFilter = timeDays;
        this.activity.pageOffset = 0;
        // A loading dialog is shown because this reload has no pull or load-more indicator of its
        // own.
        this.activity.showLoadingDialog();
        this.activity.loadJobs();
    }
}
