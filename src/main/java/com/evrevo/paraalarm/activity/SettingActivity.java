/*
 * Settings screen that shows the app version, a demo-data switch, and a do-not-disturb switch with
 * its start and end times. It also has rows that open the account, password and service pages or
 * log out. initData shows the loading dialog, asks the server for the demo state and reads the DnD
 * values from user preferences, and refreshDndViews writes those values to the views. Server calls
 * run on the io scheduler and deliver results on the main thread to small subscriber classes that
 * call back into this activity. An event-bus action handles DnD time changes.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.util.PrefsHelper;
import com.evrevo.paraalarm.widget.AppUpdateDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.evrevo.paraalarm.service.ApiProvider;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.version)
    TextView versionTV;
    @Bind(R.id.switch_demo_data)
    SwitchButton demoSwitch;
    @Bind(R.id.switch_dnd)
    SwitchButton dndSwith;
    @Bind(R.id.dnd_time)
    View dndTimeView;
    @Bind(R.id.dnd_start_time)
    TextView dndStartTimeTV;
    @Bind(R.id.dnd_end_time)
    TextView dndEndTimeTV;

    /**
     * The DnD start and end times as stored strings. An empty or null start time means none is set
     * yet, and onDndSwitchClick then opens the DnD page instead of saving.
     */
    String dndStartTime;
    String dndEndTime;
    /**
     * Mirrors the DnD switch. refreshDndViews shows or hides the time row from it, and
     * saveDndSetting sends it to the server.
     */
    boolean dndEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        subscribeEvents();
    }

    @Override
    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            ((TextView) findViewById(R.id.actionbar_title)).setText(getString(R.string.setting_activity_setting));
            findViewById(R.id.actionbar_back).setOnClickListener(new SettingFinishClickListener(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog covers the asynchronous demo-state request; the DnD preferences that follow
        // are read synchronously.
        showLoadingDialog();
        loadDemoState();
        loadDndPrefs();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The version label is a fixed string and is not read from the package info.
        versionTV.setText("6.8.0_201606270948");
        refreshDndViews();
        // This listener is set in code because the view binder binds this row only as a field.
        dndTimeView.setOnClickListener(new SettingDndTimeClickListener(this));
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // Added to subscriptions so the action is held in the page's subscription list along with
        // those BaseActivity manages.
        subscriptions.add(eventBus.observe().subscribe(new SettingDndTimeAction(this)));
    }

    private void loadDemoState() {
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // the result where SettingDemoSubscriber can update views.
        ApiProvider.getAlarmService().isDemo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingDemoSubscriber(this));
    }

    private void loadDndPrefs() {
        // With nothing stored, DnD is off and both times are empty strings.
        dndEnabled = PrefsHelper.getUserBoolean(this, "dnd_enable", false);
        dndStartTime = PrefsHelper.getUserString(this, "dnd_start_time", "");
        dndEndTime = PrefsHelper.getUserString(this, "dnd_end_time", "");
    }

    final void refreshDndViews() {
        // The start and end time row appears only while DnD is on.
        if (this.dndEnabled) {
            dndTimeView.setVisibility(View.VISIBLE);
        } else {
            dndTimeView.setVisibility(View.GONE);
        }

        dndSwith.setChecked(this.dndEnabled);
        dndStartTimeTV.setText(this.dndStartTime);
        dndEndTimeTV.setText(this.dndEndTime);
    }

    /**
     * 跳转免打扰设置页面
     */
    final void openDndPage() {
        Intent intent = new Intent();
        intent.setClass(this, DndActivity.class);

        Bundle bundle = new Bundle();
        // The current times are passed to DndActivity under its own keys; on first use they are
        // empty strings.
        bundle.putString(DndActivity.startTimeKey, dndStartTime);
        bundle.putString(DndActivity.endTimeKey, dndEndTime);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 保存免打扰设置
     */
    final void saveDndSetting() {
        this.showLoadingDialog();
        // Only the on/off state goes to the server; the times are not part of this request.
        ApiProvider.getAlarmService().setDndEnable(this.dndEnabled)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingDndEnableSubscriber(this));
    }

    @OnClick(R.id.update_version)
    public void onUpdateClick() {
        showLoadingDialog();
        ApiProvider.getAlarmService().checkVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SettingStringSubscriber(this));
    }

    final void handleVersionResponse(String response) {
        try {
            JSONObject reader = new JSONObject(response);
            // getInt throws JSONException if version_code is missing or not a number, which sends
            // control to the catch below.
            int versionCode = reader.getInt("version_code");
            // 服务端版本号大于当前版本号时提示升级
            if (3060800 < versionCode) {
                // Reached only when version_code is above 3060800. For example, 3060900 opens this
                // dialog, while 3060800 itself shows the up-to-date toast. A missing url or
                // version_name throws into the catch before any dialog is shown.
                AppUpdateDialog updateDialog = new AppUpdateDialog(this,
                    reader.getString("url"), reader.getString("version_name"));
                updateDialog.show();
            } else {
                Toast.makeText(this, getString(R.string.update_dialog_check_is_latest),
                    Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // An unparseable response is reported to the user as an error, not as up to date.
            Logger.error(getClass().getName(), e.getMessage() + "---" + e.toString());
            ErrorHandler.getInstance().logServerError(response, this);
        }
    }

    @OnClick(R.id.switch_demo_data)
    public void onDemoDataSwitchClick() {
        this.showLoadingDialog();
        // The switch state is read at click time and handed to SettingSetDemoSubscriber with the
        // request, so the subscriber knows which state was asked for.
        final boolean checked = demoSwitch.isChecked();
        ApiProvider.getAlarmService().setDemoMode(checked)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SettingSetDemoSubscriber(this, checked));
    }

    @OnClick(R.id.switch_dnd)
    public void onDndSwitchClick() {
        // dndEnabled takes the switch state before either branch runs, so both openDndPage and
        // saveDndSetting see the new value.
        this.dndEnabled = dndSwith.isChecked();

        // For example, on first use the start time is "" and the DnD page opens so times can be
        // chosen, and nothing is sent now. Once a start time is stored, each toggle saves the new
        // state right away.
        if (this.dndStartTime == null || this.dndStartTime.length() <= 0) {
            openDndPage();
        } else {
            saveDndSetting();
        }
    }

    @OnClick(R.id.personal_account)
    public void onPersonalAccountClick() {
        Intent intent = new Intent(this, PersonalAccountActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.manager_account)
    public void onManagerAccountClick() {
        Intent intent = new Intent(this, MyAccountsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.modify_password)
    public void onModifyPasswordClick() {
        Intent intent = new Intent();
        intent.setClass(this, ModifyPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.loginout)
    public void onLoginoutClick() {
        this.showLoadingDialog();
        // observeOn is placed before subscribeOn here, but RxJava applies subscribeOn to the whole
        // chain wherever it sits. The logout request still runs on io, and SettingLogoutSubscriber
        // still gets its result on the main thread.
        ApiProvider.getUserService().logout()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(new SettingLogoutSubscriber(this));
    }

    @OnClick(R.id.service)
    public void onServiceClick() {
        Intent intent = new Intent();
        intent.setClass(this, CustomerServiceActivity.class);
        startActivity(intent);
    }
}
