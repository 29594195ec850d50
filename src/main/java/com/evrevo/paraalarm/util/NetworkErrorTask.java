/*
 * Carries an exception and an optional response to the main looper, then shows the matching
 * network-error toast using the application context.
 */
package com.evrevo.paraalarm.util;

import com.evrevo.paraalarm.ParaAlarmApp;

import retrofit2.Response;

class NetworkErrorTask implements Runnable {
  final ErrorHandler owner;
  final Exception exception;
  final Response response;

  NetworkErrorTask(ErrorHandler owner, Exception exception, Response response) {
    this.owner = owner;
    this.exception = exception;
    this.response = response;
  }

  @Override
  public void run() {
    owner.showNetworkError(exception, response, ParaAlarmApp.getContext());
  }
}
