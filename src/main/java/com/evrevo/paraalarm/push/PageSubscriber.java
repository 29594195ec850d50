/*
 * Consumes one page of a paged message pull for PullController, storing the page and tracking the
 * smallest sid seen so the next request can start from it. On completion it either chains a fresh
 * subscriber for the next page or ends the pull, resetting the shared sid cursor and posting the
 * running total; an error also ends the pull and posts the total so far.
 */
package com.evrevo.paraalarm.push;

import android.database.sqlite.SQLiteDatabase;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.db.DatabaseManager;
import com.evrevo.paraalarm.util.ErrorHandler;
import com.evrevo.paraalarm.util.Logger;
import com.evrevo.paraalarm.model.AlarmMessage;

import java.util.List;

import rx.Subscriber;

class PageSubscriber extends Subscriber<List<AlarmMessage>> {

    final PullController controller;

    private int pageCount = 0;

    private SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();

    PageSubscriber(PullController controller) {
        this.controller = controller;
    }

    public void handlePage(List<AlarmMessage> messages) {
        for (AlarmMessage m : messages) {
            // Lowers the controller's cursor; pullPage sends it as the sid of the next request.
            if (m.getSid() < controller.minSid) {
                controller.minSid = m.getSid();
            }
        }

        pageCount = controller.store.insertMessages(messages);
    }

    @Override
    public void onCompleted() {

        DatabaseManager.getInstance().closeDatabase();

        Logger.info(getClass().getName(), "Single Pass Count: " + pageCount);

        controller.passCount += 1;

        controller.totalCount += pageCount;

        // Another page follows only under the pass limit and when the stored count reaches the
        // size just requested. Example: 20 requested and 20 stored leads to a 100-size page; if
        // that stores 37, the pull ends.
        if (controller.passCount < PullController.MAX_PASSES
                && pageCount >= controller.pageSize) {
            controller.pullPage(new PageSubscriber(controller));
        } else {
            // Resetting the cursor makes the next start() begin again with a fresh 20-message
            // first page.
            controller.minSid = Long.MAX_VALUE;
            Logger.info(getClass().getName(), "Total Count: " + controller.totalCount);
            controller.postResult(controller.totalCount, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(getClass().getName(), "message pull onError:" + e.toString());
        controller.minSid = Long.MAX_VALUE;
        e.printStackTrace();
        ErrorHandler.getInstance().handleThrowable(e, ParaAlarmApp.getContext());
        // The pull has ended: screens waiting on it show what was stored.
        controller.postResult(controller.totalCount, true);
    }

    @Override
    public void onNext(List<AlarmMessage> alarmMessages) {
        handlePage(alarmMessages);
    }
}
