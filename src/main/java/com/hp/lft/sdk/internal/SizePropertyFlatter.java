/*
 * Copies a SizeProperty's width and height into a property map under two key names chosen by the
 * caller, leaving out any dimension that is null.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.CloneableObject;
import com.hp.lft.sdk.SizeProperty;

import java.util.Map;

public class SizePropertyFlatter implements GroupedPropertyFlatter, CloneableObject {
	private final SizeProperty size;
	private final String propNameOfWidth;
	private final String propNameOfHeight;

	public SizePropertyFlatter(SizeProperty size, String propNameOfWidth, String propNameOfHeight) {
		this.size = size;
		this.propNameOfWidth = propNameOfWidth;
		this.propNameOfHeight = propNameOfHeight;
	}

	@Override
	public void flatten(Map<String, Object> result) {
		if (size.width != null) {
			result.put(propNameOfWidth, size.width);
		}
		if (size.height != null) {
			result.put(propNameOfHeight, size.height);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return new SizePropertyFlatter(size.clone(), this.propNameOfWidth, this.propNameOfHeight);
	}

	public SizeProperty getSize() {
		return size;
	}
	
	public String getPropNameOfWidth() {
		return propNameOfWidth;
	}
	
	public String getPropNameOfHeight() {
		return propNameOfHeight;
	}
}
