/*
 * Runs ErrorHandler.handleServerError later on the main looper, which parses the saved error body
 * and shows its toast using the application context.
 */
package com.evrevo.paraalarm.util;

import com.evrevo.paraalarm.ParaAlarmApp;

class ShowErrorTask implements Runnable {
  final ErrorHandler owner;
  final String errorMessage;

  ShowErrorTask(ErrorHandler owner, String errorMessage) {
    this.owner = owner;
    this.errorMessage = errorMessage;
  }

  @Override
  public void run() {
    owner.handleServerError(errorMessage, ParaAlarmApp.getContext());
  }
}
