/*
 * Narrows the generic call to table metadata. Only a TableMetaData object under a publisher key of
 * type TABLE reaches the abstract generate, which receives the cast object.
 */
package com.gitee.obvolix.coding.generater.extra;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.publisher.IPublishers;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * Table额外代码生成器
 *
 */
public abstract class BaseTableExtraGenerater implements IExtraGenerater {

    @Override
    public void generate(CascadeMap map, Object object, RuleConfig rule, PublisherKey key) {
        if (!(object instanceof TableMetaData)) {
            return;
        }
        // Both checks must pass: table metadata under any other publisher type is skipped.
        if (key.getType() != IPublishers.Type.TABLE) {
            return;
        }
        TableMetaData meta = (TableMetaData) object;
        generate(map, meta, rule, key);
    }

    protected abstract void generate(CascadeMap map, TableMetaData table,
            RuleConfig rule, PublisherKey key);

}
