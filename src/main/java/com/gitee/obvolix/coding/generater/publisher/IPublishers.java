package com.gitee.obvolix.coding.generater.publisher;

import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;

/**
 * 生成代码的发布器
 * 
 */
public interface IPublishers {

    /**
     * 生成表元数据对应的代码
     *
     * @param table TableMetaData
     */
    void publish(TableMetaData table);

    /**
     * 生成表元数据对应的代码
     *
     * @param tables TableMetaData[]
     */
    void publish(TableMetaData[] tables);

    /**
     * 生成枚举对应的代码
     *
     * @param emd EnumMetaData
     */
    void publish(EnumMetaData emd);

    /**
     * 生成枚举对应的代码
     *
     * @param enums EnumMetaData[]
     */
    void publish(EnumMetaData[] enums);

    /**
     * 生成转换器对应的代码
     *
     * @param converter ConvertMetaData
     */
    void publish(ConvertMetaData converter);

    /**
     * 发布类型
     *
     */
    enum Type {

        /** 表数据 **/
        TABLE,

        /** 表数据组 **/
        TABLES,

        /** 枚举数据 **/
        ENUM,

        /** 枚举数据组 **/
        ENUMS,

        /** 转换器 **/
        CONVERT
    }
}
