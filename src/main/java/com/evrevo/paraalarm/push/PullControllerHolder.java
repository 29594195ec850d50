/*
 * Holds the single PullController, created when this class is first initialized.
 */
package com.evrevo.paraalarm.push;

class PullControllerHolder {

    static final PullController INSTANCE = new PullController();

}
