package com.hp.lft.sdk;

/**
 * The native object that lies under a test object.
 */
public interface NativeObject {
}
