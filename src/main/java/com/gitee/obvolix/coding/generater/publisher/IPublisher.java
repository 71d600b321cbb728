package com.gitee.obvolix.coding.generater.publisher;

/**
 * 生成单个页面的发布器
 * 
 */
public interface IPublisher {

    /**
     * 生成表元数据对应的代码
     *
     * @param object Object
     */
    void publish(Object object);
}
