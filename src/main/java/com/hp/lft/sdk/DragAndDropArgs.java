package com.hp.lft.sdk;

/**
 * The arguments of a drag or a drop step.
 */
public class DragAndDropArgs {
}
