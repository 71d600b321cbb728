/*
 * Holds the settings of a data-isolation annotation and renders them as annotation source text.
 * The generator sets the annotation class, the enable flag and the field values, and printing the
 * object through toString or getText produces the text.
 */
package com.gitee.obvolix.coding.generater.extra.jvars.model;

import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.tools.utils.VerifyTools;

/**
 * 数据隔离标识
 *
 */
public class DataIsolation {

    /** 注解名 **/
    private ClassInfo annotation;

    /** 是否启用 **/
    private boolean enable;

    /** 数据隔离字段值 **/
    private String[] value;

    /** 数据隔离目标 **/
    private String[] target;

    public ClassInfo getAnnotation() {
        return annotation;
    }

    public void setAnnotation(ClassInfo annotation) {
        this.annotation = annotation;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String[] getValue() {
        return value;
    }

    public void setValue(String[] value) {
        this.value = value;
    }

    public String[] getTarget() {
        return target;
    }

    public void setTarget(String[] target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}<br><br>
     * 
     * @return 返回生成的注解文本
     */
    @Override
    public String toString() {
        // Delegating here makes the object print as its annotation text wherever it is turned into
        // a string.
        return getText();
    }

    /**
     * 生成注解表达式全文
     *
     * @return 返回生成的注解文本
     */
    public String getText() {
        StringBuilder buffer = new StringBuilder();

        // Without an annotation class the text starts at the parenthesis, giving for example
        // ("deptId").
        if (annotation != null) {
            buffer.append("@").append(annotation.getCapitalizeName());
        }

        buffer.append("(");
        // A disabled descriptor ignores value and target and renders only enable = false.
        if (!enable) {
            buffer.append("enable = false");
        } else {
            StringBuilder params = new StringBuilder();
            // Without targets the values become the unnamed element; with targets both are named,
            // e.g. name Iso, value {"a","b"} and target {"t"} give @Iso(value = { "a", "b" },
            // target = "t").
            if (VerifyTools.isBlank(target)) {
                appendIfNotBlank(params, null, value);
            } else {
                appendIfNotBlank(params, "value", value);
                appendIfNotBlank(params, "target", target);
            }
            buffer.append(params);
        }
        buffer.append(")");
        return buffer.toString();
    }

    /**
     * Blank arrays write nothing, and the comma separator is added only after earlier text, so an
     * enabled descriptor with blank value and target renders as empty parentheses.
     */
    private void appendIfNotBlank(StringBuilder buffer, String key, String[] value) {
        if (VerifyTools.isNotBlank(value)) {
            if (buffer.length() > 0) {
                buffer.append(", ");
            }
            if (VerifyTools.isNotBlank(key)) {
                buffer.append(key).append(" = ");
            }
            // One element is written as a plain quoted string; several are written as a braced
            // list with one space inside each brace.
            if (value.length == 1) {
                buffer.append("\"").append(value[0]).append("\"");
            } else {
                buffer.append("{ ");
                StringBuilder array = new StringBuilder();
                for (String s : value) {
                    if (array.length() > 0) {
                        array.append(", ");
                    }
                    array.append("\"").append(s).append("\"");
                }
                buffer.append(array); // (, ): 逗号前面无空格，后面有一个空格
                buffer.append(" }");
            }
        }
    }
}
