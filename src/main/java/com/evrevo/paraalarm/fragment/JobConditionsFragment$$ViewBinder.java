/*
 * Binds JobConditionsFragment to its layout. bind stores seven indicator images in the fragment's
 * fields: all states, done, run, error, and the 1-, 7- and 30-day ranges. It then sets click
 * listeners on the matching clickable views, the shade and the confirm view, and these lead to the
 * like-named on...Click handlers. unbind clears only the seven image fields; the click listeners
 * stay on their views.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrevo.paraalarm.R;

public class JobConditionsFragment$$ViewBinder<T extends JobConditionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each image id is its clickable view's id with an _image suffix. The fragment shows or hides
    // these images to mark a choice, while the clicks come from the outer views bound further
    // down.
    view = finder.findRequiredView(source, R.id.job_condition_status_all_image, "field 'statusAllIV'");
    target.statusAllIV = finder.castView(view, R.id.job_condition_status_all_image, "field 'statusAllIV'");
    view = finder.findRequiredView(source, R.id.job_condition_status_done_image, "field 'statusDoneIV'");
    target.statusDoneIV = finder.castView(view, R.id.job_condition_status_done_image, "field 'statusDoneIV'");
    view = finder.findRequiredView(source, R.id.job_condition_status_run_image, "field 'statusRunIV'");
    target.statusRunIV = finder.castView(view, R.id.job_condition_status_run_image, "field 'statusRunIV'");
    view = finder.findRequiredView(source, R.id.job_condition_status_error_image, "field 'statusErrorIV'");
    target.statusErrorIV = finder.castView(view, R.id.job_condition_status_error_image, "field 'statusErrorIV'");
    view = finder.findRequiredView(source, R.id.job_condition_time_1_image, "field 'time1IV'");
    target.time1IV = finder.castView(view, R.id.job_condition_time_1_image, "field 'time1IV'");
    view = finder.findRequiredView(source, R.id.job_condition_time_7_image, "field 'time7IV'");
    target.time7IV = finder.castView(view, R.id.job_condition_time_7_image, "field 'time7IV'");
    view = finder.findRequiredView(source, R.id.job_condition_time_30_image, "field 'time30IV'");
    target.time30IV = finder.castView(view, R.id.job_condition_time_30_image, "field 'time30IV'");
    // The string passed with each lookup names the handler in the error raised if that view is
    // absent; from there on, no further fields or listeners are set.
    view = finder.findRequiredView(source, R.id.job_condition_status_all, "method 'onStatusAllClick'");
    view.setOnClickListener(new JobStatusAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_status_done, "method 'onStatusDoneClick'");
    view.setOnClickListener(new JobStatusDoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_status_run, "method 'onStatusRunClick'");
    view.setOnClickListener(new JobStatusRunClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_status_error, "method 'onStatusErrorClick'");
    view.setOnClickListener(new JobStatusErrorClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_time_1, "method 'onTime1Click'");
    view.setOnClickListener(new JobTime1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_time_7, "method 'onTime7Click'");
    view.setOnClickListener(new JobTime7ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_time_30, "method 'onTime30Click'");
    view.setOnClickListener(new JobTime30ClickListener(this, target));
    // The shade and confirm views carry only click handlers, so they have no field and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.job_condition_shade, "method 'onShadeClick'");
    view.setOnClickListener(new JobShadeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.job_condition_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new JobConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.statusAllIV = null;
    target.statusDoneIV = null;
    target.statusRunIV = null;
    target.statusErrorIV = null;
    target.time1IV = null;
    target.time7IV = null;
    target.time30IV = null;
  }
}
