/*
 * Base screen that wraps each subclass layout in a shared frame holding lazily inflated state
 * views for loading, network error and no data, plus a loading dialog. The overridden
 * setContentView runs a fixed setup sequence of action bar, initData, view binding and event
 * subscription, so subclasses customise those hooks. initData creates the bus reference and the
 * CompositeSubscription that subscribeEvents fills and onDestroy unsubscribes.
 */
package com.evrevo.paraalarm.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.widget.DataLoadingDialog;
import rx.subscriptions.CompositeSubscription;
import com.evrevo.paraalarm.util.EventBus;

public class BaseActivity extends AppCompatActivity {
    protected EventBus eventBus;
    /**
     * Created in initData; stays null if setContentView is never called, which is why onDestroy
     * checks it.
     */
    protected CompositeSubscription subscriptions;
    protected String activityName = "";
    private View loadingView;
    private View placeholderView;
    private View netErrorView;
    private View noDataView;
    private DataLoadingDialog loadingDialog;

    protected void setupActionBar() {
        // Default hides the bar; subclasses override this to install a custom title bar.
        getSupportActionBar().hide();
    }

    protected void initData() {
        // Runtime class name, so each subclass records its own name rather than BaseActivity's.
        this.activityName = getClass().getName();
        eventBus = EventBus.getInstance();
        subscriptions = new CompositeSubscription();
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    protected void subscribeEvents() {
        // Kept in subscriptions so onDestroy cancels it along with any subscriptions added later.
        subscriptions.add(eventBus.observe().subscribe(
                new BaseActivityFinishAction(this)));
    }

    /**
     * Views still inside their ViewStub are null and skipped; each show method calls this first,
     * so only one state view is visible at a time.
     */
    public void hideStateViews() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        if (netErrorView != null) {
            netErrorView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        hideStateViews();
        // ViewStub.inflate works once and replaces the stub, so the inflated view is kept and
        // later calls only toggle its visibility.
        if (loadingView == null) {
            ViewStub viewStub = ((ViewStub) findViewById(R.id.viewstub_data_loading));
            loadingView = viewStub.inflate();
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void showNetError() {
        hideStateViews();
        if (netErrorView == null) {
            ViewStub viewStub = ((ViewStub) findViewById(R.id.viewstub_net_error));
            netErrorView = viewStub.inflate();
        } else {
            netErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void showNoData() {
        hideStateViews();
        if (noDataView == null) {
            ViewStub viewStub = ((ViewStub) findViewById(R.id.viewstub_no_data));
            noDataView = viewStub.inflate();
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DataLoadingDialog();
        }
        // Guards against showing the same dialog fragment again while it is already on screen.
        if (!loadingDialog.isVisible()) {
            loadingDialog.show(getSupportFragmentManager(), "");
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData never ran.
        if (null != subscriptions) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // 1. 设置activity_base
        super.setContentView(R.layout.activity_base);
        // 2. 获取跟布局
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.root);
        // 3. 加载当前activity内容布局
        View contentView = LayoutInflater.from(this).inflate(layoutResID, rootView, false);
        // 4.将当前activity内容布局加载到根布局
        rootView.addView(contentView);
        // Order matters: bindViews needs the content view added above, and subscribeEvents uses
        // the eventBus and subscriptions that initData creates.
        setupActionBar();
        initData();
        bindViews();
        subscribeEvents();
    }
}
