/*
 * Runnable that scrolls the job detail page's scroll view back to position (0, 0), the top-left
 * corner.
 */
package com.evrevo.paraalarm.activity;

/**
 * 滑动到顶
 */
class JobDetailScrollToTopTask implements Runnable {

    final JobDetailActivity activity;

    JobDetailScrollToTopTask(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
