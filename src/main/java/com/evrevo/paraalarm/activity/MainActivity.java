/*
 * Shows a paged, filterable list of job statuses with a side menu, a search header, a hidden
 * conditions panel and an unread-message badge. At startup the account list loads first. loadJobs
 * then queries the alarm service with the keyword, both filters, the offset and the page size, and
 * updateJobList replaces or appends rows and decides whether the empty view and further pages
 * apply. canLoad and accountsFailed gate that query, and a pageOffset of 0 marks a fresh first
 * page. The conditions fragment must exist before any click or reset touches it.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.adapter.JobStatusAdapter;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.db.MessageCenterDao;
import com.evrevo.paraalarm.fragment.JobConditionsFragment;
import com.evrevo.paraalarm.fragment.MenuFragment;
import com.evrevo.paraalarm.fragment.NoDataFragment;
import com.evrevo.paraalarm.fragment.SearchFragment;
import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.model.JobStatus;
import com.evrevo.paraalarm.push.PullController;
import com.evrevo.paraalarm.widget.JobCancelDialog;
import com.evrevo.paraalarm.widget.HScrollShowListView;
import com.evrevo.paraalarm.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    @Bind(R.id.drawer)
    DrawerLayout drawer;
    @Bind(R.id.message_number_view)
    View messageNumberView;
    @Bind(R.id.message_number)
    TextView messageNumberTV;
    @Bind(R.id.job_refreshview)
    RefreshView mRefreshView;
    @Bind(R.id.job_listview)
    HScrollShowListView jobLV;
    SearchFragment searchFragment;
    JobStatusAdapter jobAdapter;
    MenuFragment menuFragment;
    private JobConditionsFragment jobConditionsFragment;
    private NoDataFragment noDataFragment;
    private List<JobStatus> jobStatusList;
    /**
     * Cleared by loadAccount; while it is false, loadJobs sends no job query.
     */
    boolean canLoad = true;
    /**
     * Reset by loadAccount; when it is set and jobs cannot load, loadJobs retries the account
     * request instead.
     */
    boolean accountsFailed;

    private boolean loadEnabled = true;
    private String searchKeyword = "";
    private boolean useSearchMode;
    /**
     * Page length sent to the service and compared with each result size in updateJobList to set
     * hasMoreData.
     */
    private int pageSize = 50;
    /**
     * Offset sent with each query; resetSearch, resetAndLoad and request code 200 set it to 0,
     * which makes updateJobList clear the list before adding rows.
     */
    int pageOffset = 0;

    /**
     * Initial filter values, passed unchanged both to the conditions fragment's arguments and to
     * queryJobStatus.
     */
    int jobStatusFilter = 7;
    int timeFilter = 1;
    boolean hasMoreData = true;
    /**
     * Counts back presses: the first one only shows a toast, and any later one finishes the
     * activity.
     */
    int backPressCount = 0;

    private void setupMenu() {
        FragmentManager manager = getSupportFragmentManager();
        menuFragment = new MenuFragment();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.menu_container, menuFragment);
        ft.commit();
    }

    private void setupSearchView() {
        View searchView = LayoutInflater.from(this).inflate(R.layout.view_search_view, null);
        // The header is added before setupAdapter calls setAdapter, which older ListView versions
        // require; passing false keeps the header from being selectable.
        jobLV.addHeaderView(searchView, null, false);
        searchFragment = new SearchFragment();
        searchFragment.setSearchListener(new MainSearchListener(this));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.search_view, searchFragment);
        ft.commit();
    }

    private void setupRefresh() {
        mRefreshView.setOnRefreshListener(new MainRefreshListener(this));
        mRefreshView.setLoadEnable(true);
        mRefreshView.setOnLoadListener(new MainLoadMoreListener(this));
    }

    private void setupAdapter() {
        jobAdapter = new JobStatusAdapter(this, jobStatusList, useSearchMode, null);
        jobAdapter.setOnJobStatusListener(new MainJobStatusListener(this));
        jobLV.setAdapter(jobAdapter);
        jobLV.setOnItemClickListener(new MainJobItemClickListener(this));
    }

    @OnClick(R.id.menu_btn)
    public void onMenuClick() {
        if(drawer.isDrawerOpen(Gravity.START)){
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
        // Opening the drawer or leaving for messages also collapses the conditions panel if it is
        // showing; this needs setupConditions to have created the fragment.
        if(!jobConditionsFragment.isHidden()) {
            jobConditionsFragment.hidePanel();
        }
    }

    @OnClick(R.id.message_btn)
    public void onMessageClick() {
        Intent intent = new Intent();
        intent.setClass(this, MessageActivity.class);
        startActivity(intent);
        if(!jobConditionsFragment.isHidden()) {
            jobConditionsFragment.hidePanel();
        }
    }

    @OnClick(R.id.job_condition_btn)
    public void OnJobConditionClick() {
        toggleConditions();
    }


    private void setupConditions() {
        FragmentManager fm = getSupportFragmentManager();
        jobConditionsFragment = new JobConditionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("job_status", jobStatusFilter);
        bundle.putInt("time", timeFilter);
        jobConditionsFragment.setArguments(bundle);
        jobConditionsFragment.setConditionListener(new MainSortChangeListener(this));
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.job_condition_fragment_container, jobConditionsFragment);
        // Adding and hiding in one transaction makes the panel start hidden, and toggleConditions
        // reads that state through isHidden.
        fragmentTransaction.hide(jobConditionsFragment);
        fragmentTransaction.commit();
    }

    private void initPlaceholder() {

    }

    /**
     * 加载账号列表
     */
    final void loadAccount() {
        canLoad = false;
        accountsFailed = false;
        // The request runs on an io thread, and MainAccountsSubscriber receives the result on the
        // main thread.
        ApiProvider.getAlarmService().getAccounts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainAccountsSubscriber(this));
    }

    final void refreshMessageCount() {
        new MessageCenterDao().queryUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MainMessageCountSubscriber(this));
    }

    final void closeDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * 加载作业列表
     */
    final void loadJobs() {
        if (searchFragment == null) {
            searchKeyword = "";
        } else {
            // The keyword is read from the search fragment on every call, so callers that reset it
            // must do so before calling loadJobs.
            searchKeyword = searchFragment.getKeyword();
        }
        if (loadEnabled && canLoad) {
            // Example: a first page with the default filters sends the current keyword, 7, 1,
            // offset 0 and size 50.
            ApiProvider.getAlarmService().queryJobStatus(searchKeyword, jobStatusFilter, timeFilter, pageOffset, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MainJobsSubscriber(this));
        } else if (accountsFailed) {
            // If the account request failed, a job load request retries the accounts instead of
            // querying jobs.
            loadAccount();
        }
    }

    @Override
    public void showNoData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is created and added the first time and only shown after that.
        // commitAllowingStateLoss lets this run from async callbacks after the activity state has
        // been saved, where commit would throw.
        if (noDataFragment == null) {
            noDataFragment = new NoDataFragment();
            ft.add(R.id.job_no_data_fragment_container, noDataFragment);
        } else {
            ft.show(noDataFragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void hideNoData() {
        // Only a visible no-data fragment is hidden, so calling this when none exists does
        // nothing.
        if (noDataFragment != null && noDataFragment.isVisible()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(noDataFragment);
            ft.commitAllowingStateLoss();
        }
    }

    void showJobDialog(JobStatus jobStatus){
        // The dialog is built from the job's jid and cid, and its actions report to
        // MainPanelActionListener.
        JobCancelDialog jobCancelDialog = new JobCancelDialog(this, jobStatus.getJid(), jobStatus.getCid());
        jobCancelDialog.setListener(new MainPanelActionListener(this));
        jobCancelDialog.show();
    }

    @Override
    protected void initData() {
        // jobStatusList is created here and handed to the adapter by setupAdapter; showLoading
        // comes before loadAccount so the loading state shows while the accounts are fetched.
        super.initData();
        jobStatusList = new ArrayList<>();
        showLoading();
        loadAccount();
        initPlaceholder();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // setupSearchView must run before setupAdapter so the header comes before the adapter.
        // setupConditions creates the fragment that the click handlers and resetSearch use.
        setupRefresh();
        setupSearchView();
        setupAdapter();
        setupMenu();
        setupConditions();
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // Events are moved to the main thread, and the subscription joins subscriptions, which
        // onDestroy unsubscribes.
        subscriptions.add(eventBus.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new MainEventSubscriber(this)));
    }

    /**
     * 重置搜索条件并重新加载作业列表
     */
    public void resetSearch() {
        closeDrawer();
        if (!jobConditionsFragment.isHidden()) {
            jobConditionsFragment.hidePanel();
        }
        showLoadingDialog();
        // The offset is reset and the keyword cleared before loadJobs, which reads the keyword
        // back from searchFragment, so the query starts from the first page with no keyword.
        pageOffset = 0;
        searchFragment.setKeyword("");
        loadJobs();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 200 reloads the first page with an empty keyword whatever the result
            // code is; other codes go to the superclass.
            case 200: {
                pageOffset = 0;
                searchFragment.setKeyword("");
                loadJobs();
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(this, R.string.exit_toast, Toast.LENGTH_SHORT).show();
            // A timer fires MainTickResetSubscriber two seconds after the first press.
            Observable.timer(2L, TimeUnit.SECONDS).subscribe(new MainTickResetSubscriber(this));

        }
        // The count is checked after the toast: press one shows the toast and raises the count to
        // 1, and press two finishes the activity.
        if (backPressCount > 0) {
            finish();
        } else {
            backPressCount++;
        }
    }

    void updateJobList(ArrayList<JobStatus> dataList) {
        // Example: with pageSize 50, a first page of 50 items replaces the list and sets
        // hasMoreData to true; a later page of 12 is appended and sets it to false.
        if (jobStatusList == null) {
            jobStatusList = new ArrayList<>();
        } else if (jobStatusList != null && pageOffset == 0) {
            jobStatusList.clear();
        }
        // The adapter gets the menu's selected account on every update, so menuFragment must
        // already exist.
        Account account = menuFragment.getSelectedAccount();
        jobAdapter.setAccount(account);
        jobStatusList.addAll(dataList);
        jobAdapter.notifyDataSetChanged();

        // Only an empty first page shows the no-data view; an empty later page keeps the existing
        // rows.
        if (pageOffset == 0 && dataList.size() == 0) {
            showNoData();
        } else {
            hideNoData();
        }
        if (dataList.size() < pageSize) {
            hasMoreData = false;
        } else {
            hasMoreData = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the shared PullController singleton whenever this activity is created.
        PullController.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here updates the badge each time the activity resumes, including after
        // returning from MessageActivity, which onMessageClick opens.
        refreshMessageCount();
    }

    void resetAndLoad() {
        pageOffset = 0;
        showLoadingDialog();
        loadJobs();
    }

    /**
     * 切换查询条件面板显示隐藏
     */
    private void toggleConditions() {
        if (jobConditionsFragment.isHidden()) {
            jobConditionsFragment.showPanel();
        } else {
            jobConditionsFragment.hidePanel();
        }
    }

    public void onDelayedRefresh(boolean isDelete) {
        if (isDelete) {
            // After a delete, the refresh waits one second and then runs MainTimerSubscriber on
            // the main thread; otherwise only the drawer closes.
            Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new MainTimerSubscriber(this));
        } else {
            closeDrawer();
        }
    }
}
