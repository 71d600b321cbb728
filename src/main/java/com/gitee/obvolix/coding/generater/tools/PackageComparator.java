/*
 * Orders class names by prepending a rank string to each and comparing the results: java, javax,
 * org, com, then all others. Names within one group compare alphabetically.
 */
package com.gitee.obvolix.coding.generater.tools;

import com.gitee.obvolix.able.beans.KeyString;
import com.gitee.obvolix.tools.utils.VerifyTools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 包名称的比较器<br>
 * 排序规则：java.*＜javax.*＜org.*＜com.*＜其他<br>
 * 
 */
public class PackageComparator implements Comparator<String> {

	/** 包名称排序的优先级 */
	private List<KeyString> ordering = new ArrayList<>();

	/** 默认的优先级 */
	private KeyString other;

	/**
	 * 创建包名称比较器
	 */
	public PackageComparator() {
		// Ranks are three-digit strings, so plain string comparison keeps their numeric order;
		// unmatched names get 900.
		this.other = new KeyString("*", "900");
		this.ordering.add(new KeyString("java.", "100"));
		this.ordering.add(new KeyString("javax.", "150"));
		this.ordering.add(new KeyString("org.", "200"));
		this.ordering.add(new KeyString("com.", "300"));
	}

	@Override
	public int compare(String left, String right) {
		// Two nulls compare equal, and a single null sorts before any name.
		if (VerifyTools.equals(left, right)) {
			return 0;
		}
		if (left == null) {
			return -1;
		}
		if (right == null) {
			return 1;
		}

		return this.addPrefix(left).compareTo(this.addPrefix(right));
	}

	/**
	 * 添加包头
	 * 
	 * @param name
	 *            包的名称
	 * @return 带有包头的名称
	 */
	private String addPrefix(String name) {
		// The first matching prefix wins, e.g. javax.swing.JPanel fails "java." at the x and
		// becomes 150javax.swing.JPanel.
		for (KeyString entry : this.ordering) {
			if (!name.startsWith(entry.getKey())) {
				continue;
			}
			return entry.getValue() + name;
		}
		return other.getValue() + name;
	}

}
