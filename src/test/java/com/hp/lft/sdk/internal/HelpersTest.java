/*
 * Unit tests of the string, array and property helpers, which run without the engine. They cover
 * joining and blank checks, enum camel-casing, the separator and copy of StringArrayProperty, the
 * flattening and copy of SizePropertyFlatter, and combineArgsArray.
 */
package com.hp.lft.sdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.hp.lft.sdk.MouseButton;
import com.hp.lft.sdk.SizeProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void stringUtilsJoinsChecksBlanksAndCamelCasesEnums() {
		assertEquals("a, b, c", StringUtils.join(", ", Arrays.asList("a", "b", "c")));
		assertEquals("", StringUtils.join(",", Collections.emptyList()));
		assertTrue(StringUtils.isNullOrEmpty(null));
		assertTrue(StringUtils.isNullOrEmpty(""));
		// A lone space is not empty, though isBlank counts any whitespace as blank.
		assertFalse(StringUtils.isNullOrEmpty(" "));
		assertTrue(StringUtils.isBlank(" \t\n"));
		assertFalse(StringUtils.isBlank(" x "));
		assertEquals("Left", StringUtils.convertEnumValueToCamelCaseString(MouseButton.LEFT));
		// Each underscore starts a new capitalised word and the rest is lower-cased, so
		// FAILED_CONFLICTING_PROCESS_RUNNING becomes FailedConflictingProcessRunning.
		assertEquals("FailedConflictingProcessRunning", StringUtils.convertEnumValueToCamelCaseString(ServerLaunchResult.FAILED_CONFLICTING_PROCESS_RUNNING));
	}

	@Test
	public void stringArrayPropertyJoinsWithItsSeparatorAndClonesACopy() {
		String[] inner = { "File", "Open" };
		StringArrayProperty property = new StringArrayProperty(inner, ";");
		StringArrayProperty copy = (StringArrayProperty) property.clone();
		// Changing the caller's array after cloning shows that the original keeps that same array,
		// while the clone holds its own copy.
		inner[1] = "Close";
		assertEquals("File;Close", property.toString());
		assertEquals("File;Open", copy.toString());
		assertNotSame(property.getInnerArray(), copy.getInnerArray());
	}

	@Test
	public void sizePropertyFlatterSkipsUnsetValuesAndClonesTheSize() throws Exception {
		SizeProperty size = new SizeProperty();
		size.width = 80;
		SizePropertyFlatter flatter = new SizePropertyFlatter(size, "width", "height");
		Map<String, Object> result = new HashMap<String, Object>();
		flatter.flatten(result);
		// height is still null, so no height entry is written; the result holds only width 80.
		assertEquals(Collections.singletonMap("width", (Object) 80), result);

		SizePropertyFlatter copy = (SizePropertyFlatter) flatter.clone();
		// Setting height on the source after cloning leaves the clone's height null, which shows
		// the clone holds a copied SizeProperty.
		size.height = 20;
		assertEquals(null, copy.getSize().height);
		assertEquals("height", copy.getPropNameOfHeight());
	}

	@Test
	public void combineArgsArrayPutsLeadingValuesBeforeTheTrailingArray() {
		assertArrayEquals(new Object[] { "java.awt.event.MouseEvent", 501, "a", 2 },
				ArrayUtils.combineArgsArray("java.awt.event.MouseEvent", 501, new Object[] { "a", 2 }));
		// A null trailing array adds nothing, leaving only the leading 7.
		assertArrayEquals(new Object[] { 7 }, ArrayUtils.combineArgsArray(7, null));
	}
}
