/*
 * Null-tolerant list size, for lists that may be absent.
 */
package com.welberia.wedding.util;

import java.util.List;

public class ArraysUtils {

    /**
     * 0 for a null list.
     */
    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
