/*
 * Contract for any item that can report a timestamp as a long.
 */
package com.welberia.wedding.common.picker;

public interface TimeGetter {
    long getTime();
}
