/*
 * Holds at most one Disposable; replacing it disposes the old one unless it is the same object or
 * already disposed, and clear disposes it and leaves null.
 */
package com.welberia.wedding.util.lang;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

/**
 * Can hold only one object at once. Not thread-safe.
 */
public class DisposableHolder {

    public Disposable disposable;

    public void replace(@Nullable Disposable next) {
        if (this.disposable == next) {
            return;
        }
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = next;
    }

    public void clear() {
        replace(null);
    }
}
