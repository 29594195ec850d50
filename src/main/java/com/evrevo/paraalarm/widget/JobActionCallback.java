package com.evrevo.paraalarm.widget;

/**
 * Told when a confirmed job action starts and when it ends, whatever its outcome.
 */
public interface JobActionCallback {

    void onActionStart();

    void onActionEnd();
}
