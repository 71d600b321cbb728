/*
 * Works out the Java type metadata for a database column during code generation. The constructor
 * reads the "type.convert.<name>" rule entries into Converter records. convertToJavaClass then
 * tries three sources in a fixed order: an enum definition in the column comment, then the first
 * converter whose pattern or bound column matches, then a built-in SQL type table with Boolean
 * heuristics. Each matching step strips its marker from the field's comment and writes the comment
 * back, so the FieldMetaData passed in is changed as a side effect.
 */
package com.gitee.obvolix.coding.generater.core;

import com.gitee.obvolix.able.beans.KeyString;
import com.gitee.obvolix.coding.generater.entity.ClassInfo;
import com.gitee.obvolix.coding.generater.entity.ClassInstance;
import com.gitee.obvolix.coding.generater.entity.ClassMetaData;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.entity.DataType;
import com.gitee.obvolix.coding.generater.entity.EnumItem;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.tools.InTools;
import com.gitee.obvolix.staticize.common.CascadeMap;
import com.gitee.obvolix.tools.utils.NamingTools;
import com.gitee.obvolix.tools.utils.StringTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 类型转换器
 * 
 */
public class TypeConverter {

    private static final Logger log = LoggerFactory.getLogger(TypeConverter.class);

    /**
     * Used with matches(), so the whole option text must be "List<Name>", with optional
     * surrounding spaces. Group 1 captures Name.
     */
    private static final Pattern LIST = Pattern.compile("\\s*List<(\\w*)>\\s*");

    /**
     * Read both here and on every conversion, for base params, enum rules, default packages and
     * handler superclasses.
     */
    private final RuleConfig rules;

    /**
     * Filled only by the constructor. The order of the rule entries sets match priority, because
     * findConvertDefined returns on the first converter that matches.
     */
    private final List<Converter> converters = new ArrayList<>();

    /**
     * 构造函数
     * 
     * @param rules
     */
    public TypeConverter(RuleConfig rules) {
        this.rules = rules;

        // Only keys with exactly one segment after the prefix define a converter. For example
        // "type.convert.address" defines one, while "type.convert.address.model" is one of its
        // attributes and is skipped. The entry's value is the regex that is searched for in column
        // comments.
        String prefix = "type.convert.";
        List<KeyString> entries = rules.entries();
        for (KeyString entry : entries) {
            String key = entry.getKey();
            if (!key.startsWith(prefix)) {
                continue;
            }

            String name = key.substring(prefix.length());
            if (name.contains(".")) {
                continue;
            }

            // An invalid regex makes Pattern.compile throw PatternSyntaxException, which aborts
            // construction.
            Pattern regexp = Pattern.compile(entry.getValue());
            // A converter with ".class" maps straight to an existing class plus handler. Its type,
            // field, model and generate settings are never read.
            String clazz = rules.getString(key + ".class", false);
            // 如果是class型配置
            if (VerifyTools.isNotBlank(clazz)) {
                String handler = rules.getString(key + ".handler", true);

                Converter converter = new Converter();
                converter.key = key;
                converter.name = name;
                converter.regexp = regexp;
                converter.clazz = clazz;
                converter.handler = handler;
                converter.generateModel = false;
                converter.generateHandler = false;

                converters.add(converter);
                continue;
            }

            // A blank or unrecognised ".type" falls back to BEAN.
            ConvertType type = findConvertType(rules.getString(key + ".type", false));
            String field = rules.getString(key + ".field", false);
            boolean generateModel = false;
            boolean generateHandler = false;
            // "true" or "both" sets both generate flags, and "model" or "handler" sets one. Any
            // other value, or none, leaves both false.
            String generate = rules.getString(key + ".generate", false);
            if ("true".equalsIgnoreCase(generate) || "both".equalsIgnoreCase(generate)) {
                generateHandler = true;
                generateModel = true;
            } else if ("model".equalsIgnoreCase(generate)) {
                generateModel = true;
            } else if ("handler".equalsIgnoreCase(generate)) {
                generateHandler = true;
            }

            String model = rules.getString(key + ".model", false);
            String handler = rules.getString(key + ".handler", false);
            boolean forceGetter = VerifyTools.nvl(rules.getBoolean(key + ".force.getter", false), false);

            Converter converter = new Converter();
            converter.key = key;
            converter.name = name;
            converter.regexp = regexp;
            converter.type = type;
            converter.field = field;
            converter.model = model;
            converter.handler = handler;
            converter.generateModel = generateModel;
            converter.generateHandler = generateHandler;
            converter.forceGetter = forceGetter;

            converters.add(converter);
        }
    }

