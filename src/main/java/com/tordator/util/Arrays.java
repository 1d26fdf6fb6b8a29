/*
 * Wraps java.util.Arrays.fill so that the filled array is returned for chaining.
 */
package com.tordator.util;

public class Arrays {
	public static <T> T[] fill(T[] array, T objectToFill) {
		java.util.Arrays.fill(array, objectToFill);
		return array;
	}
	
}
