/*
 * Holds the one NotificationSender, built the first time this class is used.
 */
package com.evrevo.paraalarm.util;

class NotificationSenderHolder {
  static final NotificationSender instance = new NotificationSender();
}
