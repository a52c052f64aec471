/*
 * Builds the value lazily on the first get, under a lock on this instance; if create returns null,
 * it runs again on the next get.
 */
package com.welberia.wedding.util.lang;

/**
 * Singleton object.
 */
public abstract class Singleton<T> {

    public T value;

    public abstract T create();

    public final T get() {
        synchronized (Singleton.this) {
            if (value == null) {
                value = create();
            }
            return value;
        }
    }
}
