package com.gitee.obvolix.coding.generater.publisher;

/**
 * 发布器Key属性
 *
 */
public class PublisherKey {

    /** 发布类型 **/
    private final IPublishers.Type type;

    /** 发布器名称, 如 model.bean **/
    private final String name;

    /**
     * 构造器
     *
     * @param type 发布类型
     * @param name 发布器名称
     */
    public PublisherKey(IPublishers.Type type, String name) {
        // Neither value is checked here, so a null type or name is kept as given.
        this.type = type;
        this.name = name;
    }

    public IPublishers.Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
