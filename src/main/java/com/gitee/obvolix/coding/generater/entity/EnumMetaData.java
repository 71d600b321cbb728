/*
 * An enum defined in a column comment: its items and a common flag, with name and data type
 * inherited. Equality lets CodeGenerater's LinkedHashSet merge the same enum declared on several
 * columns into one.
 */
package com.gitee.obvolix.coding.generater.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 字段注释中定义的枚举
 *
 */
public class EnumMetaData extends ClassMetaData {

    /** 是否为公共枚举(不生成代码) **/
    private boolean common;

    /** 枚举项 **/
    private final List<EnumItem> items = new ArrayList<>();

    public boolean isCommon() {
        return common;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    /**
     * Returns the live list. Adding items after the enum is placed in a hashed set changes its
     * hash, so all items should be added first.
     */
    public List<EnumItem> getItems() {
        return items;
    }

    /**
     * 增加枚举项
     *
     * @param item 枚举项
     */
    public void addItem(EnumItem item) {
        items.add(item);
    }

    /** 两个字段定义的同一枚举(名称和枚举项都相同)相等 **/
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof EnumMetaData)) {
            return false;
        }
        EnumMetaData other = (EnumMetaData) object;
        // Item order matters because List.equals compares position by position. comment and data
        // type are ignored. common is compared but not hashed, which still keeps equal objects at
        // equal hashes.
        return common == other.common && getCapitalizeName().equals(other.getCapitalizeName())
                && items.equals(other.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getCapitalizeName(), items);
    }
}
