/*
 * Runs on the handler's thread once per 50 ms tick. It shows the current progressStep on the bar
 * and then increments it, which moves the background loop toward its maxProgress limit.
 */
package com.evrevo.paraalarm.activity;

class WebviewProgressUpdater implements Runnable {
  final BaseWebviewProgressRunnable progressRunnable;

  WebviewProgressUpdater(BaseWebviewProgressRunnable progressRunnable) {
    this.progressRunnable = progressRunnable;
  }

  @Override
  public void run() {
    progressRunnable.activity.mProgressBar.setProgress(progressRunnable.activity.progressStep);
    progressRunnable.activity.progressStep++;
  }
}
