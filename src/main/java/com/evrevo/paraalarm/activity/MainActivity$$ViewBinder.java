/*
 * Wires MainActivity's annotated fields and click methods to views in its layout. bind looks up
 * each id in source, casts the view to the field's type and stores it on the target, then attaches
 * a handler object to each of the three buttons. unbind later clears only the five view fields and
 * leaves those click listeners on the views.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class MainActivity$$ViewBinder<T extends com.evrevo.paraalarm.activity.MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message when the id is absent, so
    // the target's layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.message_number_view, "field 'messageNumberView'");
    target.messageNumberView = view;
    view = finder.findRequiredView(source, R.id.message_number, "field 'messageNumberTV'");
    target.messageNumberTV = finder.castView(view, R.id.message_number, "field 'messageNumberTV'");
    view = finder.findRequiredView(source, R.id.job_refreshview, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.job_refreshview, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.job_listview, "field 'jobLV'");
    target.jobLV = finder.castView(view, R.id.job_listview, "field 'jobLV'");
    view = finder.findRequiredView(source, R.id.menu_btn, "method 'onMenuClick'");
    // Each click handler is built from this binder and the target; the description string above
    // names the method it stands for.
    view.setOnClickListener(new MainMenuClickHandler(this, target));
    view = finder.findRequiredView(source, R.id.message_btn, "method 'onMessageClick'");
    view.setOnClickListener(new MainMessageClickHandler(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_btn, "method 'OnJobConditionClick'");
    view.setOnClickListener(new MainJobConditionClickHandler(this, target));
  }

  @Override public void unbind(T target) {
    target.drawer = null;
    target.messageNumberView = null;
    target.messageNumberTV = null;
    target.mRefreshView = null;
    target.jobLV = null;
  }
}
