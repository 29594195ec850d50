/*
 * Runs the side menu on the main screen: it shows the user name, starts a billing query and lists
 * accounts through an AccountMenuAdapter. It also opens the customer service, personal account and
 * settings screens, and after each launch it calls onDelayedRefresh(true) on the activity. Account
 * switches in the list come back through onAccountChanged and make the host MainActivity reset its
 * search. The account list stays empty until setAccounts supplies data.
 */
package com.evrevo.paraalarm.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.activity.CustomerServiceActivity;
import com.evrevo.paraalarm.activity.MainActivity;
import com.evrevo.paraalarm.activity.PersonalAccountActivity;
import com.evrevo.paraalarm.activity.SettingActivity;
import com.evrevo.paraalarm.adapter.AccountMenuAdapter;
import com.evrevo.paraalarm.adapter.OnAccountChangedListener;
import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.service.ApiProvider;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuFragment extends Fragment implements View.OnTouchListener, OnAccountChangedListener {
    @Bind(R.id.name)
    TextView nameTV;
    @Bind(R.id.billing_time)
    TextView billingTimeTV;
    @Bind(R.id.menu_account_listview)
    ListView accountLV;

    /**
     * Set only when attached to a MainActivity; the list adapter and every handler here use it, so
     * the menu must be hosted there.
     */
    private MainActivity activity;
    /**
     * Created in onCreateView; setAccounts and getSelectedAccount dereference it, so they must not
     * be called before the view is created.
     */
    private AccountMenuAdapter accountAdapter;

    private void loadAccountBilling() {
        fetchAccountBilling();
    }

    /**
     * The request starts before the view exists. showBilling dereferences billingTimeTV, so a
     * result must not arrive before the view is bound.
     */
    private void fetchAccountBilling() {
        // 后台线程请求,主线程回调
        ApiProvider.getBillingService().queryAccountBilling()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountBillingSubscriber(this));
    }

    private void initAccountList() {
        nameTV.setText(ParaAlarmApp.getInstance().getUserName());

        // Starts with no account data, which setAccounts supplies later; the fragment registers
        // itself to hear account switches.
        accountAdapter = new AccountMenuAdapter(activity, null);
        accountAdapter.setListener(this);
        accountLV.setAdapter(accountAdapter);
    }

    /**
     * 在侧拉栏切换当前账户时,调用该方法,更新主界面数据
     */
    @Override
    public void onAccountChanged() {
        activity.resetSearch();
    }

    public void setAccounts(List<Account> accounts) {
        // notifyDataSetChanged makes the ListView redraw from the new list.
        accountAdapter.setAccounts(accounts);
        accountAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前账户
     */
    public Account getSelectedAccount() {
        return accountAdapter.getSelectedAccount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity)
            activity = (MainActivity) context;
    }

    @OnClick(R.id.contact_service)
    public void onContactClick() {
        Intent intent = new Intent();
        // Uses the fragment's context here, while the other two launchers pass the activity; both
        // refer to the host while attached.
        intent.setClass(getContext(), CustomerServiceActivity.class);
        startActivity(intent);
        activity.onDelayedRefresh(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Started first, so the request runs on the io scheduler while the layout is being
        // inflated and bound.
        loadAccountBilling();

        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(this);

        // Must follow ButterKnife.bind, since it writes to nameTV and accountLV.
        initAccountList();

        return view;
    }

    @OnClick(R.id.selected_account_container)
    public void onPersonalAccountClick() {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalAccountActivity.class);
        startActivity(intent);
        activity.onDelayedRefresh(true);
    }

    @OnClick(R.id.setting)
    public void onSettingClick() {
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
        startActivity(intent);
        activity.onDelayedRefresh(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //点击事件不会穿过侧拉栏,传递到其他视图
        return true;
    }
}
