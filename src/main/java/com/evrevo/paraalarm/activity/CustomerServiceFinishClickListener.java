/*
 * Plain, non-debounced click listener that closes CustomerServiceActivity by calling finish.
 */
package com.evrevo.paraalarm.activity;

import android.view.View;

class CustomerServiceFinishClickListener implements View.OnClickListener {
  final CustomerServiceActivity activity;

  CustomerServiceFinishClickListener(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.finish();
  }
}
