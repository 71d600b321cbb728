/*
 * Collects fully qualified class names once each, in insertion order, and renders them as Java
 * import statements ordered by PackageComparator. list() sorts the stored list in place before
 * building the strings, so get() afterwards returns the sorted order.
 */
package com.gitee.obvolix.coding.generater.tools;

import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 导入包列表构造工具
 * 
 */
public class ImportsContainer {

	/** 包名称的比较器 */
	private static final PackageComparator comparator = new PackageComparator();

	/** 导入包的列表 */
	private List<String> imports = new ArrayList<>();

	/**
	 * 添加需要导入的包
	 * 
	 * @param impt
	 *            全限定的类名(带包名)
	 */
	public void add(String impt) {
		// Blank names are skipped, and the contains check keeps each name only once.
		if (VerifyTools.isBlank(impt)) {
			return;
		}
		if (!this.imports.contains(impt)) {
			this.imports.add(impt);
		}
	}

	/**
	 * 添加需要导入的包
	 * 
	 * @param list
	 *            全限定的类名(带包名)列表
	 */
	public void add(List<String> list) {
		if (VerifyTools.isBlank(list)) {
			return;
		}
		for (String impt : list) {
			if (!this.imports.contains(impt)) {
				this.imports.add(impt);
			}
		}
	}

	/**
	 * 直接设置需要导入的包列表
	 * 
	 * @param list
	 *            导入包的列表
	 */
	public void set(List<String> list) {
		// Keeps the given list itself, so later add and list calls change the caller's list.
		this.imports = list;
	}

	/**
	 * 获取需要导入的包列表
	 * 
	 * @return 不带有import块的类名(带包名)
	 */
	public List<String> get() {
		return this.imports;
	}

	/**
	 * 获取需要导入的包列表
	 * 
	 * @return 带有import块的类名(带包名)
	 */
	public List<String> list() {
		// 排列顺序：java.*, javax.*, org.*, com.*, 其他
		Collections.sort(this.imports, comparator);

		List<String> list = new ArrayList<>();
		String last = null;

		for (String impt : imports) {
			String prefix = this.getPrefix(impt);

			if (last != null && !last.equals(prefix)) {
			}

			// Each sorted name becomes one line, e.g. java.util.List gives "import
			// java.util.List;".
			list.add("import " + impt + ";");
			last = prefix;
		}

		return list;
	}

	/**
	 * 获取类名的前缀
	 * 
	 * @param pkg
	 *            类名(如:java.util.List)
	 * @return 前缀(如:java)
	 */
	private String getPrefix(String pkg) {
		// Returns the text before the first dot, e.g. java.util.List gives java; a name without a
		// dot is returned whole.
		int index = pkg.indexOf('.');

		if (index < 0) {
			return pkg;
		}

		return pkg.substring(0, index);
	}

}
