/*
 * A process-wide publish/subscribe channel: post sends any object to every current subscriber of
 * observe(), and a subscriber receives only the events posted after it subscribes.
 */
package com.evrevo.paraalarm.util;

import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subjects.PublishSubject;
import rx.Observable;

public class EventBus {

  private final Subject<Object, Object> subject;
  public static volatile EventBus instance;

  private EventBus() {
    // SerializedSubject allows post to be called from several threads at once.
    subject = new SerializedSubject<>(PublishSubject.create());
  }

  public static EventBus getInstance() {
    if (instance == null) {
      synchronized (EventBus.class) {
        if (instance == null) {
          instance = new EventBus();
        }
      }
    }
    return instance;
  }

  public void post(Object obj) {
    subject.onNext(obj);
  }

  public Observable<Object> observe() {
    return subject;
  }
}
