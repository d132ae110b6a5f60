package com.hp.lft.sdk;

/**
 * Where a click lands and with which mouse button.
 */
public class ClickArgs {
	private final MouseButton button;
	private final Location location;

	/**
	 * Neither value is checked here; a null button is refused only when the click runs.
	 */
	public ClickArgs(MouseButton button, Location location) {
		this.button = button;
		this.location = location;
	}

	public MouseButton getButton() {
		return button;
	}

	public Location getLocation() {
		return location;
	}
}
