/*
 * Decodes a job history JSON array into a list for MobileApi's queryJobHistory flatMap and wraps
 * the result in a one-item observable.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.Gson;
import com.evrevo.paraalarm.model.JobHistory;
import com.evrevo.paraalarm.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class JobHistoryParser implements Func1 {
    final MobileApi owner;

    JobHistoryParser(MobileApi owner) {
        this.owner = owner;
    }

    public Observable<List<JobHistory>> parseJobHistories(String json) {
        // An empty response gives an empty list.
        if (CommonUtils.isEmpty(json)) {
            return Observable.just(new ArrayList<JobHistory>());
        }
        // JobHistoryListToken supplies the generic List<JobHistory> type; a malformed body makes
        // fromJson throw.
        List<JobHistory> list = new Gson().fromJson(json, new JobHistoryListToken(this).getType());
        return Observable.just(list);
    }

    @Override
    public Object call(Object str) {
        return parseJobHistories((String)str);
    }
}
