/*
 * Exercises Publishers with one ENUM publisher named t, whose template is the test resource
 * /test.ftl and whose output path is built from the enum's name. publish writes base settings into
 * a new temporary folder and lets extra lines override them. It then publishes each enum in order.
 * The tests look only at which files exist and what they contain.
 */
package com.gitee.obvolix.coding.generater.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gitee.obvolix.coding.generater.Rules;
import com.gitee.obvolix.coding.generater.core.RuleConfig;
import com.gitee.obvolix.coding.generater.entity.DataType;
import com.gitee.obvolix.coding.generater.entity.EnumItem;
import com.gitee.obvolix.coding.generater.entity.EnumMetaData;
import com.gitee.obvolix.coding.generater.extra.IExtraGenerater;
import com.gitee.obvolix.staticize.common.CascadeMap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Publishing: conditions, extras named by class, failing extras and output conflicts.
 */
public class PublishersTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** An extra that always fails **/
    public static class Failing implements IExtraGenerater {

        @Override
        public void generate(CascadeMap map, Object object, RuleConfig rule, PublisherKey key) {
            // Thrown from generate so the test can check that no file is written after a failing
            // extra.
            throw new IllegalStateException("failing");
        }
    }

    private File publish(EnumMetaData[] enums, String... lines) throws IOException {
        File out = temp.newFolder();
        RuleConfig rules = Rules.load(new RuleConfig(), "publisher.t.type = ENUM", "publisher.t.template = /test.ftl",
                "publisher.t.output = ${enum.name}.txt", "output.folder = " + out.getPath().replace('\\', '/'),
                "output.file = A.java");
        // The base lines are loaded first, so each test's lines, loaded second, replace any of
        // them.
        Publishers publishers = new Publishers(Rules.load(rules, lines));
        for (EnumMetaData emd : enums) {
            publishers.publish(emd);
        }
        return out;
    }

    /**
     * Builds an enum with the given name, common flag and item count; its class com.demo.<name>
     * becomes the path com/demo/A.java through the java vars.
     */
    private static EnumMetaData enumOf(String name, boolean common, int items) {
        EnumMetaData emd = new EnumMetaData();
        emd.setName(name);
        emd.setCommon(common);
        emd.setDataType(new DataType("INT", "com.demo." + name, null));
        for (int i = 0; i < items; i++) {
            EnumItem item = new EnumItem();
            item.setValue(i);
            emd.addItem(item);
        }
        return emd;
    }

    @Test
    public void publishesOnlyWhenTheConditionIsTrue() throws IOException {
        // With no condition every enum is published, and enum.common publishes only A; a null, a
        // plain string or a missing property all count as false.
        EnumMetaData[] enums = { enumOf("A", true, 1), enumOf("B", false, 1) };
        assertTrue(new File(publish(enums), "B.txt").exists());
        File out = publish(enums, "publisher.t.condition = enum.common");
        assertTrue(new File(out, "A.txt").exists());
        assertFalse(new File(out, "B.txt").exists());
        for (String condition : new String[] { "null", "'text'", "enum.noSuchProperty" }) {
            assertFalse(new File(publish(enums, "publisher.t.condition = " + condition), "A.txt").exists());
        }
    }

    @Test
    public void runsTheExtrasNamedByClassAndStopsAtAFailingOne() throws IOException {
        EnumMetaData[] enums = { enumOf("A", false, 1) };
        // The extra named in publisher.t.extra supplies java.vars.current.filePath, used here as
        // the output path; the unknown class and java.lang.String in extra.list do not stop the
        // publish.
        File out = publish(enums, "publisher.t.output = ${java.vars.current.filePath}",
                "publisher.t.extra = com.gitee.obvolix.coding.generater.extra.jvars.EnumJavaVarsGenerater",
                "publisher.t.extra.list = no.such.Extra, java.lang.String");
        assertTrue(new File(out, "com/demo/A.java").exists());
        // A throwing extra stops the publish of that object, so A.txt never appears.
        File failed = publish(enums, "publisher.t.extra.list = " + Failing.class.getName());
        assertFalse(new File(failed, "A.txt").exists());
    }

    @Test
    public void keepsTheFirstOfTwoObjectsAimedAtOneFile() throws IOException {
        // Both enums aim at A.txt; the file holds the first enum's output, with one item, and the
        // second does not overwrite it.
        File out = publish(new EnumMetaData[] { enumOf("A", false, 1), enumOf("A", false, 2) });
        assertEquals("A 1\n", new String(Files.readAllBytes(new File(out, "A.txt").toPath()), StandardCharsets.UTF_8));
    }
}
