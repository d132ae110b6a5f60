package com.hp.lft.sdk.internal;

/**
 * A property value made of several elements, sent as its toString().
 */
public interface ArrayProperty {
}
