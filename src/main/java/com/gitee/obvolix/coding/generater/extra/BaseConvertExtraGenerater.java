/*
 * Lets a generic extra-generation call through only for convert metadata. The source object must
 * be a ConvertMetaData and the publisher key's type must be CONVERT; only then is the narrowed
 * object handed to the typed abstract generate that subclasses implement.
 */
package com.gitee.obvolix.coding.generater.extra;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.publisher.IPublishers;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * Convert额外代码生成器
 *
 */
public abstract class BaseConvertExtraGenerater implements IExtraGenerater {

    @Override
    public void generate(CascadeMap map, Object object, RuleConfig rule, PublisherKey key) {
        // A null object also fails instanceof, so it returns here instead of being cast.
        if (!(object instanceof ConvertMetaData)) {
            return;
        }
        if (key.getType() != IPublishers.Type.CONVERT) {
            return;
        }
        ConvertMetaData meta = (ConvertMetaData) object;
        generate(map, meta, rule, key);
    }

    protected abstract void generate(CascadeMap map, ConvertMetaData meta,
            RuleConfig rule, PublisherKey key);

}
