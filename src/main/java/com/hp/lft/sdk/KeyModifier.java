/*
 * Keys that can be held while typing; they are sent camel-cased, as "Ctrl".
 */
package com.hp.lft.sdk;

public enum KeyModifier {
	CTRL, ALT, SHIFT
}
