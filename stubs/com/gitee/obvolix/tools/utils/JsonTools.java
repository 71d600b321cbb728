/*
 * Stand-in for an outside library's class (tools.utils): JSON text for logs, written by Jackson.
 */
package com.gitee.obvolix.tools.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * JSON工具
 */
public class JsonTools {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

    /** each object as JSON on a line of its own **/
    public static String newlineLogs(Object... objects) {
        StringBuilder buffer = new StringBuilder();
        for (Object object : objects) {
            buffer.append('\n');
            try {
                buffer.append(MAPPER.writeValueAsString(object));
            } catch (JsonProcessingException e) {
                buffer.append(object);
            }
        }
        return buffer.toString();
    }
}
