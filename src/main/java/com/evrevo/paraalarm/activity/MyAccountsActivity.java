/*
 * Lists the user's related accounts, opens AddAccountActivity to relate another, and deletes an
 * account through a confirmation dialog. loadAccounts requests the accounts off the main thread
 * and hands them to MyAccountsSubscriber. It runs once from initData and again after each
 * successful delete. The adapter reports a selected account to onAccountSelected, which opens
 * DeleteAccountDialog with this activity as its AccountDeleteListener. The dialog then reports
 * back through onDeleteStart, onDeleted or onDeleteFailed. Event-bus events are handled separately
 * by MyAccountsEventSubscriber.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.adapter.OnRelateAccountSelectedListener;
import com.evrevo.paraalarm.adapter.RelateSccAccountAdapter;
import com.evrevo.paraalarm.model.RelateSccAccount;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.widget.AccountDeleteListener;
import com.evrevo.paraalarm.widget.DeleteAccountDialog;
import com.evrevo.paraalarm.widget.HScrollShowListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAccountsActivity extends BaseActivity implements OnRelateAccountSelectedListener, AccountDeleteListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accounts);

    }

    @Override
    protected void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView titleTV = (TextView) findViewById(R.id.actionbar_title);
            titleTV.setText(getString(R.string.my_accounts_activity_my_accounts));

            findViewById(R.id.actionbar_back).setOnClickListener(new MyAccountsFinishListener(this));
        }
    }

    /**
     * Package-visible so the generated binder can call it from its debounced click listener. This
     * activity is not finished, so returning from AddAccountActivity comes back here.
     */
    @OnClick(R.id.relate_scc_account)
    public void onRelateSccAccountClick() {

        Intent relateIntent = new Intent();
        relateIntent.setClass(this, AddAccountActivity.class);
        startActivity(relateIntent);
    }

    @Override
    protected void initData() {
        super.initData();

        loadAccounts();
    }

    @Bind(R.id.list_view)
    HScrollShowListView accountLV;


    @Override
    protected void bindViews() {
        super.bindViews();

        // The adapter starts with null data. Passing this activity as its listener is what routes
        // row selections to onAccountSelected.
        relateAdapter = new RelateSccAccountAdapter(this, null);
        relateAdapter.setListener(this);//listener 到 account delete dialog
        accountLV.setAdapter(relateAdapter);
    }

    RelateSccAccountAdapter relateAdapter;

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();

        // Every event from the bus goes to MyAccountsEventSubscriber. The subscription is held in
        // subscriptions alongside the account requests.
        subscriptions.add(eventBus.observe()
                .subscribe(new MyAccountsEventSubscriber(this)));
    }

    /**
     * Each call adds a new subscription, so every delete-and-reload cycle adds one more entry to
     * subscriptions.
     */
    final void loadAccounts() {

        // The request runs on the IO scheduler and results come back on the main thread, so the
        // subscriber can update views. It is cancelled when the activity is destroyed.
        subscriptions.add(ApiProvider.getAlarmService().getRelateAccounts()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyAccountsSubscriber(this)));
    }

    @Override
    public void onAccountSelected(RelateSccAccount account) {

        //1. delete this account
        DeleteAccountDialog dialog = new DeleteAccountDialog(this, account);
        // Registering this activity as the dialog's listener lets the three delete callbacks below
        // drive the loading state and the reload.
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onDeleteStart() {
        showLoadingDialog();
    }

    @Override
    public void onDeleted() {

        // The whole list is fetched again from the service rather than removing the deleted row
        // locally.
        loadAccounts();
    }

    @Override
    public void onDeleteFailed() {
        // No reload happens on failure; the list keeps the rows it already shows.
        hideStateViews();
    }
}
