/*
 * Gathers everything a Java UI test object offers: location and size, typed keys and native-object
 * access, together with clicks, state flags, event firing and text properties. Each operation may
 * fail with GeneralLeanFtException.
 */
package com.hp.lft.sdk.java;

import com.hp.lft.sdk.ClickArgs;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.LocationInfoProvider;
import com.hp.lft.sdk.MouseButton;
import com.hp.lft.sdk.SupportSendKeys;
import com.hp.lft.sdk.SupportsNativeObject;

/**
 * The operations of every Java UI test object.
 */
public interface UiObjectBase extends LocationInfoProvider, SupportSendKeys, SupportsNativeObject {
	String getAttachedText() throws GeneralLeanFtException;
	void click() throws GeneralLeanFtException;
	/**
	 * The Java test object accepts only LEFT and RIGHT; MIDDLE or null throws
	 * IllegalArgumentException and sends nothing.
	 */
	void click(MouseButton button) throws GeneralLeanFtException;
	void click(ClickArgs clickArgs) throws GeneralLeanFtException;
	/**
	 * This is sent to the engine as "DblClick"; the no-argument form uses the left button at the
	 * center.
	 */
	void doubleClick() throws GeneralLeanFtException;
	void doubleClick(MouseButton button) throws GeneralLeanFtException;
	void doubleClick(ClickArgs clickArgs) throws GeneralLeanFtException;
	boolean isEnabled() throws GeneralLeanFtException;
	boolean isFocused() throws GeneralLeanFtException;
	boolean isVisible() throws GeneralLeanFtException;
	/**
	 * Accepts a JavaEventInfo, sent as "FireEventEx", and a predefined event, sent as "FireEvent";
	 * any other EventInfo throws IllegalArgumentException.
	 */
	void fireEvent(EventInfo eventInfo) throws GeneralLeanFtException;
	String getBackgroundColor() throws GeneralLeanFtException;
	String getForegroundColor() throws GeneralLeanFtException;
	String getObjectName() throws GeneralLeanFtException;
	String getLabel() throws GeneralLeanFtException;
	String getTagName() throws GeneralLeanFtException;
	String getNativeClass() throws GeneralLeanFtException;
}
