package com.hp.lft.sdk.internal;

import com.hp.lft.sdk.GeneralLeanFtException;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a test object's operations between their optional before and after handlers, and reports each
 * step to a Logger as the report mode asks. A failure is reported, then rethrown unchanged.
 */
public class OperationExecutionWrapper {

	private static final Logger REPORT = Logger.getLogger(OperationExecutionWrapper.class.getName());

	private final TestObjectBase testObject;

	public OperationExecutionWrapper(TestObjectBase testObject) {
		this.testObject = testObject;
	}

	/**
	 * Runs an action; the step is always reported, with the given args.
	 */
	public void executeWithEvents(final LftAction action, LftAction before, LftAction after, Object... args) throws GeneralLeanFtException {
		// Wraps the action as a function returning null, so both kinds share execute().
		LftFunc<Object> func = new LftFunc<Object>() {
			public Object invoke() throws GeneralLeanFtException {
				action.invoke();
				return null;
			}
		};
		// Actions are reported even when they pass; getters choose their own mode.
		execute(func, before, after, ReportMode.ALWAYS, args);
	}

	/**
	 * Getters pass no args, so their report shows [].
	 */
	public <T> T executeWithEvents(LftFunc<T> func, LftAction before, LftAction after, ReportMode reportMode) throws GeneralLeanFtException {
		return execute(func, before, after, reportMode);
	}

	/**
	 * Must be called directly from an executeWithEvents method that is called from the operation,
	 * or the reported name is wrong.
	 */
	private <T> T execute(LftFunc<T> func, LftAction before, LftAction after, ReportMode reportMode, Object... args) throws GeneralLeanFtException {
		// [0] is this method, [1] executeWithEvents, [2] the test object's operation.
		String operation = new Throwable().getStackTrace()[2].getMethodName();
		try {
			if (before != null) {
				// A failing before handler skips func and after, and is reported as failed.
				before.invoke();
			}
			T result = func.invoke();
			// after runs only when func succeeded.
			if (after != null) {
				after.invoke();
			}
			// ON_ERROR_ONLY skips the passed report, but failures are still reported below.
			if (reportMode == ReportMode.ALWAYS) {
				report(Level.INFO, operation, args, "passed");
			}
			return result;
		} catch (GeneralLeanFtException | RuntimeException e) {
			// Failures in before, func or after are all reported under the operation's name, then
			// rethrown as they are.
			report(Level.WARNING, operation, args, "failed: " + e.getMessage());
			throw e;
		}
	}

	private void report(Level level, String operation, Object[] args, String status) {
		// Gives e.g. "{label=OK, to_class=JavaObject} click [RIGHT] passed"; the identification is
		// rebuilt for each report.
		REPORT.log(level, String.format("%s %s %s %s", testObject.getIdentification(), operation, Arrays.toString(args), status));
	}
}
