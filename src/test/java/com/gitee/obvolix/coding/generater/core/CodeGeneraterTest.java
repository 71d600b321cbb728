/*
 * Runs the whole generator end to end against a real database. It recreates two tables over JDBC
 * and writes a settings file that sends output to a temporary folder. It then calls
 * CodeGenerater.main with that file's path and reads the generated sources back as UTF-8, checking
 * their package, imports, annotations, field types and the extra text outputs. The database must
 * be reachable with the fixed credentials before the test starts, and the column types and
 * comments are chosen so that each kind of type mapping and comment marker shows up in the output.
 */
package com.gitee.obvolix.coding.generater.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The start, through a MariaDB database on this machine (see .ci/run).
 */
public class CodeGeneraterTest {

    /**
     * The test both prepares this schema and hands the same URL to the generator through the
     * settings file, so the two always look at the same tables.
     */
    private static final String URL = "jdbc:mariadb://localhost:3306/generater_test";

    /**
     * TemporaryFolder gives each test a fresh folder and removes it afterwards, so files from
     * earlier runs never satisfy the assertions.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void generatesEveryPublishersFileFromTheTables() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "generater", "generater");
                Statement statement = connection.createStatement()) {
            // Dropping first lets the test run again, since CREATE TABLE fails if a previous run
            // left the tables behind.
            statement.execute("DROP TABLE IF EXISTS shop_user, shop_order");
            // Each column exercises one mapping: the braces in user_state declare an enum, [bean
            // List<Tag>] asks for a generated model with a handler, [boolean] forces Boolean on an
            // INT, is_vip as DECIMAL(1) becomes Boolean by its name, balance with scale 2 becomes
            // Double and points with scale 0 becomes Long, as the field loop below checks.
            statement.execute("CREATE TABLE shop_user (id BIGINT PRIMARY KEY, tenant_code VARCHAR(20),"
                    + " name VARCHAR(50), code VARCHAR(20),"
                    + " user_state TINYINT COMMENT '用户状态:1.正常|2.禁用 {UserState:1.NORMAL|2.DISABLED}',"
                    + " tags TEXT COMMENT '标签 [bean List<Tag>]', locked INT COMMENT '锁定 [boolean]',"
                    + " is_vip DECIMAL(1), balance DECIMAL(10,2), points DECIMAL(12), update_time DATETIME)"
                    + " COMMENT '用户'");
            // A second table repeats the same UserState enum comment so the end of the test can
            // check that enums.txt lists it at most once.
            statement.execute("CREATE TABLE shop_order (order_id VARCHAR(32) PRIMARY KEY,"
                    + " user_state TINYINT COMMENT '状态:1.正常|2.禁用 {UserState:1.NORMAL|2.DISABLED}')");
        }
        File out = temp.newFolder();
        File settings = temp.newFile();
        // Backslashes are turned into slashes because a backslash is an escape in a properties
        // value, and traces are switched on for shop_user only, so shop_order's update model gets
        // the disabled annotation asserted below.
        Files.write(settings.toPath(), Arrays.asList("jdbc.url = " + URL, "jdbc.username = generater",
                "jdbc.password = generater", "output.folder = " + out.getPath().replace('\\', '/'),
                "output.package.enum = com.demo.enums", "table.*.packages = com.demo",
                "table.shop_user.operate.traces = true"));

        CodeGenerater.main(new String[] { settings.getPath() });

        String bean = read(out, "com/demo/model/ShopUserBean.java");
        // The imports are checked as one contiguous block, so their order matters: java classes
        // first, then the configured enum package.
        assertTrue(bean.contains("package com.demo.model;\n\nimport java.io.Serializable;\nimport java.util.Date;\n"
                + "import java.util.List;\nimport com.demo.enums.UserState;\n"));
        // The class comment comes from the table comment, the isolation annotation names
        // tenant_code in camel case, and the traces annotation names the id, name and code
        // columns.
        assertTrue(bean.contains("/**\n * 用户\n */\n@DataIsolation(\"tenantCode\")\n"
                + "@OperateTraces(id = \"id\", desc = \"name\", code = \"code\")\n"
                + "public class ShopUserBean implements Serializable {"));
        for (String field : new String[] { "Long id", "UserState userState", "List<Tag> tags", "Boolean locked",
                "Boolean isVip", "Double balance", "Long points", "Date updateTime" }) {
            assertTrue(field, bean.contains("    private " + field + ";"));
        }
        // shop_order has no traces setting, so its update model carries the explicit enable =
        // false form.
        assertTrue(read(out, "com/demo/model/ShopOrderUpdate.java").contains("@OperateTraces(enable = false)"));
        // Each entry is folder/ClassName under com/demo; the class name after the slash must
        // appear with a space on each side, as it does in a declaration line.
        String[] files = { "model/ShopUserWhere", "model/ShopUserUpdate", "dao/ShopUserDao",
            "service/ShopUserBasicService", "api/ShopUserExecutorApi", "service/ShopUserExecutorImpl",
            "api/ShopUserQueryerApi", "service/ShopUserQueryerImpl", "model/Tag", "handler/TagHandler" };
        for (String file : files) {
            String name = file.substring(file.indexOf('/') + 1);
            assertTrue(file, read(out, "com/demo/" + file + ".java").contains("public "));
            assertTrue(file, read(out, "com/demo/" + file + ".java").contains(" " + name + " "));
        }
        // The enum file starts with a NULL(0) item ahead of the declared values, and each declared
        // item follows its comment text.
        assertTrue(read(out, "com/demo/enums/UserState.java").contains("NULL(0),\n\n    /** 正常 **/\n    NORMAL(1),"));
        // Tables are numbered in name order, shop_order from 11 and shop_user from 12; the BIGINT
        // key of shop_user gets a ten-digit start value against seven digits for the VARCHAR key.
        assertEquals("ALTER TABLE shop_order AUTO_INCREMENT = 1100001;\nALTER TABLE shop_user AUTO_INCREMENT = 1200000001;\n",
                read(out, "increment.sql"));
        String enums = read(out, "enums.txt");
        // Equal first and last positions mean UserState occurs at most once, even though both
        // tables declare it.
        assertEquals(enums.indexOf("UserState"), enums.lastIndexOf("UserState"));
    }

    /**
     * Files.readAllBytes throws when the file is absent, so every read also checks that the file
     * was generated.
     */
    private static String read(File folder, String path) throws IOException {
        return new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8);
    }
}
