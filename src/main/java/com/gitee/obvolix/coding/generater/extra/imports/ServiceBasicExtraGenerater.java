/*
 * Gathers imports for a table's basic service: the list-result class, and the model bean, model
 * where, model update and DAO class names. It adds the logically-delete field's type and the key
 * generator's imports when those exist. For each field it adds any imports its constant value
 * declares and the date-related classes.
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.FieldConstantValue;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.staticize.common.CascadeMap;

import java.util.Date;

/**
 * 自动引用的类列表抽像对象
 *
 */
public class ServiceBasicExtraGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        imports.add(rule.getListResultClass().getClassName());
        imports.add(map.getString("java.vars.model.bean.className"));
        imports.add(map.getString("java.vars.model.where.className"));
        imports.add(map.getString("java.vars.model.update.className"));
        imports.add(map.getString("java.vars.dao.className"));

        if (table.getLogicallyDeleteField() != null) {
            imports.add(table.getLogicallyDeleteField().getDataType().getClassName());
        }

        if (table.getKeyGenerator() != null) {
            imports.add(table.getKeyGenerator().getImports());
        }

        for (FieldMetaData field : table.getFields()) {
            FieldConstantValue constant = field.getConstantValue();
            // A constant value may exist without an import list, so both must be non-null before
            // the loop runs.
            if (constant != null && constant.getImports() != null) {
                for (String i : constant.getImports()) {
                    imports.add(i);
                }
            }

            // Date is added only when the table also has a logically-delete field; without one, an
            // update-time field adds nothing here.
            if (field.isUpdateTimeField() && table.getLogicallyDeleteField() != null) {
                imports.add(Date.class.getName());
            }

            // 可能会处理时间变更
            if (Date.class.getName().equals(field.getDataType().getClassName())) {
                // Any field typed java.util.Date pulls in the rule's DateTools utility class,
                // whether or not it is an update-time field.
                imports.add(rule.getUtilsClass("DateTools").getClassName());
            }
        }
    }

}
