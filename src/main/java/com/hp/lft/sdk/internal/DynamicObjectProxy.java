package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.NativeObject;

/**
 * Stands for a native object of the application under test, by the engine's reference to it.
 */
public class DynamicObjectProxy implements NativeObject {

	private String reference;
	/**
	 * Transient: Gson and Java serialization skip it, so only the reference is carried.
	 */
	private transient TestObjectBase parentTestObject;

	public String getReference() {
		return reference;
	}

	public void attachParentTestObjectForReport(TestObjectBase parentTestObject) {
		this.parentTestObject = parentTestObject;
	}
}
