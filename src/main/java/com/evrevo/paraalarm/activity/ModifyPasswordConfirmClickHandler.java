/*
 * Forwards a click on the confirm control of the change-password screen to onConfirmClick. The
 * debouncing base class drops rapid repeat clicks, which keeps a double tap from calling
 * onConfirmClick twice.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordConfirmClickHandler extends DebouncingOnClickListener {
    final ModifyPasswordActivity$$ViewBinder binder;
    final ModifyPasswordActivity activity;

    ModifyPasswordConfirmClickHandler(ModifyPasswordActivity$$ViewBinder modifyPasswordActivity$$ViewBinder, ModifyPasswordActivity modifyPasswordActivity) {
        this.binder = modifyPasswordActivity$$ViewBinder;
        this.activity = modifyPasswordActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onConfirmClick();
    }
}
