/*
 * Guards collection reads so callers need no null or bounds checks of their own.
 */
package com.talderix.yxcarloan.common.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class ArrayUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The item at index, or null when the list is null or too short. */
    public static <T> T get(List<T> list, int index) {
        // Example: a three-item list with index 3 or -1 gives null, the same result as a stored
        // null element.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
