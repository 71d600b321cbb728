package com.gitee.obvolix.coding.generater.core;

import com.gitee.obvolix.able.beans.KeyString;
import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.coding.generater.publisher.IPublishers;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.coding.generater.tools.InTools;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.tools.utils.StringTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 规则配置, 从properties格式的文件读取, 保留文件中的顺序
 *
 */
public class RuleConfig {

    private static final Logger log = LoggerFactory.getLogger(RuleConfig.class);

    /**
     * The greedy group keeps dots, so publisher.a.b.type gives the name a.b.
     */
    private static final Pattern PUBLISHER_TYPE = Pattern.compile("publisher\\.(.+)\\.type");

    /** 配置项, 按读取顺序; 后读的同名配置覆盖先读的值 **/
    private final Map<String, String> values = new LinkedHashMap<>();

    /**
     * 读取配置文件(UTF-8)
     *
     * @param input 配置文件
     * @throws IOException 读取失败
     */
    public void load(InputStream input) throws IOException {
        // Properties.load hands each entry to put. Overriding put sends the entries into values in
        // file order, with trimmed values, and the Properties object itself stays empty.
        Properties properties = new Properties() {

            private static final long serialVersionUID = 1L;

            @Override
            public synchronized Object put(Object key, Object value) {
                // Properties.load puts the entries in file order
                return values.put((String) key, ((String) value).trim());
            }
        };
        // The file is decoded as UTF-8; Properties.load on a raw stream would decode ISO-8859-1.
        properties.load(new InputStreamReader(input, StandardCharsets.UTF_8));
    }

    /**
     * 获取全部配置项
     *
     * @return 按文件顺序的配置项
     */
    public List<KeyString> entries() {
        List<KeyString> entries = new ArrayList<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            entries.add(new KeyString(entry.getKey(), entry.getValue()));
        }
        return entries;
    }

    /**
     * 获取配置值, 未配置时不记录警告
     *
     * @param key 配置项
     * @return 配置值, 未配置时为null
     */
    public String getString(String key) {
        return getString(key, false);
    }

    /**
     * 获取配置值
     *
     * @param key 配置项
     * @param warn 未配置时是否记录警告
     * @return 配置值, 未配置时为null
     */
    public String getString(String key, boolean warn) {
        // A blank value only triggers the warning; it is still returned as is, not turned into
        // null.
        String value = values.get(key);
        if (warn && VerifyTools.isBlank(value)) {
            log.warn("配置项未找到: {}", key);
        }
        return value;
    }

    /**
     * 获取布尔型配置值
     *
     * @param key 配置项
     * @param warn 未配置时是否记录警告
     * @return 配置值, 未配置时为null
     */
    public Boolean getBoolean(String key, boolean warn) {
        String value = getString(key, warn);
        // Anything other than true, in any case, gives false; a blank value gives null.
        return VerifyTools.isBlank(value) ? null : Boolean.valueOf(value);
    }

    /**
     * 获取以逗号分隔的列表配置值
     *
     * @param key 配置项
     * @param warn 未配置时是否记录警告
     * @return 列表, 未配置时为空列表
     */
    public List<String> getList(String key, boolean warn) {
        return StringTools.splits(getString(key, warn), new char[] { ',' });
    }

    /**
     * 获取最接近的配置值, 如prefix.model.bean, 然后prefix.model, 最后prefix
     *
     * @param prefix 配置项前缀
     * @param name 名称
     * @param warn 都未配置时是否记录警告
     * @return 配置值
     */
    public String closest(String prefix, String name, boolean warn) {
        // Example for prefix p and name model.bean: this tries p.model.bean, then p.model, then p.
        // Blank values fall through, and only the final lookup may warn.
        for (String i = name; i != null; i = InTools.getPackage(i)) {
            String value = getString(prefix + "." + i, false);
            if (VerifyTools.isNotBlank(value)) {
                return value;
            }
        }
        return getString(prefix, warn);
    }

    /**
     * 获取以参数替换${name}后的配置值
     *
     * @param key 配置项
     * @param warn 未配置时是否记录警告
     * @param params 参数
     * @return 配置值, 未配置时为null
     */
    public String getFormatted(String key, boolean warn, CascadeMap params) {
        return params.format(getString(key, warn));
    }

    /**
     * 获取作为模板参数的全部配置
     *
     * @return 配置项和值
     */
    public Map<String, Object> getBaseParams() {
        // This returns a copy, so changes made by the caller do not reach the configuration.
        return new LinkedHashMap<String, Object>(values);
    }

    /**
     * 获取发布器, 来自 publisher.&lt;name&gt;.type = TABLE|TABLES|ENUM|ENUMS|CONVERT, 按文件顺序
     *
     * @return 发布器Key列表
     */
    public List<PublisherKey> getPublisherKeys() {
        List<PublisherKey> keys = new ArrayList<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            Matcher matcher = PUBLISHER_TYPE.matcher(entry.getKey());
            if (matcher.matches()) {
                // An unknown type name throws IllegalArgumentException.
                IPublishers.Type type = IPublishers.Type.valueOf(entry.getValue().toUpperCase());
                keys.add(new PublisherKey(type, matcher.group(1)));
            }
        }
        return keys;
    }

    public String getOutputFolder() {
        return getString("output.folder", true);
    }

    public ClassInfo getListResultClass() {
        return new ClassInfo(getString("list.result.class", true));
    }

    /**
     * 获取工具类, 来自 utils.classes
     *
     * @return 简单类名 -&gt; 类信息
     */
    public Map<String, ClassInfo> getUtilsClasses() {
        Map<String, ClassInfo> classes = new LinkedHashMap<>();
        // The map is keyed by simple name, so a later class with the same simple name replaces an
        // earlier one. It is rebuilt, and warned about when unset, on every call, including each
        // getUtilsClass.
        for (String i : getList("utils.classes", true)) {
            classes.put(InTools.getSimpleName(i), new ClassInfo(i));
        }
        return classes;
    }

    /**
     * 获取工具类
     *
     * @param name 简单类名, 如DateTools
     * @return 类信息, 未配置时为null
     */
    public ClassInfo getUtilsClass(String name) {
        return getUtilsClasses().get(name);
    }

    /**
     * 获取字段注释中的枚举定义规则: 组1为枚举名(可选), 组2为枚举项, 如 1.NORMAL|2.DISABLED
     *
     * @return 正则表达式
     */
    public Pattern getEnumDefinedRule() {
        // The pattern is compiled anew on every call.
        return Pattern.compile(getString("enum.defined.rule", true));
    }

    /**
     * 查找字段注释中的布尔型标记
     *
     * @param comment 字段注释
     * @return 标记的匹配器, 未配置标记或注释为null时为null
     */
    public Matcher checkBooleanComment(String comment) {
        String rule = getString("type.boolean.comment", false);
        if (VerifyTools.isBlank(rule) || comment == null) {
            return null;
        }
        // The matcher is not run yet; the caller chooses find or matches. The rule is compiled on
        // every call.
        return Pattern.compile(rule).matcher(comment);
    }

    /**
     * 获取公共枚举的类名, 来自 enum.common.&lt;name&gt;
     *
     * @param name 枚举名
     * @return 类名, 不是公共枚举时为null
     */
    public String getCommonEnumClassName(String name) {
        return getString("enum.common." + name, false);
    }

    /**
     * 获取生成的枚举的类名: output.package.enum加上枚举名
     *
     * @param name 枚举名
     * @return 类名
     */
    public String getInnerEnumClassName(String name) {
        return StringTools.concat('.', getString("output.package.enum", true), name);
    }
}