    /**
     * 获取字段对应的JAVA类型
     * 
     * @param field 表字段
     * @param dbDataType 表字段的数据库类名
     * @param table 数据库表信息
     * @return 给定表的类的元数据
     */
    public ClassMetaData convertToJavaClass(FieldMetaData field, String dbDataType, TableMetaData table) {
        // Enum markers win over converters, and converters win over the SQL type mapping. An
        // earlier step that matches returns before later steps can see the comment.
        EnumMetaData enumDefined = findEnumDefined(field, dbDataType);
        if (enumDefined != null) {
            return enumDefined;
        }

        ClassMetaData convertDefined = findConvertDefined(field, dbDataType, table);
        if (convertDefined != null) {
            return convertDefined;
        }

        // If a converter matched but toConvertMetaData returned null, the code still ends up here,
        // with the converter's marker already removed from the comment.
        Class<?> dataClass = resolveJavaClass(dbDataType, field);
        // A found boolean marker is removed from the comment, but the type switches to Boolean
        // only for numeric classes. A VARCHAR keeps String.
        Matcher booleanMatcher = this.rules.checkBooleanComment(field.getComment());
        if ((booleanMatcher != null) && booleanMatcher.find()) {
            field.setComment(InTools.delete(field.getComment(), booleanMatcher.start(), booleanMatcher.end()));
            if (Number.class.isAssignableFrom(dataClass)) {
                dataClass = Boolean.class;
            }
        } else if ((dataClass == Integer.class) && ((field.getLength() == null) || (field.getLength() == 1))
                && ((field.getScale() == null) || (field.getScale() == 0))
                && field.getOriginalName().toUpperCase().startsWith("IS_")) {
            dataClass = Boolean.class;
        }

        // The field and the returned metadata each get their own DataType built from the same
        // values.
        field.setDataType(new DataType(dbDataType, dataClass));

        ClassMetaData cmd = new ClassMetaData();
        cmd.setOriginalText(field.getOriginalText());
        cmd.setComment(field.getComment());
        cmd.setName(dataClass.getSimpleName());
        cmd.setDataType(new DataType(dbDataType, dataClass));

        return cmd;
    }

    /**
     * 从表字段中匹配定义的转换类型
     * 
     * @param field 表字段
     * @param dbDataType 表字段的数据库类名
     * @param table 数据库表信息
     * @return 返回字段对应的类型信息
     */
    private ClassMetaData findConvertDefined(FieldMetaData field, String dbDataType, TableMetaData table) {
        // A null comment is searched as an empty string, so converters bound by column name can
        // still match.
        String fieldComment = VerifyTools.nvl(field.getComment(), "");
        for (Converter converter : converters) {
            Matcher matcher = converter.regexp.matcher(fieldComment);

            boolean fromComment = true;
            // A converter matches when its regex is found in the comment. Otherwise it matches
            // only when its ".field" is set and equals the column's original name. In that case no
            // text is stripped and no options are read.
            if (!matcher.find()) {
                fromComment = false;

                // 必须要有field和regexp中的一个
                if (VerifyTools.isBlank(converter.field) || VerifyTools.notEquals(converter.field, field.getOriginalName())) {
                    continue;
                }
            }

            String classComment = fromComment ? InTools.delete(fieldComment, matcher.start(), matcher.end())
                    : fieldComment;
            // The comment is written back even when nothing was removed.
            field.setComment(classComment);
            if (VerifyTools.isNotBlank(converter.clazz)) {
                return this.toClassMetaData(converter, table, field, dbDataType);
            }

            String optionsComment = null;
            // Options come only from the regex's first capture group. A group that did not take
            // part yields null, which toConvertMetaData treats as no options.
            if (fromComment && (matcher.groupCount() > 0)) {
                optionsComment = matcher.group(1);
            }
            return toConvertMetaData(converter, optionsComment, table, field, dbDataType);
        }

        return null;
    }

