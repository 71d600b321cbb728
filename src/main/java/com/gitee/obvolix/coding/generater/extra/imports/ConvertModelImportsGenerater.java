/*
 * Adds nothing beyond the base class's work, so a convert model's imports come only from the
 * rule's predefined list for its publisher.
 */
package com.gitee.obvolix.coding.generater.extra.imports;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.tools.ImportsContainer;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * 自动引用的类列表抽像对象
 *
 */
public class ConvertModelImportsGenerater extends BaseConvertImportsGenerater {

    @Override
    public void generate(ImportsContainer imports, CascadeMap map, ConvertMetaData meta, RuleConfig rule) {

    }

}
