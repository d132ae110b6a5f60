package com.hp.lft.sdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.GeneralLeanFtException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every test object: sends its identification and a method to the runtime engine.
 */
public abstract class TestObjectBase {

	private static final Gson GSON = new Gson();

	private final String testObjectType;
	private final Description description;

	/**
	 * Built while this is still under construction; the wrapper only stores the reference.
	 */
	protected final OperationExecutionWrapper operationExecutionWrapper = new OperationExecutionWrapper(this);

	protected TestObjectBase(String testObjectType, Description description) {
		this.testObjectType = testObjectType;
		this.description = description;
	}

	/**
	 * The name of the identification property that carries the test object type.
	 */
	protected abstract String getNativeTypeFieldName();

	/**
	 * The description flattened: grouped properties write their own entries, array properties go as
	 * their toString(), then the test object type under getNativeTypeFieldName().
	 */
	Map<String, Object> getIdentification() {
		Map<String, Object> identification = new LinkedHashMap<String, Object>();
		// Follows the description's insertion order, so a later entry overwrites an earlier one of
		// the same name.
		for (Map.Entry<String, Object> property : description.getProperties().entrySet()) {
			Object value = property.getValue();
			// A SizePropertyFlatter with width 80 adds "width": 80 instead of a "size" entry.
			if (value instanceof GroupedPropertyFlatter) {
				((GroupedPropertyFlatter) value).flatten(identification);
			} else {
				// A StringArrayProperty of {"File", "Open"} with ";" is sent as "File;Open".
				identification.put(property.getKey(), value instanceof ArrayProperty ? value.toString() : value);
			}
		}
		// Put last, so a described property of the same name cannot override the type.
		identification.put(getNativeTypeFieldName(), testObjectType);
		return identification;
	}

	protected void executeMethod(String methodName, Object... args) throws GeneralLeanFtException {
		// Object.class lets Gson choose the result type; the value is dropped.
		executeMethod(methodName, Object.class, args);
	}

	/**
	 * Runs the method on the engine and converts its result to the given type.
	 */
	protected <T> T executeMethod(String methodName, Class<T> resultType, Object... args) throws GeneralLeanFtException {
		// The identification is rebuilt for every call, so a change to the description applies to
		// the next call.
		JsonElement result = ServiceRegistry.getDefaultContainer().getCommunicationClient().send(getIdentification(), methodName, args);
		// A reply without a result gives null.
		return GSON.fromJson(result, resultType);
	}

	protected <T> T getRealObjectProperty(String propertyName, Class<T> type) throws GeneralLeanFtException {
		// The property name is the only argument, e.g. GetROProperty("abs_x").
		return executeMethod("GetROProperty", type, propertyName);
	}
}
