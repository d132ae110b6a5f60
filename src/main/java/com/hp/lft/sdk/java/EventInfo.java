package com.hp.lft.sdk.java;

/**
 * Marks the description of an event that can be fired on a Java test object.
 */
public interface EventInfo {
}
