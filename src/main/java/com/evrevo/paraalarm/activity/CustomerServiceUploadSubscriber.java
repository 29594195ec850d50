/*
 * Observes the main customer service submission and decides whether image uploading follows. Its
 * onError hides the state views, logs the error and passes the message to
 * ErrorHandler.logServerError. onCompleted does nothing, because the outcome is settled in
 * handleUploadResult.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

class CustomerServiceUploadSubscriber extends Subscriber<Object> {
  final CustomerServiceActivity activity;

  CustomerServiceUploadSubscriber(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object obj) {
    handleUploadResult((String) obj);
  }

  public void handleUploadResult(String result) {
    String id = activity.parseResultId(result);
    // Uploading continues only when parseResultId yields an id and at least one image path is set.
    // A null id or no picked images ends the flow here with the success page.
    if (id != null && (activity.imagePath1 != null || activity.imagePath2 != null)) {
      activity.uploadImages(id);
    } else {
      activity.showSuccessPage();
      activity.hideStateViews();
    }
  }

  @Override public void onCompleted() {
    // do nothing
  }

  @Override public void onError(Throwable e) {
    activity.hideStateViews();
    e.printStackTrace();
    Logger.info(activity.activityName, "onError:" + e.toString());
    ErrorHandler.getInstance().logServerError(e.getMessage(), activity);
  }
}
