/*
 * Gson type token for List<AlarmMessage>; the subclass keeps the generic type readable at runtime.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.reflect.TypeToken;
import com.evrevo.paraalarm.model.AlarmMessage;

import java.util.List;

class AlarmMessageListToken extends TypeToken<List<AlarmMessage>> {
    AlarmMessageListToken(AlarmMessageParser parser) {
        this.parser = parser;
    }
    final AlarmMessageParser parser;
}