    /**
     * Class-form result: the DataType carries the configured class and handler. The table argument
     * is not used.
     */
    private ClassMetaData toClassMetaData(Converter converter, TableMetaData table, FieldMetaData field, String dbDataType) {
        ClassMetaData cmd = new ClassMetaData();
        cmd.setOriginalText(field.getOriginalText());
        cmd.setComment(field.getComment());

        DataType dt = new DataType(dbDataType, converter.clazz, converter.handler);
        cmd.setName(dt.getCapitalizeName());
        cmd.setDataType(dt);

        return cmd;
    }

    /**
     * The option text picks the container kind. "Foo[]" gives ARRAY named Foo, and "List<Foo>"
     * gives LIST named Foo. Other text containing both < and > is logged and yields null. Any
     * other text is just the name, keeping the configured type.
     */
    private ConvertMetaData toConvertMetaData(Converter converter, String optionsComment, TableMetaData table,
            FieldMetaData field, String dbDataType) {
        ConvertType type = converter.type;
        String nameInComment = null;
        if (VerifyTools.isNotBlank(optionsComment)) {
            if (optionsComment.endsWith("[]")) {
                type = ConvertType.ARRAY;
                nameInComment = optionsComment.substring(0, optionsComment.length() - "[]".length()).trim();
            } else if (optionsComment.contains("<") && optionsComment.contains(">")) {
                type = ConvertType.LIST;
                Matcher listMatcher = LIST.matcher(optionsComment);
                if (!listMatcher.matches()) {
                    log.warn("类型转换失败, 配置错误, {}, {}", converter.key, field.getOriginalText());
                    return null;
                }
                nameInComment = listMatcher.group(1).trim();
            } else {
                nameInComment = optionsComment;
            }
        }

        // Placeholders in the configured model, handler and package names are resolved against the
        // base params plus the current table and field.
        CascadeMap map = new CascadeMap();
        map.putAll(rules.getBaseParams());
        map.put("table", table);
        map.put("convert.field", field);

        String modelConfigName = map.format(converter.model);
        String handlerConfigName = map.format(converter.handler);

        // 中文注释中的名称优先于cfg文件中的名称
        String modelConfigSimpleName = InTools.getSimpleName(modelConfigName);
        String handlerConfigSimpleName = InTools.getSimpleName(handlerConfigName);

        String modelSimpleName = InTools.capitalize(VerifyTools.nvl(nameInComment, modelConfigSimpleName, converter.name));
        String handlerSimpleName;

        if (VerifyTools.isNotBlank(nameInComment)) {
            handlerSimpleName = nameInComment + "Handler";
        } else if (VerifyTools.isNotBlank(handlerConfigSimpleName)) {
            handlerSimpleName = handlerConfigSimpleName;
        } else {
            handlerSimpleName = converter.name + "Handler";
        }
        handlerSimpleName = InTools.capitalize(handlerSimpleName);

        // The package comes from the configured full name if it has one. Otherwise the
        // output.package rule default is formatted the same way.
        String modelPackage = InTools.getPackage(modelConfigName);
        if (VerifyTools.isBlank(modelPackage)) {
            modelPackage = rules.getString("output.package.convert.model", true);
            modelPackage = map.format(modelPackage);
        }
        String handlerPackage = InTools.getPackage(handlerConfigName);
        if (VerifyTools.isBlank(handlerPackage)) {
            handlerPackage = rules.getString("output.package.convert.handler", true);
            handlerPackage = map.format(handlerPackage);
        }

        ConvertMetaData cmd = new ConvertMetaData();
        cmd.setTable(table);
        cmd.setField(field);
        cmd.setOriginalText(field.getOriginalText());
        cmd.setComment(field.getComment());

        // These entries are added after the names are computed, so only later format calls, such
        // as the handler superclass name, can refer to them.
        map.put("convert", cmd);
        map.put("convert.model.capitalizeName", modelSimpleName);
        map.put("convert.handler.capitalizeName", handlerSimpleName);

        String modelFullName = StringTools.concat('.', modelPackage, modelSimpleName);
        String handlerFullName = StringTools.concat('.', handlerPackage, handlerSimpleName);

        // Without table packages, conversion goes ahead only if the raw configured model and
        // handler strings equal the computed full names. Otherwise it is logged and null is
        // returned.
        if (VerifyTools.isBlank(table.getPackages())) {
            if (VerifyTools.notEquals(converter.model, modelFullName) || VerifyTools.notEquals(converter.handler, handlerFullName)) {
                log.warn("类型转换失败, 没有找到表的packages, {}, {}", converter.key, field.getOriginalText());
                return null;
            }
        }

        ClassInfo model = new ClassInfo(modelFullName);
        cmd.setModel(model);

        ClassInfo handler = new ClassInfo(handlerFullName);
        cmd.setHandler(handler);

        // The superclass rule depends on the type, for example "type.convert.*.list.handler.super"
        // for LIST.
        String typeName = type.name().toLowerCase();
        String parentFullName = rules.getString("type.convert.*." + typeName + ".handler.super", true);
        if (VerifyTools.isNotBlank(parentFullName)) {
            handler.setSuper(new ClassInfo(map.format(parentFullName)));
        }

        String dataTypeFullName;
        ClassInstance forceGetter;
        // ARRAY gives "pkg.Foo[]". LIST gives java.util.List of the model's capitalized name
        // rather than its full name, and the forced getter instance is an ArrayList. BEAN uses the
        // model's full name.
        if (type == ConvertType.ARRAY) {
            dataTypeFullName = modelFullName + "[]";
            forceGetter = new ClassInstance(dataTypeFullName);
        } else if (type == ConvertType.LIST) {
            dataTypeFullName = "java.util.List<" + model.getCapitalizeName() + ">";
            forceGetter = new ClassInstance("java.util.ArrayList<" + model.getCapitalizeName() + ">");
        } else {
            dataTypeFullName = modelFullName;
            forceGetter = new ClassInstance(dataTypeFullName);
        }

        DataType dt = new DataType(dbDataType, dataTypeFullName, handlerFullName);
        cmd.setName(dt.getCapitalizeName());
        cmd.setDataType(dt);

        cmd.setGenerateModel(converter.generateModel);
        cmd.setGenerateHandler(converter.generateHandler);
        // The forced-getter instance is attached only when ".force.getter" is true.
        if (converter.forceGetter) {
            cmd.setForceGetter(forceGetter);
        }

        return cmd;
    }

