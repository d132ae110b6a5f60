/*
 * Adds separate drag and drop steps to SupportDragAndDrop; each step takes its own DragAndDropArgs
 * and may throw GeneralLeanFtException.
 */
package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.DragAndDropArgs;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.SupportDragAndDrop;

public interface SupportDragAndDropImplementation extends SupportDragAndDrop{
	void drag(DragAndDropArgs dragArgs) throws GeneralLeanFtException;
	void drop(DragAndDropArgs dropArgs) throws GeneralLeanFtException;
}
