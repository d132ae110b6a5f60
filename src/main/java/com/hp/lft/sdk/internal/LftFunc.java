package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

/**
 * An operation that returns a result.
 */
public interface LftFunc<T> {
	/**
	 * OperationExecutionWrapper returns this result unchanged after the after handler has run.
	 */
	T invoke() throws GeneralLeanFtException;
}
