package com.hp.lft.sdk.internal;

/**
 * Which steps are reported: every one, or only the failed ones.
 */
public enum ReportMode {
	/**
	 * ON_ERROR_ONLY hides passed steps; failures are reported in both modes.
	 */
	ALWAYS, ON_ERROR_ONLY
}
