package com.hp.lft.sdk.internal.java;

import com.hp.lft.sdk.ClickArgs;
import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.KeyModifier;
import com.hp.lft.sdk.Location;
import com.hp.lft.sdk.LocationInfoProvider;
import com.hp.lft.sdk.MouseButton;
import com.hp.lft.sdk.NativeObject;
import com.hp.lft.sdk.Position;
import com.hp.lft.sdk.SupportSendKeys;
import com.hp.lft.sdk.SupportsNativeObject;
import com.hp.lft.sdk.internal.ActionHelper;
import com.hp.lft.sdk.internal.ActionHelper1Param;
import com.hp.lft.sdk.internal.ActionHelper2Params;
import com.hp.lft.sdk.internal.ArrayUtils;
import com.hp.lft.sdk.internal.LftAction;
import com.hp.lft.sdk.internal.LftFunc;
import com.hp.lft.sdk.internal.ReportMode;
import com.hp.lft.sdk.internal.ServiceRegistry;
import com.hp.lft.sdk.internal.TestObjectBase;
import com.hp.lft.sdk.java.EventInfo;
import com.hp.lft.sdk.java.JavaEventInfo;
import com.hp.lft.sdk.java.UiObjectBase;

import java.awt.Dimension;
import java.awt.Point;
import java.util.EnumSet;

/**
 * Represents a base/generic interface of java's ui object
 * (and not the UiObject object itself :))
 * implements base type functionality  of java ui object
 */
abstract class JavaUiObjectBase extends TestObjectBase implements UiObjectBase{

    /**
     * These messages surface as IllegalArgumentException from verifyMouseButton when a click or
     * double-click is given a MIDDLE or null button.
     */
    static final String MIDDLE_BUTTON_PASSED_ERROR = "Only LEFT or RIGHT mouse buttons are supported for Java test objects";
    static final String NULL_BUTTON_PASSED_ERROR = "null mouse button is not supported";

	protected LocationInfoProvider locationInfoProviderBehaviour;

	protected SupportSendKeys sendKeysBehavior;

	protected SupportsNativeObject nativeObjectBehavior;


	protected JavaUiObjectBase(String testObjectType, Description identifier) throws GeneralLeanFtException {
        super(testObjectType, identifier);

        // All three behaviors are created from the default service container and bound to this
        // object. They are built after super() returns, so the base class is fully set up before
        // they receive this.
        locationInfoProviderBehaviour = ServiceRegistry.getDefaultContainer().getBehaviorFactory().
                createLocationInfoProviderStringValuesBehavior(this);
        sendKeysBehavior = ServiceRegistry.getDefaultContainer().getBehaviorFactory().
                createJavaSendKeysBehavior(this);

		nativeObjectBehavior = ServiceRegistry.getDefaultContainer().getBehaviorFactory().
				createNativeObjectBehavior(this);
    }

