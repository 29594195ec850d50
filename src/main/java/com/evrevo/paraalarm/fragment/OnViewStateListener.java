package com.evrevo.paraalarm.fragment;

/**
 * Callback with two hooks, one for a state change and one for a reset.
 */
public interface OnViewStateListener {

    void onStateChanged();

    void onStateReset();
}
