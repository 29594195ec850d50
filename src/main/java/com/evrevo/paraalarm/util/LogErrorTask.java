/*
 * Runs ErrorHandler.logError later on the main looper, using the application context in place of
 * the caller's.
 */
package com.evrevo.paraalarm.util;

import com.evrevo.paraalarm.ParaAlarmApp;

class LogErrorTask implements Runnable {
  final ErrorHandler owner;
  final String errorMessage;

  LogErrorTask(ErrorHandler owner, String errorMessage) {
    this.owner = owner;
    this.errorMessage = errorMessage;
  }

  @Override
  public void run() {

    owner.logError(errorMessage, ParaAlarmApp.getContext());
  }
}
