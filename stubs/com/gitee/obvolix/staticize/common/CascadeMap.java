/*
 * Stand-in for an outside library's class (staticize.common): template params whose keys hold dots.
 */
package com.gitee.obvolix.staticize.common;

import com.gitee.obvolix.staticize.tags.base.Taglib;
import com.gitee.obvolix.staticize.utils.TaglibOgnlEvaluator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 级联Map: key中的点号表示层级
 */
public class CascadeMap extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    /** a stored key, else the entries under "key." as a map of their own, else null **/
    @Override
    public Object get(Object key) {
        if (containsKey(key)) {
            return super.get(key);
        }
        String prefix = key + ".";
        CascadeMap children = new CascadeMap();
        for (Map.Entry<String, Object> entry : entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                children.put(entry.getKey().substring(prefix.length()), entry.getValue());
            }
        }
        return children.isEmpty() ? null : children;
    }

    /**
     * The value of the longest stored key that is the name or prefixes it, the rest of the name
     * read as properties of that value
     */
    public String getString(String name) {
        for (String key = name; ; key = key.substring(0, key.lastIndexOf('.'))) {
            if (containsKey(key)) {
                Object value = super.get(key);
                if (value != null && key.length() < name.length()) {
                    String properties = name.substring(key.length() + 1);
                    value = new TaglibOgnlEvaluator(Taglib.defaults()).evaluate(properties, value);
                }
                return value == null ? null : value.toString();
            }
            if (key.indexOf('.') < 0) {
                return null;
            }
        }
    }

    /** replaces each ${name} with getString(name) **/
    public String format(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String value = getString(matcher.group(1).trim());
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(value == null ? "" : value));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
