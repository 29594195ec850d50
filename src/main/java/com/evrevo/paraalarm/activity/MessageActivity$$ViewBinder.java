/*
 * Fills MessageActivity's six annotated view fields from source. Each id is looked up as a
 * required view, cast to the field's declared type unless that type is a plain View, and assigned
 * to the target. No listeners are attached here: MessageActivity registers its clicks in bindViews
 * and setupActionBar. unbind nulls the same six fields so the target no longer holds the views.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.evrevo.paraalarm.R;

public class MessageActivity$$ViewBinder<T extends com.evrevo.paraalarm.activity.MessageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the bound layout must
    // supply all six ids.
    view = finder.findRequiredView(source, R.id.message_operate, "field 'messageOperateView'");
    target.messageOperateView = view;
    view = finder.findRequiredView(source, R.id.message_sign_read, "field 'signMessageReadTV'");
    target.signMessageReadTV = finder.castView(view, R.id.message_sign_read, "field 'signMessageReadTV'");
    view = finder.findRequiredView(source, R.id.message_sign_unread, "field 'signMessageUnReadTV'");
    target.signMessageUnReadTV = finder.castView(view, R.id.message_sign_unread, "field 'signMessageUnReadTV'");
    view = finder.findRequiredView(source, R.id.message_delete, "field 'deleteMessageTV'");
    target.deleteMessageTV = finder.castView(view, R.id.message_delete, "field 'deleteMessageTV'");
    view = finder.findRequiredView(source, R.id.message_refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.message_refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.message_list_view, "field 'messageLV'");
    target.messageLV = finder.castView(view, R.id.message_list_view, "field 'messageLV'");
  }

  @Override public void unbind(T target) {
    target.messageOperateView = null;
    target.signMessageReadTV = null;
    target.signMessageUnReadTV = null;
    target.deleteMessageTV = null;
    target.mRefreshView = null;
    target.messageLV = null;
  }
}
