/*
 * Keeps one process-wide context that holds the shared PublishItem, and builds publish states by
 * reflection, each bound to that item. clear() drops both the singleton and its item, so the next
 * getInstance() starts fresh.
 */
package com.welberia.wedding.data.model.publish;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PublishContext {


    public static PublishContext instance;

    public PublishItem item = new PublishItem();

    /**
     * A stale reference to this object keeps item null, so create() on it hands null to new
     * states.
     */
    public void clear() {
        instance = null;
        item = null;
    }

    public PublishItem getPublishItem() {
        return item;
    }

    public static PublishContext getInstance() {
        synchronized (PublishContext.class) {
            // Java monitors are reentrant, so the inner block re-enters the lock already held.
            synchronized (PublishContext.class) {
                if (instance == null) {
                    instance = new PublishContext();
                }
                return instance;
            }
        }
    }

    public <T extends BasePublishState> T create(Class<T> clazz) {

        try {
            // getConstructor finds only a public constructor taking exactly a PublishItem; without
            // one, this method prints the stack trace and returns null.
            Constructor<T> constructor = clazz.getConstructor(PublishItem.class);
            T state = constructor.newInstance(item);
            return state;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    public void handler(BasePublishState basePublishState) {
        if (basePublishState != null) {
            basePublishState.handler();
        }
    }
}
