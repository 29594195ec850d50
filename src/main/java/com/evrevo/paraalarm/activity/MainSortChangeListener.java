package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.fragment.OnRangeSelectedListener;

class MainSortChangeListener implements OnRangeSelectedListener {
    final MainActivity activity;

    MainSortChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onRangeSelected(int firstPosition, int secondPosition) {
        // The first position sets the status filter and the second sets the time filter. Paging
        // restarts at page zero.
        this.activity.jobStatusFilter = firstPosition;
        this.activity.timeFilter = secondPosition;
        this.activity.pageOffset = 0;
        this.activity.showLoadingDialog();
        this.activity.loadJobs();
    }
}
