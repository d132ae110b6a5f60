/*
 * Mouse buttons for clicks; the Java test object refuses MIDDLE with an IllegalArgumentException.
 */
package com.hp.lft.sdk;

public enum MouseButton {
	LEFT, RIGHT, MIDDLE
}
