/*
 * Stand-in for an outside library's class (tools.utils): naming conversions.
 */
package com.gitee.obvolix.tools.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 命名转换工具
 */
public class NamingTools {

    /** userName to user_name; an all-capitals word stays one word (NORMAL to normal) **/
    public static String toUnderlineString(String name) {
        String text = name.replaceAll("([a-z0-9])([A-Z])", "$1_$2");
        return text.replaceAll("([A-Z])([A-Z][a-z])", "$1_$2").toLowerCase();
    }

    /** user_name to userName; a camel name keeps its words (UserState to userState) **/
    public static String toCamelString(String name) {
        if (!name.contains("_") && !name.equals(name.toUpperCase())) {
            return StringUtils.uncapitalize(name);
        }
        StringBuilder buffer = new StringBuilder();
        for (String word : StringUtils.split(name.toLowerCase(), '_')) {
            buffer.append(buffer.length() == 0 ? word : StringUtils.capitalize(word));
        }
        return buffer.toString();
    }
}
