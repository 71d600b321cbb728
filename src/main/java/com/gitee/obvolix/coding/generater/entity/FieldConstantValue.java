package com.gitee.obvolix.coding.generater.entity;

import java.util.List;

/**
 * 字段的常量值(或主键生成器), 以及它需要导入的类
 *
 */
public class FieldConstantValue {

    /** 值的代码文本, 如 new Date() **/
    private final String value;

    /** 需要导入的类 **/
    private final List<String> imports;

    /**
     * 构造器
     *
     * @param value 值的代码文本
     * @param imports 需要导入的类
     */
    public FieldConstantValue(String value, List<String> imports) {
        // The value is code text emitted as is. imports lists the classes that text needs and may
        // be empty.
        this.value = value;
        this.imports = imports;
    }

    public String getValue() {
        return value;
    }

    public List<String> getImports() {
        return imports;
    }
}
