/*
 * List adapter for jobs. Each row is an HScrollShowView showing the job's name, id, state
 * (coloured from ParaAlarmApp.jobStateColors), wait time and a right-hand cancel area. The cancel
 * area can be swiped out only for PEND or RUN jobs under an account whose getAt() is 3. Its click
 * goes through JobCancelClickListener to the listener given to setOnJobStatusListener.
 */
package com.evrevo.paraalarm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.model.JobStatus;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.widget.HScrollShowView;

import java.util.List;

/**
 * 作业列表。PEND 或 RUN 的作业在类型为3的账号下可向左滑出取消按钮。
 */
public class JobStatusAdapter extends BaseAdapter {

    private Context context;
    private List<JobStatus> jobs;
    private Account account;
    /**
     * Package-private so JobCancelClickListener can read it; while it is null, cancel taps do
     * nothing.
     */
    JobStatusListener listener;

    public JobStatusAdapter(Context context, List<JobStatus> jobs, boolean searchMode, Account account) {
        this.context = context;
        this.jobs = jobs;
        this.account = account;
    }

    /**
     * Affects only rows built afterwards; rows already on screen keep their old cancel setting
     * until rebuilt.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    public void setOnJobStatusListener(JobStatusListener listener) {
        this.listener = listener;
    }

    public JobStatus getJob(int position) {
        return jobs.get(position);
    }

    @Override
    public int getCount() {
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root must be an HScrollShowView, because the cast below depends on it.
            convertView = View.inflate(context, R.layout.item_job_status, null);
        }
        JobStatus job = jobs.get(position);
        ((TextView) convertView.findViewById(R.id.job_item_name)).setText(job.getJn());
        ((TextView) convertView.findViewById(R.id.job_item_id)).setText("" + job.getJid());
        TextView stateView = (TextView) convertView.findViewById(R.id.job_item_state);
        stateView.setText(job.getSt());
        // A state that is missing from the map, or maps to an empty colour, is shown in grey;
        // otherwise the colour string must be one that Color.parseColor accepts.
        String color = ParaAlarmApp.jobStateColors.get(job.getSt());
        stateView.setTextColor(CommonUtils.isEmpty(color) ? Color.GRAY : Color.parseColor(color));
        ((TextView) convertView.findViewById(R.id.job_item_time)).setText(
                job.getWt() < 0 ? "N/A" : CommonUtils.formatDuration(job.getWt()));
        // For example, account type 3 with state "RUN" is cancelable, while state "DONE" or a null
        // account is not.
        boolean cancelable = account != null && account.getAt() == 3
                && ("PEND".equals(job.getSt()) || "RUN".equals(job.getSt()));
        HScrollShowView row = (HScrollShowView) convertView;
        row.setShowRightEnable(cancelable);
        // Rebound on every call, so a recycled row cancels the job it now shows rather than the
        // one it showed before.
        convertView.findViewById(R.id.right).setOnClickListener(new JobCancelClickListener(this, job));
        // Resets the horizontal scroll so a recycled row does not appear swiped open.
        row.scrollTo(0, 0);
        return convertView;
    }
}
