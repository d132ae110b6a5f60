/*
 * Integration tests of the Java UI test object against one engine, started for the whole class.
 * Each operation the engine receives appears as a line in the file named by LFT_OPERATIONS_LOG,
 * and that file is emptied before every test. Some tests therefore compare the exact requests
 * sent, while others compare the values the engine answers for objects identified by label. The
 * last test listens on the OperationExecutionWrapper logger to check which steps get reported.
 */
package com.hp.lft.sdk.internal.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hp.lft.sdk.ClickArgs;
import com.hp.lft.sdk.Description;
import com.hp.lft.sdk.GeneralLeanFtException;
import com.hp.lft.sdk.KeyModifier;
import com.hp.lft.sdk.Location;
import com.hp.lft.sdk.ModifiableSDKConfiguration;
import com.hp.lft.sdk.MouseButton;
import com.hp.lft.sdk.Position;
import com.hp.lft.sdk.SizeProperty;
import com.hp.lft.sdk.internal.DynamicObjectProxy;
import com.hp.lft.sdk.internal.OperationExecutionWrapper;
import com.hp.lft.sdk.internal.ServerLaunchResult;
import com.hp.lft.sdk.internal.ServerLauncher;
import com.hp.lft.sdk.internal.ServerLauncherTest;
import com.hp.lft.sdk.internal.ServiceRegistry;
import com.hp.lft.sdk.internal.SizePropertyFlatter;
import com.hp.lft.sdk.internal.StringArrayProperty;
import com.hp.lft.sdk.java.EventInfo;
import com.hp.lft.sdk.java.JavaEventInfo;

