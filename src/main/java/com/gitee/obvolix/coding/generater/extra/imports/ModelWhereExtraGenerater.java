/*
 * Imports the table's field classes for a where model, skipping three kinds. These are classes in
 * the current package, a class named by a dot plus the configured logically-delete enum name, and
 * any class whose name is a prefix of the configured JSON converter type.
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.coding.generater.tools.InTools;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.tools.utils.VerifyTools;

/**
 * 自动引用的类列表抽像对象
 *
 */
public class ModelWhereExtraGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        String dataState = rule.getString("config.logically.delete.enum", false);
        String jsonType = rule.getString("type.convert.json.class", false);
        String packages = map.getString("java.vars.current.packages");

        for (String i : table.getFieldClasses()) {
            // With config.logically.delete.enum set to State, com.x.State is skipped but
            // com.x.MyState is still imported, since the dot is part of the match.
            if (VerifyTools.equals(packages, InTools.getPackage(i)) //
                    || (dataState != null && i.endsWith("." + dataState)) //
                    || (VerifyTools.isNotBlank(jsonType) && jsonType.startsWith(i))) {
                continue;
            }
            imports.add(i);
        }
    }

}
