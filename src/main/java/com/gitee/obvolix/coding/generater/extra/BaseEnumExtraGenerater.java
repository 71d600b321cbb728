/*
 * Narrows the generic call to enum metadata. Only an EnumMetaData object under a publisher key of
 * type ENUM reaches the typed abstract generate; anything else returns at once and leaves the map
 * as it was.
 */
package com.gitee.obvolix.coding.generater.extra;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.publisher.IPublishers;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * 枚举额外代码生成器
 *
 */
public abstract class BaseEnumExtraGenerater implements IExtraGenerater {

    @Override
    public void generate(CascadeMap map, Object object, RuleConfig rule, PublisherKey key) {
        // A ConvertMetaData or TableMetaData object passed here stops at this check.
        if (!(object instanceof EnumMetaData)) {
            return;
        }
        if (key.getType() != IPublishers.Type.ENUM) {
            return;
        }
        EnumMetaData meta = (EnumMetaData) object;
        generate(map, meta, rule, key);
    }

    protected abstract void generate(CascadeMap map, EnumMetaData meta,
            RuleConfig rule, PublisherKey key);

}
