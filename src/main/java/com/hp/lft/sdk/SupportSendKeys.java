/*
 * Types a string into a test object, optionally while holding modifier keys.
 */
package com.hp.lft.sdk;

import java.util.EnumSet;

public interface SupportSendKeys {
	void sendKeys(String input) throws GeneralLeanFtException;
	void sendKeys(String input, EnumSet<KeyModifier> keyModifiers) throws GeneralLeanFtException;
}
