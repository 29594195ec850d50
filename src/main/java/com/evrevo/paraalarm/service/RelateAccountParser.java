/*
 * Parses the related-accounts JSON array for MobileApi.getRelateAccounts and emits it as one
 * ArrayList; call casts the raw response string and delegates.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.Gson;
import com.evrevo.paraalarm.model.RelateSccAccount;
import com.evrevo.paraalarm.util.CommonUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class RelateAccountParser implements Func1 {
    final MobileApi owner;

    RelateAccountParser(MobileApi owner) {
        this.owner = owner;
    }

    public Observable<ArrayList<RelateSccAccount>> parseRelateAccounts(String json) {
        // An empty body emits an empty list rather than reaching Gson.
        if (CommonUtils.isEmpty(json)) {
            return Observable.just(new ArrayList<RelateSccAccount>());
        }

        ArrayList<RelateSccAccount> list = new Gson().fromJson(json, new RelateAccountListToken(this).getType());
        return Observable.just(list);
    }

    @Override
    public Object call(Object str) {
        return parseRelateAccounts((String)str);
    }
}
