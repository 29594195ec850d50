package com.evrevo.paraalarm.fragment;

/**
 * Callback for the cancel and confirm buttons of a dialog.
 */
public interface OnViewStateListener {

    void onCancel();

    void onConfirm();
}
