package com.hp.lft.sdk.internal;

/**
 * Creates the SDK's shared services once and hands them out.
 */
public class DefaultContainer {

	/**
	 * One client and one factory per container, created with it and never replaced.
	 */
	private final CommunicationClient communicationClient = new CommunicationClient();
	private final BehaviorFactory behaviorFactory = new BehaviorFactory();

	public CommunicationClient getCommunicationClient() {
		return communicationClient;
	}

	public BehaviorFactory getBehaviorFactory() {
		return behaviorFactory;
	}
}
