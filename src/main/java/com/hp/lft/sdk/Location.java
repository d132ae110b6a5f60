package com.hp.lft.sdk;

/**
 * A point on a test object, given by its position.
 */
public class Location {
	private final Position position;

	/**
	 * Gson writes this as {"position": "CENTER"} in a click request.
	 */
	public Location(Position position) {
		this.position = position;
	}
}
