/*
 * Drives TypeConverter.convertToJavaClass with columns built by Rules.field and the user_info
 * table from Rules.table, always over the shipped settings plus any extra lines passed to
 * Rules.of. Results are read either from the field's DataType, which the converter sets in place,
 * or from the returned ClassMetaData. That object is an EnumMetaData for enum comments and a
 * ConvertMetaData for converter markers. The cases cover plain type names, decimals by precision
 * and scale, Boolean by marker or by name, the enum syntax and its failures, and converters chosen
 * by marker or by field name.
 */
package com.gitee.obvolix.coding.generater.core;

import static com.gitee.obvolix.coding.generater.Rules.field;
import static com.gitee.obvolix.coding.generater.Rules.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gitee.obvolix.coding.generater.Rules;
import com.gitee.obvolix.coding.generater.entity.ClassMetaData;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.entity.EnumItem;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;

import java.io.IOException;

import org.junit.Test;

/**
 * Column type mapping, enums defined in comments and converters, with the shipped settings.
 */
public class TypeConverterTest {

    /**
     * Converts one column and returns only the short Java type name, taken from the field that
     * convertToJavaClass updated.
     */
    private static String type(String dbType, String name, String comment, Integer length, Integer scale)
            throws IOException {
        FieldMetaData field = field(name, comment, length, scale);
        new TypeConverter(Rules.of()).convertToJavaClass(field, dbType, table("com.demo"));
        return field.getDataType().getCapitalizeName();
    }

    @Test
    public void mapsTypeNamesAndDecimalsByPrecisionAndScale() throws IOException {
        // Type names match regardless of case ("varchar" works), and an unknown name such as
        // GEOMETRY falls back to Object.
        assertEquals("String", type("varchar", "a", null, 20, null));
        assertEquals("Long", type("BIGINT", "a", null, 19, 0));
        assertEquals("Date", type("DATETIME", "a", null, 19, 0));
        assertEquals("Object", type("GEOMETRY", "a", null, null, null));
        // Decimal types depend on length and scale: scale 2, or no length at all, gives Double;
        // NUMBER(9,0) gives Long; NUMERIC with length 8 and no scale gives Integer.
        assertEquals("Double", type("DECIMAL", "a", null, 10, 2));
        assertEquals("Double", type("NUMBER", "a", null, null, null));
        assertEquals("Long", type("NUMBER", "a", null, 9, 0));
        assertEquals("Integer", type("NUMERIC", "a", null, 8, null));
    }

    @Test
    public void turnsMarkedNumbersAndShortIsColumnsIntoBoolean() throws IOException {
        // The [boolean] marker turns an INT into Boolean and is cut from the comment, leaving only
        // the label.
        FieldMetaData field = field("locked", "锁定 [boolean]", 11, 0);
        new TypeConverter(Rules.of()).convertToJavaClass(field, "INT", table("com.demo"));
        assertEquals("Boolean", field.getDataType().getCapitalizeName());
        assertEquals("锁定", field.getComment());
        // On a VARCHAR the marker is ignored and the type stays String.
        assertEquals("String", type("VARCHAR", "a", "[boolean]", 10, null));
        // Without a marker, a column named is_ in either case becomes Boolean when its length is 1
        // or absent; length 2, or the same length without the is_ prefix, stays Integer.
        assertEquals("Boolean", type("DECIMAL", "is_vip", null, 1, 0));
        assertEquals("Boolean", type("INT", "IS_VIP", null, null, null));
        assertEquals("Integer", type("DECIMAL", "is_vip", null, 2, 0));
        assertEquals("Integer", type("DECIMAL", "vip", null, 1, 0));
    }

    /**
     * Every enum and converter case uses a TINYINT user_state column of length 4 and scale 0,
     * whose plain mapping is Integer, so a dropped conversion shows up as Integer.
     */
    private static ClassMetaData convert(String comment, String... settings) throws IOException {
        return convert(field("user_state", comment, 4, 0), "com.demo", settings);
    }

    private static ClassMetaData convert(FieldMetaData field, String packages, String... settings) throws IOException {
        return new TypeConverter(Rules.of(settings)).convertToJavaClass(field, "TINYINT", table(packages));
    }

    @Test
    public void readsEnumsFromComments() throws IOException {
        // Before the brace are a label and value.text pairs, inside it are Name:value.CONSTANT
        // pairs; the enum is placed in output.package.enum, and its comment is rewritten as
        // label(pairs).
        EnumMetaData emd = (EnumMetaData) convert("用户状态:1.正常|2.禁用 {UserState:1.NORMAL|2.DISABLED}",
                "output.package.enum = com.demo.enums");
        assertEquals("com.demo.enums.UserState", emd.getDataType().getClassName());
        assertEquals("用户状态(1.正常|2.禁用)", emd.getComment());
        assertFalse(emd.isCommon());
        // Two declared values give three items because a NULL item comes first, so NORMAL is at
        // index 1.
        assertEquals(3, emd.getItems().size());
        EnumItem normal = emd.getItems().get(1);
        assertEquals("NULL", emd.getItems().get(0).getUpperCaseName());
        assertEquals(1, normal.getValue());
        assertEquals("正常", normal.getComment());

        // With no name in the brace, the enum name comes from the column (user_state gives
        // UserState), and camel-case constants are upper-cased with underscores; for values 0 and
        // 1 the items are just the two declared, with no NULL item.
        EnumMetaData named = (EnumMetaData) convert("状态:0.有效|1.关闭 {0.valid|1.userClosed}");
        assertEquals("UserState", named.getCapitalizeName());
        assertEquals("USER_CLOSED", named.getItems().get(1).getUpperCaseName());
        assertEquals(2, named.getItems().size());

        // Under the shipped settings DataState is a common enum placed in com.example.common.enums
        // rather than in the table's package.
        EnumMetaData common = (EnumMetaData) convert("状态:0.有效 {DataState:0.NORMAL}");
        assertTrue(common.isCommon());
        assertEquals("com.example.common.enums.DataState", common.getDataType().getClassName());
    }

