/*
 * Builds the behaviors that a test object hands its location, size, key and native-object
 * operations to. Each behavior keeps the test object it was created for and works through that
 * object's getRealObjectProperty and executeMethod, so every call becomes one engine request
 * carrying that object's identification. The factory has no fields of its own.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.KeyModifier;
import com.hp.lft.sdk.LocationInfoProvider;
import com.hp.lft.sdk.SupportSendKeys;
import com.hp.lft.sdk.SupportsNativeObject;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Creates the behaviors that test objects delegate to, each bound to its test object.
 */
public class BehaviorFactory {

	/**
	 * Reads the location and size from the engine's numeric string properties.
	 */
	public LocationInfoProvider createLocationInfoProviderStringValuesBehavior(final TestObjectBase target) {
		return new LocationInfoProvider() {
			public Point getLocation() throws GeneralLeanFtException {
				return new Point(getInt("x"), getInt("y"));
			}

			public Point getAbsoluteLocation() throws GeneralLeanFtException {
				return new Point(getInt("abs_x"), getInt("abs_y"));
			}

			public Dimension getSize() throws GeneralLeanFtException {
				return new Dimension(getInt("width"), getInt("height"));
			}

			// Each number is fetched as a string property and parsed; a missing or non-numeric
			// value throws NumberFormatException rather than GeneralLeanFtException.
			private int getInt(String propertyName) throws GeneralLeanFtException {
				return Integer.parseInt(target.getRealObjectProperty(propertyName, String.class));
			}
		};
	}

	/**
	 * Sends the keys with the engine's "SendKeys", followed by the modifiers' names ("Ctrl").
	 */
	public SupportSendKeys createJavaSendKeysBehavior(final TestObjectBase target) {
		return new SupportSendKeys() {
			public void sendKeys(String input) throws GeneralLeanFtException {
				target.executeMethod("SendKeys", input);
			}

			public void sendKeys(String input, EnumSet<KeyModifier> keyModifiers) throws GeneralLeanFtException {
				// An EnumSet iterates in declaration order, so {SHIFT, CTRL} always yields
				// ["Ctrl", "Shift"], whatever order the caller gave.
				List<String> modifierNames = new ArrayList<String>();
				for (KeyModifier keyModifier : keyModifiers) {
					modifierNames.add(StringUtils.convertEnumValueToCamelCaseString(keyModifier));
				}
				// The input and the names become one flat args list: ("s", ["Ctrl", "Shift"])
				// gives ["s", "Ctrl", "Shift"], and an empty set gives just ["s"].
				target.executeMethod("SendKeys", ArrayUtils.combineArgsArray(input, modifierNames.toArray()));
			}
		};
	}

	public SupportsNativeObject createNativeObjectBehavior(TestObjectBase target) {
		return new SupportsNativeObjectBehavior(target);
	}
}
