package com.evrevo.paraalarm.fragment;

/**
 * Callback for a chosen day range; nothing here orders the two values.
 */
public interface OnRangeSelectedListener {

    void onRangeSelected(int startDay, int endDay);
}
