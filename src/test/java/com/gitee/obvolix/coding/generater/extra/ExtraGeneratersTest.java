/*
 * Checks the extra generators that fill a CascadeMap before a template runs. The run method
 * mirrors a table publish: it loads the shipped settings, copies their base params, puts the table
 * under "table", runs TableJavaVarsGenerater for the given publisher name and then the extra under
 * test. This order means every extra sees the java.vars entries already in place. userInfo builds
 * one table that touches every import case, and the tests read back class names, annotation texts,
 * sorted import lines, converter paths and the start numbers for auto-increment.
 */
package com.gitee.obvolix.coding.generater.extra;

import static com.gitee.obvolix.coding.generater.Rules.field;
import static com.gitee.obvolix.coding.generater.Rules.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gitee.obvolix.able.beans.KeyValue;
import com.gitee.obvolix.coding.generater.Rules;
import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.core.TypeConverter;
import com.gitee.obvolix.coding.generater.entity.ConvertMetaData;
import com.gitee.obvolix.coding.generater.entity.FieldConstantValue;
import com.gitee.obvolix.coding.generater.entity.FieldMetaData;
import com.gitee.obvolix.coding.generater.entity.TableMetaData;
import com.gitee.obvolix.coding.generater.extra.imports.ConvertHandlerImportsGenerater;
import com.gitee.obvolix.coding.generater.extra.imports.ExecutorImplExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.imports.ModelBeanExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.imports.ModelWhereExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.imports.QueryerImplGenerater;
import com.gitee.obvolix.coding.generater.extra.imports.ServiceBasicExtraGenerater;
import com.gitee.obvolix.coding.generater.extra.jvars.ConvertJavaVarsGenerater;
import com.gitee.obvolix.coding.generater.extra.jvars.TableJavaVarsGenerater;
import com.gitee.obvolix.coding.generater.extra.other.IncrementGenerater;
import com.gitee.obvolix.coding.generater.publisher.IPublishers;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;
import com.gitee.obvolix.staticize.common.CascadeMap;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The extras of the shipped publishers: java vars, imports and increment numbers.
 */
public class ExtraGeneratersTest {

    /**
     * Builds user_info with one field for each role the generators look for (primary key, state,
     * logical delete, update time, constant value, name and code) plus List, Map and
     * nested-package types; isolated lists original column names to flag for data isolation.
     */
    private static TableMetaData userInfo(boolean operateTraces, String... isolated) {
        FieldMetaData id = field("id", "java.lang.Long");
        FieldMetaData state = field("state", "com.demo.enums.AuditState");
        FieldMetaData deleted = field("data_state", "com.example.common.enums.DataState");
        FieldMetaData updateTime = field("update_time", "java.util.Date");
        FieldMetaData createTime = field("create_time", "java.util.Date");
        FieldMetaData name = field("name", "java.lang.String");
        FieldMetaData code = field("code", "java.lang.String");
        TableMetaData table = table("com.demo", id, state, deleted, updateTime, createTime, name, code,
                field("tags", "java.util.List<Item>"), field("options", "java.util.Map<String, Object>"),
                field("kind", "com.demo.model.enums.Kind"));
        // Sub-classes in three packages: the bean imports Part and Other but not Item, which
        // shares the bean's package com.demo.model.
        table.getFieldSubClasses().add("com.demo.model.Item");
        table.getFieldSubClasses().add("com.demo.other.Other");
        table.getFieldSubClasses().add("com.demo.model.part.Part");
        table.setPrimaryKey(id);
        table.setStateField(state);
        table.setLogicallyDeleteField(deleted);
        table.setOperateTraces(operateTraces);
        // The key generator and the create-time constant each carry their own import, which the
        // basic service list expects.
        table.setKeyGenerator(new FieldConstantValue("KeyTools.next()", Arrays.asList("com.demo.KeyTools")));
        updateTime.setUpdateTimeField(true);
        createTime.setConstantValue(new FieldConstantValue("Clock.now()", Arrays.asList("com.demo.Clock")));
        name.setNameField(true);
        code.setCodeField(true);
        for (FieldMetaData field : table.getFields()) {
            field.setDataIsolation(Arrays.asList(isolated).contains(field.getOriginalName()));
        }
        return table;
    }

