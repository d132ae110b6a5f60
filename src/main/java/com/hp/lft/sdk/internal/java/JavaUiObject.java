/*
 * A generic Java test object; every identification it sends to the engine carries the type
 * "JavaObject".
 */
package com.hp.lft.sdk.internal.java;

import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.GeneralLeanFtException;

/**
 * The generic Java UI test object.
 */
public class JavaUiObject extends JavaUiObjectBase {

	public JavaUiObject(Description description) throws GeneralLeanFtException {
		super("JavaObject", description);
	}
}
