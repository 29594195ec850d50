/*
 * ButterKnife view binder for the settings page. bind looks up each required view in the source by
 * id, casts and stores it on the target's fields, and attaches a click handler for each clickable
 * view. unbind clears the stored fields. findRequiredView fails with its description string when
 * an id is missing, so every listed id must exist in the layout. Each handler receives both this
 * binder and the target.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evrevo.paraalarm.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.versionTV = finder.castView(finder.findRequiredView(source, R.id.version, "field 'versionTV'"), R.id.version, "field 'versionTV'");
        // The demo switch is both a stored field and a click target, so one lookup serves both,
        // and the description names both uses for the failure message.
        View view = finder.findRequiredView(source, R.id.switch_demo_data, "field 'demoSwitch' and method 'onDemoDataSwitchClick'");
        target.demoSwitch = finder.castView(view, R.id.switch_demo_data, "field 'demoSwitch'");
        view.setOnClickListener(new SettingDemoSwitchClickHandler(this, target));
        view = finder.findRequiredView(source, R.id.switch_dnd, "field 'dndSwith' and method 'onDndSwitchClick'");
        target.dndSwith = finder.castView(view, R.id.switch_dnd, "field 'dndSwith'");
        view.setOnClickListener(new SettingDndSwitchClickHandler(this, target));
        // Only the view is bound here; the activity sets this row's click listener itself in
        // bindViews.
        target.dndTimeView = finder.findRequiredView(source, R.id.dnd_time, "field 'dndTimeView'");
        target.dndStartTimeTV = finder.castView(finder.findRequiredView(source, R.id.dnd_start_time, "field 'dndStartTimeTV'"), R.id.dnd_start_time, "field 'dndStartTimeTV'");
        target.dndEndTimeTV = finder.castView(finder.findRequiredView(source, R.id.dnd_end_time, "field 'dndEndTimeTV'"), R.id.dnd_end_time, "field 'dndEndTimeTV'");
        // These five rows are looked up only to attach listeners and are not kept in fields, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.personal_account, "method 'onPersonalAccountClick'");
        view.setOnClickListener(new SettingPersonalAccountClickHandler(this, target));
        view = finder.findRequiredView(source, R.id.manager_account, "method 'onManagerAccountClick'");
        view.setOnClickListener(new SettingManagerAccountClickListener(this, target));
        view = finder.findRequiredView(source, R.id.modify_password, "method 'onModifyPasswordClick'");
        view.setOnClickListener(new SettingModifyPasswordClickListener(this, target));
        view = finder.findRequiredView(source, R.id.loginout, "method 'onLoginoutClick'");
        view.setOnClickListener(new SettingLogoutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.service, "method 'onServiceClick'");
        view.setOnClickListener(new SettingServiceClickListener(this, target));
        view = finder.findRequiredView(source, R.id.update_version, "method 'onUpdateClick'");
        view.setOnClickListener(new SettingUpdateClickListener(this, target));
    }
    
    @Override
    public void unbind(T target)
    {
        // Only the six fields set in bind are nulled. The listeners set on the views stay
        // attached.
        target.versionTV = null;
        target.demoSwitch = null;
        target.dndSwith = null;
        target.dndTimeView = null;
        target.dndStartTimeTV = null;
        target.dndEndTimeTV = null;
    }
}