    /**
     * Gets the text attached to the UiObject.
     */
    @Override
    public String getAttachedText() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("attached text", String.class);
            }
        };
        // Property getters use ReportMode.ON_ERROR_ONLY, so a successful read is not reported.
        // Actions such as click use the overload without a mode.
        return this.operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    /**
     * Clicks a UiObject at the Center and with left mouse button (default)
     */
    @Override
    public void click() throws GeneralLeanFtException {
        LftAction action = new ActionHelper() {
            public void invoke() throws GeneralLeanFtException {
                // The no-argument overloads always use the center position and the LEFT button, so
                // they skip verifyMouseButton.
                executeMethod("Click", new Location(Position.CENTER), MouseButton.LEFT.toString());
            }
        };
        this.operationExecutionWrapper.executeWithEvents(action, null, null);
    }

    /**
     * Clicks a UiObject at the Center and with left or right mouse button
     *
     * @param button : LEFT or RIGHT mouse button
     */
    @Override
    public void click(final MouseButton button) throws GeneralLeanFtException {
        LftAction action = new ActionHelper1Param<MouseButton>(button) {
            public void invoke() throws GeneralLeanFtException {
                // Validation runs inside invoke, so a rejected button fails within the wrapped
                // execution and not before it.
                verifyMouseButton(param1);
                executeMethod("Click", new Location(Position.CENTER), param1.toString());
            }
        };
        // The button is passed as an extra argument to the wrapper alongside the action.
        this.operationExecutionWrapper.executeWithEvents(action, null, null, button);
    }

    /**
     * Clicks a UiObject at the associated location and with the associated mouse button (LEFT or RIGHT)
     *
     * @param clickArgs the arguments for the click operation
     */
    @Override
    public void click(final ClickArgs clickArgs) throws GeneralLeanFtException {
        LftAction action = new ActionHelper1Param<ClickArgs>(clickArgs) {
            public void invoke() throws GeneralLeanFtException {
                // The button is validated first, so a null button in ClickArgs fails with the
                // null-button message rather than with a NullPointerException from
                // getButton().toString().
                verifyMouseButton(param1.getButton());
                executeMethod("Click", param1.getLocation(), param1.getButton().toString());
            }
        };
        this.operationExecutionWrapper.executeWithEvents(action, null, null, clickArgs);
    }

    /**
     * Double Clicks a UiObject at the Center and with left mouse button
     */
    @Override
    public void doubleClick() throws GeneralLeanFtException {
        LftAction action = new ActionHelper() {
            public void invoke() throws GeneralLeanFtException {
                executeMethod("DblClick", new Location(Position.CENTER), MouseButton.LEFT.toString());
            }
        };
        this.operationExecutionWrapper.executeWithEvents(action, null, null);
    }

    /**
     * Double Clicks a UiObject at the Center and with left or right mouse button
     *
     * @param button LEFT or RIGHT mouse button
     */
    @Override
    public void doubleClick(final MouseButton button) throws GeneralLeanFtException {
        LftAction action = new ActionHelper1Param<MouseButton>(button) {
            public void invoke() throws GeneralLeanFtException {
            	verifyMouseButton(param1);
                executeMethod("DblClick", new Location(Position.CENTER), param1.toString());
            }
        };
        this.operationExecutionWrapper.executeWithEvents(action, null, null, button);
    }

    /**
     * Double Clicks a UiObject at the associated location and with the associated mouse button (LEFT or RIGHT)
     *
     * @param clickArgs the arguments for the double-click operation
     */
    @Override
    public void doubleClick(final ClickArgs clickArgs) throws GeneralLeanFtException {
        LftAction action = new ActionHelper1Param<ClickArgs>(clickArgs) {
            public void invoke() throws GeneralLeanFtException {
            	// This mirrors click(ClickArgs): the button is validated before the location and
            	// button are sent with "DblClick".
            	verifyMouseButton(param1.getButton());
                executeMethod("DblClick", param1.getLocation(), param1.getButton().toString());
            }
        };
        this.operationExecutionWrapper.executeWithEvents(action, null, null, clickArgs);
    }

    /**
     * Get the current location of the UiObject, relative to it's parent
     */
    @Override
    public Point getLocation() throws GeneralLeanFtException {
        // The location and size getters call the behavior directly, without the execution wrapper
        // or its event reporting.
        return locationInfoProviderBehaviour.getLocation();
    }

    /**
     * Get the current absolute location of the UiObject
     */
    @Override
    public Point getAbsoluteLocation() throws GeneralLeanFtException {
        return locationInfoProviderBehaviour.getAbsoluteLocation();
    }

    /**
     * Gets the WIDTH and HEIGHT values of the current UiObject
     */
    @Override
    public Dimension getSize() throws GeneralLeanFtException {
        return locationInfoProviderBehaviour.getSize();
    }

    /**
     * Returns true if the UiObject is enabled, false otherwise.
     */
    @Override
    public boolean isEnabled() throws GeneralLeanFtException {
        LftFunc<Boolean> func = new LftFunc<Boolean>() {
            public Boolean invoke() throws GeneralLeanFtException {
                return getRealObjectPropertyNumericStringToBool("enabled");
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    /**
     * Returns true if the UiObject is focused, false otherwise.
     */
    @Override
    public boolean isFocused() throws GeneralLeanFtException {
        LftFunc<Boolean> func = new LftFunc<Boolean>() {
            public Boolean invoke() throws GeneralLeanFtException {
                return getRealObjectPropertyNumericStringToBool("focused");
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }


    /**
     * Returns true if the UiObject is displayed, false otherwise.
     */
    @Override
    public boolean isVisible() throws GeneralLeanFtException {
        LftFunc<Boolean> func = new LftFunc<Boolean>() {
            public Boolean invoke() throws GeneralLeanFtException {
                return getRealObjectPropertyNumericStringToBool("displayed");
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }


    /**
     * Fires the described event on the UiObject.
     * Predefined LeanFT events and Java events are supported; other event types are rejected.
     *
     * @param eventInfo : information about the event
     */
    @Override
    public void fireEvent(final EventInfo eventInfo) throws GeneralLeanFtException {
        LftAction action = new ActionHelper1Param<EventInfo>(eventInfo) {
            public void invoke() throws GeneralLeanFtException {
                // The order of the checks matters only when an object implements both interfaces,
                // in which case the predefined LeanFT form wins. Any other EventInfo, including
                // null, reaches the throw below.
                if (param1 instanceof LeanFtPreDefinedEventInfo) {
                    LeanFtPreDefinedEventInfo eventInfo = (LeanFtPreDefinedEventInfo) param1;
                    // The LeanFT event ID is sent first, followed by the event arguments;
                    // ArrayUtils.combineArgsArray places the ID ahead of them.
                    executeMethod("FireEvent", ArrayUtils.combineArgsArray(eventInfo.getLeanFtEventID(), eventInfo.getEventArgs()));
                } else if (param1 instanceof JavaEventInfo) {
                    JavaEventInfo eventInfo = (JavaEventInfo) param1;
                    // The Java form is sent as "FireEventEx", with the class name, then the event
                    // id, then the args.
                    executeMethod("FireEventEx", ArrayUtils.combineArgsArray(eventInfo.getClassName(), eventInfo.getEventId(), eventInfo.getArgs()));
                } else {
                    throw new IllegalArgumentException("unsupported EventInfo type");
                }
            }
        };
        // The eventInfo is passed as the last argument, the same way click passes its button or
        // ClickArgs.
        operationExecutionWrapper.executeWithEvents(action, null, null, eventInfo);
    }

    /**
     * Sends a sequence of keys to be pressed on the UiObject. Key modifiers may be used.
     *
     * @param input          a string representing the sequence of keys to send
     * @param keyModifiers   an EnumSet of key modifiers (e.g. Ctrl, Shift) to apply when sending keys
     */
    @Override
    public void sendKeys(final String input, final EnumSet<KeyModifier> keyModifiers) throws GeneralLeanFtException {
        LftAction action = new ActionHelper2Params<String, EnumSet<KeyModifier>>(input, keyModifiers) {
            public void invoke() throws GeneralLeanFtException {
                // The key translation is delegated to the Java send-keys behavior created in the
                // constructor.
                sendKeysBehavior.sendKeys(param1, param2);
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, input, keyModifiers);
    }

    /**
     * Sends a sequence of keys to be pressed on the UiObject.
     *
     * @param input a string representing the sequence of keys to send
     */
    @Override
    public void sendKeys(final String input) throws GeneralLeanFtException {
        LftAction action = new ActionHelper1Param<String>(input) {
            public void invoke() throws GeneralLeanFtException {
                sendKeysBehavior.sendKeys(param1);
            }
        };
        operationExecutionWrapper.executeWithEvents(action, null, null, input);
    }

    /**
     * gets the background color
     *
     * @return string with the color value
     */
    @Override
    public String getBackgroundColor() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("background", String.class);
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    /**
     * gets the foreground color
     *
     * @return string with the color value
     */
    @Override
    public String getForegroundColor() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("foreground", String.class);
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    /**
     * gets the object name(developer name)
     *
     * @return the object name
     */
    @Override
    public String getObjectName() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("developer name", String.class);
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    /**
     * gets the object label:
     *
     * @return the object label
     */
    @Override
    public String getLabel() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("label", String.class);
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    /**
     * gets the tag name of the object
     *
     * @return the tag name of the object
     */
    @Override
    public String getTagName() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("tagname", String.class);
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);

    }

    /**
     * gets the toolkit class of the object
     *
     * @return the name of the toolkit class
     */
    @Override
    public String getNativeClass() throws GeneralLeanFtException {
        LftFunc<String> func = new LftFunc<String>() {
            public String invoke() throws GeneralLeanFtException {
                return getRealObjectProperty("toolkit class", String.class);
            }
        };
        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }

    // Protected methods

    @Override
    protected String getNativeTypeFieldName() {
        return "to_class";
    }

    /**
     * Used for flags that the real object reports as numeric strings ("0" or "1") rather than as
     * booleans, which is why the property is read as a String first.
     */
    protected boolean getRealObjectPropertyNumericStringToBool(String propName) throws GeneralLeanFtException {
        String numericString = getRealObjectProperty(propName, String.class);
        return numericStringToBoolean(numericString);
    }

    /**
     * Any non-zero integer maps to true, so "1" and "-1" are both true and only "0" is false.
     * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text such as
     * "true", and also on values outside the int range.
     */
    protected static boolean numericStringToBoolean(String numericString) {
        int numericValue = Integer.parseInt(numericString);
        return (numericValue != 0);
    }

    /**
     * Parses the String property as a base-10 int. It throws NumberFormatException on the same
     * inputs as numericStringToBoolean.
     */
    protected int getRealObjectPropertyAsIntegerFromNumericString(String propName) throws GeneralLeanFtException {
        return Integer.parseInt(getRealObjectProperty(propName, String.class));
    }

    /**
     * Null is checked before MIDDLE so that a null button gets the more specific message instead
     * of failing later on toString(). Any button other than MIDDLE passes this check.
     */
    protected void verifyMouseButton(MouseButton button) throws GeneralLeanFtException {
        if (button == null){
            throw new IllegalArgumentException(NULL_BUTTON_PASSED_ERROR);
        }
        if (button.equals(MouseButton.MIDDLE)){
            throw new IllegalArgumentException(MIDDLE_BUTTON_PASSED_ERROR);
        }
    }

    /**
     * Get a native object wrapper which represents the underlying native object of the rich object.
     *
     * @return Native object instance
     */
    @Override
    public NativeObject getNativeObject() throws GeneralLeanFtException {

        // Unlike the location getters, this call goes through the execution wrapper, so failures
        // are reported.
        LftFunc<NativeObject> func = new LftFunc<NativeObject>() {
            public NativeObject invoke() throws GeneralLeanFtException {
                return nativeObjectBehavior.getNativeObject();
            }
        };

        return operationExecutionWrapper.executeWithEvents(func, null, null, ReportMode.ON_ERROR_ONLY);
    }
}
