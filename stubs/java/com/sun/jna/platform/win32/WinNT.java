package com.sun.jna.platform.win32;

import java.io.File;

/**
 * Stand-in for jna-platform's WinNT on this Linux machine, on the test classpath only: a HANDLE
 * carries the temp-folder file of the event it stands for.
 */
public interface WinNT {

	/**
	 * Wraps a file, unlike JNA's pointer-based HANDLE.
	 */
	class HANDLE {
		final File file;

		HANDLE(File file) {
			this.file = file;
		}
	}
}
