package com.gitee.obvolix.coding.generater.tools;

import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入参数的常用构建工具
 * 
 */
public class InTools {

	private static final Pattern DOT = Pattern.compile("\\.");

	/**
	 * 获取文件名称
	 * 
	 * @param className
	 *            java类的名字
	 * @return 有路径的文件名称
	 */
	public static String toFilePath(String className) {
		// Every dot becomes a slash, e.g. a.b.C gives a/b/C; no file extension is added.
		return DOT.matcher(className).replaceAll("/");
	}

	/**
	 * 获取简单名称(去除包名)
	 * 
	 * @param className
	 *            JAVA类名(带包名)
	 * @return 简单名称
	 */
	public static String getSimpleName(String className) {
		if (VerifyTools.isBlank(className)) {
			return null;
		}

		int index = className.lastIndexOf('.');
		// A name without a dot is returned whole as its own simple name.
		return index < 0 ? className : className.substring(index + 1);
	}

	/**
	 * 获取所在包名(去除简单名称)
	 * 
	 * @param className
	 *            JAVA类名(带包名)
	 * @return 包名称
	 */
	public static String getPackage(String className) {
		if (VerifyTools.isBlank(className)) {
			return null;
		}

		int index = className.lastIndexOf('.');
		// A name without a dot has no package, so null is returned rather than an empty string.
		return index < 0 ? null : className.substring(0, index);
	}

	/**
	 * 首字母大写
	 * 
	 * @param camelName
	 *            驼峰命名
	 * @return 首字母大写的名称
	 */
	public static String capitalize(String camelName) {
		return StringUtils.capitalize(camelName);
	}

	/**
	 * 首字母小写<br>
	 * 以I开头的接口名(如IUserService)会去掉I前缀
	 * 
	 * @param camelName
	 *            驼峰命名
	 * @return 首字母小写的名称
	 */
	public static String uncapitalize(String camelName) {
		// Names shorter than three chars are fully lowercased, so the I-prefix check below never
		// applies to them.
		if (camelName.length() < 3) {
			return camelName.toLowerCase();
		}

		char first = camelName.charAt(0);
		char second = camelName.charAt(1);
		char third = camelName.charAt(2);

		if ((first != 'i' && first != 'I') || !Character.isUpperCase(second)
				|| !Character.isLowerCase(third)) {
			return StringUtils.uncapitalize(camelName);
		}

		return StringUtils.uncapitalize(camelName.substring(1));
	}

	/**
	 * 删除指定范围的字符
	 * 
	 * @param text
	 *            原始文本
	 * @param begin
	 *            起始字符索引
	 * @param end
	 *            结束字符索引
	 * @return 删除后的文本
	 */
	public static String delete(String text, int begin, int end) {
		if (VerifyTools.isBlank(text)) {
			return null;
		}

		// Both parts are trimmed before joining, so spaces next to the removed range vanish: "a (
		// b ) c" with begin 2, end 7 gives "ac".
		return text.substring(0, begin).trim() + text.substring(end).trim();
	}

	/**
	 * 提取括号内的内容
	 * 
	 * @param text
	 *            原始文本
	 * @param beginChar
	 *            括号前缀
	 * @param endChar
	 *            括号后缀
	 * @return 提取的内容
	 */
	public static String extract(String text, char beginChar, char endChar) {
		if (VerifyTools.isBlank(text)) {
			return null;
		}

		int bidx = text.indexOf(beginChar);
		// Missing opening char means extraction starts at index 0.
		int bloc = bidx < 0 ? 0 : bidx + 1;

		int eidx = text.indexOf(endChar, bloc);
		// Missing closing char means extraction runs to the end of the text.
		int eloc = eidx < 0 ? text.length() : eidx;

		// With neither char found the text comes back untrimmed; otherwise the result is trimmed.
		if (bidx < 0 && eidx < 0) {
			return text;
		}

		return text.substring(bloc, eloc).trim();
	}

}
