/*
 * One item of an enum parsed from a column comment, for example 1.NORMAL. Equality looks only at
 * value, name and comment. Items written with different raw text can therefore still match, which
 * lets equal enums from two columns merge.
 */
package com.gitee.obvolix.coding.generater.entity;

import java.util.Objects;

/**
 * 枚举项
 *
 */
public class EnumItem {

    /** 原始文本, 如 1.NORMAL **/
    private String originalText;

    /** 名称 **/
    private String name;

    /** 大写名称 **/
    private String upperCaseName;

    /** 枚举值 **/
    private int value;

    /** 注释 **/
    private String comment;

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpperCaseName() {
        return upperCaseName;
    }

    public void setUpperCaseName(String upperCaseName) {
        this.upperCaseName = upperCaseName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** 值, 名称和注释都相同的枚举项相等 **/
    @Override
    public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) returns false. originalText and
        // upperCaseName are not compared.
        if (!(object instanceof EnumItem)) {
            return false;
        }
        EnumItem other = (EnumItem) object;
        return value == other.value && Objects.equals(name, other.name) && Objects.equals(comment, other.comment);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items hash alike inside EnumMetaData's
        // list hash.
        return Objects.hash(value, name, comment);
    }
}