    /**
     * The extra reads the java.vars written by TableJavaVarsGenerater, so that generator runs
     * first; a null extra checks the vars alone.
     */
    private static CascadeMap run(String name, TableMetaData table, IExtraGenerater extra, String... settings)
            throws IOException {
        RuleConfig rules = Rules.of(settings);
        CascadeMap params = new CascadeMap();
        params.putAll(rules.getBaseParams());
        params.put("table", table);
        // The publisher name decides which class the vars expose as current.
        PublisherKey key = new PublisherKey(IPublishers.Type.TABLE, name);
        new TableJavaVarsGenerater().generate(params, table, rules, key);
        if (extra != null) {
            extra.generate(params, table, rules, key);
        }
        return params;
    }

    @Test
    public void namesEveryTablePublishersClassAndPath() throws IOException {
        // The publisher being run, service.impl.queryer, is reached through the key current rather
        // than its own name.
        CascadeMap params = run("service.impl.queryer", userInfo(false), null);
        String[][] expected = { { "model.bean", "com.demo.model.UserInfoBean" },
            { "model.where", "com.demo.model.UserInfoWhere" }, { "model.update", "com.demo.model.UserInfoUpdate" },
            { "dao", "com.demo.dao.UserInfoDao" }, { "service.basic", "com.demo.service.UserInfoBasicService" },
            { "service.api.executor", "com.demo.api.UserInfoExecutorApi" },
            { "service.impl.executor", "com.demo.service.UserInfoExecutorImpl" },
            { "service.api.queryer", "com.demo.api.UserInfoQueryerApi" },
            { "current", "com.demo.service.UserInfoQueryerImpl" } };
        for (String[] i : expected) {
            assertEquals(i[1], params.getString("java.vars." + i[0] + ".className"));
        }
        // File paths are the class name with dots turned into slashes, followed by .java.
        assertEquals("com/demo/model/UserInfoBean.java", params.getString("java.vars.model.bean.filePath"));
        assertEquals("PageList", params.getString("listResult.capitalizeName"));
        assertEquals("com.example.common.utils.DateTools", params.getString("DateTools.className"));
        // Neither annotation text is written for this publisher name, unlike model.bean and dao in
        // the next test.
        assertNull(params.get("java.vars.data.isolation"));
        assertNull(params.get("java.vars.operate.traces"));
    }

    @Test
    public void writesTheAnnotationTexts() throws IOException {
        String isolation = "java.vars.data.isolation";
        String traces = "java.vars.operate.traces";
        // One isolated column gives a single string; two give an array in field order (name before
        // code), whatever order they are passed in.
        CascadeMap bean = run("model.bean", userInfo(true, "code"), null);
        assertEquals("@DataIsolation(\"code\")", bean.getString(isolation));
        // With traces on, the bean names the key, name and code fields, and the update model gets
        // an empty annotation; with traces off, the dao gets enable = false and no isolation text,
        // while a bean with no isolated column gets isolation enable = false.
        assertEquals("@OperateTraces(id = \"id\", desc = \"name\", code = \"code\")", bean.getString(traces));
        CascadeMap update = run("model.update", userInfo(true, "code", "name"), null);
        assertEquals("@DataIsolation({ \"name\", \"code\" })", update.getString(isolation));
        assertEquals("@OperateTraces()", update.getString(traces));
        CascadeMap dao = run("dao", userInfo(false), null);
        assertNull(dao.get(isolation));
        assertEquals("@OperateTraces(enable = false)", dao.getString(traces));
        assertEquals("@DataIsolation(enable = false)", run("model.bean", userInfo(false), null).getString(isolation));
    }

    /**
     * Runs with traces on and no isolated column, and returns the list the extra stored under
     * "imports".
     */
    private static List<String> imports(String name, IExtraGenerater extra, String... settings) throws IOException {
        @SuppressWarnings("unchecked")
        List<String> imports = (List<String>) run(name, userInfo(true), extra, settings).get("imports");
        return imports;
    }

    /**
     * Expected imports are compared as full "import x;" lines, so the asserted order is the order
     * the extras produce.
     */
    private static List<String> lines(String... classes) {
        String[] lines = new String[classes.length];
        for (int i = 0; i < classes.length; i++) {
            lines[i] = "import " + classes[i] + ";";
        }
        return Arrays.asList(lines);
    }

