/*
 * Adds Java-variable entries for a converter publisher to the template parameters. It reads the
 * output.file setting for the publisher name and returns early when it is blank. Otherwise it
 * picks which class of the converter metadata to describe from the key name. It then stores a
 * JavaVarsData, built from that class name and the setting's extension, under a per-name key and
 * under java.vars.current, and also stores the converter's table.
 */
package com.gitee.obvolix.coding.generater.extra.jvars;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.extra.BaseConvertExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.jvars.model.JavaVarsData;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.tools.files.PathTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

/**
 * 数据类型转换器信息扩展生成器
 *
 */
public class ConvertJavaVarsGenerater extends BaseConvertExtraGenerater {

    /**
     * {@inheritDoc}<br><br>
     * 
     * @param map CascadeMap
     * @param meta ConvertMetaData
     */
    @Override
    protected void generate(CascadeMap map, ConvertMetaData meta, RuleConfig rule, PublisherKey key) {
        String name = key.getName();
        String fileName = rule.closest("output.file", name, true);
        if (VerifyTools.isBlank(fileName)) { // 文件模板为空，则跳过处理
            return;
        }
        // Only the extension of the file setting is used here; the setting itself is not
        // formatted, and the class name comes from the metadata.
        String extension = PathTools.getExtension(fileName, true);

        ClassInfo classInfo;
        // convert.model and convert.handler select their own classes; every other name falls back
        // to the data type.
        if (name.equals("convert.model")) {
            classInfo = meta.getModel();
        } else if (name.equals("convert.handler")) {
            classInfo = meta.getHandler();
        } else {
            classInfo = meta.getDataType();
        }

        JavaVarsData vars = new JavaVarsData(classInfo.getClassName(), extension);
        // Both keys refer to the same instance; java.vars.current is replaced on every call, so it
        // describes the publisher currently running.
        map.put("java.vars." + name, vars);
        map.put("java.vars.current", vars);
        map.put("table", meta.getTable());
    }
}
