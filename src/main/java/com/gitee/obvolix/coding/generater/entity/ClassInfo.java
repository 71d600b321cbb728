/*
 * Splits a Java type expression into two forms: a qualified class name without generic or array
 * parts, and a short display form with package prefixes removed. Both are fixed at construction.
 * Only the super link can change.
 */
package com.gitee.obvolix.coding.generater.entity;

import com.gitee.obvolix.coding.generater.tools.InTools;

import java.util.regex.Pattern;

/**
 * 类信息
 *
 */
public class ClassInfo {

    /**
     * Matches each run of dotted package prefixes, such as "java.util." or "a.".
     */
    private static final Pattern PACKAGES = Pattern.compile("(\\w+\\.)+");

    /** 类名(带包名), 不带泛型和数组标记, 如java.util.List **/
    protected final String className;

    /** 简单类名, 带泛型和数组标记, 如List&lt;Item&gt; **/
    protected final String capitalizeName;

    /** 父类 **/
    private ClassInfo superClass;

    /**
     * 构造器
     *
     * @param typedFullName 类型表达式, 如 java.util.List&lt;Item&gt;, a.Item[]
     */
    public ClassInfo(String typedFullName) {
        // "java.util.List<a.Item>" gives "java.util.List", and "a.Item[]" gives "a.Item".
        this.className = typedFullName.replaceAll("<.*|\\[.*", "").trim();
        // "java.util.List<a.Item>" gives "List<Item>", and "a.Item[]" gives "Item[]".
        this.capitalizeName = PACKAGES.matcher(typedFullName).replaceAll("").trim();
    }

    public String getClassName() {
        return className;
    }

    public String getCapitalizeName() {
        return capitalizeName;
    }

    /**
     * 获取包名
     *
     * @return 包名, 没有包名时为null
     */
    public String getPackages() {
        // Derived from className, so generic and array parts never reach the package lookup.
        return InTools.getPackage(className);
    }

    public ClassInfo getSuper() {
        return superClass;
    }

    public void setSuper(ClassInfo superClass) {
        this.superClass = superClass;
    }
}
