/*
 * Observes the attachment upload. Each emitted result is cast to String and ignored. Completion
 * shows the success page and then hides the state views. An error hides the views, logs the
 * failure and reports the message through ErrorHandler.logServerError, without showing the success
 * page.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

class CustomerServiceUploadAttachmentsSubscriber extends Subscriber<Object> {
  final CustomerServiceActivity activity;

  CustomerServiceUploadAttachmentsSubscriber(CustomerServiceActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(Object obj) {
    onUploadResult((String) obj);
  }

  public void onUploadResult(String result) {
    // do nothing
  }

  @Override public void onCompleted() {
    activity.showSuccessPage();
    activity.hideStateViews();
  }

  @Override public void onError(Throwable e) {
    activity.hideStateViews();
    e.printStackTrace();
    Logger.error(activity.activityName, "uploadAttachments onError:" + e.toString());
    ErrorHandler.getInstance().logServerError(e.getMessage(), activity);
  }
}
