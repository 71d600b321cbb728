/*
 * Builds the import list for a convert publisher. It fills a fresh ImportsContainer from the
 * rule's predefined list for that publisher, then lets the subclass hook add classes, and finally
 * writes the container's list to the map under "imports".
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.extra.BaseConvertExtraGenerater;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * 自动引用的类列表抽像对象
 *
 */
public abstract class BaseConvertImportsGenerater extends BaseConvertExtraGenerater {

    @Override
    protected void generate(CascadeMap map, ConvertMetaData meta, RuleConfig rule, PublisherKey key) {
        String name = key.getName();
        ImportsContainer imports = new ImportsContainer();
        // The rule key comes from the publisher name, so a publisher named handler reads
        // imports.handler.list.
        imports.add(rule.getList("imports." + name + ".list", false)); // 预定义的import列表
        generate(imports, map, meta, rule);
        map.put("imports", imports.list());
    }

    protected abstract void generate(ImportsContainer imports, CascadeMap map, ConvertMetaData meta, RuleConfig rule);

}
