/*
 * Gson TypeToken subclass that captures the generic type Map<String, String>, so JSON can be
 * parsed into a string map. The activity field is not used.
 */
package com.evrevo.paraalarm.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class CustomerServiceMapTypeToken extends TypeToken<Map<String, String>> {
  final CustomerServiceActivity activity;

  CustomerServiceMapTypeToken(CustomerServiceActivity activity) {
    this.activity = activity;
  }
}