    /**
     * 从表字段中匹配绑定定义的枚举信息
     * 
     * @param field 表字段
     * @param dbDataType 表字段的数据库类名
     * @return 返回字段对应的类型信息
     */
    private EnumMetaData findEnumDefined(FieldMetaData field, String dbDataType) {
        // The expected comment shape is the enum marker, then a description, then ':', then
        // "value.comment" items separated by '|'. The marker's group 2 holds "value.name" items
        // separated by '|', and its optional group 1 holds the enum name.
        String fieldComment = field.getComment();
        if (fieldComment == null) {
            return null;
        }

        Pattern defined = this.rules.getEnumDefinedRule();
        Matcher matcher = defined.matcher(fieldComment);
        if (!matcher.find()) {
            return null;
        }

        EnumMetaData emd = new EnumMetaData();
        emd.setOriginalText(fieldComment);

        String enumComment = InTools.delete(fieldComment, matcher.start(), matcher.end());
        int index = enumComment.indexOf(':');
        // A missing ':' after the marker is removed fails the whole conversion with
        // IllegalArgumentException.
        if (index < 0) {
            String msg = "enum comment format error(:). ";
            throw new IllegalArgumentException(msg + enumComment);
        }

        String enumName = matcher.group(1);
        if (enumName == null) {
            emd.setName(field.getOriginalName());
        } else {
            emd.setName(enumName);
        }

        // A common enum class name takes precedence and marks the enum as common. Otherwise the
        // inner enum class name is used.
        String className = this.rules.getCommonEnumClassName(emd.getCapitalizeName());
        if (VerifyTools.isNotBlank(className)) {
            emd.setCommon(true);
        } else {
            className = this.rules.getInnerEnumClassName(emd.getCapitalizeName());
        }
        String typeHandler = this.rules.getString("enum.type.handler");
        emd.setDataType(new DataType(dbDataType, className, typeHandler));

        String itemComment = enumComment.substring(index + 1).trim();
        String[] itemComments = StringUtils.split(itemComment, '|');

        String itemName = matcher.group(2);
        String[] itemNames = StringUtils.split(itemName, '|');

        // Keyed by value so that comments can be attached later. A repeated value replaces the map
        // entry, but both items stay in the enum's item list.
        Map<Integer, EnumItem> map = new HashMap<>();
        for (String string : itemNames) {
            String[] words = StringUtils.split(string, '.');

            int value;
            try {
                // Each item must be written as "value.name" with an integer value. A non-numeric
                // value throws with the full comment attached.
                value = Integer.parseInt(words[0].trim());
            } catch (NumberFormatException e) {
                String msg = "number format error. (" + string + ") ";
                throw new IllegalArgumentException(msg + fieldComment);
            }

            String originalName = words[1].trim();
            String upperCaseName = NamingTools.toUnderlineString(originalName).toUpperCase();

            EnumItem item = new EnumItem();
            item.setOriginalText(string);
            item.setName(originalName);
            item.setUpperCaseName(upperCaseName);
            item.setValue(value);

            emd.addItem(item);
            map.put(value, item);
        }

        // With no item of value 0, a NULL placeholder is inserted at list position 0. For example,
        // "1.male|2.female" gives the items NULL(0), male(1), female(2).
        int zero = 0;
        if (!map.containsKey(zero)) {
            String NULL = "NULL";
            EnumItem item = new EnumItem();
            item.setOriginalText(NULL);
            item.setComment(NULL);
            item.setName(NULL);
            item.setUpperCaseName(NULL);
            item.setValue(zero);

            emd.getItems().add(zero, item);
            map.put(zero, item);
        }

        StringBuilder emdComment = new StringBuilder();
        for (String string : itemComments) {
            String[] words = StringUtils.split(string, '.');

            int value;
            try {
                value = Integer.parseInt(words[0].trim());
            } catch (NumberFormatException e) {
                String msg = "number format error. (" + string + ") ";
                throw new IllegalArgumentException(msg + fieldComment);
            }

            String comment = words[1].trim();

            // A comment for value 0 can land on the NULL placeholder, but the check below keeps it
            // out of the rebuilt comment.
            if (map.containsKey(value)) {
                map.get(value).setComment(comment);
            }

            // A comment for a value with no named item fails the conversion.
            if (map.get(value) == null) {
                throw new IllegalArgumentException("[" + value + "] " + fieldComment);
            }

            if (!"NULL".equals(map.get(value).getUpperCaseName())) {
                if (emdComment.length() > 0) {
                    emdComment.append("|");
                }
                emdComment.append(value).append(".").append(comment);
            }
        }

        // The comment is rebuilt as the description, then the comments in brackets. For example,
        // "Gender:1.male|2.female" becomes "Gender(1.male|2.female)".
        emdComment.insert(0, "(");
        emdComment.insert(0, enumComment.substring(0, index));
        emdComment.append(")");
        emd.setComment(emdComment.toString());

        return emd;
    }

