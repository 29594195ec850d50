package com.evrevo.paraalarm.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the picker's offset towards 0 by a few pixels a tick; at 0 the scroll stops and the
 * selected item is reported.
 */
class PickerHandler extends Handler {
    private static final float SPEED = 2;
    final PickerView picker;

    PickerHandler(PickerView picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(picker.offset) < SPEED) {
            picker.offset = 0;
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {
            picker.offset -= picker.offset / Math.abs(picker.offset) * SPEED;
        }
        picker.invalidate();
    }
}
