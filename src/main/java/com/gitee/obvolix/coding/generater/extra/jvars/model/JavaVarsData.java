package com.gitee.obvolix.coding.generater.extra.jvars.model;

import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.coding.generater.tools.InTools;

/**
 * Java变量信息实体
 *
 */
public class JavaVarsData extends ClassInfo {

    /**
     * 文件路径
     */
    protected final String filePath;

    /**
     * 构造器
     *
     * @param typedFullName 类型注解表达式
     * @param extension 文件类型, 如 ".java"
     */
    public JavaVarsData(String typedFullName, String extension) {
        super(typedFullName);
        // The path is derived from the parsed class name, not the raw argument, plus the
        // extension, which must include its dot.
        this.filePath = InTools.toFilePath(className) + extension;
    }

    /**
     * 获取文件路径
     * @return 文件路径
     */
    public String getFilePath() {
        return filePath;
    }
}
