/*
 * Decodes a job status response object into JobInfo and emits its data list for queryJobStatus; an
 * empty body emits an empty list instead.
 */
package com.evrevo.paraalarm.service;

import com.google.gson.Gson;
import com.evrevo.paraalarm.model.JobInfo;
import com.evrevo.paraalarm.model.JobStatus;
import com.evrevo.paraalarm.util.CommonUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class JobStatusParser implements Func1 {
    final MobileApi owner;

    JobStatusParser(MobileApi owner) {
        this.owner = owner;
    }

    public Observable<ArrayList<JobStatus>> parseJobStatuses(String json) {
        if (CommonUtils.isEmpty(json)) {
            return Observable.just(new ArrayList<JobStatus>());
        }

        JobInfo info = new Gson().fromJson(json, JobInfo.class);
        // The cast needs getData's list to be an ArrayList at runtime.
        return Observable.just((ArrayList<JobStatus>) info.getData());
    }

    @Override
    public Object call(Object str) {
        return parseJobStatuses((String)str);
    }
}
