package com.hp.lft.sdk.java;

/**
 * A Java event, given by the event class name, its id and its arguments.
 */
public class JavaEventInfo implements EventInfo {
	private final String className;
	private final int eventId;
	private final Object[] args;

	/**
	 * args is kept as given, not copied; the engine gets className, eventId, then the args flat.
	 */
	public JavaEventInfo(String className, int eventId, Object... args) {
		this.className = className;
		this.eventId = eventId;
		this.args = args;
	}

	public String getClassName() {
		return className;
	}

	public int getEventId() {
		return eventId;
	}

	public Object[] getArgs() {
		return args;
	}
}
