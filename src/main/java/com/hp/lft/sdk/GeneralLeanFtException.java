package com.hp.lft.sdk;

/**
 * Checked exception for a failed SDK operation: an engine error, a lost connection or a missing install.
 */
public class GeneralLeanFtException extends Exception {

	private static final long serialVersionUID = 2518432307465262537L;

	public GeneralLeanFtException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure, such as the socket's IOException, as the cause.
	 */
	public GeneralLeanFtException(String message, Throwable cause) {
		super(message, cause);
	}
}
