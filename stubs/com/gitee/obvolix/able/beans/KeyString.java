/*
 * Stand-in for an outside library's class (able.beans): a pair of strings.
 */
package com.gitee.obvolix.able.beans;

/**
 * 字符串键值对
 */
public class KeyString extends KeyValue<String> {

    public KeyString(String key, String value) {
        super(key, value);
    }
}