import java.awt.Dimension;
import java.awt.Point;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class JavaUiObjectTest {

	/**
	 * Read when the class loads; if the variable is unset, Paths.get(null) throws and the class
	 * fails to initialise.
	 */
	private static final Path OPERATIONS_LOG = Paths.get(System.getenv("LFT_OPERATIONS_LOG"));
	/**
	 * The common prefix of okButton's logged requests: the label first, then the type under
	 * "to_class", matching the order getIdentification builds.
	 */
	private static final String OK = "{\"testObject\": {\"label\": \"OK\", \"to_class\": \"JavaObject\"}, ";

	private final JavaUiObject okButton = object("OK");
	private final JavaUiObject cancelButton = object("Cancel");

	/**
	 * JUnit builds a new instance for each test method, so the field objects are rebuilt for every
	 * test; the constructor passes on their GeneralLeanFtException.
	 */
	public JavaUiObjectTest() throws GeneralLeanFtException {
	}

	@BeforeClass
	public static void startEngine() throws Exception {
		// SUCCESS is required, so the class fails if an engine is already up.
		assertEquals(ServerLaunchResult.SUCCESS, ServerLauncher.launchIfNeeded());
		assertTrue(ServerLauncherTest.waitUntilServerReady());
		// The client connects only once the engine answers; connecting earlier could fail with
		// GeneralLeanFtException.
		ServiceRegistry.getDefaultContainer().getCommunicationClient().init(new ModifiableSDKConfiguration());
	}

	@AfterClass
	public static void closeEngine() {
		// Closes the shared socket, then stops the engine launched in startEngine.
		ServiceRegistry.getDefaultContainer().getCommunicationClient().cleanup();
		ServerLauncher.closeServer();
	}

	@Before
	public void clearOperationsLog() throws Exception {
		// Truncates the log so that each test sees only its own requests.
		Files.write(OPERATIONS_LOG, new byte[0]);
	}

	private static JavaUiObject object(String label) throws GeneralLeanFtException {
		return new JavaUiObject(new Description().set("label", label));
	}

	private static void assertOperations(String... expected) throws Exception {
		// The whole file is compared line by line, so both the order and the count of requests
		// matter.
		assertEquals(Arrays.asList(expected), Files.readAllLines(OPERATIONS_LOG));
	}

	@Test
	public void textPropertiesAnswerTheIdentifiedObjectsValues() throws Exception {
		JavaUiObject nameField = object("Name");
		assertEquals("First name", nameField.getAttachedText());
		assertEquals("#FFFFFF", nameField.getBackgroundColor());
		assertEquals("#202020", nameField.getForegroundColor());
		assertEquals("nameField", nameField.getObjectName());
		assertEquals("Name", nameField.getLabel());
		assertEquals("Name", nameField.getTagName());
		assertEquals("javax.swing.JTextField", nameField.getNativeClass());
		// okButton's attached text, "Confirm", differs from its label, "OK", so getAttachedText
		// reads its own property and not the label.
		assertEquals("Confirm", okButton.getAttachedText());
	}

	@Test
	public void stateFlagsReadTheirOwnNumericProperties() throws Exception {
		JavaUiObject nameField = object("Name");
		// The three objects give different combinations, which tells each flag apart from the
		// other two.
		assertEquals(Arrays.asList(true, true, true), Arrays.asList(okButton.isEnabled(), okButton.isFocused(), okButton.isVisible()));
		assertEquals(Arrays.asList(false, false, true), Arrays.asList(cancelButton.isEnabled(), cancelButton.isFocused(), cancelButton.isVisible()));
		assertEquals(Arrays.asList(true, false, true), Arrays.asList(nameField.isEnabled(), nameField.isFocused(), nameField.isVisible()));
	}

	@Test
	public void clicksReachTheEngineAndOnlyLeftOrRightButtonsAreSent() throws Exception {
		// Only six requests reach the log, because every refused call below throws before anything
		// is sent.
		okButton.click();
		okButton.click(MouseButton.RIGHT);
		// A click with no arguments and a ClickArgs with LEFT at CENTER send the same request.
		okButton.click(new ClickArgs(MouseButton.LEFT, new Location(Position.CENTER)));
		okButton.doubleClick();
		okButton.doubleClick(MouseButton.RIGHT);
		okButton.doubleClick(new ClickArgs(MouseButton.RIGHT, new Location(Position.CENTER)));
		// MIDDLE is refused with the message from JavaUiObjectBase, for click and doubleClick
		// alike.
		assertEquals(JavaUiObjectBase.MIDDLE_BUTTON_PASSED_ERROR, assertThrows(IllegalArgumentException.class, () -> okButton.click(MouseButton.MIDDLE)).getMessage());
		assertEquals(JavaUiObjectBase.MIDDLE_BUTTON_PASSED_ERROR, assertThrows(IllegalArgumentException.class, () -> okButton.doubleClick(MouseButton.MIDDLE)).getMessage());
		// A null button, given directly or inside a ClickArgs, is refused with its own message;
		// the cast picks the MouseButton overload.
		assertEquals(JavaUiObjectBase.NULL_BUTTON_PASSED_ERROR, assertThrows(IllegalArgumentException.class, () -> okButton.click((MouseButton) null)).getMessage());
		assertEquals(JavaUiObjectBase.NULL_BUTTON_PASSED_ERROR, assertThrows(IllegalArgumentException.class, () -> okButton.doubleClick(new ClickArgs(null, new Location(Position.CENTER)))).getMessage());
		// The location is serialised as {"position": "CENTER"}, and the button follows as the last
		// arg.
		String center = "\"args\": [{\"position\": \"CENTER\"}, ";
		assertOperations(OK + "\"method\": \"Click\", " + center + "\"LEFT\"]}",
				OK + "\"method\": \"Click\", " + center + "\"RIGHT\"]}",
				OK + "\"method\": \"Click\", " + center + "\"LEFT\"]}",
				OK + "\"method\": \"DblClick\", " + center + "\"LEFT\"]}",
				OK + "\"method\": \"DblClick\", " + center + "\"RIGHT\"]}",
				OK + "\"method\": \"DblClick\", " + center + "\"RIGHT\"]}");
	}

	@Test
	public void locationAndSizeComeFromTheNumericProperties() throws Exception {
		// The values are parsed from the engine's string properties; the absolute and relative
		// points differ by (310-110, 300-100) = (200, 200).
		assertEquals(new Point(110, 100), cancelButton.getLocation());
		assertEquals(new Point(310, 300), cancelButton.getAbsoluteLocation());
		assertEquals(new Dimension(80, 25), cancelButton.getSize());
	}

	@Test
	public void javaAndPredefinedEventsAreFiredAndOthersRefused() throws Exception {
		// A JavaEventInfo goes as "FireEventEx", with the class name, id and args flattened into
		// one list.
		okButton.fireEvent(new JavaEventInfo("java.awt.event.MouseEvent", 500, "a", 2));
		// A predefined event goes as "FireEvent", with its id first and then its args.
		okButton.fireEvent(new LeanFtPreDefinedEventInfo() {
			public int getLeanFtEventID() {
				return 3;
			}

			public Object[] getEventArgs() {
				return new Object[] { "x" };
			}
		});
		// An EventInfo of neither kind is refused and sends nothing, so the log holds just two
		// lines.
		assertThrows(IllegalArgumentException.class, () -> okButton.fireEvent(new EventInfo() {
		}));
		assertOperations(OK + "\"method\": \"FireEventEx\", \"args\": [\"java.awt.event.MouseEvent\", 500, \"a\", 2]}",
				OK + "\"method\": \"FireEvent\", \"args\": [3, \"x\"]}");
	}

	@Test
	public void keysAreSentWithTheModifiersNames() throws Exception {
		okButton.sendKeys("abc");
		// SHIFT, CTRL arrive as "Ctrl", "Shift": the modifiers follow EnumSet declaration order
		// and are camel-cased.
		okButton.sendKeys("s", EnumSet.of(KeyModifier.SHIFT, KeyModifier.CTRL));
		assertOperations(OK + "\"method\": \"SendKeys\", \"args\": [\"abc\"]}",
				OK + "\"method\": \"SendKeys\", \"args\": [\"s\", \"Ctrl\", \"Shift\"]}");
	}

	@Test
	public void nativeObjectStandsForTheIdentifiedObject() throws Exception {
		// The engine's answer is read into a DynamicObjectProxy whose reference names the
		// identified object.
		assertEquals("cancelButton", ((DynamicObjectProxy) cancelButton.getNativeObject()).getReference());
	}

	@Test
	public void groupedAndArrayPropertiesIdentifyTheObject() throws Exception {
		SizeProperty size = new SizeProperty();
		size.width = 80;
		size.height = 25;
		// The size group flattens into separate width and height entries and the string array goes
		// as "Cancel changes"; with these the engine finds the object labelled Cancel.
		Description description = new Description()
				.set("size", new SizePropertyFlatter(size, "width", "height"))
				.set("attached text", new StringArrayProperty(new String[] { "Cancel", "changes" }, " "));
		assertEquals("Cancel", new JavaUiObject(description).getLabel());
	}

	@Test
	public void onlyFailedGettersAndEveryActionAreReported() throws Exception {
		// Collects every record the wrapper's logger publishes during this test.
		final List<LogRecord> records = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				records.add(record);
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger report = Logger.getLogger(OperationExecutionWrapper.class.getName());
		// The handler goes on the same named logger the wrapper uses and is removed in finally, so
		// later tests are not affected.
		report.addHandler(handler);
		try {
			// A getter that succeeds logs nothing; getters report only their failures.
			okButton.getLabel();
			assertTrue(records.isEmpty());
			// The failed lookup throws with the engine's message, which here includes the
			// identification that was sent.
			GeneralLeanFtException error = assertThrows(GeneralLeanFtException.class, () -> object("Nope").getLabel());
			assertTrue(error.getMessage(), error.getMessage().contains("\"label\": \"Nope\""));
			okButton.click(MouseButton.RIGHT);
			// There are exactly two records, the failed getLabel and the passed click, each naming
			// the operation taken from the call stack.
			assertEquals(2, records.size());
			// A getter passes no args, which show as "[]", while click's button shows as
			// "[RIGHT]".
			assertTrue(records.get(0).getMessage(), records.get(0).getMessage().contains("getLabel [] failed: 0 objects match"));
			assertTrue(records.get(1).getMessage(), records.get(1).getMessage().contains("click [RIGHT] passed"));
		} finally {
			report.removeHandler(handler);
		}
	}
}
