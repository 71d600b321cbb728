/*
 * Reads every base table of the database named by jdbc.url into TableMetaData and FieldMetaData,
 * then hands the results to Publishers. All reading happens while the connection is open.
 * Publishing starts only after it is closed. While columns are read, TypeConverter results build
 * up in two shared collections, enums and converts, which are published after the tables. Enums
 * that compare equal are kept once, in first-seen order. Per-table settings come from
 * table.<NAME>.<key>, with table.*.<key> as the fallback.
 */
package com.gitee.obvolix.coding.generater.core;

import com.gitee.obvolix.coding.generater.entity.ClassMetaData;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.entity.FieldConstantValue;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.publisher.Publishers;
import com.gitee.obvolix.tools.utils.NamingTools;
import com.gitee.obvolix.tools.utils.StringTools;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 代码生成器入口: 读取数据库的表, 生成代码
 *
 */
public class CodeGenerater {

    /** 规则配置 **/
    private final RuleConfig rules;

    /** 类型转换器 **/
    private final TypeConverter converter;

    /** 字段注释中定义的枚举, 相同的只保留一个 **/
    private final Set<EnumMetaData> enums = new LinkedHashSet<>();

    /** 字段对应的类型转换 **/
    private final List<ConvertMetaData> converts = new ArrayList<>();

    /**
     * 构造器
     *
     * @param rules 规则配置
     */
    public CodeGenerater(RuleConfig rules) {
        this.rules = rules;
        // The converter gets the same RuleConfig instance, so both read one set of settings.
        this.converter = new TypeConverter(rules);
    }

    /**
     * 读取默认配置和用户的配置文件, 生成代码
     *
     * @param args 用户的配置文件路径
     * @throws IOException 配置文件读取失败
     * @throws SQLException 数据库读取失败
     */
    public static void main(String[] args) throws IOException, SQLException {
        // Exactly one argument is accepted: the path of the user's settings file.
        if (args.length != 1) {
            throw new IllegalArgumentException("usage: CodeGenerater <settings.properties>");
        }
        // Both loads write into one map in RuleConfig, so a key in the user file replaces the same
        // key from the bundled defaults. Swapping the two loads would let the defaults win.
        RuleConfig rules = new RuleConfig();
        try (InputStream input = CodeGenerater.class.getResourceAsStream("/settings.properties")) {
            rules.load(input);
        }
        try (InputStream input = new FileInputStream(args[0])) {
            rules.load(input);
        }
        new CodeGenerater(rules).generate();
    }

    /**
     * 读取jdbc.*配置的数据库的全部表, 发布每个表, 全部表, 每个枚举, 全部枚举和每个转换器
     *
     * @throws SQLException 数据库读取失败
     */
    public void generate() throws SQLException {
        List<TableMetaData> tables = new ArrayList<>();
        // url and username log a warning when blank. The password is read without one.
        String url = rules.getString("jdbc.url", true);
        String username = rules.getString("jdbc.username", true);
        try (Connection connection = DriverManager.getConnection(url, username, rules.getString("jdbc.password"))) {
            DatabaseMetaData meta = connection.getMetaData();
            // The catalog limits getTables, getPrimaryKeys and getColumns to the connection's
            // current catalog. The schema argument is null, so the schema does not narrow them.
            String catalog = connection.getCatalog();
            // "%" matches every table name, and the type filter "TABLE" leaves out views and other
            // object types.
            try (ResultSet rs = meta.getTables(catalog, null, "%", new String[] { "TABLE" })) {
                while (rs.next()) {
                    tables.add(newTable(rs.getString("TABLE_NAME"), rs.getString("REMARKS")));
                }
            }
            // Columns are read in a second loop, after the table cursor is closed, so only one
            // result set is open at a time.
            for (TableMetaData table : tables) {
                readFields(meta, catalog, table);
            }
        }

        // Publishing order is: each table, all tables, each enum, all enums, each convert. enums
        // and converts are filled only by readFields, so this must run after every table has been
        // read.
        Publishers publishers = new Publishers(rules);
        for (TableMetaData table : tables) {
            publishers.publish(table);
        }
        // With no tables found this passes an empty array, not null.
        publishers.publish(tables.toArray(new TableMetaData[0]));
        for (EnumMetaData emd : enums) {
            publishers.publish(emd);
        }
        publishers.publish(enums.toArray(new EnumMetaData[0]));
        for (ConvertMetaData convert : converts) {
            publishers.publish(convert);
        }
    }

    private TableMetaData newTable(String name, String comment) {
        TableMetaData table = new TableMetaData();
        table.setOriginalName(name);
        table.setNormativeName(NamingTools.toCamelString(name));
        table.setComment(comment);
        table.setPackages(getTableSetting(name, "packages"));
        // Boolean.parseBoolean gives false for null and for any text other than "true" in any
        // case, so an unset operate.traces means false.
        table.setOperateTraces(Boolean.parseBoolean(getTableSetting(name, "operate.traces")));
        String keyGenerator = getTableSetting(name, "key.generator");
        // A key generator is attached only when key.generator is non-blank. Its imports use the
        // same table-then-wildcard lookup.
        if (VerifyTools.isNotBlank(keyGenerator)) {
            List<String> imports = StringTools.splits(getTableSetting(name, "key.generator.imports"), new char[] { ',' });
            table.setKeyGenerator(new FieldConstantValue(keyGenerator, imports));
        }
        return table;
    }

