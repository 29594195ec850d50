/*
 * Groups the seven text views of one job billing row, plus the adapter that built it; the public
 * fields are set by whoever inflates the row.
 */
package com.evrevo.paraalarm.adapter;

import android.widget.TextView;

/**
 * Kept in the job billing row's tag.
 */
class JobAccountViewHolder {
    final JobAccountDetailAdapter adapter;
    public TextView jobNameView;
    public TextView payAccountView;
    public TextView centerView;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView coresView;
    public TextView coreTimeView;

    JobAccountViewHolder(JobAccountDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
