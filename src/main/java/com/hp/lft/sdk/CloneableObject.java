package com.hp.lft.sdk;

/**
 * A property value that can be copied.
 */
public interface CloneableObject {
	/**
	 * Declares clone as public so property values can be copied.
	 */
	Object clone() throws CloneNotSupportedException;
}
