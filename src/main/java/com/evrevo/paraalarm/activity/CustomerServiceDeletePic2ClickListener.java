/*
 * Debounced click handler that calls CustomerServiceActivity.onDeletePic2. ButterKnife's base
 * class drops rapid repeat clicks before doClick runs, and the binder field is not read here.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceDeletePic2ClickListener extends DebouncingOnClickListener {
  final CustomerServiceActivity$$ViewBinder binder;
  final CustomerServiceActivity activity;

  CustomerServiceDeletePic2ClickListener(CustomerServiceActivity$$ViewBinder binder,
      CustomerServiceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onDeletePic2();
  }
}
