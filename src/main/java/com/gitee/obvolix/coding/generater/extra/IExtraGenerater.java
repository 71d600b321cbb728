package com.gitee.obvolix.coding.generater.extra;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;

/**
 * 额外的代码生成器, 比如生成ENUM类的枚举常量
 *
 */
public interface IExtraGenerater {

    /**
     * 生成额外的代码
     *
     * @param map 输出数据
     * @param object 数据源对象
     * @param rule 规则配置
     * @param key 对应的publisher
     */
    public void generate(CascadeMap map, Object object, RuleConfig rule, PublisherKey key);

}
