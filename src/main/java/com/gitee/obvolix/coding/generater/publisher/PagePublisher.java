/*
 * Publishes one template for one publisher key. The constructor reads the output path setting and
 * parses the template from the classpath. Each publish call builds parameters from the rule's base
 * values plus the object under the key type's lowercase name. It then checks the optional
 * condition, runs the extra generators in order, formats the output path and writes the file. The
 * published map records which object was written to each path, so a later publish to the same path
 * writes nothing and logs an error when the object differs.
 */
package com.gitee.obvolix.coding.generater.publisher;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.extra.IExtraGenerater;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.staticize.common.IMetaData;
import com.gitee.obvolix.staticize.exception.TagException;
import com.gitee.obvolix.staticize.exception.TemplateException;
import com.gitee.obvolix.staticize.io.FileInputCreator;
import com.gitee.obvolix.staticize.io.IReaderCreator;
import com.gitee.obvolix.staticize.parse.TagParser;
import com.gitee.obvolix.staticize.publish.FilePublisher;
import com.gitee.obvolix.staticize.tags.base.Taglib;
import com.gitee.obvolix.staticize.utils.TaglibOgnlEvaluator;
import com.gitee.obvolix.tools.utils.JsonTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 生成单个页面的发布器
 *
 */
public class PagePublisher implements IPublisher {

    /**
     * 日志记录器
     */
    private final Logger log = LoggerFactory.getLogger(PagePublisher.class);

    /** 发布器Key属性 **/
    private final PublisherKey key;

    /** 当前配置规则 **/
    private final RuleConfig rule;

    /** 发布条件 **/
    private final String condition;

    /** 附加数据生成器 **/
    private final IExtraGenerater[] extras;

    /** 模板解析文件实例 **/
    private final IMetaData template;

    /** 输出文件路径 **/
    private final String output;

    /** 文件发布器 **/
    private final FilePublisher publisher;

    /**
     * Maps each formatted output path to the first object published there; entries are only added,
     * never removed.
     */
    private final Map<String, Object> published = new HashMap<>();

    /**
     * 构造器
     *
     * @param key 发布器Key属性
     * @param rule 当前配置规则
     * @param condition 发布条件
     * @param extras 附加数据生成器
     * @throws TagException 标签异常
     * @throws TemplateException 模板异常
     */
    public PagePublisher(PublisherKey key, RuleConfig rule, String condition,
            IExtraGenerater ... extras
    ) throws TagException, TemplateException {
        this.key = key;
        this.rule = rule;
        this.condition = condition;
        this.extras = extras;

        String folder = rule.getOutputFolder();
        // These calls read key and rule, so the field assignments above must come first.
        this.output = getOutputPath();
        this.template = parseTemplate();
        this.publisher = new FilePublisher(template, folder);
    }

    private IMetaData parseTemplate() throws TagException, TemplateException {
        String tpl = getTemplatePath();

        IReaderCreator input = new FileInputCreator("classpath:", RuleConfig.class);
        TagParser parser = new TagParser(input);
        return parser.parse(tpl);
    }

    private String getTemplatePath() {
        CascadeMap params = new CascadeMap();
        // The template path setting can refer to publisher.key, which is the only parameter
        // offered for formatting it.
        params.put("publisher.key", key);

        String name = key.getName();
        // A name-specific template setting wins; the wildcard setting is used when it is blank,
        // and the result may still be blank if both are missing.
        String path = rule.getFormatted("publisher." + name + ".template", false, params);
        if (VerifyTools.isBlank(path)) {
            path = rule.getFormatted("publisher.*.template", false, params);
        }
        return path;
    }

    private String getOutputPath() {
        // 生成代码到指定路径
        String name = key.getName();
        // The output setting is kept raw here and formatted per object in publish, since it
        // depends on each object's parameters.
        String path = rule.getString("publisher." + name + ".output", false);
        if (VerifyTools.isBlank(path)) {
            path = rule.getString("publisher.*.output", false);
        }
        return path;
    }

    /**
     * {@inheritDoc}<br>
     * <br>
     * 
     * @param object 待生成的对象
     */
    @Override
    public void publish(Object object) {
        IPublishers.Type keyType = key.getType();
        String keyName = key.getName();

        CascadeMap params = new CascadeMap();
        params.putAll(rule.getBaseParams());

        // For example Type.TABLE gives the key table, so templates and conditions see the object
        // under that name.
        String mainKey = keyType.name().toLowerCase();
        params.put(mainKey, object);

        String entityName = object.toString();
        // The condition runs before the extras, so it can use only the base parameters and the
        // main object.
        if (!checkCondition(params, entityName)) {
            return;
        }

        if (VerifyTools.isNotBlank(extras)) {
            // Extras run in array order and later ones can overwrite values set by earlier ones;
            // the first exception stops the whole publish for this object.
            for (IExtraGenerater extra : extras) {
                try {
                    extra.generate(params, object, rule, key);
                } catch (Exception e) {
                    String msg = "[{}]生成代码失败, {}, 执行Extra异常: {}";
                    log.error(msg, entityName, template.getRealPath(), extra.getClass().getName(), e);
                    return;
                }
            }
        }

        // Formatting after the extras lets the output path use values they added.
        String path = params.format(output);
        try {
            if (published.containsKey(path)) {
                Object original = published.get(path);
                // Publishing an equal object again to the same path is skipped silently.
                if (VerifyTools.notEquals(object, original)) {
                    String msg = "[{}]生成代码失败, 不同对象指向同一输出文件: type:{},name:{},output:{}.{}";
                    log.error(msg, entityName, keyType, keyName, path,
                            JsonTools.newlineLogs(original, object));
                }
            } else {
                // The path is recorded before writing, so even a failed write blocks later
                // publishes to that path.
                published.put(path, object);
                publisher.publish(params, path);
            }
        } catch (Exception e) {
            log.error("[{}]生成代码失败, {} --> {}", entityName, template.getRealPath(), path, e);
        }
    }

    /**
     * A null condition passes; only a Boolean true result passes, a false result is logged at
     * debug, and a null result, a non-Boolean result or an evaluation exception is logged as a
     * warning and rejects.
     */
    private boolean checkCondition(CascadeMap map, String entityName) {
        if (condition == null) {
            return true;
        }

        TaglibOgnlEvaluator evaluator = new TaglibOgnlEvaluator(Taglib.defaults());
        try {
            Object result = evaluator.evaluate(condition, map);
            if (result instanceof Boolean) {
                if (!(Boolean) result) {
                    String msg = "[{}]发布条件结果为false, 跳过, {}, {}";
                    log.debug(msg, entityName, template.getRealPath(), condition);
                    return false;
                }
            } else if (result == null) {
                String msg = "[{}]判断发布条件失败, 结果为null, {}, {}";
                log.warn(msg, entityName, template.getRealPath(), condition);
                return false;
            } else {
                String msg = "[{}]判断发布条件失败, 结果不是Boolean, {}, {} = {}";
                log.warn(msg, entityName, template.getRealPath(), condition, result);
                return false;
            }
        } catch (Exception e) {
            String msg = "[{}]判断发布条件失败, {}, {}";
            log.warn(msg, entityName, template.getRealPath(), condition, e);
            return false;
        }

        return true;
    }
}
