/*
 * Supplies a test object's native object by calling the target's "Object" method, which returns a
 * DynamicObjectProxy. The proxy is linked back to the target for reporting before it is returned.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.NativeObject;
import com.hp.lft.sdk.SupportsNativeObject;

public class SupportsNativeObjectBehavior implements SupportsNativeObject{
	
	private TestObjectBase target;
	
	public SupportsNativeObjectBehavior(TestObjectBase target) {
		this.target = target;
	}
	
	@Override
	public NativeObject getNativeObject()
			throws GeneralLeanFtException {
		DynamicObjectProxy nativeObject = target.executeMethod("Object", DynamicObjectProxy.class);
		nativeObject.attachParentTestObjectForReport(target);
		return nativeObject;
	}

}
