/*
 * Adds to a table publisher's imports the model bean, model update, basic service and executor API
 * class names from the map. It also adds the state field's type when the table has one, and
 * java.util.Date when a field is an update-time field.
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.staticize.common.CascadeMap;

import java.util.Date;

/**
 * 自动引用的类列表抽像对象
 *
 */
public class ExecutorImplExtraGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        imports.add(map.getString("java.vars.model.bean.className"));
        imports.add(map.getString("java.vars.model.update.className"));
        imports.add(map.getString("java.vars.service.basic.className"));
        imports.add(map.getString("java.vars.service.api.executor.className"));

        if (!table.getPrimaryKey().getDataType().getClassName().equals(String.class.getName())) {
        }

        if (table.getStateField() != null) {
            imports.add(table.getStateField().getDataType().getClassName());
        }

        // Every field is checked, so a table with two update-time fields calls add with Date
        // twice.
        for (FieldMetaData i : table.getFields()) {
            if (i.isUpdateTimeField()) {
                imports.add(Date.class.getName());
            }
        }
    }

}
