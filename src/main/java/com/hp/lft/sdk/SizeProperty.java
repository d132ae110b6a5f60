package com.hp.lft.sdk;

/**
 * A width and a height; a null field is not set.
 */
public class SizeProperty implements CloneableObject {
	public Integer width;
	public Integer height;

	/**
	 * Both fields are Integer, so copying the references copies the values.
	 */
	@Override
	public SizeProperty clone() {
		SizeProperty copy = new SizeProperty();
		copy.width = width;
		copy.height = height;
		return copy;
	}
}
