package com.gitee.obvolix.coding.generater.entity;

/**
 * 实例类型, 如强制getter方法中创建的实例
 *
 */
public class ClassInstance extends ClassInfo {

    /**
     * 构造器
     *
     * @param typedFullName 类型表达式, 如 java.util.ArrayList&lt;Item&gt;
     */
    public ClassInstance(String typedFullName) {
        // Parsing is exactly as in ClassInfo; the subclass only marks the instance role.
        super(typedFullName);
    }
}
