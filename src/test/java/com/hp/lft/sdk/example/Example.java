package com.hp.lft.sdk.example;

import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.ModifiableSDKConfiguration;
import com.hp.lft.sdk.internal.CommunicationClient;
import com.hp.lft.sdk.internal.ServerLauncher;
import com.hp.lft.sdk.internal.ServiceRegistry;
import com.hp.lft.sdk.internal.java.JavaUiObject;

/**
 * What a user of the library does: starts the engine, drives the OK button of the form in
 * stubs/app.json, then closes the engine. Run by the README's example command.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println("Launch: " + ServerLauncher.launchIfNeeded());
		// At most 50 × 100 ms = 5 s; it goes on even if the engine never answers.
		for (int i = 0; i < 50 && !ServerLauncher.isServerReady(); i++) {
			Thread.sleep(100);
		}
		CommunicationClient client = ServiceRegistry.getDefaultContainer().getCommunicationClient();
		try {
			// Connect before any test object call, because every operation goes through this
			// client.
			client.init(new ModifiableSDKConfiguration());
			JavaUiObject okButton = new JavaUiObject(new Description().set("label", "OK"));
			System.out.println("Label: " + okButton.getLabel() + ", enabled: " + okButton.isEnabled());
			okButton.click();
			okButton.sendKeys("hello");
			// Reached only when every step passed; the engine is closed either way.
			client.cleanup();
		} finally {
			ServerLauncher.closeServer();
		}
		System.out.println("Engine closed: " + !ServerLauncher.isServerReady());
	}
}
