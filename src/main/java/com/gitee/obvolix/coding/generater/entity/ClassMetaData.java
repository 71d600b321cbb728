/*
 * Base result of type conversion for one column: raw text, comment, name and the Java data type.
 * CodeGenerater copies the data type and comment onto the field. EnumMetaData and ConvertMetaData
 * subclass it to carry enum items or converter details.
 */
package com.gitee.obvolix.coding.generater.entity;

import com.gitee.obvolix.coding.generater.tools.InTools;
import com.gitee.obvolix.tools.utils.NamingTools;

/**
 * 字段对应的类的元数据
 *
 */
public class ClassMetaData {

    /** 原始文本 **/
    private String originalText;

    /** 注释 **/
    private String comment;

    /** 名称 **/
    private String name;

    /** 数据类型 **/
    private DataType dataType;

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    /**
     * 获取首字母大写的驼峰名称, user_state和UserState都得到UserState
     *
     * @return 类名
     */
    public String getCapitalizeName() {
        // Computed from name on each call, so it follows later setName calls. EnumMetaData
        // equality and hashing depend on this value.
        return InTools.capitalize(NamingTools.toCamelString(name));
    }
}
