package com.hp.lft.sdk.internal;

/**
 * Base of the actions that take two parameters, given to the constructor.
 */
public abstract class ActionHelper2Params<T1, T2> extends ActionHelper1Param<T1> {
	protected final T2 param2;

	/**
	 * param1 is stored by the superclass, param2 here, in constructor order.
	 */
	public ActionHelper2Params(T1 param1, T2 param2) {
		super(param1);
		this.param2 = param2;
	}
}
