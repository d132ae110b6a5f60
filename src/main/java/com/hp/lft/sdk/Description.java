package com.hp.lft.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The identification properties of a test object, by name.
 */
public class Description {
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	/**
	 * Returns this so calls chain; a repeated name keeps its first position.
	 */
	public Description set(String name, Object value) {
		properties.put(name, value);
		return this;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
