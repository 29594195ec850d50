/*
 * Background loop that posts a WebviewProgressUpdater to the activity's handler every 50 ms, so
 * the bar changes on the handler's thread, until progressStep exceeds maxProgress.
 */
package com.evrevo.paraalarm.activity;

class BaseWebviewProgressRunnable implements Runnable {
  final BaseWebviewActivity activity;

  BaseWebviewProgressRunnable(BaseWebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    while (activity.progressStep <= activity.maxProgress) {
      activity.handler.post(new WebviewProgressUpdater(this));
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
}
