/*
 * Holds the settings for one operate-traces annotation and renders them as annotation source text
 * through toString. Only the annotation has a getter. enable, id, desc and code are written
 * through setters and read only by toString.
 */
package com.gitee.obvolix.coding.generater.extra.jvars.model;

import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.tools.utils.VerifyTools;

/**
 * 操作轨迹标识
 *
 */
public class OperateTraces {

    /** 注解名 **/
    private ClassInfo annotation;

    /** 是否启用 **/
    private boolean enable;

    /** 主键字段名 **/
    private String id;

    /** 名称字段名 **/
    private String desc;

    /** 编号字段名 **/
    private String code;

    /**
     * The annotation class is printed by its short name only. Any package it has does not appear
     * in the output.
     */
    public ClassInfo getAnnotation() {
        return annotation;
    }

    public void setAnnotation(ClassInfo annotation) {
        this.annotation = annotation;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * {@inheritDoc}<br><br>
     * 
     * @return 返回生成的注解文本
     */
    @Override
    public String toString() {
        // Templates print this object directly, as they do DataIsolation. Examples: disabled gives
        // @X(enable = false); enabled gives @X(id = "id", desc = "name", code = "code"), leaving
        // out the blank ones.
        StringBuilder buffer = new StringBuilder();
        if (annotation != null) {
            // A null annotation gives output that starts directly with "(", with no "@" name.
            buffer.append("@").append(annotation.getCapitalizeName());
        }
        buffer.append("(");
        // When disabled, id, desc and code are ignored even if set.
        if (!enable) {
            buffer.append("enable = false");
        } else {
            // Output order is always id, desc, code, whatever order the setters were called in.
            String[][] params = { { "id", id }, { "desc", desc }, { "code", code } };
            String separator = "";
            for (String[] param : params) {
                if (VerifyTools.isNotBlank(param[1])) {
                    buffer.append(separator).append(param[0]).append(" = \"").append(param[1]).append("\"");
                    // The separator is placed only before the second and later non-blank entries.
                    // With all three blank, enabled output is empty parentheses.
                    separator = ", ";
                }
            }
        }
        return buffer.append(")").toString();
    }
}
