/*
 * Checked exception whose no-argument constructor uses a fixed default message, while the other
 * constructor takes the caller's text.
 */
package com.hp.lft.sdk.internal;

public class TechnologyNotSupportedException extends Exception {

	private static final long serialVersionUID = 9046067265815985974L;
	private static final String defaultMessage = "Specified technology is not supported in SDK";

	public TechnologyNotSupportedException()
	{
		this(defaultMessage);
	}
	
	public TechnologyNotSupportedException(String message)
	{
		super(message);
	}
}
