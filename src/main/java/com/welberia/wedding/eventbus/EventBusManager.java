package com.welberia.wedding.eventbus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * All event sending and receiving are unified through the default {@link EventBus}.
 */
public class EventBusManager {

    /**
     * Wraps the process-wide default bus, so every user of this manager shares one set of
     * subscribers and sticky events.
     */
    public EventBus eventBus = EventBus.getDefault();

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public volatile static EventBusManager instance;

    public static EventBusManager getInstance() {
        // First check skips the lock once created; the second inside the lock stops two threads
        // each making one.
        if (instance == null) {
            synchronized (EventBusManager.class) {
                if (instance == null) {
                    instance = new EventBusManager();
                }
            }
        }
        return instance;
    }

    /**
     * Post a event object to event bus.
     *
     * @param event post object
     */
    public static void postEvent(Object event) {
        getInstance().post(event);
    }

    /**
     * Post a sticky event object to event bus.
     *
     * @param event post object
     */
    public static void postStickyEvent(Object event) {
        // The sticky event stays stored after delivery, so later subscribers still receive it
        // until it is removed.
        getInstance().postSticky(event);
    }

    /**
     * Post a event object to event bus.
     * For example:
     * <pre>
     * {@link EventBusManager#getInstance()}.{@link #post(Object)};
     * </pre>
     *
     * @param event post object
     */
    public void post(Object event) {
        eventBus.post(event);
    }

    /**
     * Post a sticky event object to event bus.
     *
     * @param event post object
     * @see #post(Object)
     */
    public void postSticky(Object event) {
        eventBus.postSticky(event);
    }

    /**
     * Register a holder which contains the subscribe method.
     * <p></p>
     * Before you register your holder, the holder must have one or more method with
     * {@link Subscribe} annotation.
     * <p></p>
     * <code>
     * class MyActivity extends Activity {
     *      <br>public void onCreate(Bundle bundle) {
     *          <br>Eventbus.register(this);
     *      <br>}
     *      <br>@Subscribe
     *      <br>public void onMessage(String msg) {
     *          <br>// Now you can get String event do something
     *      <br>}
     * <br>}
     * <p></p>
     * In this code snippet, the activity will receive all of the String event post.
     *
     * @param holder the subscriber holder,<br>typically this,or fragment,activity,viewPager...
     */
    public void register2(Object holder) {
        eventBus.register(holder);
    }

    /**
     * Removes the given sticky event only if it equals the one currently stored for its type;
     * returns whether it was removed.
     */
    public boolean removeStickyEvent(Object event) {
        return eventBus.removeStickyEvent(event);
    }

    /**
     * Unregister a register holder from the event bus.
     * <p></p>
     * Make sure your holder unregister before the holder release.
     * <p></p>
     * For example:
     * <p></p>
     * <code>
     * class MyActivity extends Activity {
     *      <br>public void onCreate(Bundle bundle) {
     *          <br>Eventbus.register(this);
     *      <br>}
     *
     *      <br>public void onDestroy() {
     *          <br>Eventbus.unregister(this);
     *      <br>}
     *
     *      <br>@Subscribe
     *      <br>public void onMessage(String msg) {
     *          <br>
     *      <br>}
     * <br>}
     * <p></p>
     * In this code snippet, when the activity is destroy, it has unregister from the event bus.
     *
     * @param holder the subscriber holder,<br>you should circle {@link #register2(Object)} to call it.
     * @see #register2(Object)
     */
    public void unregister2(Object holder) {
        eventBus.unregister(holder);
    }

    /**
     * Only valid from a subscriber handling this event on the posting thread; EventBus throws
     * otherwise.
     */
    public void cancelEventDelivery(Object event) {
        eventBus.cancelEventDelivery(event);
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return eventBus.getStickyEvent(eventType);
    }

    public void registerWithLifecycle(LifecycleOwner owner, final Object target) {
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void register() {
                // Guard avoids the exception EventBus throws for registering the same subscriber
                // twice.
                if (!eventBus.isRegistered(target)) {
                    eventBus.register(target);
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void unregister() {
                // Called without a registration check; if register never happened, EventBus logs
                // rather than throws.
                eventBus.unregister(target);
            }
        });
    }

    /**
     * Drops sticky events of every type, affecting all users of the default bus.
     */
    public void clearStickyEvents() {
        eventBus.removeAllStickyEvents();
    }

    public boolean isRegistered(Object subscriber) {
        return eventBus.isRegistered(subscriber);
    }

    /**
     * Removes and returns the sticky event stored for this class, or null if none.
     */
    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventBus.removeStickyEvent(eventType);
    }
}
