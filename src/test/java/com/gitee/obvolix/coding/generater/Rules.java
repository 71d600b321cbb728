package com.gitee.obvolix.coding.generater;

import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.DataType;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Test helpers: settings and tables built the way the start builds them.
 */
public class Rules {

    /** the shipped settings with the given lines read over them **/
    public static RuleConfig of(String... lines) throws IOException {
        RuleConfig rules = new RuleConfig();
        // The shipped settings are read first, so the given lines are read over them and can
        // replace their values.
        try (InputStream input = RuleConfig.class.getResourceAsStream("/settings.properties")) {
            rules.load(input);
        }
        return load(rules, lines);
    }

    /** the lines read into the settings **/
    public static RuleConfig load(RuleConfig rules, String... lines) throws IOException {
        // The lines are joined with line breaks and read as UTF-8 bytes, so Chinese comments and
        // text in the values keep their characters.
        rules.load(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        return rules;
    }

    /** a column with a name, a comment, a length and a scale **/
    public static FieldMetaData field(String name, String comment, Integer length, Integer scale) {
        FieldMetaData field = new FieldMetaData();
        field.setOriginalName(name);
        // The tests expect a field name such as userState from the column user_state.
        field.setNormativeName(com.gitee.obvolix.tools.utils.NamingTools.toCamelString(name));
        field.setOriginalText(comment);
        field.setComment(comment);
        field.setLength(length);
        field.setScale(scale);
        return field;
    }

    /** a column of a Java type **/
    public static FieldMetaData field(String name, String typedFullName) {
        FieldMetaData field = field(name, null, null, null);
        // Only the Java type name varies here. The database type is always VARCHAR and carries no
        // length.
        field.setDataType(new DataType("VARCHAR", typedFullName, null));
        return field;
    }

    /** the table user_info in the package com.demo, with its fields **/
    public static TableMetaData table(String packages, FieldMetaData... fields) {
        // The table name is fixed, so every class name derived from it starts with UserInfo.
        TableMetaData table = new TableMetaData();
        table.setOriginalName("user_info");
        table.setNormativeName("userInfo");
        table.setPackages(packages);
        for (FieldMetaData field : fields) {
            table.getFields().add(field);
        }
        return table;
    }
}
