/*
 * Adds the Java-variable entry for an enum publisher. When the publisher's output.file setting is
 * not blank, it builds a JavaVarsData from the enum data type's class name and that setting's
 * extension. It stores the entry under java.vars.<publisher name> and under java.vars.current.
 */
package com.gitee.obvolix.coding.generater.extra.jvars;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.extra.BaseEnumExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.jvars.model.JavaVarsData;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.tools.files.PathTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

/**
 * 枚举java变量扩展生成器
 *
 */
public class EnumJavaVarsGenerater extends BaseEnumExtraGenerater {

    /**
     * {@inheritDoc}<br><br>
     * 
     * @param map CascadeMap
     * @param meta EnumMetaData
     */
    @Override
    protected void generate(CascadeMap map, EnumMetaData meta, RuleConfig rule, PublisherKey key) {
        String name = key.getName();
        String fileName = rule.closest("output.file", name, true);
        // A blank file setting leaves the map untouched, so templates find no java.vars entry for
        // this enum publisher.
        if (VerifyTools.isBlank(fileName)) { // 文件模板为空，则跳过处理
            return;
        }

        String extension = PathTools.getExtension(fileName, true);

        // The file name is not formatted here; only its extension is kept, while the class name
        // comes from the metadata.
        JavaVarsData javaVars = new JavaVarsData(meta.getDataType().getClassName(), extension);
        map.put("java.vars." + name, javaVars);
        map.put("java.vars.current", javaVars);
    }
}
