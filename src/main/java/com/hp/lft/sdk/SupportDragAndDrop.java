/*
 * Declares no operations; it only marks the test objects that implement it.
 */
package com.hp.lft.sdk;

public interface SupportDragAndDrop {
}
