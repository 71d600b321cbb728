/*
 * Stand-in for an outside library's class (tools.utils): null-safe checks.
 */
package com.gitee.obvolix.tools.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * 校验工具
 */
public class VerifyTools {

    /** null, a blank string, or an empty array, collection or map **/
    public static boolean isBlank(Object object) {
        if (object == null) {
            return true;
        } else if (object instanceof CharSequence) {
            return object.toString().trim().isEmpty();
        } else if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        } else if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        } else if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return false;
    }

    public static boolean isNotBlank(Object object) {
        return !isBlank(object);
    }

    /** the first value that is not null **/
    @SafeVarargs
    public static <T> T nvl(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static boolean equals(Object left, Object right) {
        return Objects.equals(left, right);
    }

    public static boolean notEquals(Object left, Object right) {
        return !equals(left, right);
    }

    /** whether the value equals one of the items **/
    public static boolean isExists(Object value, Object... items) {
        for (Object item : items) {
            if (equals(value, item)) {
                return true;
            }
        }
        return false;
    }
}
