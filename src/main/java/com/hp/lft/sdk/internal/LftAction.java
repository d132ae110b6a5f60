package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

/**
 * An operation with no result.
 */
public interface LftAction {
	/**
	 * Throws GeneralLeanFtException on engine failures; the wrapper reports it and rethrows it.
	 */
	void invoke() throws GeneralLeanFtException;
}
