/*
 * Binds the job detail screen's views into a JobDetailActivity's fields and clears them again.
 * bind looks up each view by resource id through the Butter Knife Finder, requires it to exist,
 * and casts it to the field's declared type. unbind sets the same sixteen fields back to null. The
 * two methods must name the same fields, or a stale view reference can outlive unbinding.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

/**
 * T is bounded by JobDetailActivity, so the binder writes directly to that class's package-visible
 * fields, which must not be private.
 */
public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. Each quoted description is what Butter
   * Knife reports if a required view is missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup's result is stored in a field straight
    // away, so reusing it loses nothing.
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.job_type_name, "field 'jobTypeNameTV'");
    target.jobTypeNameTV = finder.castView(view, R.id.job_type_name, "field 'jobTypeNameTV'");
    view = finder.findRequiredView(source, R.id.job_name, "field 'jobNameTV'");
    target.jobNameTV = finder.castView(view, R.id.job_name, "field 'jobNameTV'");
    view = finder.findRequiredView(source, R.id.job_id, "field 'jobIdTV'");
    target.jobIdTV = finder.castView(view, R.id.job_id, "field 'jobIdTV'");
    view = finder.findRequiredView(source, R.id.job_run_time, "field 'jobRunTimeTV'");
    target.jobRunTimeTV = finder.castView(view, R.id.job_run_time, "field 'jobRunTimeTV'");
    view = finder.findRequiredView(source, R.id.job_slot, "field 'jobSlotTV'");
    target.jobSlotTV = finder.castView(view, R.id.job_slot, "field 'jobSlotTV'");
    // No castView here, because jobStateColorView is declared as a plain View and needs no cast.
    view = finder.findRequiredView(source, R.id.job_state_color, "field 'jobStateColorView'");
    target.jobStateColorView = view;
    view = finder.findRequiredView(source, R.id.job_status, "field 'jobStatusTV'");
    target.jobStatusTV = finder.castView(view, R.id.job_status, "field 'jobStatusTV'");
    view = finder.findRequiredView(source, R.id.error_text_wrapper, "field 'errorTextWrapper'");
    target.errorTextWrapper = finder.castView(view, R.id.error_text_wrapper, "field 'errorTextWrapper'");
    view = finder.findRequiredView(source, R.id.error_text, "field 'errorTextTV'");
    target.errorTextTV = finder.castView(view, R.id.error_text, "field 'errorTextTV'");
    view = finder.findRequiredView(source, R.id.job_solt_time, "field 'jobSoltTimeTV'");
    target.jobSoltTimeTV = finder.castView(view, R.id.job_solt_time, "field 'jobSoltTimeTV'");
    view = finder.findRequiredView(source, R.id.job_scc_center_title, "field 'jobSCCCenterTitleTV'");
    target.jobSCCCenterTitleTV = finder.castView(view, R.id.job_scc_center_title, "field 'jobSCCCenterTitleTV'");
    view = finder.findRequiredView(source, R.id.job_scc_center, "field 'jobSCCCenterTV'");
    target.jobSCCCenterTV = finder.castView(view, R.id.job_scc_center, "field 'jobSCCCenterTV'");
    view = finder.findRequiredView(source, R.id.job_pay_account, "field 'jobPayAccountTV'");
    target.jobPayAccountTV = finder.castView(view, R.id.job_pay_account, "field 'jobPayAccountTV'");
    // The history list is the last view bound. JobDetailActivity later gives it a fresh adapter
    // and sizes it by hand.
    view = finder.findRequiredView(source, R.id.job_history_listview, "field 'jobHistoryLV'");
    target.jobHistoryLV = finder.castView(view, R.id.job_history_listview, "field 'jobHistoryLV'");
  }

  /**
   * Nulls every field bound above, so the activity holds no view references after teardown; views
   * bound in bind but missed here would stay referenced.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.scrollView = null;
    target.jobTypeNameTV = null;
    target.jobNameTV = null;
    target.jobIdTV = null;
    target.jobRunTimeTV = null;
    target.jobSlotTV = null;
    target.jobStateColorView = null;
    target.jobStatusTV = null;
    target.errorTextWrapper = null;
    target.errorTextTV = null;
    target.jobSoltTimeTV = null;
    target.jobSCCCenterTitleTV = null;
    target.jobSCCCenterTV = null;
    target.jobPayAccountTV = null;
    target.jobHistoryLV = null;
  }
}