    /**
     * 返回转换类型的枚举对象
     * 
     * @param type 类型名
     * @return ConvertType
     */
    private ConvertType findConvertType(String type) {
        // The match on the enum constant name ignores case. No match, or a blank type, gives BEAN.
        if (VerifyTools.isNotBlank(type)) {
            for (ConvertType i : ConvertType.values()) {
                if (i.name().equalsIgnoreCase(type)) {
                    return i;
                }
            }
        }

        return ConvertType.BEAN;
    }

    /**
     * 获取字段对应的JAVA类型
     * 
     * @param dbDataType 表字段的数据库类名
     * @param field 表字段
     * @return 返回字段对应的JAVA类型
     */
    private Class<?> resolveJavaClass(String dbDataType, FieldMetaData field) {
        // DECIMAL, NUMERIC and NUMBER are sized by precision and scale. Every other type goes
        // through the fixed name table.
        String upperType = dbDataType.toUpperCase();
        if (VerifyTools.isExists(upperType, "DECIMAL", "NUMERIC", "NUMBER")) {
            return convertToJavaClass(field);
        }

        return convertToJavaClass(upperType);
    }

    /**
     * Any scale gives Double, and so does a missing or zero precision. Precision above 8 gives
     * Long, and 1 to 8 gives Integer. For example, NUMBER(10) gives Long, NUMBER(8) gives Integer,
     * and DECIMAL(10,2) gives Double.
     */
    private Class<? extends Number> convertToJavaClass(FieldMetaData field) {
        int precision = VerifyTools.nvl(field.getLength(), 0);
        int scale = VerifyTools.nvl(field.getScale(), 0);
        if (scale > 0) {
            return Double.class;
        }

        if (precision <= 0) {
            return Double.class;
        }

        if (precision > 8) {
            return Long.class;
        }

        return Integer.class;
    }

