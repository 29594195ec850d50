/*
 * Gson type token for Map<String, String>, used when parsing server error bodies.
 */
package com.evrevo.paraalarm.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ErrorMapToken extends TypeToken<Map<String, String>> {
  final ErrorHandler owner;

  ErrorMapToken(ErrorHandler owner) {
    this.owner = owner;
  }
}
