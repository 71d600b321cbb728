/*
 * Checks the name, text, plural, table-field and import helpers against fixed inputs. Each test
 * builds its own data inline and shares no state, so the tests can run in any order.
 */
package com.gitee.obvolix.coding.generater.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The tools that the extras and templates rest on.
 */
public class ToolsTest {

	@Test
	public void buildsNamesAndCutsText() {
		assertEquals("userService", InTools.uncapitalize("IUserService"));
		assertEquals("iDCard", InTools.uncapitalize("IDCard"));
		assertEquals("id", InTools.uncapitalize("ID"));
		assertEquals("a/b/C", InTools.toFilePath("a.b.C"));
		assertEquals("C", InTools.getSimpleName("a.b.C"));
		assertNull(InTools.getPackage("C"));
		assertEquals("ac", InTools.delete("a ( b ) c", 2, 7));
		// Text between the markers is trimmed. A missing closing marker takes the rest of the
		// text, and with no opening marker the input comes back untrimmed.
		assertEquals("b", InTools.extract("a( b )c", '(', ')'));
		assertEquals("b c", InTools.extract("a( b c", '(', ')'));
		assertEquals(" a ", InTools.extract(" a ", '(', ')'));
	}

	@Test
	public void pluralizesTheLastWordInUnderlineForm() {
		// Only the last camel word is pluralized, and the result is in underline form. Words
		// ending in x or ch get es, while a y ending just gets s (userCity to user_citys).
		assertEquals("user_boxes", PluralTools.convert("userBox"));
		assertEquals("branches", PluralTools.convert("branch"));
		assertEquals("user_citys", PluralTools.convert("userCity"));
	}

	/**
	 * The data type holds both a lowercase normativeName and the given capitalizeName, so type
	 * checks can match either form.
	 */
	private static Map<String, Object> field(String name, String type) {
		Map<String, Object> dataType = new HashMap<>();
		dataType.put("normativeName", type.toLowerCase());
		dataType.put("capitalizeName", type);
		Map<String, Object> field = new HashMap<>();
		field.put("normativeName", name);
		field.put("dataType", dataType);
		return field;
	}

	@Test
	public void checksTheFieldsOfATable() {
		Map<String, Object> table = new HashMap<>();
		table.put("fields", Arrays.asList(field("id", "Long"), field("createTime", "Date")));
		// Name matching ignores spaces around commas but keeps case, so CreateTime fails. A type
		// matches either of its two forms, and an empty list always passes.
		assertTrue(TableTools.containsFieldNames(table, "id, createTime"));
		assertFalse(TableTools.containsFieldNames(table, "id,CreateTime"));
		assertTrue(TableTools.containsFieldTypes(table, "date,Long"));
		assertFalse(TableTools.containsFieldTypes(table, "Long,String"));
		assertTrue(TableTools.containsFieldTypes(table, ""));
	}

	@Test
	public void ordersAndCollectsImports() {
		List<String> names = new ArrayList<>(Arrays.asList("com.b.B", "other.X", "org.a.A", "javax.a.A", "java.b.B",
				null, "com.a.A"));
		// Null sorts first, then java, javax, org, com and any other package, each group in
		// alphabetical order.
		names.sort(new PackageComparator());
		assertEquals(Arrays.asList(null, "java.b.B", "javax.a.A", "org.a.A", "com.a.A", "com.b.B", "other.X"), names);

		// Blank names are skipped and repeats are kept once. list() gives import statements in the
		// same package order.
		ImportsContainer imports = new ImportsContainer();
		imports.add("com.a.A");
		imports.add(" ");
		imports.add(Arrays.asList("java.util.List", "com.a.A"));
		assertEquals(Arrays.asList("import java.util.List;", "import com.a.A;"), imports.list());
	}
}