    /**
     * In every list java classes come first and the rest follow in plain string order, capitals
     * before lower case, so com.demo.Clock precedes com.demo.dao.
     */
    @Test
    public void importsWhatEachTableClassUsesInOrder() throws IOException {
        String annotations = "com.example.common.annotation.";
        assertEquals(lines("java.io.Serializable", "java.util.Date", "java.util.List", "java.util.Map",
                "com.demo.enums.AuditState", "com.demo.model.enums.Kind", "com.demo.model.part.Part",
                "com.demo.other.Other", annotations + "DataIsolation",
                annotations + "OperateTraces", "com.example.common.enums.DataState"),
                imports("model.bean", new ModelBeanExtraGenerater()));
        // The where model, run with config.logically.delete.enum set, imports no Serializable,
        // Map, DataState, sub-class or annotation.
        assertEquals(lines("java.util.Date", "java.util.List", "com.demo.enums.AuditState",
                "com.demo.model.enums.Kind"),
                imports("model.where", new ModelWhereExtraGenerater(), "config.logically.delete.enum = DataState"));
        // The basic service imports the key generator and create-time constant classes, the
        // table's own bean, where, update and dao classes, and the list and date utility classes.
        assertEquals(lines("java.util.Date", "com.demo.Clock", "com.demo.KeyTools", "com.demo.dao.UserInfoDao",
                "com.demo.model.UserInfoBean", "com.demo.model.UserInfoUpdate", "com.demo.model.UserInfoWhere",
                "com.example.common.enums.DataState",
                "com.example.common.model.PageList", "com.example.common.utils.DateTools"),
                imports("service.basic", new ServiceBasicExtraGenerater()));
        // The executor imports its api and the basic service by their generated names, the state
        // enum and the bean and update models.
        assertEquals(lines("java.util.Date", "com.demo.api.UserInfoExecutorApi", "com.demo.enums.AuditState",
                "com.demo.model.UserInfoBean", "com.demo.model.UserInfoUpdate", "com.demo.service.UserInfoBasicService"),
                imports("service.impl.executor", new ExecutorImplExtraGenerater()));
        // The queryer impl imports PageList for list results and the where model instead of the
        // update model.
        assertEquals(lines("com.demo.api.UserInfoQueryerApi", "com.demo.enums.AuditState",
                "com.demo.model.UserInfoBean", "com.demo.model.UserInfoWhere", "com.demo.service.UserInfoBasicService",
                "com.example.common.model.PageList"),
                imports("service.impl.queryer", new QueryerImplGenerater()));
    }

    @Test
    public void namesAndImportsTheConverterClasses() throws IOException {
        // The field is converted first so that the ConvertMetaData carries the derived model and
        // handler names; the vars and imports generators then run on it under a CONVERT key.
        RuleConfig rules = Rules.of();
        FieldMetaData field = field("tags", "标签 [bean List<Tag>]", null, null);
        ConvertMetaData convert = (ConvertMetaData) new TypeConverter(rules).convertToJavaClass(field, "TEXT",
                table("com.demo"));
        CascadeMap params = new CascadeMap();
        PublisherKey key = new PublisherKey(IPublishers.Type.CONVERT, "convert.handler");
        new ConvertJavaVarsGenerater().generate(params, convert, rules, key);
        new ConvertHandlerImportsGenerater().generate(params, convert, rules, key);
        // Under convert.handler, current is the handler class, and the imports are the model and
        // the list handler base.
        assertEquals("com/demo/handler/TagHandler.java", params.getString("java.vars.current.filePath"));
        assertEquals(lines("com.demo.model.Tag", "com.example.common.handler.JsonListHandler"), params.get("imports"));
    }

    @Test
    public void numbersLongKeysWiderThanOthers() {
        // Tables are given out of name order: the output puts a_number first with prefix 11 and
        // b_text second with 12, and the Long key gets ten digits against seven for the String
        // key; this generator is called with null settings and a null key.
        TableMetaData text = table("a");
        text.setOriginalName("b_text");
        text.setPrimaryKey(field("id", "java.lang.String"));
        TableMetaData number = table("a");
        number.setOriginalName("a_number");
        number.setPrimaryKey(field("id", "java.lang.Long"));
        CascadeMap params = new CascadeMap();
        new IncrementGenerater().generate(params, new TableMetaData[] { text, number }, null, null);
        @SuppressWarnings("unchecked")
        List<KeyValue<Long>> data = (List<KeyValue<Long>>) params.get("data");
        assertEquals("a_number", data.get(0).getKey());
        assertEquals(Long.valueOf(1100000001L), data.get(0).getValue());
        assertEquals(Long.valueOf(1200001L), data.get(1).getValue());
    }
}
