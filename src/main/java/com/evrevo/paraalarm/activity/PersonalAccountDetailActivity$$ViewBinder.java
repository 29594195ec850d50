/*
 * Wires PersonalAccountDetailActivity to its layout for ButterKnife. bind looks up the refresh
 * wrapper and the list view and stores them in their fields. unbind nulls both. No click handlers
 * are bound here.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.evrevo.paraalarm.R;

public class PersonalAccountDetailActivity$$ViewBinder<T extends PersonalAccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mDetailLV'");
    target.mDetailLV = finder.castView(view, R.id.list_view, "field 'mDetailLV'");
  }

  @Override public void unbind(T target) {
    target.mRefreshView = null;
    target.mDetailLV = null;
  }
}
