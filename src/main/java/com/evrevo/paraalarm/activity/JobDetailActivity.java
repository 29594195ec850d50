/*
 * Shows one job's details and run history, fetched from the alarm service for an account, job id
 * and cluster id passed in the launch extras. initData reads those ids, resets the two loaded
 * flags, shows a loading dialog and starts the detail and history requests in parallel, each on
 * the io scheduler with results on the main thread. refreshIfReady redraws only once both flags
 * are true, and updateViews fills every bound view from jobDetail, jobHistories and errorText. The
 * custom action bar offers back and a delete button, which opens a cancel dialog for pending or
 * running jobs of type code 3.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.adapter.JobHistoryAdapter;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.model.JobDetail;
import com.evrevo.paraalarm.model.JobHistory;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.widget.JobCancelDialog;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业详情
 */

public class JobDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These ids come from the "aid", "jobId" and "cid" extras written by start, and are sent with
     * every request.
     */
    private String accountId;
    private String clusterId;
    private int jobId;
    /**
     * These live in the custom action bar, not the bound layout, so setupActionBar assigns them
     * only when a support action bar exists.
     */
    private View deleteJobView;
    private TextView updateTimeTV;


    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.scroll)
    ScrollView scrollView;
    @Bind(R.id.job_type_name)
    TextView jobTypeNameTV;
    @Bind(R.id.job_name)
    TextView jobNameTV;
    @Bind(R.id.job_id)
    TextView jobIdTV;
    @Bind(R.id.job_run_time)
    TextView jobRunTimeTV;
    @Bind(R.id.job_slot)
    TextView jobSlotTV;
    @Bind(R.id.job_state_color)
    View jobStateColorView;
    @Bind(R.id.job_status)
    TextView jobStatusTV;
    @Bind(R.id.error_text_wrapper)
    LinearLayout errorTextWrapper;
    @Bind(R.id.error_text)
    TextView errorTextTV;
    @Bind(R.id.job_solt_time)
    TextView jobSoltTimeTV;
    @Bind(R.id.job_scc_center_title)
    TextView jobSCCCenterTitleTV;
    @Bind(R.id.job_scc_center)
    TextView jobSCCCenterTV;
    @Bind(R.id.job_pay_account)
    TextView jobPayAccountTV;
    @Bind(R.id.job_history_listview)
    ListView jobHistoryLV;
    /**
     * Gate refreshIfReady. initData sets both to false before each pair of requests.
     */
    boolean hasLoadedJob;
    boolean hasLoadedHistory;
    private JobHistoryAdapter jobHistoryAdapter;

    /**
     * Nothing in this class's own methods assigns these. updateViews does nothing while jobDetail
     * is null.
     */
    JobDetail jobDetail;
    List<JobHistory> jobHistories;

    /**
     * An empty string, or the literal text "null", keeps the error box hidden in updateViews.
     */
    String errorText = "";

    /**
     * 根据不同的codeID来获取作业类型
     */
    private String getJobTypeName(int jobType) {
        // Codes other than 1 to 3 fall through and yield an empty label, e.g. 2 gives job_type2's
        // text but 7 gives "".
        String jobTypeName = "";
        switch (jobType) {
            case 1:
                jobTypeName = getString(R.string.job_type1);
                break;
            case 2:
                jobTypeName = getString(R.string.job_type2);
                break;
            case 3:
                jobTypeName = getString(R.string.job_type3);
                break;
        }
        return jobTypeName;
    }


    /**
     * The extras keys here must match those read in initData. The activity starts with request
     * code 200 so the caller can receive a result.
     */
    public static void start(BaseActivity activity, String aid, int jobId, String cid) {
        Intent intent = new Intent();
        intent.setClass(activity, JobDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aid", aid);
        bundle.putInt("jobId", jobId);
        bundle.putString("cid", cid);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 200);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);

    }


    /**
     * The request runs on an io thread and the subscriber is called on the main thread, so it may
     * touch views.
     */
    final void loadJobDetail() {
        ApiProvider.getAlarmService().queryJobDetail(accountId, jobId, clusterId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JobDetailLoadSubscriber(this));
    }

    final void loadJobHistory() {
        ApiProvider.getAlarmService().queryJobHistory(accountId, jobId, clusterId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JobHistoryLoadSubscriber(this));

    }

    /**
     * Uses only clusterId and jobId, and is not started from initData.
     */
    final void loadJobErrorMessage() {
        ApiProvider.getAlarmService().getJobErrorText(clusterId, jobId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JobErrorMessageSubscriber(this));
    }

    /**
     * & on two booleans gives the same result as &&. A swipe refresh only needs its spinner
     * stopped, while the first load hides the state views instead.
     */
    final void refreshIfReady() {
        if (hasLoadedJob & hasLoadedHistory) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                hideStateViews();
            }
            updateViews();
        }
    }


    private void updateViews() {
        if (jobDetail != null) {
            // utt is treated as seconds. The 1000L long literal keeps the millisecond product from
            // overflowing int, e.g. 1,700,000,000 × 1000 exceeds the int range.
            if (jobDetail.getUtt() <= 0) {
                updateTimeTV.setVisibility(View.GONE);
            } else {
                updateTimeTV.setVisibility(View.VISIBLE);
                updateTimeTV.setText("" + getString(R.string.job_detail_activity_update_time) + CommonUtils.formatDateTimeOrNA(jobDetail.getUtt() * 1000L));
            }

            // Delete shows only for type code 3 whose state string is exactly "PEND" or "RUN"; any
            // other state hides it.
            if (jobDetail.getC() == 3 && ("PEND".equals(jobDetail.getSt()) || "RUN".equals(jobDetail.getSt()))) {
                deleteJobView.setVisibility(View.VISIBLE);
            } else {
                deleteJobView.setVisibility(View.GONE);

            }

            // Each redraw builds a new adapter over the current list. The list's height is then
            // set by hand so every row shows inside the ScrollView.
            jobHistoryAdapter = new JobHistoryAdapter(JobDetailActivity.this, jobHistories);
            jobHistoryLV.setAdapter(jobHistoryAdapter);
            setListViewHeight(jobHistoryLV);

            // Posting makes the scroll-to-top run after the new list height has been laid out.
            scrollView.post(new JobDetailScrollToTopTask(JobDetailActivity.this));

            jobTypeNameTV.setText(getJobTypeName(jobDetail.getC()));
            jobNameTV.setText(jobDetail.getJn());
            jobIdTV.setText("" + jobDetail.getJid());
            // A negative wait time means no value and is shown as N/A; likewise sl and n below.
            if (jobDetail.getWt() < 0) {
                jobRunTimeTV.setText("N/A");
            } else {
                jobRunTimeTV.setText(CommonUtils.formatDuration(jobDetail.getWt()));
            }

            if (jobDetail.getSl() < 0) {
                jobSlotTV.setText("N/A");
            } else {
                jobSlotTV.setText(jobDetail.getSl() + getString(R.string.job_solt));
            }

            jobStatusTV.setText(jobDetail.getSt());
            // The cast requires the state view's background to be a GradientDrawable, or it
            // throws.
            GradientDrawable drawable = (GradientDrawable) jobStateColorView.getBackground();

            // The colour is looked up by the state string. A missing or empty entry gives a fully
            // transparent colour.
            String color = ParaAlarmApp.getInstance().jobStateColors.get(jobDetail.getSt());

            //如果作业状态色信息为空
            if (CommonUtils.isEmpty(color)) {
                drawable.setColor(Color.parseColor("#00000000"));
            } else {
                drawable.setColor(Color.parseColor(color));

            }
            if (jobDetail.getN() < 0) {
                jobSoltTimeTV.setText("N/A");
            } else {
                // n is divided by 3600 as a float, e.g. n = 5400 passes 1.5 to formatTwoDecimals.
                jobSoltTimeTV.setText(CommonUtils.formatTwoDecimals(jobDetail.getN() / 3600f) + getString(R.string.job_solt_time));
            }

            if (CommonUtils.isEmpty(errorText) || "null".equals(errorText)) {
                errorTextWrapper.setVisibility(View.GONE);
            } else {
                errorTextWrapper.setVisibility(View.VISIBLE);
                errorTextTV.setText(errorText);
            }

            // API levels up to KITKAT_WATCH (20) get zero bottom padding; later ones get 10 dp on
            // all sides.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
                errorTextWrapper.setPadding(CommonUtils.dpToPx(this, 10), CommonUtils.dpToPx(this, 10), CommonUtils.dpToPx(this, 10), CommonUtils.dpToPx(this, 0));
            } else {
                errorTextWrapper.setPadding(CommonUtils.dpToPx(this, 10), CommonUtils.dpToPx(this, 10), CommonUtils.dpToPx(this, 10), CommonUtils.dpToPx(this, 10));
            }

            // Type 1 shows cn as-is under the cluster title. Other types map cn through
            // centerNames and fall back to the raw cn when no name is found.
            if (jobDetail.getC() == 1) {
                jobSCCCenterTitleTV.setText(getString(R.string.job_scc_center_cluster));
                jobSCCCenterTV.setText(jobDetail.getCn());
            } else {
                jobSCCCenterTitleTV.setText(getString(R.string.job_scc_center));
                String cname = ParaAlarmApp.getInstance().centerNames.get(jobDetail.getCn());
                if (CommonUtils.isEmpty(cname)) {
                    jobSCCCenterTV.setText(jobDetail.getCn());
                } else {
                    jobSCCCenterTV.setText(cname);
                }
            }

            jobPayAccountTV.setText(jobDetail.getCa());

        }
    }


    /**
     * Reads jobDetail.getJid(), so jobDetail must be non-null. The delete button stays hidden
     * until updateViews runs with non-null jobDetail.
     */
    private void showDeleteJobDialog() {
        //获取当前应该删除的作业对象
        JobCancelDialog alertDialog = new JobCancelDialog(this, jobDetail.getJid(), clusterId);
        alertDialog.setListener(new JobDetailActionListener(this));
        alertDialog.show();
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Only the custom view is shown, so the back and delete controls come from
            // action_bar_job_detail. Delete starts hidden.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.action_bar_job_detail);
            findViewById(R.id.actionbar_back).setOnClickListener(this);
            deleteJobView = findViewById(R.id.actionbar_delete_job);
            deleteJobView.setOnClickListener(this);
            deleteJobView.setVisibility(View.GONE);
            updateTimeTV = (TextView) findViewById(R.id.update_time);

        }

    }

    /**
     * Measures each row with a 0 spec (unspecified) and sums the heights plus one divider between
     * each pair of rows. For example, 3 rows of 40 px with a 1 px divider give 122 px. The adapter
     * must be a BaseAdapter.
     */
    public void setListViewHeight(ListView listView) {
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Math.max stops an empty list from getting a negative divider total.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);

    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras there are no ids, so no requests start and the no-data state shows
        // instead.
        if (bundle == null) {
            showNoData();
        } else {
            accountId = bundle.getString("aid");
            jobId = bundle.getInt("jobId");
            clusterId = bundle.getString("cid");
            hasLoadedJob = false;
            hasLoadedHistory = false;
            showLoadingDialog();
            loadJobDetail();
            loadJobHistory();
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mSwipeRefreshLayout.setOnRefreshListener(new JobDetailRefreshListener(this));
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // Bus events are switched to the main thread before JobDetailRefreshAction runs. The
        // subscription joins subscriptions so it can be released with the others.
        subscriptions.add(
                eventBus.observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JobDetailRefreshAction(this))
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;

            case R.id.actionbar_delete_job:
                showDeleteJobDialog();
                break;
            default:
                break;
        }
    }
}
