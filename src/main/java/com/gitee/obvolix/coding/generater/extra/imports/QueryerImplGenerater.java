/*
 * Adds to a table publisher's imports, in this order after the base class's own entries, the
 * rule's list-result class and, from the map, the model bean, model where, basic service and
 * queryer API class names.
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
public class QueryerImplGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        imports.add(rule.getListResultClass().getClassName());
        imports.add(map.getString("java.vars.model.bean.className"));
        imports.add(map.getString("java.vars.model.where.className"));
        imports.add(map.getString("java.vars.service.basic.className"));
        imports.add(map.getString("java.vars.service.api.queryer.className"));

        // A null state field means the table has none, so no type is imported for it.
        if (table.getStateField() != null) {
            imports.add(table.getStateField().getDataType().getClassName());
        }
    }

}
