package com.hp.lft.sdk.internal;

/**
 * Base of the actions that take no parameter.
 */
public abstract class ActionHelper implements LftAction {
}
