package com.gitee.obvolix.coding.generater.tools;

import com.gitee.obvolix.tools.utils.NamingTools;

/**
 * 名称复数转换器
 * 
 */
public class PluralTools {

	/**
	 * 将变量名称转为下划线形式的复数名称
	 * 
	 * @param singular
	 *            驼峰模式名称(非复数)
	 * @return 复数形式名称
	 */
	public static String convert(String singular) {
		// The camel name is turned into underline form first, so only its last word is pluralized.
		String word = NamingTools.toUnderlineString(singular);

		// Only endings s, x, sh and ch get "es"; words ending in y or f just get "s".
		if (endsWith(word, "s", "x", "sh", "ch")) {
			return word + "es";
		}

		return word + "s";
	}

	/**
	 * 验证是否为结束
	 * 
	 * @param string
	 *            待验证的对象
	 * @param suffixes
	 *            结束符
	 * @return 任何一个结束符存在，即为true
	 */
	private static boolean endsWith(String string, String... suffixes) {
		for (String suffix : suffixes) {
			if (string.endsWith(suffix)) {
				return true;
			}
		}
		return false;
	}

}
