/*
 * Collects one table's metadata: names, comment, target package, columns in driver order and the
 * column roles set while fields are read. It also derives the import list for the column types.
 * Tables sort by their raw name. CodeGenerater appends fields through the live lists returned by
 * the getters, so the table owns those lists and has no add methods.
 */
package com.gitee.obvolix.coding.generater.entity;

import com.gitee.obvolix.coding.generater.tools.InTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 表的元数据
 *
 */
public class TableMetaData implements Comparable<TableMetaData> {

    /** 原始表名 **/
    private String originalName;

    /** 规范名称(驼峰) **/
    private String normativeName;

    /** 注释 **/
    private String comment;

    /** 包名 **/
    private String packages;

    /** 字段 **/
    private final List<FieldMetaData> fields = new ArrayList<>();

    /** 字段类型中的泛型参数类(带包名), 如List&lt;Item&gt;中的Item **/
    private final List<String> fieldSubClasses = new ArrayList<>();

    /** 主键 **/
    private FieldMetaData primaryKey;

    /** 状态字段 **/
    private FieldMetaData stateField;

    /** 逻辑删除字段 **/
    private FieldMetaData logicallyDeleteField;

    /** 主键生成器 **/
    private FieldConstantValue keyGenerator;

    /** 是否记录操作轨迹 **/
    private boolean operateTraces;

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getNormativeName() {
        return normativeName;
    }

    public void setNormativeName(String normativeName) {
        this.normativeName = normativeName;
    }

    /**
     * 获取首字母大写的规范名称
     *
     * @return 如 UserInfo
     */
    public String getCapitalizeName() {
        // Capitalizes the camel-case name for class names, so it needs normativeName to be set
        // first.
        return InTools.capitalize(normativeName);
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    /**
     * Live list. CodeGenerater appends each column in the order getColumns returns it.
     */
    public List<FieldMetaData> getFields() {
        return fields;
    }

    /**
     * Live list of generic argument classes, such as a.Item from List<a.Item>. It can hold repeats
     * when several columns use the same model.
     */
    public List<String> getFieldSubClasses() {
        return fieldSubClasses;
    }

    /**
     * 获取字段类型中需要导入的类(java.lang之外), 按字段顺序, 不重复
     *
     * @return 类名(带包名)列表
     */
    public List<String> getFieldClasses() {
        // Example: fields typed String, java.util.Date, java.util.Date and java.math.BigDecimal
        // give [java.util.Date, java.math.BigDecimal]. The java.lang type is skipped and the
        // second Date adds nothing.
        List<String> classes = new ArrayList<>();
        for (FieldMetaData field : fields) {
            String packages = field.getDataType().getPackages();
            String className = field.getDataType().getClassName();
            // A type with no package, whose getPackages is null, is skipped too. Only the base
            // class is listed. Generic arguments come from fieldSubClasses.
            if (packages != null && !packages.equals("java.lang") && !classes.contains(className)) {
                classes.add(className);
            }
        }
        return classes;
    }

    public FieldMetaData getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Remains null for a table without a primary key.
     */
    public void setPrimaryKey(FieldMetaData primaryKey) {
        this.primaryKey = primaryKey;
    }

    public FieldMetaData getStateField() {
        return stateField;
    }

    public void setStateField(FieldMetaData stateField) {
        this.stateField = stateField;
    }

    public FieldMetaData getLogicallyDeleteField() {
        return logicallyDeleteField;
    }

    public void setLogicallyDeleteField(FieldMetaData logicallyDeleteField) {
        this.logicallyDeleteField = logicallyDeleteField;
    }

    public FieldConstantValue getKeyGenerator() {
        return keyGenerator;
    }

    /**
     * null unless key.generator is configured for the table or for table.*.
     */
    public void setKeyGenerator(FieldConstantValue keyGenerator) {
        this.keyGenerator = keyGenerator;
    }

    public boolean isOperateTraces() {
        return operateTraces;
    }

    public void setOperateTraces(boolean operateTraces) {
        this.operateTraces = operateTraces;
    }

    /** 按原始表名排序 **/
    @Override
    public int compareTo(TableMetaData other) {
        // Plain String ordering is case-sensitive, so "USER" sorts before "role".
        return originalName.compareTo(other.originalName);
    }

    @Override
    public String toString() {
        // Prints the raw table name, for example in logs.
        return originalName;
    }
}
