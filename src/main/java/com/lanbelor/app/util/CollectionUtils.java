/*
 * A null-tolerant emptiness check for any Collection.
 */
package com.lanbelor.app.util;

import java.util.Collection;

public class CollectionUtils {

	/**
	 * null或没有元素
	 */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
