package com.hp.lft.sdk;

import java.net.URI;

/**
 * The SDK's settings. By default the runtime engine is looked for on this machine at its default port.
 */
public class ModifiableSDKConfiguration {

	/**
	 * Only the host and port are used when connecting; the scheme is ignored.
	 */
	private URI serverAddress = URI.create("tcp://localhost:5095");

	public URI getServerAddress() {
		return serverAddress;
	}

	public void setServerAddress(URI serverAddress) {
		this.serverAddress = serverAddress;
	}
}
