/*
 * Shows one row per JobAccount in an account's detail list, with job name, paying account, center,
 * start and end time, core count and core time. The list passed to the constructor is held by
 * reference, so setJobs and appendJobs change that same list. getView builds each row once and
 * reuses it through JobAccountViewHolder.
 */
package com.evrevo.paraalarm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.model.JobAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户详情的作业列表
 */
public class JobAccountDetailAdapter extends BaseAdapter {

    private Context context;
    private List<JobAccount> jobs;
    
    public JobAccountDetailAdapter(Context context, List<JobAccount> jobs) {
        this.context = context;
        this.jobs = jobs;
    }

    private void bindJobAccount(JobAccountViewHolder vh, int position){
        JobAccount j = jobs.get(position);
        vh.jobNameView.setText(j.getJobName());
        vh.payAccountView.setText(j.getPayAccount());
        // The center id is turned into a display name through ParaAlarmApp.centerNames.
        vh.centerView.setText(ParaAlarmApp.centerNames.get(j.getCenterId()));
        vh.startTimeView.setText(CommonUtils.formatDateTime(j.getStartTime()));
        vh.endTimeView.setText(CommonUtils.formatDateTime(j.getEndTime()));
        // The core count is joined with a localized unit string.
        vh.coresView.setText(j.getCores() + context.getString(R.string.personal_account_detail_cores));
        //秒换算为小时
        vh.coreTimeView.setText(CommonUtils.formatTwoDecimals(j.getCostTime() / 3600.0F) + context.getString(R.string.personal_account_detail_core_time));
    }

    /**
     * Replaces the contents, first creating a list if there is none, so it also works when the
     * constructor got null.
     */
    public void setJobs(List<JobAccount> jobs) {
        if (this.jobs == null) {
            this.jobs = new ArrayList<>();
        }else {
            this.jobs.clear();
        }
        this.jobs.addAll(jobs);
    }

    /**
     * Appends to the current list; if there is no list yet, nothing happens, so setJobs must come
     * first in that case.
     */
    public void appendJobs(List<JobAccount> jobs) {
        if (this.jobs != null) {
            this.jobs.addAll(jobs);
        }
    }

    @Override
    public int getCount() {
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobAccountViewHolder vh;
        if(convertView == null) {
            // Inflated without a parent; the views are found once and kept in the holder tag for
            // recycled rows.
            convertView = View.inflate(context, R.layout.item_personal_account_detail, null);
            vh = new JobAccountViewHolder(this);
            vh.jobNameView = (TextView)convertView.findViewById(R.id.detail_item_job_name);
            vh.payAccountView = (TextView)convertView.findViewById(R.id.detail_item_pay_account);
            vh.centerView = (TextView)convertView.findViewById(R.id.detail_item_center);
            vh.startTimeView = (TextView)convertView.findViewById(R.id.detail_item_start_time);
            vh.endTimeView = (TextView)convertView.findViewById(R.id.detail_item_end_time);
            vh.coresView = (TextView)convertView.findViewById(R.id.detail_item_cores);
            vh.coreTimeView = (TextView)convertView.findViewById(R.id.detail_item_core_time);
            convertView.setTag(vh);
        }else {
            vh = (JobAccountViewHolder) convertView.getTag();
        }
        bindJobAccount(vh, position);
        return convertView;
    }
}
