/*
 * Stand-in for an outside library's class (tools.utils): string helpers.
 */
package com.gitee.obvolix.tools.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具
 */
public class StringTools {

    /** joins the parts that are not blank with the separator **/
    public static String concat(char separator, String... parts) {
        StringBuilder buffer = new StringBuilder();
        for (String part : parts) {
            if (VerifyTools.isBlank(part)) {
                continue;
            }
            if (buffer.length() > 0) {
                buffer.append(separator);
            }
            buffer.append(part);
        }
        return buffer.toString();
    }

    /** splits at any of the chars, trims the pieces and drops the empty ones **/
    public static List<String> splits(String text, char[] chars) {
        List<String> list = new ArrayList<>();
        for (String piece : StringUtils.split(VerifyTools.nvl(text, ""), new String(chars))) {
            if (VerifyTools.isNotBlank(piece)) {
                list.add(piece.trim());
            }
        }
        return list;
    }

    public static boolean isExists(String value, String... items) {
        return VerifyTools.isExists(value, (Object[]) items);
    }
}
