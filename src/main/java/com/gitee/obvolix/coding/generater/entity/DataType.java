package com.gitee.obvolix.coding.generater.entity;

import org.apache.commons.lang3.StringUtils;

/**
 * 字段的数据类型
 *
 */
public class DataType extends ClassInfo {

    /** 数据库类型名 **/
    private final String dbType;

    /** 类型处理器(带包名) **/
    private final String handler;

    /**
     * 构造器
     *
     * @param dbType 数据库类型名
     * @param clazz JAVA类
     */
    public DataType(String dbType, Class<?> clazz) {
        // Plain JDK classes get no handler. For example, String.class gives java.lang.String,
        // whose simple name is String.
        this(dbType, clazz.getName(), null);
    }

    /**
     * 构造器
     *
     * @param dbType 数据库类型名
     * @param typedFullName 类型表达式
     * @param handler 类型处理器
     */
    public DataType(String dbType, String typedFullName, String handler) {
        super(typedFullName);
        this.dbType = dbType;
        this.handler = handler;
    }

    public String getDbType() {
        return dbType;
    }

    public String getHandler() {
        return handler;
    }

    /**
     * 获取首字母小写的简单类名
     *
     * @return 如 string, list&lt;Item&gt;
     */
    public String getNormativeName() {
        // Only the first character changes: List<Item> gives list<Item>.
        return StringUtils.uncapitalize(capitalizeName);
    }
}