    /**
     * The upper-cased name must equal a case label exactly. Anything not listed maps to Object.
     */
    private Class<?> convertToJavaClass(String upperType) {
        switch (upperType) {
            case "BIT":
                return Boolean.class;

            case "TINYINT":
            case "SMALLINT":
            case "MEDIUMINT":
            case "INT":
            case "INTEGER":
            case "YEAR":
                return Integer.class;

            case "BIGINT":
                return Long.class;

            case "FLOAT":
            case "DOUBLE":
            case "DECIMAL":
            case "NUMBER":
            case "NUMERIC":
                return Double.class;

            case "CHAR":
            case "VARCHAR":
            case "NVARCHAR":
            case "VARCHAR2":
            case "NVARCHAR2":
            case "TINYTEXT":
            case "TEXT":
            case "MEDIUMTEXT":
            case "LONGTEXT":
            case "CLOB":
                return String.class;

            case "DATE":
            case "TIME":
            case "DATETIME":
            case "TIMESTAMP":
                return Date.class;

            default:
                return Object.class;
        }
    }

    /**
     * One configured rule. The class form fills clazz and handler. The other form fills type,
     * field, model, handler and the flags used to build ConvertMetaData.
     */
    private static class Converter {
        private String key;
        private Pattern regexp;
        private String clazz;
        private ConvertType type;
        private String field;
        private String name;
        private String model;
        private String handler;
        private boolean forceGetter;
        private boolean generateModel;
        private boolean generateHandler;
    }

    /**
     * BEAN is a single model object. ARRAY and LIST are chosen by the ".type" setting or by the
     * "[]" and "List<...>" option syntax in the comment.
     */
    public enum ConvertType {
        BEAN, ARRAY, LIST
    }

}
