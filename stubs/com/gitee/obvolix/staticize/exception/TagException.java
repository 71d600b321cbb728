/*
 * Stand-in for an outside library's class (staticize.exception): a checked exception.
 */
package com.gitee.obvolix.staticize.exception;

/**
 * 模板处理异常
 */
public class TagException extends Exception {

    private static final long serialVersionUID = 1L;

    public TagException(String message, Throwable cause) {
        super(message, cause);
    }
}
