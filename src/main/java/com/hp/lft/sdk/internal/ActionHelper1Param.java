package com.hp.lft.sdk.internal;

/**
 * Base of the actions that take one parameter, given to the constructor.
 */
public abstract class ActionHelper1Param<T> extends ActionHelper {
	protected final T param1;

	/**
	 * The parameter is kept as given for invoke() to use later.
	 */
	public ActionHelper1Param(T param1) {
		this.param1 = param1;
	}
}
