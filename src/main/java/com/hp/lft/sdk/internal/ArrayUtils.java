package com.hp.lft.sdk.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

	/**
	 * Puts the leading values in order, then the elements of the trailing Object[] (a null array adds
	 * nothing), into one flat array. For example (1, ["a", "b"]) gives [1, "a", "b"].
	 */
	public static Object[] combineArgsArray(Object... args) {
		// All but the last argument; calling with no arguments throws.
		List<Object> combined = new ArrayList<Object>(Arrays.asList(args).subList(0, args.length - 1));
		// A last argument that is neither Object[] nor null throws ClassCastException.
		Object[] trailing = (Object[]) args[args.length - 1];
		if (trailing != null) {
			combined.addAll(Arrays.asList(trailing));
		}
		return combined.toArray();
	}
}
