/*
 * Debounced click handler that calls CustomerServiceActivity.onClickImage2. ButterKnife's base
 * class filters rapid repeat clicks, and the binder reference is kept but never read.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceImage2ClickListener extends DebouncingOnClickListener {
  final CustomerServiceActivity$$ViewBinder binder;
  final CustomerServiceActivity activity;

  CustomerServiceImage2ClickListener(CustomerServiceActivity$$ViewBinder binder,
      CustomerServiceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickImage2();
  }
}
