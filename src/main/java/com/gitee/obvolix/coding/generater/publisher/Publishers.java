/*
 * Groups page publishers by publish type and sends each metadata object to every publisher of the
 * matching type. The constructor creates one PagePublisher per configured key, with its condition
 * setting and extra generators loaded by class name. A key whose template fails to parse is logged
 * and left out. The typed publish methods only choose the type, and a table without a package is
 * skipped.
 */
package com.gitee.obvolix.coding.generater.publisher;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.extra.IExtraGenerater;
import com.gitee.obvolix.staticize.exception.TagException;
import com.gitee.obvolix.staticize.exception.TemplateException;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成代码的发布器
 * 
 */
public class Publishers implements IPublishers {

    /**
     * 日志记录器
     */
    private static final Logger log = LoggerFactory.getLogger(Publishers.class);

    /** 发布者映射  **/
    private final Map<IPublishers.Type, List<IPublisher>> map = new HashMap<>();

    /**
     * 构造器
     *
     * @param rule 当前配置规则
     */
    public Publishers(RuleConfig rule) {
        // Publishers of one type keep the key order, which is the order they run in at publish
        // time.
        List<PublisherKey> keys = rule.getPublisherKeys();
        for (PublisherKey key : keys) {
            createPublisher(rule, key);
        }
    }

    private void createPublisher(RuleConfig rule, PublisherKey key) {
        IPublishers.Type type = key.getType();
        // The condition is passed as read; PagePublisher skips the check only when it is null.
        String condition = rule.getString("publisher." + key.getName() + ".condition", false);
        IExtraGenerater[] extra = getExtraGeneraters(rule, key);

        PagePublisher publisher;
        try {
            publisher = new PagePublisher(key, rule, condition, extra);
        } catch (TagException | TemplateException e) {
            log.error("error", e);
            return;
        }
        if (map.containsKey(type)) {
            map.get(type).add(publisher);
        } else {
            List<IPublisher> list = new ArrayList<>();
            list.add(publisher);
            map.put(type, list);
        }
    }

    /**
     * The single .extra generator comes first, then each .extra.list entry in list order, e.g.
     * extra A with list [B, C] gives [A, B, C]; names that fail to load are dropped without
     * stopping the rest.
     */
    private IExtraGenerater[] getExtraGeneraters(RuleConfig rule, PublisherKey key) {
        String prefix = "publisher.";
        String name = key.getName();
        List<IExtraGenerater> extras = new ArrayList<>();

        IExtraGenerater main = getExtraGenerater(rule.getString(prefix + name + ".extra", false));
        if (main != null) {
            extras.add(main);
        }

        List<String> classes = rule.getList(prefix + name + ".extra.list", false);
        if (VerifyTools.isNotBlank(classes)) {
            for (String className : classes) {
                IExtraGenerater extra = getExtraGenerater(className);
                if (extra != null) {
                    extras.add(extra);
                }
            }
        }
        return extras.toArray(new IExtraGenerater[0]);
    }

    /**
     * The class is loaded by name and built with its no-argument constructor; a missing class, a
     * failed creation or a class not implementing IExtraGenerater is logged as a warning and
     * yields null.
     */
    private IExtraGenerater getExtraGenerater(String extra) {
        if (!VerifyTools.isBlank(extra)) {
            try {
                Class<?> clazz = Class.forName(extra);
                Object object = clazz.newInstance();
                if (!(object instanceof IExtraGenerater)) {
                    log.warn("未实现IExtraGenerater接口, {}.", extra);
                } else {
                    return (IExtraGenerater) object;
                }
            } catch (InstantiationException | IllegalAccessException e) {
                log.warn("创建类实例失败: {}, {}.", extra, e.getMessage());
            } catch (ClassNotFoundException e) {
                log.warn(e.getMessage());
            }
        }
        return null;
    }

    private void publish(IPublishers.Type type, Object object) {
        // A type with no configured publisher is ignored.
        if (!map.containsKey(type)) {
            return;
        }

        List<IPublisher> publishers = map.get(type);
        for (IPublisher publisher : publishers) {
            publisher.publish(object);
        }
    }

    @Override
    public void publish(TableMetaData table) {
        // A table without a package is skipped before any TABLE publisher sees it and is logged
        // only at trace level.
        if (VerifyTools.isBlank(table.getPackages())) {
            log.trace("包名未找到, {}", table.getOriginalName());
            return;
        }
        publish(IPublishers.Type.TABLE, table);
    }

    @Override
    public void publish(TableMetaData[] tables) {
        // The same array is passed on, so an extra that sorts it also reorders the caller's array.
        publish(IPublishers.Type.TABLES, tables);
    }

    @Override
    public void publish(EnumMetaData emd) {
        publish(IPublishers.Type.ENUM, emd);
    }

    @Override
    public void publish(EnumMetaData[] enums) {
        publish(IPublishers.Type.ENUMS, enums);
    }

    @Override
    public void publish(ConvertMetaData converter) {
        publish(IPublishers.Type.CONVERT, converter);
    }

}
