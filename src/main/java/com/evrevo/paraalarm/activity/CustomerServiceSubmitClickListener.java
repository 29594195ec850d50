/*
 * Debounced click handler that calls CustomerServiceActivity.onClickSubmit. ButterKnife's base
 * class drops rapid repeat clicks, which limits duplicate submissions from fast taps.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomerServiceSubmitClickListener extends DebouncingOnClickListener {
  final CustomerServiceActivity$$ViewBinder binder;
  final CustomerServiceActivity activity;

  CustomerServiceSubmitClickListener(CustomerServiceActivity$$ViewBinder binder,
      CustomerServiceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickSubmit();
  }
}
