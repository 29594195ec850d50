/*
 * Formats chart x-axis labels for the personal account screen by trimming a fixed prefix from each
 * label.
 */
package com.evrevo.paraalarm.activity;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

class BalanceAxisFormatter implements XAxisValueFormatter {
    final PersonalAccountActivity activity;

    BalanceAxisFormatter(PersonalAccountActivity personalAccountActivity) {
        this.activity = personalAccountActivity;
    }

    // Shortens axis labels by dropping their first five characters
    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // Null labels and labels of five characters or fewer come back unchanged, so "abcde" stays
        // "abcde" instead of becoming empty, while "abcdefg" becomes "fg".
        if (original == null || original.length() <= 5) {
            return original;
        }
        return original.substring(5);
    }
}
