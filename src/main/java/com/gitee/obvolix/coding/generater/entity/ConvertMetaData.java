/*
 * Describes a column whose Java type needs a converter. It holds back links to its table and
 * field, a model class, a type handler and a forced-getter instance type, plus flags for whether
 * the model and handler should be generated. CodeGenerater keeps one per converting column and
 * publishes each one after the tables and enums.
 */
package com.gitee.obvolix.coding.generater.entity;

/**
 * 字段注释或配置定义的类型转换
 *
 */
public class ConvertMetaData extends ClassMetaData {

    /** 所在的表 **/
    private TableMetaData table;

    /** 所在的字段 **/
    private FieldMetaData field;

    /** 转换后的模型类 **/
    private ClassInfo model;

    /** 类型处理器 **/
    private ClassInfo handler;

    /** 是否生成模型类 **/
    private boolean generateModel;

    /** 是否生成类型处理器 **/
    private boolean generateHandler;

    /** 强制getter方法中创建的实例类型 **/
    private ClassInstance forceGetter;

    /**
     * The table and field links let a publisher reach the owning table's and column's data from
     * the convert alone.
     */
    public TableMetaData getTable() {
        return table;
    }

    public void setTable(TableMetaData table) {
        this.table = table;
    }

    public FieldMetaData getField() {
        return field;
    }

    public void setField(FieldMetaData field) {
        this.field = field;
    }

    /**
     * CodeGenerater reads getModel().getClassName() for every convert it collects, so the model
     * must be set before the convert is returned.
     */
    public ClassInfo getModel() {
        return model;
    }

    public void setModel(ClassInfo model) {
        this.model = model;
    }

    public ClassInfo getHandler() {
        return handler;
    }

    public void setHandler(ClassInfo handler) {
        this.handler = handler;
    }

    public boolean isGenerateModel() {
        return generateModel;
    }

    public void setGenerateModel(boolean generateModel) {
        this.generateModel = generateModel;
    }

    public boolean isGenerateHandler() {
        return generateHandler;
    }

    public void setGenerateHandler(boolean generateHandler) {
        this.generateHandler = generateHandler;
    }

    public ClassInstance getForceGetter() {
        return forceGetter;
    }

    /**
     * Kept as a ClassInstance, a ClassInfo, so both the qualified name and the short generic form
     * are available.
     */
    public void setForceGetter(ClassInstance forceGetter) {
        this.forceGetter = forceGetter;
    }
}