    /** table.&lt;NAME&gt;.name, else table.*.name **/
    private String getTableSetting(String table, String name) {
        // For table USER and name "packages" this tries table.USER.packages first, then
        // table.*.packages. The lookup uses the exact table name from the database.
        return VerifyTools.nvl(rules.getString("table." + table + "." + name), rules.getString("table.*." + name));
    }

    private void readFields(DatabaseMetaData meta, String catalog, TableMetaData table) throws SQLException {
        String primaryKey = null;
        try (ResultSet rs = meta.getPrimaryKeys(catalog, null, table.getOriginalName())) {
            // Only the first primary-key row is read. With a composite key just one column becomes
            // the primary key. With no key, primaryKey stays null and no field matches it.
            if (rs.next()) {
                primaryKey = rs.getString("COLUMN_NAME");
            }
        }
        try (ResultSet rs = meta.getColumns(catalog, null, table.getOriginalName(), "%")) {
            while (rs.next()) {
                String name = rs.getString("COLUMN_NAME");
                FieldMetaData field = new FieldMetaData();
                field.setOriginalName(name);
                field.setNormativeName(NamingTools.toCamelString(name));
                // Both fields start as the raw REMARKS text. The converter's comment replaces
                // comment below, and originalText keeps the raw text.
                field.setOriginalText(rs.getString("REMARKS"));
                field.setComment(rs.getString("REMARKS"));
                // getInteger keeps SQL NULL as null instead of the 0 that getInt returns.
                field.setLength(getInteger(rs, "COLUMN_SIZE"));
                field.setScale(getInteger(rs, "DECIMAL_DIGITS"));

                // The result is an EnumMetaData, a ConvertMetaData or a plain ClassMetaData. Only
                // the first two are collected.
                ClassMetaData cmd = converter.convertToJavaClass(field, rs.getString("TYPE_NAME"), table);
                field.setDataType(cmd.getDataType());
                field.setComment(cmd.getComment());
                if (cmd instanceof EnumMetaData) {
                    // LinkedHashSet.add keeps the first equal enum and drops later ones, so two
                    // columns with the same enum produce one.
                    enums.add((EnumMetaData) cmd);
                } else if (cmd instanceof ConvertMetaData) {
                    ConvertMetaData convert = (ConvertMetaData) cmd;
                    converts.add(convert);
                    // a generic field type such as List<Item> names its model inside
                    String model = convert.getModel().getClassName();
                    // Example: a data type java.util.List<a.Item> has class name java.util.List,
                    // while the model is a.Item, so a.Item is recorded. When the model is the data
                    // type itself, nothing is added. The list does not remove duplicates.
                    if (!model.equals(cmd.getDataType().getClassName())) {
                        table.getFieldSubClasses().add(model);
                    }
                }
                // The primary-key match is exact and case-sensitive, unlike the case-insensitive
                // config lists.
                setFieldRoles(table, field, name.equals(primaryKey));
                table.getFields().add(field);
            }
        }
    }

    private static Integer getInteger(ResultSet rs, String column) throws SQLException {
        // For a VARCHAR column, DECIMAL_DIGITS is usually NULL. getInt returns 0 and wasNull is
        // true, so the field gets null.
        int value = rs.getInt(column);
        return rs.wasNull() ? null : value;
    }

    /** the primary key, the fields named in the config.*.field lists and the constant values **/
    private void setFieldRoles(TableMetaData table, FieldMetaData field, boolean primaryKey) {
        String name = field.getOriginalName();
        // Primary key, state field and logical-delete field are single slots on the table. If
        // several columns are listed, the last one read replaces the earlier ones.
        if (primaryKey) {
            table.setPrimaryKey(field);
        }
        if (isListed("config.state.field", name)) {
            table.setStateField(field);
        }
        if (isListed("config.logically.delete.field", name)) {
            table.setLogicallyDeleteField(field);
        }
        // These four flags are set on every field, so each is false unless the column is listed.
        field.setUpdateTimeField(isListed("config.update.time.field", name));
        field.setDataIsolation(isListed("config.data.isolation.field", name));
        field.setNameField(isListed("config.name.field", name));
        field.setCodeField(isListed("config.code.field", name));
        // The key uses the exact column name, for example config.constant.create_time with
        // config.constant.create_time.imports. This lookup is case-sensitive, while isListed is
        // not.
        String constant = rules.getString("config.constant." + name);
        if (VerifyTools.isNotBlank(constant)) {
            List<String> imports = rules.getList("config.constant." + name + ".imports", false);
            field.setConstantValue(new FieldConstantValue(constant, imports));
        }
    }

    private boolean isListed(String key, String name) {
        // The comparison ignores case, so a listed STATE matches a column named state. warn is
        // false, so an absent list logs nothing.
        for (String i : rules.getList(key, false)) {
            if (i.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
