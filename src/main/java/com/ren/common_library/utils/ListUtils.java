/*
 * Treats null and an empty collection alike, so callers need no separate null check.
 */
package com.ren.common_library.utils;

import java.util.Collection;

/**
 * Collection checks.
 */
public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
