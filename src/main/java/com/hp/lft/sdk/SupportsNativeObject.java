/*
 * Returns the NativeObject beneath a test object; the Java one gives a DynamicObjectProxy.
 */
package com.hp.lft.sdk;

public interface SupportsNativeObject {
	NativeObject getNativeObject() throws GeneralLeanFtException;
}
