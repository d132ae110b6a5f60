/*
 * Reads a test object's position, both relative and absolute, and its size; any read can fail with
 * GeneralLeanFtException.
 */
package com.hp.lft.sdk;

import java.awt.Dimension;
import java.awt.Point;

public interface LocationInfoProvider {
	Point getLocation() throws GeneralLeanFtException;
	Point getAbsoluteLocation() throws GeneralLeanFtException;
	Dimension getSize() throws GeneralLeanFtException;
}
