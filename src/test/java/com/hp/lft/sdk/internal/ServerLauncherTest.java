/*
 * Integration tests that start the engine process through ServerLauncher. One checks that the
 * engine starts once, shows up in the process list under its pid, answers, and exits with status 0
 * after closeServer. The other runs processes under the names of conflicting products and checks
 * that the engine then does not start.
 */
package com.hp.lft.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class ServerLauncherTest {

	/**
	 * Waits, for five seconds at the most, until the engine answers.
	 */
	public static boolean waitUntilServerReady() throws InterruptedException {
		for (int i = 0; i < 50 && !ServerLauncher.isServerReady(); i++) {
			Thread.sleep(100);
		}
		return ServerLauncher.isServerReady();
	}

	/**
	 * Lists the running processes as text from the tasklist command, which the tests search for
	 * the engine's executable name and pid.
	 */
	private static String tasklist() throws IOException {
		return new String(new ProcessBuilder("tasklist").start().getInputStream().readAllBytes());
	}

	@Test
	public void launchesTheEngineOnceAndClosesItThroughItsExitEvent() throws Exception {
		// Nothing launched yet: returns quietly.
		ServerLauncher.closeServer();

		assertEquals(ServerLaunchResult.SUCCESS, ServerLauncher.launchIfNeeded());
		// The launched Process is read by reflection from ServerLauncher's private static field,
		// to get its pid and exit status.
		Field ftServer = ServerLauncher.class.getDeclaredField("ftServer");
		ftServer.setAccessible(true);
		Process engine = (Process) ftServer.get(null);
		try {
			assertTrue(tasklist().contains("LFTRuntime.exe " + engine.pid() + " "));
			// A second launch while the engine runs must not start another one.
			assertEquals(ServerLaunchResult.ALREADY_UP, ServerLauncher.launchIfNeeded());
			assertTrue(waitUntilServerReady());

			ServerLauncher.closeServer();
			// A destroyed engine would end with 143 (SIGTERM); one still running throws here.
			assertEquals(0, engine.exitValue());
			assertFalse(ServerLauncher.isServerReady());
		} finally {
			engine.destroy();
		}
	}

	@Test
	public void aRunningUftOrSprinterKeepsTheEngineFromStarting() throws Exception {
		Path folder = Files.createTempDirectory("conflicting");
		for (String name : new String[] { "UFT.exe", "SprinterRTE.exe" }) {
			// A copy of the sleep program renamed to the conflicting executable and kept running
			// for 30 seconds gives a process with that name.
			Path fake = Files.copy(Paths.get("/bin/sleep"), folder.resolve(name));
			fake.toFile().setExecutable(true);
			Process conflicting = new ProcessBuilder(fake.toString(), "30").start();
			try {
				assertEquals(ServerLaunchResult.FAILED_CONFLICTING_PROCESS_RUNNING, ServerLauncher.launchIfNeeded());
				assertFalse(tasklist().contains("LFTRuntime.exe"));
			} finally {
				conflicting.destroy();
				// The copy has exited before it is deleted and before the next name is tried.
				conflicting.waitFor();
				Files.delete(fake);
			}
		}
		Files.delete(folder);
	}
}
