/*
 * Builds, for publishers given an array of tables, a list pairing each table's original name with
 * a number and stores it under data in the parameters. The numbers depend on each table's position
 * in sorted order and on its primary-key type.
 */
package com.gitee.obvolix.coding.generater.extra.other;

import com.gitee.obvolix.able.beans.KeyValue;
import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.DataType;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.extra.IExtraGenerater;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 生成新增列表用到的变量
 *
 */
public class IncrementGenerater implements IExtraGenerater {

    @Override
    public void generate(CascadeMap params, Object object, RuleConfig rule, PublisherKey key) {
        // Any other object leaves the parameters unchanged, so data is not set.
        if (!(object instanceof TableMetaData[])) {
            return;
        }
        TableMetaData[] tables = (TableMetaData[]) object;
        // Sorting is in place, so the caller's array is reordered as well, and the numbers follow
        // the sorted order.
        Arrays.sort(tables);

        List<KeyValue<Long>> data = new ArrayList<>();
        int index = 11;
        for (TableMetaData table : tables) {
            DataType type = table.getPrimaryKey().getDataType();
            // Trace: a first table with a Long key gives 11 * 10^8 + 1 = 1100000001; a next table
            // with any other key type gives 12 * 10^5 + 1 = 1200001.
            int m = Long.class.getName().equals(type.getClassName()) ? 8 : 5;
            // The long cast of the power makes the multiplication use long arithmetic, so large
            // indexes with the 10^8 factor do not overflow int.
            Long number = index++ * (long) Math.pow(10, m) + 1;
            data.add(new KeyValue<>(table.getOriginalName(), number));
        }
        params.put("data", data);
    }
}