    @Test
    public void rejectsBadEnumComments() throws IOException {
        // Each comment breaks one rule and must throw IllegalArgumentException: no label before
        // the braces, a non-numeric value on either side, or a value on the left (3) with no
        // constant on the right.
        String[] comments = { "状态 {1.A|2.B}", "状态:x.正常 {1.A}", "状态:1.正常 {x.A}", "状态:1.正常|3.其他 {1.A}" };
        for (String comment : comments) {
            try {
                convert(comment);
                fail(comment);
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    @Test
    public void convertsByClassAndByModel() throws IOException {
        // [json] gives a Map type with a configured handler class, and the marker is cut from the
        // comment.
        ClassMetaData json = convert("选项 [json]");
        assertEquals("Map<String, Object>", json.getDataType().getCapitalizeName());
        assertEquals("com.example.common.handler.JsonMapHandler", json.getDataType().getHandler());
        assertEquals("选项", json.getComment());

        // [bean Address] derives the names from the table package, giving model.Address and
        // handler.AddressHandler, whose super type is JsonBeanHandler of the model; both classes
        // are to be generated, and the getter is forced to the model type.
        ConvertMetaData bean = (ConvertMetaData) convert("地址 [bean Address]");
        assertEquals("com.demo.model.Address", bean.getDataType().getClassName());
        assertEquals("com.demo.handler.AddressHandler", bean.getHandler().getClassName());
        assertEquals("JsonBeanHandler<Address>", bean.getHandler().getSuper().getCapitalizeName());
        assertTrue(bean.isGenerateModel() && bean.isGenerateHandler());
        assertEquals("com.demo.model.Address", bean.getForceGetter().getClassName());

        // An array keeps [] in the short name, but the class to generate is the element type.
        ConvertMetaData array = (ConvertMetaData) convert("[bean Item[]]");
        assertEquals("Item[]", array.getDataType().getCapitalizeName());
        assertEquals("com.demo.model.Item", array.getDataType().getClassName());

        // For a List, the class stays java.util.List, the forced getter uses ArrayList and the
        // handler's super type becomes JsonListHandler.
        ConvertMetaData list = (ConvertMetaData) convert("[bean List<Item>]");
        assertEquals("java.util.List", list.getDataType().getClassName());
        assertEquals("List<Item>", list.getDataType().getCapitalizeName());
        assertEquals("ArrayList<Item>", list.getForceGetter().getCapitalizeName());
        assertEquals("JsonListHandler<Item>", list.getHandler().getSuper().getCapitalizeName());
    }

    @Test
    public void followsTheConverterSettings() throws IOException {
        // These settings make a bare [bean] marker a list of a model named after the marker (bean
        // gives Bean), limit generation to the model and turn the forced getter off.
        String[] settings = { "type.convert.bean.type = list", "type.convert.bean.generate = model",
            "type.convert.bean.force.getter = false" };
        ConvertMetaData list = (ConvertMetaData) convert("[bean]", settings);
        assertEquals("List<Bean>", list.getDataType().getCapitalizeName());
        assertTrue(list.isGenerateModel());
        assertFalse(list.isGenerateHandler());
        assertNull(list.getForceGetter());

        // a bad List option drops the conversion: the plain type follows
        assertEquals("Integer", convert("[bean List<a.Item>]").getDataType().getCapitalizeName());

        // a converter matched by the field name, with configured classes and no table packages
        String[] byField = { "type.convert.address = \\\\[none\\\\]", "type.convert.address.field = address",
            "type.convert.address.model = com.demo.Address", "type.convert.address.handler = com.demo.AddressHandler" };
        // The converter is matched by the column name address, so the comment carries no marker;
        // after Java and properties escaping, the marker setting reads \[none\].
        FieldMetaData field = field("address", "地址", 200, null);
        // A null packages argument leaves the table without packages, so only the fully named
        // model and handler classes can be used.
        ConvertMetaData address = (ConvertMetaData) convert(field, null, byField);
        assertEquals("com.demo.Address", address.getModel().getClassName());
        assertEquals("com.demo.AddressHandler", address.getHandler().getClassName());

        // without table packages, derived names are dropped
        String[] derived = { "type.convert.bean.model = ${table.packages}.model.Address",
            "type.convert.bean.handler = com.demo.AddressHandler" };
        // A model name built on ${table.packages} cannot be resolved for a table without packages,
        // so the converter is dropped and the column falls back to Integer.
        assertEquals("Integer", convert(field("a", "[bean Address]", 4, 0), null, derived).getName());
        // and so are the shipped converters, which name no model and no handler
        assertEquals("Integer", convert(field("a", "[bean Address]", 4, 0), null).getName());
    }
}
