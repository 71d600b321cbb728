package com.gitee.obvolix.coding.generater.tools;

import com.gitee.obvolix.tools.utils.MapTools;
import com.gitee.obvolix.tools.utils.StringTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表的元素Map辅助验证工具
 * 
 */
public class TableTools {

	/**
	 * 验证表元素是否都包含
	 * 
	 * @param tableData
	 *            表的元素数据
	 * @param fields
	 *            字段名称 命名字符串, 以','分隔
	 * @return 都包含, true; 只要有一个不包含, false
	 */
	public static boolean containsFieldNames(Map<String, Object> tableData, String fields) {
		// 分拆输入的参数字段名称
		List<String> targets = StringTools.splits(fields, new char[] { ',' });

		// 将实际的字段名称存在哈希表, 便于快速查找
		Map<String, Object> fieldMaps = new HashMap<>();
		// Field names are looked up by their normativeName only; each map key counts, values stay
		// null.
		List<Map<String, Object>> tableFields = MapTools.getSubMaps(tableData, "fields");
		for (Map<String, Object> field : tableFields) {
			String normativeName = MapTools.getString(field, "normativeName");
			// A field without normativeName puts a null key, which HashMap accepts.
			fieldMaps.put(normativeName, null);
		}

		// 判断是否都包含
		for (String target : targets) {
			// 其中有一个没有, 即为验证失败
			if (!fieldMaps.containsKey(target)) {
				// Matching is exact and case-sensitive; one missing name fails the whole check.
				return false;
			}
		}
		// If the split yields no names, the check passes.
		return true;
	}

	/**
	 * 验证表元素是否都包含
	 * 
	 * @param tableData
	 *            表的元素数据
	 * @param types
	 *            字段类型名称 命名字符串, 以','分隔
	 * @return 都包含, true; 只要有一个不包含, false
	 */
	public static boolean containsFieldTypes(Map<String, Object> tableData, String types) {
		// 分拆输入的参数字段类型名称
		List<String> targets = StringTools.splits(types, new char[] { ',' });

		// 将实际的字段类型名称存在哈希表, 便于快速查找
		Map<String, Object> fieldMaps = new HashMap<>();
		List<Map<String, Object>> tableFields = MapTools.getSubMaps(tableData, "fields");
		for (Map<String, Object> field : tableFields) {
			// Both the normative and capitalized type names are registered, so a target may use
			// either form.
			String normativeName = MapTools.getString(field, "dataType.normativeName");
			String capitalizeName = MapTools.getString(field, "dataType.capitalizeName");
			fieldMaps.put(normativeName, null);
			fieldMaps.put(capitalizeName, null);
		}

		// 判断是否都包含
		for (String target : targets) {
			// 其中有一个没有, 即为验证失败
			if (!fieldMaps.containsKey(target)) {
				// One missing type name fails the whole check.
				return false;
			}
		}
		return true;
	}

}
