/*
 * Connects CommonDialogFragment to its inflated layout. bind looks up each required view by id,
 * casts it to the type of the matching field and stores it. It then attaches click listeners to
 * the cancel and confirm buttons, which lead to onCancleClick and onConfirmClick. unbind clears
 * the view fields so the fragment no longer holds the views, but it leaves the button listeners on
 * their views.
 */
package com.evrevo.paraalarm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evrevo.paraalarm.R;

public class CommonDialogFragment$$ViewBinder<T extends CommonDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description names the field or method in the error that is raised when a
    // required view is missing from the layout; a missing id stops binding at that point.
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.dialog_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholderTV'");
    target.placeholderTV = finder.castView(view, R.id.placeholder, "field 'placeholderTV'");
    view = finder.findRequiredView(source, R.id.dialog_text, "field 'textTV'");
    target.textTV = finder.castView(view, R.id.dialog_text, "field 'textTV'");
    view = finder.findRequiredView(source, R.id.dialog_cancle_text, "field 'cancleTV'");
    target.cancleTV = finder.castView(view, R.id.dialog_cancle_text, "field 'cancleTV'");
    view = finder.findRequiredView(source, R.id.dialog_confirm_text, "field 'confirmTV'");
    target.confirmTV = finder.castView(view, R.id.dialog_confirm_text, "field 'confirmTV'");
    view = finder.findRequiredView(source, R.id.dialog_divider, "field 'dividerIV'");
    target.dividerIV = finder.castView(view, R.id.dialog_divider, "field 'dividerIV'");
    // operateView has the plain View type, so the view is stored without a cast.
    view = finder.findRequiredView(source, R.id.dialog_operate, "field 'operateView'");
    target.operateView = view;
    view = finder.findRequiredView(source, R.id.dialog_cancle_btn, "method 'onCancleClick'");
    view.setOnClickListener(new CommonCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.dialog_confirm_btn, "method 'onConfirmClick'");
    view.setOnClickListener(new CommonConfirmClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.titleTV = null;
    target.placeholderTV = null;
    target.textTV = null;
    target.cancleTV = null;
    target.confirmTV = null;
    target.dividerIV = null;
    target.operateView = null;
  }
}
