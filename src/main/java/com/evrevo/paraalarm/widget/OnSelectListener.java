package com.evrevo.paraalarm.widget;

/**
 * Told which item a PickerView settled on.
 */
public interface OnSelectListener {
    void onSelected(PickerView pickerView, String text);
}
