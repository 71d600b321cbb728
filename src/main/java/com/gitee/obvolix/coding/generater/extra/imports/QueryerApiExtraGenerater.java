/*
 * Adds the rule's list-result class and the map's model bean and model where class names to a
 * table publisher's imports.
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * 自动引用的类列表抽像对象
 *
 */
public class QueryerApiExtraGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        imports.add(rule.getListResultClass().getClassName());
        imports.add(map.getString("java.vars.model.bean.className"));
        imports.add(map.getString("java.vars.model.where.className"));

        // The state field's data type is imported only when the table defines one.
        if (table.getStateField() != null) {
            imports.add(table.getStateField().getDataType().getClassName());
        }
    }

}
