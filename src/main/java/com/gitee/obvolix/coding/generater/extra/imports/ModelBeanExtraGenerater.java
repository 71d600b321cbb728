/*
 * Imports each class that the table's fields use, first from getFieldClasses and then from
 * getFieldSubClasses. A class is skipped only when its package exactly equals the package being
 * generated, read from java.vars.current.packages, because a class in the same package needs no
 * import line.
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
public class ModelBeanExtraGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        String packages = map.getString("java.vars.current.packages");

        for (String i : table.getFieldClasses()) {
            // Only a class of the package itself is skipped: with packages "a.b", "a.bc.X" and
            // "a.b.c.X" are still imported.
            if (VerifyTools.equals(packages, InTools.getPackage(i))) {
                continue;
            }
            imports.add(i);
        }

        // Sub-classes go through the same package filter as the field classes above.
        for (String i : table.getFieldSubClasses()) {
            if (VerifyTools.equals(packages, InTools.getPackage(i))) {
                continue;
            }
            imports.add(i);
        }
    }

}
