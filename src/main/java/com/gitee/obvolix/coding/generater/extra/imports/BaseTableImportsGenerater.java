/*
 * Builds the import list for a table publisher in a fixed order. It adds the rule's predefined
 * list for the publisher, then the data-isolation and operate-traces annotation class names read
 * from the map, then whatever the subclass hook adds. The finished list is written to the map
 * under "imports" only after the hook returns.
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.extra.BaseTableExtraGenerater;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * 自动引用的类列表抽像对象
 *
 */
public abstract class BaseTableImportsGenerater extends BaseTableExtraGenerater {

    @Override
    protected void generate(CascadeMap map, TableMetaData table, RuleConfig rule, PublisherKey key) {
        String name = key.getName();
        ImportsContainer imports = new ImportsContainer();
        // For a publisher named dao, the rule key is imports.dao.list.
        imports.add(rule.getList("imports." + name + ".list", false)); // 预定义的import列表
        imports.add(map.getString("java.vars.data.isolation.annotation.className"));
        imports.add(map.getString("java.vars.operate.traces.annotation.className"));
        generate(imports, map, table, rule);
        map.put("imports", imports.list());
    }

    protected abstract void generate(ImportsContainer imports, CascadeMap map, TableMetaData table, RuleConfig rule);

}
