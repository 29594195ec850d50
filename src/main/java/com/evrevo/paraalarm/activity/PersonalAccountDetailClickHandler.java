/*
 * Forwards a click on the detail control of the personal account screen to onClickDetailClick. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAccountDetailClickHandler extends DebouncingOnClickListener {
    final PersonalAccountActivity$$ViewBinder binder;
    final PersonalAccountActivity activity;

    PersonalAccountDetailClickHandler(PersonalAccountActivity$$ViewBinder personalAccountActivity$$ViewBinder, PersonalAccountActivity personalAccountActivity) {
        this.binder = personalAccountActivity$$ViewBinder;
        this.activity = personalAccountActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClickDetailClick();
    }
}
