/*
 * Receives the result of an account delete request, closes the owning dialog on success or error,
 * then reports the outcome to its listener if one is set.
 */
package com.evrevo.paraalarm.widget;

import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;

import rx.Subscriber;

class DeleteAccountSubscriber extends Subscriber<String> {

    final DeleteAccountDialog owner;

    DeleteAccountSubscriber(DeleteAccountDialog owner) {
        this.owner = owner;
    }

    /**
     * The response body is ignored; success is signalled by completion.
     */
    public void handleNext(String response) {
        Logger.info(DeleteAccountDialog.class.getName(), "onNext");
    }

    @Override
    public void onCompleted() {

        Logger.info(DeleteAccountDialog.class.getName(), "onCompleted");

        owner.dismiss();

        // Call back listeners
        if (owner.listener != null) {
            owner.listener.onDeleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error goes to the error handler with the dialog's activity before the failure
        // callback runs.
        ErrorHandler.getInstance().handleThrowable(e, owner.activity);
        Logger.error(DeleteAccountDialog.class.getName(), "onError");
        owner.dismiss();
        if (owner.listener != null) {
            owner.listener.onDeleteFailed();
        }
    }

    @Override
    public void onNext(String s) {
        handleNext(s);
    }
}
