/*
 * Stand-in for an outside library's class (tools.files): file name helpers.
 */
package com.gitee.obvolix.tools.files;

/**
 * 路径工具
 */
public class PathTools {

    /** A.java gives .java with the dot, java without it; a name without one gives "" **/
    public static String getExtension(String name, boolean dot) {
        int index = extensionIndex(name);
        return index < 0 ? "" : name.substring(dot ? index : index + 1);
    }

    /** A.java gives A **/
    public static String removeExtension(String name) {
        int index = extensionIndex(name);
        return index < 0 ? name : name.substring(0, index);
    }

    private static int extensionIndex(String name) {
        int index = name.lastIndexOf('.');
        return index > Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) ? index : -1;
    }
}
