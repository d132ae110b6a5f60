/*
 * What ServerLauncher.launchIfNeeded reports: started, already up, failed, or blocked by a
 * conflicting process.
 */
package com.hp.lft.sdk.internal;

public enum ServerLaunchResult {
	SUCCESS, ALREADY_UP, FAILED, FAILED_CONFLICTING_PROCESS_RUNNING
}
