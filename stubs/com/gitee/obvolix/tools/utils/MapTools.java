/*
 * Stand-in for an outside library's class (tools.utils): reads nested maps.
 */
package com.gitee.obvolix.tools.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Map工具
 */
public class MapTools {

    /** the maps in the list under the key; none when there is no such list **/
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> getSubMaps(Map<String, Object> map, String key) {
        Object value = getValue(map, key);
        List<Map<String, Object>> list = new ArrayList<>();
        if (value instanceof Iterable) {
            for (Object item : (Iterable<?>) value) {
                if (item instanceof Map) {
                    list.add((Map<String, Object>) item);
                }
            }
        }
        return list;
    }

    /** the value at a dotted path such as "a.b", as a string **/
    public static String getString(Map<String, Object> map, String path) {
        Object value = getValue(map, path);
        return value == null ? null : value.toString();
    }

    private static Object getValue(Map<String, Object> map, String path) {
        Object value = map;
        for (String name : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }
}
