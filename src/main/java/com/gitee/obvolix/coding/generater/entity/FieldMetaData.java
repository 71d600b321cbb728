/*
 * Holds one database column's metadata as CodeGenerater fills it: raw name and remarks, camel-case
 * name, size and scale, the converted Java type, an optional constant value and role flags taken
 * from the config.*.field lists. Table-level roles such as primary key or state field live on
 * TableMetaData. The flags here are per column.
 */
package com.gitee.obvolix.coding.generater.entity;

/**
 * 表字段的元数据
 *
 */
public class FieldMetaData {

    /** 原始字段名 **/
    private String originalName;

    /** 原始注释 **/
    private String originalText;

    /** 注释 **/
    private String comment;

    /** 规范名称(驼峰) **/
    private String normativeName;

    /** 长度 **/
    private Integer length;

    /** 小数位数 **/
    private Integer scale;

    /** 数据类型 **/
    private DataType dataType;

    /** 常量值 **/
    private FieldConstantValue constantValue;

    /** 是否为更新时间字段 **/
    private boolean updateTimeField;

    /** 是否为数据隔离字段 **/
    private boolean dataIsolation;

    /** 是否为名称字段 **/
    private boolean nameField;

    /** 是否为编号字段 **/
    private boolean codeField;

    public String getOriginalName() {
        return originalName;
    }

    /**
     * The raw column name is the key for primary-key matching, the config.*.field lists and
     * config.constant.<name> lookups.
     */
    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getOriginalText() {
        return originalText;
    }

    /**
     * Keeps the unaltered REMARKS text. comment starts the same but is replaced by the converter's
     * result.
     */
    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNormativeName() {
        return normativeName;
    }

    public void setNormativeName(String normativeName) {
        this.normativeName = normativeName;
    }

    public Integer getLength() {
        return length;
    }

    /**
     * null when the driver reports NULL for COLUMN_SIZE, not 0. The same holds for scale.
     */
    public void setLength(Integer length) {
        this.length = length;
    }

    public Integer getScale() {
        return scale;
    }

    public void setScale(Integer scale) {
        this.scale = scale;
    }

    public DataType getDataType() {
        return dataType;
    }

    /**
     * TableMetaData.getFieldClasses calls getDataType() on every field, so this must be set before
     * the field is added to a table.
     */
    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public FieldConstantValue getConstantValue() {
        return constantValue;
    }

    /**
     * null unless config.constant.<column> is non-blank. The value is code text plus the imports
     * it needs.
     */
    public void setConstantValue(FieldConstantValue constantValue) {
        this.constantValue = constantValue;
    }

    public boolean isUpdateTimeField() {
        return updateTimeField;
    }

    /**
     * true only when the column appears, ignoring case, in config.update.time.field.
     */
    public void setUpdateTimeField(boolean updateTimeField) {
        this.updateTimeField = updateTimeField;
    }

    public boolean isDataIsolation() {
        return dataIsolation;
    }

    /**
     * true only when the column appears in config.data.isolation.field. The name and code flags
     * below follow config.name.field and config.code.field the same way.
     */
    public void setDataIsolation(boolean dataIsolation) {
        this.dataIsolation = dataIsolation;
    }

    public boolean isNameField() {
        return nameField;
    }

    public void setNameField(boolean nameField) {
        this.nameField = nameField;
    }

    public boolean isCodeField() {
        return codeField;
    }

    public void setCodeField(boolean codeField) {
        this.codeField = codeField;
    }
}
