/*
 * Provides static string helpers for joining collections, testing for null, empty or
 * whitespace-only strings, and turning enum constants into camel case.
 */
package com.hp.lft.sdk.internal;

import java.util.Collection;
import java.util.Iterator;

public class StringUtils {

	@SuppressWarnings("javadoc")
	public static <T> String join(String seperator, Collection<T> args) {
		
		if ( args.size() == 0 ) {
			return "";
		}
		
		Iterator<T> iter = args.iterator();
		StringBuilder output = new StringBuilder();
		output.append(iter.next());
		while ( iter.hasNext() ) {
			output.append(seperator).append(iter.next());
		}
		return output.toString();
	}

	
	@SuppressWarnings("javadoc")
	public static boolean isNullOrEmpty(String string) {
		return (string == null) || (string.isEmpty());
	}

	@SuppressWarnings("javadoc")
	public static boolean isBlank(String str) {
		if (isNullOrEmpty(str)) {
			return true;
		}

		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("javadoc")
	public static <E extends Enum<E>> String convertEnumValueToCamelCaseString(E enumValue) {
		String strValue = enumValue.toString().toLowerCase();

		String[] words = strValue.split("_");

		StringBuilder output = new StringBuilder(strValue.length());
		for (String word : words) {
			char[] chars = word.toCharArray();
			chars[0] = Character.toUpperCase(chars[0]);

			output.append(new String(chars));
		}

		return output.toString();
	}
}
