/*
 * Runs a paged pull of alarm messages from the alarm service into the message store.
 * PageSubscriber drives each following page using the counters and sid cursor kept here, and the
 * final count is posted on the event bus as a CodeFlag.
 */
package com.evrevo.paraalarm.push;

import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.db.MessageCenterDao;
import com.evrevo.paraalarm.bean.CodeFlag;
import com.evrevo.paraalarm.util.EventBus;
import com.evrevo.paraalarm.model.AlarmMessage;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PullController {

    /**
     * Upper bound on pages fetched in one pull.
     */
    static int MAX_PASSES = 10;

    int pageSize;

    int totalCount;

    int passCount;

    MessageCenterDao store;

    /**
     * Smallest sid pulled so far, Long.MAX_VALUE before the first page
     */
    long minSid = Long.MAX_VALUE;

    public static PullController getInstance() {
        return PullControllerHolder.INSTANCE;
    }

    final void postResult(int count, boolean finished) {
        EventBus.getInstance().post(new CodeFlag(count, finished));
    }

    final void pullPage(Subscriber<List<AlarmMessage>> subscriber) {
        String sid = "";

        // The first page asks for the newest 20 with an empty sid; later pages ask for 100 from
        // the smallest sid seen.
        if (minSid < Long.MAX_VALUE) {
            sid = String.valueOf(minSid);
            pageSize = 100;
        } else {
            pageSize = 20;
        }

        // Both the request and the subscriber callbacks run on io scheduler threads.
        ApiProvider.getAlarmService()
                .queryAlarmMessages(String.valueOf(pageSize), "", sid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public void start() {
        store = new MessageCenterDao();

        totalCount = 0;

        passCount = 0;

        pullPage(new PageSubscriber(this));
    }
}
