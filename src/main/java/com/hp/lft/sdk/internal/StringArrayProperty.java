/*
 * Wraps a string array and a separator; toString joins them, so {"a","b"} with ";" gives "a;b".
 */
package com.hp.lft.sdk.internal;

import java.util.Arrays;

public class StringArrayProperty implements ArrayProperty  {

	
	protected final String seperator;
	
	protected String[] innerArray = null;

	/**
	 * Keeps the caller's array itself, so later changes to it show through.
	 */
	public StringArrayProperty(String[] arr, String seperator) {
		this.innerArray = arr;
		this.seperator = seperator;
	}

	/**
	 * Copies into a new array so the copy's slots are independent of the source; a source with a
	 * null array throws NullPointerException.
	 */
	public StringArrayProperty(StringArrayProperty arrayPropertyToClone) {
		int length = arrayPropertyToClone.innerArray.length;
		this.innerArray = new String[length];
		System.arraycopy(arrayPropertyToClone.innerArray, 0, this.innerArray, 0, length);
		this.seperator = arrayPropertyToClone.seperator;
	}

	@Override
	public Object clone() {
		return new StringArrayProperty(this);
	}

	@Override
	public String toString() {
		return StringUtils.join(seperator, Arrays.asList(innerArray));
	}
	
	public String[] getInnerArray() {
		return innerArray;
	}
	
	public String getSeperator() {
		return seperator;
	}
}
