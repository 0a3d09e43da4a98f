/*
 * A single process-wide bus: posted objects reach the current subscribers, filtered by class.
 */
package com.zenbetec.battgw.utils.Rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus; post may be called from any thread.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized makes concurrent onNext calls safe for the subject, which is what lets post
        // run on any thread.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        // Double-checked locking, where volatile makes other threads see a fully built instance.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // PublishSubject replays nothing, so subscribers receive only objects posted after they
        // subscribe. ofType both filters and casts them.
        return bus.ofType(type);
    }
}
