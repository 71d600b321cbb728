/*
 * Adds the model bean, model where and model update class names, read from the map's java.vars
 * entries, to a table publisher's imports. The base class has already put in the predefined list
 * and the two annotation classes.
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
public class DaoExtraGenerater extends BaseTableImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule) {
        imports.add(map.getString("java.vars.model.bean.className"));
        imports.add(map.getString("java.vars.model.where.className"));
        imports.add(map.getString("java.vars.model.update.className"));
    }

}
