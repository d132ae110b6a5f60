/*
 * Declares an empty marker interface with no methods.
 */
package com.hp.lft.sdk.internal;

public interface SpecialProperty {
}
