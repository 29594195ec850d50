package com.evrevo.paraalarm.widget;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Each tick asks the picker's handler, on the main thread, to move the offset one step back.
 */
class SmoothScrollTask extends TimerTask {
    final PickerView picker;
    final Handler handler;

    SmoothScrollTask(PickerView picker, Handler handler) {
        this.picker = picker;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }
}
