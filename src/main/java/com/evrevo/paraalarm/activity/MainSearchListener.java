/*
 * Starts a main-screen search by having the activity reset its state and load again.
 */
package com.evrevo.paraalarm.activity;

import com.evrevo.paraalarm.fragment.SearchCallback;

class MainSearchListener implements SearchCallback {
    final MainActivity activity;

    MainSearchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void performSearch(String content) {
        this.activity.resetAndLoad();
    }
}
