/*
 * Opens the job detail screen for a tapped row of the main job list. It passes the stored
 * account's id together with the job's jid and cid.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;
import android.widget.AdapterView;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.util.AccountStore;

class MainJobItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainJobItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list's header views shift item positions
        int index = position - this.activity.jobLV.getHeaderViewsCount();
        JobDetailActivity.start(this.activity, AccountStore.loadAccount(ParaAlarmApp.getContext()).getAid(), activity.jobAdapter.getJob(index).getJid(), activity.jobAdapter.getJob(index).getCid());
    }
}
