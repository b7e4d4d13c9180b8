/*
 * Adds nothing to LinkedHashMap, so NetworkHttpManager.execute appends its parameters to the url
 * in insertion order.
 */
package com.drabedex.android.songs.internal.util;

import java.util.LinkedHashMap;

/**
 * PackageName : com.drabedex.android.songs.internal.util
 * ClassName ：ObjectHashMap
 * Request parameters by name, kept in the order they are put.
 */
public class ObjectHashMap extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
