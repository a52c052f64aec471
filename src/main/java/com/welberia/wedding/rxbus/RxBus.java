/*
 * Process-wide event bus: post pushes any object into one shared PublishSubject, and observeEvents
 * returns a view of that stream filtered by class, so a subscriber only receives events of its
 * type that are posted after it subscribed.
 */
package com.welberia.wedding.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    public final PublishSubject<Object> subject = PublishSubject.create();

    public static volatile RxBus instance;

    public static RxBus getInstance() {
        //双层检查
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }

        return instance;
    }


    public void post(Object event) {

        subject.onNext(event);
    }

    //只发给订阅了这个タイプ的“观察者”
    public <T> Observable<T> observeEvents(Class<T> eventClas) {

        return subject.ofType(eventClas);
    }
}
