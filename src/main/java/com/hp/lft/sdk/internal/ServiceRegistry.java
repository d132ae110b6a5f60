/*
 * Holds one static DefaultContainer that getDefaultContainer returns; package-level
 * setDefaultContainer and reset swap in a given or fresh instance.
 */
package com.hp.lft.sdk.internal;

public class ServiceRegistry{
	
	private static DefaultContainer defaultContainer = new DefaultContainer();
	
	public static DefaultContainer getDefaultContainer() {
		return defaultContainer;
	}
	
	static void setDefaultContainer(DefaultContainer defaultContainertoSet) {
		defaultContainer = defaultContainertoSet;
	}
	
	static void reset() {
		defaultContainer = new DefaultContainer();
	}
}
