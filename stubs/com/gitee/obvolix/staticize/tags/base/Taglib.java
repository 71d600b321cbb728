/*
 * Stand-in for an outside library's class (staticize.tags.base): the tag library that conditions
 * are evaluated with; this stand-in adds nothing to plain OGNL.
 */
package com.gitee.obvolix.staticize.tags.base;

/**
 * 标签库
 */
public class Taglib {

    /** the default tag library **/
    public static Taglib defaults() {
        return new Taglib();
    }
}
