/*
 * Where on a test object a Location points; the only choice is its center.
 */
package com.hp.lft.sdk;

public enum Position {
	CENTER
}
