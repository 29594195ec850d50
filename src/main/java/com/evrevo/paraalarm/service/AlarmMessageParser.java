/*
 * Turns a JSON array string into an observable of AlarmMessage objects for MobileApi's flatMap,
 * using AlarmMessageListToken for the generic type.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.Gson;
import com.evrevo.paraalarm.model.AlarmMessage;
import com.evrevo.paraalarm.util.CommonUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class AlarmMessageParser implements Func1 {
    final MobileApi owner;

    AlarmMessageParser(MobileApi owner) {
        this.owner = owner;
    }

    public Observable<List<AlarmMessage>> parseAlarmMessages(String json) {
        if (CommonUtils.isEmpty(json)) {
            return null;
        }

        // Gson builds the list in one pass from the whole string; a malformed body makes fromJson
        // throw.
        List<AlarmMessage> list = new Gson().fromJson(json, new AlarmMessageListToken(this).getType());
        return Observable.just(list);
    }

    @Override
    public Object call(Object obj) {
        return parseAlarmMessages((String)obj);
    }
}
