/*
 * List adapter that shows each JobHistory as a row inflated from item_job_history, with its
 * formatted time, state and description. A null list is treated as empty, and positions double as
 * item ids.
 */
package com.evrevo.paraalarm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.model.JobHistory;
import com.evrevo.paraalarm.util.CommonUtils;

import java.util.List;

/**
 * 作业历史：时间、状态与说明。
 */
public class JobHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<JobHistory> histories;

    public JobHistoryAdapter(Context context, List<JobHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getView or getItem for a position.
        return histories == null ? 0 : histories.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no null check of its own; it relies on getCount having returned 0 for a null list.
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; all three texts are set on every call, so no stale
        // text survives.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_job_history, null);
        }
        // The three views are looked up again on each call; no holder is kept in the row.
        JobHistory history = histories.get(position);
        ((TextView) convertView.findViewById(R.id.history_item_time)).setText(CommonUtils.formatDateTime(history.getT()));
        ((TextView) convertView.findViewById(R.id.history_item_state)).setText(history.getSt());
        ((TextView) convertView.findViewById(R.id.history_item_desc)).setText(history.getD());
        return convertView;
    }
}
