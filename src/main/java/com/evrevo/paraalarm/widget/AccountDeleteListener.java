/*
 * Callbacks for the start, success and failure of an account delete.
 */
package com.evrevo.paraalarm.widget;

public interface AccountDeleteListener {

    public void onDeleted();

    public void onDeleteStart();

    public void onDeleteFailed();
}
