/*
 * Long-press handler that returns the result of onLongClickImage1. Android uses that result to
 * decide whether the press was consumed, which suppresses the normal click.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class CustomerServiceImage1LongClickListener implements View.OnLongClickListener {
  final CustomerServiceActivity$$ViewBinder binder;
  final CustomerServiceActivity activity;

  CustomerServiceImage1LongClickListener(CustomerServiceActivity$$ViewBinder binder,
      CustomerServiceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public boolean onLongClick(View view) {
    return activity.onLongClickImage1();
  }
}
