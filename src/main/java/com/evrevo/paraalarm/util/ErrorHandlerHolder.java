/*
 * Holds the one ErrorHandler, built the first time this class is used.
 */
package com.evrevo.paraalarm.util;

class ErrorHandlerHolder {
  static final ErrorHandler instance = new ErrorHandler();
}
