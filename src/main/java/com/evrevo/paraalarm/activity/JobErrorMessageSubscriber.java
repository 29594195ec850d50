/*
 * Receives the job error-message response, the third load of the job detail page, which
 * JobDetailLoadSubscriber starts only after the detail load completes. The response text is parsed
 * as JSON, and its errorMsg field is kept on the activity. Completion and failure both mark the
 * job side as loaded, so either refreshIfReady or the error path can proceed.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 加载错误信息
 */
class JobErrorMessageSubscriber extends Subscriber {

    final JobDetailActivity activity;

    JobErrorMessageSubscriber(JobDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onErrorMessageLoaded(String response) {
        // An empty response leaves errorText unchanged. A body that isn't JSON, or that has no
        // errorMsg field, only prints a stack trace and still reaches onCompleted.
        if (!CommonUtils.isEmpty(response)) {
            try {
                JSONObject reader = new JSONObject(response);
                activity.errorText = reader.getString("errorMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted() {
        // hasLoadedJob is set here, not in the detail subscriber, so the page redraws only after
        // both the detail and its error message have arrived.
        activity.hasLoadedJob = true;
        Logger.info(activity.activityName, "load 3 onCompleted");
        activity.refreshIfReady();
    }

    @Override
    public void onError(Throwable e) {
        // The flag is set on failure too, so the job side counts as finished after every attempt.
        activity.hasLoadedJob = true;
        Logger.error(activity.activityName, "load 3 onError:" + e.toString());
        activity.hideStateViews();
        ErrorHandler.getInstance().handleThrowable(e, activity);
    }

    @Override
    public void onNext(Object response) {
        onErrorMessageLoaded((String) response);
    }
}
