package com.evrevo.paraalarm.fragment;

/**
 * Callback for the chosen job conditions: the status mask and the time range in days.
 */
public interface OnRangeSelectedListener {

    void onConditionSelected(int statusMask, int timeDays);
}
