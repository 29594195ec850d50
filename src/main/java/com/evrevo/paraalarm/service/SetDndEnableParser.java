/*
 * Logs the switchDnd response and turns it into one Boolean for MobileApi.setDndEnable, true if
 * the text contains true anywhere.
 */
package com.evrevo.paraalarm.service;

import com.evrevo.paraalarm.util.Logger;

import rx.Observable;
import rx.functions.Func1;

class SetDndEnableParser implements Func1 {
    final MobileApi owner;

    SetDndEnableParser(MobileApi owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object s) {
        return parseResult((String)s);
    }

    public Observable<Boolean> parseResult(String json) {
        Logger.log(MobileApi.class.getName(), "setDndEnable---"+json);
        // Case matters: a body with only TRUE in capitals emits false.
        if (json.contains("true")) {
            return Observable.just(true);
        }
        else {
            return Observable.just(false);
        }
    }
}
