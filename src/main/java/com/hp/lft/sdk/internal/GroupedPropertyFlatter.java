package com.hp.lft.sdk.internal;

import java.util.Map;

/**
 * A property value that is written as several entries of a flat property map.
 */
public interface GroupedPropertyFlatter {
	/**
	 * Unset values may be left out, as SizePropertyFlatter does for null fields.
	 */
	void flatten(Map<String, Object> result);
}
